/*
 * Stand-in for android.arch.paging.LivePagedListBuilder (Paging 1.0, not served here): a LiveData
 * that builds a PagedList from a fresh DataSource on the fetch executor, and builds a new one each
 * time that source is invalidated (Room invalidates it when its tables change). A new list starts
 * with at least as many rows as the last one had loaded, so a list the user has scrolled down keeps
 * its rows.
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final int pageSize;
    private Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this.dataSourceFactory = dataSourceFactory;
        this.pageSize = pageSize;
    }

    public LivePagedListBuilder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new ComputableLiveData<PagedList<Value>>(fetchExecutor) {
            private PagedList<Value> last;

            @Override
            protected PagedList<Value> compute() {
                PositionalDataSource<Value> dataSource;
                do {
                    // Only positional sources (Room's LimitOffsetDataSource) are used by this app.
                    dataSource = (PositionalDataSource<Value>) dataSourceFactory.create();
                    dataSource.addInvalidatedCallback(new DataSource.InvalidatedCallback() {
                        @Override
                        public void onInvalidated() {
                            invalidate();
                        }
                    });
                    int initialLoadSize = Math.max(pageSize * 3, last == null ? 0 : last.size());
                    last = new PagedList<>(dataSource, pageSize, initialLoadSize, fetchExecutor, boundaryCallback);
                    // Room can invalidate a source while it is being made, before the callback is
                    // added; such a source is replaced at once, as Paging does.
                } while (dataSource.isInvalid());
                return last;
            }
        }.getLiveData();
    }
}
