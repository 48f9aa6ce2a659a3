package com.jalrofen.sschoolbadge.smartschoolbadge.business.redview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Red count badge laid over the top-right corner of a target view (e.g. a message tab). It shows
 * its text in white on a red pill and hides itself while the text is empty.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // The padding is in dp, so the pill keeps its shape across screen densities.
        int padH = dp(5);
        int padV = dp(1);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F53F3F"));
        background.setCornerRadius(dp(9));
        setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // End and top put the badge in the top-right corner of the frame it is added to.
        params.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(params);
        // Hidden until non-empty text is set.
        setVisibility(GONE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Every text change passes here. Null or an empty string hides the badge, and anything
        // else shows it.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Margins of the badge inside the target's frame, in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // The constructor gives FrameLayout params, which carry margins. Any other kind of params
        // is left untouched.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(dp(left), dp(top), dp(right), dp(bottom));
            setLayoutParams(lp);
        }
    }

    /**
     * Puts the badge over the target. A target inside a FrameLayout gets the badge added to that
     * frame; any other target is wrapped in a new FrameLayout that takes its place and size.
     */
    public void setTargetView(View target) {
        // Detached first: addView throws for a view that already has a parent, so a second call
        // moves the badge instead.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target just removes the badge.
        if (target == null) {
            return;
        }
        // An existing frame gets the badge as its last child, drawn on top and placed by its
        // gravity. A target with no ViewGroup parent gets no badge.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index is read before the removal so that the frame takes the target's place
            // among its siblings.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // The target's params move to the frame, so the frame sits and sizes as the target
            // did.
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(targetParams);
            // A wrapping target keeps wrapping; a sized or filling one fills the new frame.
            int width = targetParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = targetParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            target.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            frame.addView(target);
            frame.addView(this);
            parent.addView(frame, index);
        }
    }

    private int dp(float value) {
        // This rounds to the nearest pixel, e.g. 5 dp at density 2.75 gives 13.75 + 0.5, so 14 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
