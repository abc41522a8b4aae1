/*
 * Wraps one outcome of a load in a status, an optional payload and an optional message. The
 * constructor is private, so callers choose the status through the factory methods. All three
 * fields are final, so a Resource never changes once built. Success may carry a message or not,
 * error always takes one, and loading never does.
 */
package com.lanvovia.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Immutable result wrapper carrying status, optional data and message.
 */
public class Resource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> success(@Nullable T data, String message) {
        return new Resource<>(Status.SUCCESS, data, message);
    }

    /**
     * Data may accompany an error so earlier content can stay shown.
     */
    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
