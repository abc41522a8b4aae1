package com.lanvovia.util.validate;

/**
 * Validation state of a text field, holding the value that was checked.
 */
public class StringValidationState extends ValidationState {

    private final String value;

    public StringValidationState(State state) {
        this(state, null, null);
    }

    public StringValidationState(State state, String value, String error) {
        super(state, error);
        this.value = value;
    }
}
