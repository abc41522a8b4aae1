/*
 * Stand-in for android.arch.paging.PositionalDataSource (Paging 1.0, not served here): the
 * params, callbacks and static helpers that Room 1.1.1's LimitOffsetDataSource calls.
 */
package android.arch.paging;

import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        /** data starts at position; totalCount is the size of the whole data set. */
        public abstract void onResult(List<T> data, int position, int totalCount);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /** The requested start rounded down to a page, moved back so a full load fits before totalCount. */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int pageSize = Math.max(1, params.pageSize);
        int start = params.requestedStartPosition / pageSize * pageSize;
        int lastStart = (totalCount - params.requestedLoadSize + pageSize - 1) / pageSize * pageSize;
        return Math.max(0, Math.min(start, lastStart));
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }
}
