/*
 * Stand-in for android.arch.paging.PagedListAdapter (Paging 1.0, not served here): a RecyclerView
 * adapter over the current PagedList. A new list is diffed against the old one with the given
 * DiffUtil.ItemCallback, then loads on from where the old one was read; pages appended to the
 * current list are notified as insertions.
 */
package android.arch.paging;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> list;

    protected PagedListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(final PagedList<T> pagedList) {
        if (pagedList == list) return;
        final PagedList<T> old = list;
        if (old != null) old.callback = null;
        list = pagedList;
        if (pagedList != null) {
            pagedList.callback = new PagedList.Callback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(position, count);
                }
            };
        }
        if (old == null) {
            notifyItemRangeInserted(0, pagedList.size());
        } else if (pagedList == null) {
            notifyItemRangeRemoved(0, old.size());
        } else {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return old.size();
                }

                @Override
                public int getNewListSize() {
                    return pagedList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return diffCallback.areItemsTheSame(old.get(oldPosition), pagedList.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return diffCallback.areContentsTheSame(old.get(oldPosition), pagedList.get(newPosition));
                }

                @Override
                public Object getChangePayload(int oldPosition, int newPosition) {
                    return diffCallback.getChangePayload(old.get(oldPosition), pagedList.get(newPosition));
                }
            }).dispatchUpdatesTo(this);
            if (pagedList.size() > 0) {
                pagedList.loadAround(Math.min(old.highestIndexAccessed, pagedList.size() - 1));
            }
        }
    }

    /** The row at position; showing it lets the list load on towards its end. */
    protected T getItem(int position) {
        list.loadAround(position);
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
