package com.jalrofen.sschoolbadge.smartschoolbadge.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.myview.bean.ActionItem;

/**
 * Small dark popup shown to the left of a friend-circle post's "more" button. showAction picks
 * its action: 0 = 删除 (the user's own post), 1 = 投诉 (anyone else's); a tap closes the popup and
 * reports the item with that action number.
 */
public class SnsPopupWindow extends PopupWindow {
    /**
     * The index is the action number that showAction takes and that the listener receives, so the
     * order must stay.
     */
    private static final ActionItem[] ACTIONS = {new ActionItem("删除"), new ActionItem("投诉")};

    private final Context mContext;
    private final LinearLayout mContainer;
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#4C5154"));
        background.setCornerRadius(dp(5));
        mContainer.setBackground(background);
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touches, and a background drawable set, a touch outside the popup or
        // the back key closes it, including on older platform versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the single action with this number (0 delete, 1 complain) in the popup.
     */
    public void showAction(final int action) {
        // The previous button is removed first, so only one action is ever shown; an unknown
        // number leaves the popup empty.
        mContainer.removeAllViews();
        if (action < 0 || action >= ACTIONS.length) {
            return;
        }
        final ActionItem item = ACTIONS[action];
        TextView button = new TextView(mContext);
        button.setText(item.mTitle);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(18), dp(8), dp(18), dp(8));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener may open other UI.
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, action);
                }
            }
        });
        mContainer.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Opens the popup left of the anchor, centred on it vertically; a second call closes it.
     */
    public void showPopupWindow(View anchor) {
        // A second tap on the same anchor while the popup is open only closes it.
        if (isShowing()) {
            dismiss();
            return;
        }
        // The content is measured here because the popup is not yet shown and has no size of its
        // own.
        mContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContainer.getMeasuredWidth();
        int height = mContainer.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's right edge sits 6 dp left of the anchor. It is centred vertically: a 40 px
        // anchor and a 30 px popup give a 5 px offset.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - dp(6),
                location[1] + (anchor.getHeight() - height) / 2);
    }

    private int dp(float value) {
        // Rounded to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, which becomes 14.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Told which action was tapped; position is the action number given to showAction.
     */
    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
