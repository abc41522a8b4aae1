package com.lanvovia.data.model;

/**
 * A key with its values, carried through a Resource (for example the field being validated and
 * the text entered in it).
 */
public class LiveDataKeyValue {

    public final String key;
    public final String[] values;

    public LiveDataKeyValue(String key, String[] values) {
        this.key = key;
        this.values = values;
    }
}
