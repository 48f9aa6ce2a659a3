/*
 * The callbacks set the text colour directly. Selection sets it to one of the two end colours.
 * onEnter and onLeave blend between them with an ArgbEvaluator, so a percent of 0.5 gives the
 * colour halfway between grey and black.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.UIUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Page title whose text colour fades between grey (#757575, not selected) and black (selected)
 * as the pager moves between its page and the next.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private static final int NORMAL_COLOR = Color.parseColor("#757575");
    private static final int SELECTED_COLOR = Color.BLACK;
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        // Titles are centred on a single line, ellipsised at the end, with 10dp of padding on each
        // side.
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(SELECTED_COLOR);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps the selected colour and 1 reaches the normal one; onEnter runs the
        // same blend the other way, so titles leaving and entering at the same percent show
        // mirrored colours.
        setTextColor((Integer) mArgbEvaluator.evaluate(leavePercent, SELECTED_COLOR, NORMAL_COLOR));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) mArgbEvaluator.evaluate(enterPercent, NORMAL_COLOR, SELECTED_COLOR));
    }
}
