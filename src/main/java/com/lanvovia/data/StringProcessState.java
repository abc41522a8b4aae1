/*
 * ProcessState with String data, built only through its public constructor.
 */
package com.lanvovia.data;

public class StringProcessState extends ProcessState<String> {

    public StringProcessState(ProcessStatus status, String error, String data) {
        super(status, error, data);
    }
}
