/*
 * readValue parses the text and hands the top-level object to bind. bind either calls the creator
 * constructor found by findCreator, with each parameter filled from its key, or builds the bean
 * with its no-argument constructor and sets each JsonProperty field present in the object. convert
 * turns each raw value into the target type, recursing through arrays, lists and nested beans, and
 * number coerces strings and booleans into numbers. The mapper keeps no state between calls.
 */
package com.meltavex.mobile.rmsdk.core.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a JSON reply into a bean: through its constructor marked JsonCreator or JsonConstructor (or, unmarked, one
 * whose parameters all carry JsonProperty), else through its no-argument constructor and its JsonProperty fields.
 * Absent keys give 0, false or null (a field keeps its initial value), unknown keys are skipped, and numbers,
 * booleans and numeric strings are converted into one another. The reply must be a JSON object.
 */
public class JsonMapper {

    public JsonMapper() {
    }

    public <T> T readValue(String json, Class<T> type) throws Exception {
        // The top-level value is cast to JSONObject, so an array or a bare scalar fails here with
        // an exception.
        return type.cast(bind((JSONObject) new JSONTokener(json).nextValue(), type));
    }

    private Object bind(JSONObject json, Class<?> type) throws Exception {
        Constructor<?> creator = findCreator(type);
        if (creator != null) {
            Annotation[][] annotations = creator.getParameterAnnotations();
            Class<?>[] classes = creator.getParameterTypes();
            Type[] types = creator.getGenericParameterTypes();
            Object[] args = new Object[classes.length];
            for (int i = 0; i < args.length; i++) {
                // An absent key reads as null, which convert turns into 0 or false for primitive
                // parameters.
                args[i] = convert(json.opt(key(annotations[i])), classes[i], types[i]);
            }
            creator.setAccessible(true);
            return creator.newInstance(args);
        }
        // Without a creator the bean must have a no-argument constructor, private or not;
        // otherwise this throws.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        // Superclasses are walked so that inherited JsonProperty fields get filled too, with
        // subclass fields visited first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProperty property = field.getAnnotation(JsonProperty.class);
                // Skipping absent keys leaves a field's initial value, but a key present with JSON
                // null still sets null, or 0 for a primitive.
                if (property != null && json.has(property.value())) {
                    field.setAccessible(true);
                    field.set(bean, convert(json.opt(property.value()), field.getType(), field.getGenericType()));
                }
            }
        }
        return bean;
    }

    private static Constructor<?> findCreator(Class<?> type) {
        Constructor<?> unmarked = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            // An annotated constructor wins at once, even if an unmarked candidate was seen before
            // it.
            if (c.isAnnotationPresent(JsonCreator.class) || c.isAnnotationPresent(JsonConstructor.class)) {
                return c;
            }
            // A no-argument constructor never qualifies, so beans that have one still fall back to
            // field binding.
            boolean allKeyed = c.getParameterTypes().length > 0;
            for (Annotation[] annotations : c.getParameterAnnotations()) {
                allKeyed &= key(annotations) != null;
            }
            if (allKeyed) {
                // When several unmarked constructors qualify, the last one in declaration order is
                // kept.
                unmarked = c;
            }
        }
        return unmarked;
    }

    private static String key(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof JsonProperty) {
                return ((JsonProperty) a).value();
            }
        }
        return null;
    }

    private Object convert(Object value, Class<?> type, Type genericType) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            // For a primitive, null is replaced by the literal 0 and converted again, which gives
            // 0 for numbers and false for boolean.
            return type.isPrimitive() ? convert(0, type, type) : null;
        }
        if (type == String.class) {
            // Any value becomes its text, including objects and arrays, which become their JSON
            // form.
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            return number(value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return number(value).longValue();
        }
        if (type == float.class || type == Float.class) {
            return number(value).floatValue();
        }
        if (type == double.class || type == Double.class) {
            return number(value).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            // Non-boolean values are true for "true" in any case or for a nonzero number. For
            // example, "1" gives true, while "no" gives number 0 and so false.
            return value instanceof Boolean ? value : "true".equalsIgnoreCase(value.toString()) || number(value).intValue() != 0;
        }
        if (type.isArray()) {
            JSONArray array = (JSONArray) value;
            Object result = Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(result, i, convert(array.opt(i), type.getComponentType(), type.getComponentType()));
            }
            return result;
        }
        if (List.class.isAssignableFrom(type)) {
            JSONArray array = (JSONArray) value;
            // The element class is read from the declared generic type, so a List must be declared
            // with a concrete element class, as in List<Foo>.
            Class<?> element = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            List<Object> result = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                result.add(convert(array.opt(i), element, element));
            }
            return result;
        }
        // Every other type is treated as a nested bean and bound from a JSON object.
        return bind((JSONObject) value, type);
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        try {
            // Integral text is tried as Long first to keep full precision. For example, "42" gives
            // 42L, " 3.9 " falls through to Double 3.9 (3 as an int), and non-numeric text gives
            // 0.
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(text);
            } catch (NumberFormatException notNumeric) {
                return 0;
            }
        }
    }
}
