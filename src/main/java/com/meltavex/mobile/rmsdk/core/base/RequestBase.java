package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

/**
 * Base of every request bean; {@code T} is the reply bean. The default entity sends the RestMethodName as
 * {@code method}, with {@code v}, {@code format} and {@code call_id}, and every RequiredParam/OptionalParam field
 * as text: a null optional one is left out, a null required one fails with an RRException.
 */
public class RequestBase<T> {

    /** The access token is sent when there is one (2 would require it, any other value never sends it). */
    private static final int SESSION_IF_LOGGED_IN = 1;

    public RequestBase() {
    }

    public RequestEntity getRequestEntity() throws RRException {
        Bundle params = new Bundle();
        params.putString("method", getClass().getAnnotation(RestMethodName.class).value());
        params.putString("v", "1.0");
        params.putString("format", "json");
        params.putString("call_id", String.valueOf(System.currentTimeMillis()));
        for (Class<?> c = getClass(); c != RequestBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RequiredParam required = field.getAnnotation(RequiredParam.class);
                OptionalParam optional = field.getAnnotation(OptionalParam.class);
                if (required == null && optional == null) {
                    continue;
                }
                String name = required != null ? required.value() : optional.value();
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new RRException("Param " + name + " can not be read");
                }
                if (value != null) {
                    params.putString(name, String.valueOf(value));
                } else if (required != null) {
                    throw new RRException("Param " + name + " MUST NOT be NULL");
                }
            }
        }
        RequestEntity entity = new RequestEntity();
        entity.setBasicParams(params);
        entity.setContentType("text/plain");
        return entity;
    }

    @SuppressWarnings("unchecked")
    public Class<T> getGenericType() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public int getSessinConfig() {
        return SESSION_IF_LOGGED_IN;
    }
}
