/*
 * Carries a user, an authenticate flag and a credentials map, all set once by the constructor and
 * only read afterwards; the map is kept and returned as the same reference, not copied.
 */
package com.lanvovia.data.model;

import com.lanvovia.domain.User;

import java.util.Map;

public class AuthenticationEvent {
    private User user;
    private boolean authenticate;
    private Map<String, String> credentials;

    public AuthenticationEvent(User user, boolean authenticate, Map<String, String> credentials) {
        this.user = user;
        this.authenticate = authenticate;
        this.credentials = credentials;
    }

    public User getUser() {
        return user;
    }

    public boolean isAuthenticate() {
        return authenticate;
    }

    public Map<String, String> getCredentials() {
        return credentials;
    }
}
