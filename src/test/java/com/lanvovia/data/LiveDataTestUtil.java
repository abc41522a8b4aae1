package com.lanvovia.data;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import java.util.function.Predicate;

/** Observes a LiveData and runs the main looper until a value that passes the check arrives. */
public final class LiveDataTestUtil {

    public static <T> T await(LiveData<T> liveData, Predicate<T> done) throws InterruptedException {
        liveData.observeForever(value -> { });
        for (int i = 0; i < 500 && (liveData.getValue() == null || !done.test(liveData.getValue())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liveData.getValue();
    }
}
