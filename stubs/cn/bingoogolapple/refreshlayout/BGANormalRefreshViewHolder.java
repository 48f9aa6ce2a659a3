// Small working replacement for BGARefreshLayout's BGANormalRefreshViewHolder: plain text header
// and footer built in code.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Text-only refresh header ("下拉刷新" / "释放更新" / "正在刷新...") and load-more footer
 * ("加载中...").
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private TextView mHeader;
    private TextView mFooter;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    /**
     * A centred plain label, unlike the library's holder, whose header also shows an arrow and a
     * spinning progress image.
     */
    private TextView newLabel(String text) {
        TextView label = new TextView(mContext);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeader == null) {
            mHeader = newLabel("下拉刷新");
        }
        return mHeader;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (mFooter == null) {
            mFooter = newLabel("加载中...");
        }
        return mFooter;
    }

    @Override
    public void changeToPullDown() {
        ((TextView) getRefreshHeaderView()).setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        ((TextView) getRefreshHeaderView()).setText("释放更新");
    }

    @Override
    public void changeToRefreshing() {
        ((TextView) getRefreshHeaderView()).setText("正在刷新...");
    }
}
