package com.lanvovia.util.validate;

/**
 * Stage of a field's validation with an optional error text; like AuthState, the one-argument
 * constructor leaves the error null.
 */
public class ValidationState {
    public enum State {
        NONE, VALIDATE_ACTION, SUCCESS, FAILED
    }

    private final State state;
    private final String error;

    public ValidationState(State state, String error) {
        this.state = state;
        this.error = error;
    }

    public State getState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
