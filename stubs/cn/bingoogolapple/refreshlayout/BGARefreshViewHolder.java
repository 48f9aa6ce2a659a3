// Small working replacement for BGARefreshLayout's BGARefreshViewHolder: makes the pull-down
// header and load-more footer views and shows the refresh state in them.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

/**
 * Supplies the views that {@link BGARefreshLayout} puts above and below its content, and whether
 * scrolling to the end of the content loads more.
 */
public abstract class BGARefreshViewHolder {

    protected final Context mContext;
    protected final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The view shown above the content while pulling down and refreshing. */
    public abstract View getRefreshHeaderView();

    /** The view shown below the content while loading more. */
    public abstract View getLoadMoreFooterView();

    /** Pulled, but not far enough to refresh when let go. */
    public abstract void changeToPullDown();

    /** Pulled far enough to refresh when let go. */
    public abstract void changeToReleaseRefresh();

    /** Refreshing. */
    public abstract void changeToRefreshing();
}
