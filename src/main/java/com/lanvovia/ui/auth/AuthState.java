/*
 * Read-only holder pairing an authentication phase with an optional error message; the
 * one-argument constructor leaves the error null.
 */
package com.lanvovia.ui.auth;

public class AuthState {
    public enum State {
        NONE, AUTH_ACTION, AUTH_SUCCESS, AUTH_FAILED
    }

    private String error;
    private State state;

    public AuthState(State state, String message) {
        this.error = message;
        this.state = state;
    }

    public AuthState(State state) {
        this.state = state;
    }

    public String getError() {
        return error;
    }

    public State getState() {
        return state;
    }
}
