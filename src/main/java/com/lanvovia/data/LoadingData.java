/*
 * Immutable result of a load: a Status together with optional data, message and refresh flag. The
 * constructor is private, so values come only from the static factories. Success and loading can
 * carry isRefresh, while error carries a message plus whatever data the caller still holds.
 */
package com.lanvovia.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LoadingData<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    /**
     * Only the isRefresh-taking success and loading factories set this flag; every other factory
     * leaves it null, so unboxing it unchecked can throw.
     */
    @Nullable
    public final Boolean isRefresh;

    private LoadingData(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable Boolean isRefresh) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.isRefresh = isRefresh;
    }

    public static <T> LoadingData<T> success(@NonNull T data) {
        return new LoadingData<>(Status.SUCCESS, data, null, null);
    }

    public static <T> LoadingData<T> success(@NonNull T data, String message) {
        return new LoadingData<>(Status.SUCCESS, data, message, null);
    }

    /**
     * isRefresh tells a refresh apart from a first load.
     */
    public static <T> LoadingData<T> success(@NonNull T data, @NonNull Boolean isRefresh) {
        return new LoadingData<>(Status.SUCCESS, data, null, isRefresh);
    }

    /**
     * data may be null, or it may be earlier content that a view keeps showing next to msg.
     */
    public static <T> LoadingData<T> error(String msg, @Nullable T data) {
        return new LoadingData<>(Status.ERROR, data, msg, null);
    }

    public static <T> LoadingData<T> loading(@Nullable T data, @NonNull Boolean isRefresh) {
        return new LoadingData<>(Status.LOADING, data, null, isRefresh);
    }

    public static <T> LoadingData<T> loading(@NonNull Boolean isRefresh) {
        return new LoadingData<>(Status.LOADING, null, null, isRefresh);
    }
}
