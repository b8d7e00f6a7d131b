/*
 * Mutable bean carrying one user's identity and session data: id, name, secret, session key,
 * scope, ticket, avatar URL, expiry value and access token. Each field has a plain getter and
 * setter with no validation, so values keep their defaults (0 for the two longs, null for the
 * strings) until set.
 */
package com.meltavex.mobile.rmsdk.core.base;

public class UserInfo {
    private long userId;
    private String userName;
    private String userSecret;
    private String sessionKey;
    private String scope;
    private String ticket;
    private String headUrl;
    /**
     * Kept as a raw long; nothing here converts it or compares it with the clock, so its meaning
     * is whatever the caller stores.
     */
    private long expiredIn;
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiredIn() {
        return expiredIn;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getScope() {
        return scope;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getTicket() {
        return ticket;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }
}
