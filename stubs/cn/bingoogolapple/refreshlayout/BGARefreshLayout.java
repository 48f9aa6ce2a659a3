// Small working replacement for BGARefreshLayout: a vertical layout around one scrolling content
// view; pulling the content down past its top refreshes, scrolling it to its end loads more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the content view given in XML. With a refresh view holder set, a downward drag that
 * starts while the content is at its top shows the holder's header; letting go once the header
 * is fully out starts a refresh through the delegate, which ends with {@link #endRefreshing()}.
 * When a RecyclerView content is scrolled to its last row, the delegate is asked to load more
 * (if the holder enables it); a true answer keeps the loading state until
 * {@link #endLoadingMore()}.
 */
public class BGARefreshLayout extends LinearLayout {

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private View mFooterView;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mDragging;
    private float mDownY;
    private int mHeaderHeight;
    private final int mTouchSlop;
    private RecyclerView mWatchedRecyclerView;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return true when more is being loaded and {@link #endLoadingMore()} will follow
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.mDelegate = delegate;
        watchContent();
    }

    public void setPullDownRefreshEnable(boolean enable) {
        this.mPullDownRefreshEnable = enable;
    }

    public void setIsShowLoadingMoreView(boolean show) {
        this.mIsShowLoadingMoreView = show;
    }

    /**
     * Puts the holder's header above the content (hidden until pulled) and its footer below it.
     */
    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshViewHolder = holder;
        mHeaderView = holder.getRefreshHeaderView();
        mFooterView = holder.getLoadMoreFooterView();
        detach(mHeaderView);
        detach(mFooterView);
        addView(mHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mFooterView.setVisibility(GONE);
        watchContent();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows the header fully and asks the delegate to refresh. */
    public void beginRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        // The header jumps straight to full height here, where the library animates it into place.
        setHeaderHeight(mHeaderHeight);
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
        setHeaderHeight(0);
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToPullDown();
        }
    }

    public void endLoadingMore() {
        mLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (mLoadingMore || mRefreshing || mDelegate == null || mRefreshViewHolder == null
                || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        mLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        if (mLoadingMore && mIsShowLoadingMoreView && mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
        }
    }

    /** The child that is neither the refresh header nor the load-more footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContent();
    }

    /**
     * Only a RecyclerView content gets a scroll listener, so only it can trigger load-more here.
     * The library also loads more from ListView and other AbsListView content.
     */
    private void watchContent() {
        View content = getContentView();
        if (!(content instanceof RecyclerView) || content == mWatchedRecyclerView) {
            return;
        }
        mWatchedRecyclerView = (RecyclerView) content;
        mWatchedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    private boolean contentAtTop() {
        View content = getContentView();
        return content == null || !content.canScrollVertically(-1);
    }

    private void setHeaderHeight(int height) {
        if (mHeaderView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullDownRefreshEnable || mRefreshing || mHeaderView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && contentAtTop()) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        int pulled = (int) ((ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                if (pulled >= mHeaderHeight) {
                    mRefreshViewHolder.changeToReleaseRefresh();
                } else {
                    mRefreshViewHolder.changeToPullDown();
                }
                return true;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                if (pulled >= mHeaderHeight) {
                    beginRefreshing();
                } else {
                    setHeaderHeight(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setHeaderHeight(0);
                return true;
            default:
                return true;
        }
    }
}
