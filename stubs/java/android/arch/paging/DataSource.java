/*
 * Stand-in for android.arch.paging.DataSource (Paging 1.0, not served by the registry here):
 * a source of pages that can be invalidated, and the Factory that makes a fresh one after each
 * invalidation. Only positional sources (Room's LimitOffsetDataSource) are used by this app.
 */
package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    public void addInvalidatedCallback(InvalidatedCallback callback) {
        invalidatedCallbacks.add(callback);
    }

    /** Marks the data as stale (for example the table changed); the callbacks run once. */
    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : invalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }
}
