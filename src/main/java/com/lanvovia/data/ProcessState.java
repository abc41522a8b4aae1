/*
 * Outcome of an operation as a ProcessStatus, an optional error text and optional data. The
 * factories build the matching combinations, and the fields are exposed only through getters.
 * success2 yields the same value as success(T).
 */
package com.lanvovia.data;

import android.support.annotation.NonNull;

public class ProcessState<T> {
    private ProcessStatus status;
    private String error;
    private T data;

    /**
     * The public constructor accepts any combination, for example a failed status with a null
     * error.
     */
    public ProcessState(ProcessStatus status, String error, T data) {
        this.status = status;
        this.error = error;
        this.data = data;
    }

    public static <T> ProcessState<T> success2(@NonNull T data) {
        return new ProcessState<>(ProcessStatus.FINISHED_SUCCESS, null, data);
    }

    public static <T> ProcessState<T> success(@NonNull T data) {
        return new ProcessState<>(ProcessStatus.FINISHED_SUCCESS, null, data);
    }

    public static <T> ProcessState<T> success() {
        return new ProcessState<>(ProcessStatus.FINISHED_SUCCESS, null, null);
    }

    /**
     * The only factory that sets error. The success and processing factories leave it null.
     */
    public static <T> ProcessState<T> failed(@NonNull T data, String error) {
        return new ProcessState<>(ProcessStatus.FINISHED_FAILED, error, data);
    }

    public static <T> ProcessState<T> processing(@NonNull T data) {
        return new ProcessState<>(ProcessStatus.PROCESSING, null, data);
    }

    public static <T> ProcessState<T> processing() {
        return new ProcessState<>(ProcessStatus.PROCESSING, null, null);
    }

    public final ProcessStatus getStatus() {
        return status;
    }

    public final String getError() {
        return error;
    }

    public final T getData() {
        return data;
    }
}
