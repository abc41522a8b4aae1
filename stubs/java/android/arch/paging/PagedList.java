/*
 * Stand-in for android.arch.paging.PagedList (Paging 1.0, not served here): a list that holds
 * the rows loaded so far from a PositionalDataSource, fetches the next page on the fetch executor
 * as loadAround nears its end, and tells the BoundaryCallback (on the main thread) when the list
 * is empty or its first or last row has been reached. Rows are appended; there are no
 * placeholders.
 */
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    /** Told on the main thread when a page is appended; PagedListAdapter notifies from it. */
    interface Callback {
        void onInserted(int position, int count);
    }

    private final PositionalDataSource<T> dataSource;
    private final int pageSize;
    private final Executor fetchExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private int totalCount;
    private boolean loading;
    private boolean frontDispatched;
    private boolean endDispatched;
    int highestIndexAccessed;
    Callback callback;

    /** Loads the first initialLoadSize rows at once, so it runs on the fetch executor. */
    PagedList(PositionalDataSource<T> dataSource, int pageSize, int initialLoadSize, Executor fetchExecutor,
            final BoundaryCallback<T> boundaryCallback) {
        this.dataSource = dataSource;
        this.pageSize = pageSize;
        this.fetchExecutor = fetchExecutor;
        this.boundaryCallback = boundaryCallback;
        final boolean[] loaded = {false};
        dataSource.loadInitial(new PositionalDataSource.LoadInitialParams(0, initialLoadSize, pageSize),
                new PositionalDataSource.LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data, int position, int count) {
                        items.addAll(data);
                        totalCount = count;
                        loaded[0] = true;
                    }
                });
        if (boundaryCallback != null && loaded[0] && items.isEmpty()) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    boundaryCallback.onZeroItemsLoaded();
                }
            });
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Called (on the main thread) for each row shown: loads on towards the end, and reports the ends. */
    public void loadAround(int index) {
        highestIndexAccessed = Math.max(highestIndexAccessed, index);
        if (!frontDispatched && !items.isEmpty() && index < pageSize) {
            frontDispatched = true;
            dispatch(true, items.get(0));
        }
        if (items.size() >= totalCount) {
            if (!endDispatched && !items.isEmpty() && highestIndexAccessed >= items.size() - pageSize) {
                endDispatched = true;
                dispatch(false, items.get(items.size() - 1));
            }
        } else if (!loading && index >= items.size() - pageSize) {
            loadNextPage();
        }
    }

    private void dispatch(final boolean front, final T item) {
        if (boundaryCallback == null) return;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (front) {
                    boundaryCallback.onItemAtFrontLoaded(item);
                } else {
                    boundaryCallback.onItemAtEndLoaded(item);
                }
            }
        });
    }

    private void loadNextPage() {
        loading = true;
        final int start = items.size();
        fetchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A stale source stops here: the invalidation brings a new list.
                if (dataSource.isInvalid()) return;
                dataSource.loadRange(new PositionalDataSource.LoadRangeParams(start, pageSize),
                        new PositionalDataSource.LoadRangeCallback<T>() {
                            @Override
                            public void onResult(final List<T> data) {
                                mainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        appendPage(start, data);
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void appendPage(int start, List<T> data) {
        loading = false;
        items.addAll(data);
        if (data.size() < pageSize) {
            totalCount = items.size();
        }
        if (callback != null && !data.isEmpty()) {
            callback.onInserted(start, data.size());
        }
        loadAround(highestIndexAccessed);
    }
}
