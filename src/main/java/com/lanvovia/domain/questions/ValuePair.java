package com.lanvovia.domain.questions;

import java.io.Serializable;

/**
 * One entry of a question's answers, ranks or choices: its id and its value as text.
 */
public class ValuePair implements Serializable {

    private String id;
    private String value;

    public ValuePair(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
