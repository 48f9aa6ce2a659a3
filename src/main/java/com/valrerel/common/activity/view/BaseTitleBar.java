/*
 * Builds a reusable title bar by inflating R.layout.v_titlebar as its single child and looking up
 * its icon buttons, text buttons, title, time label, bottom line, search row and time-select row.
 * XML attributes from R.styleable.BaseTitleBar set the first background, which of each icon/text
 * pair is shown, and the text sizes, colours and labels. The public setters change the same views
 * later. Clicks on the buttons, the clear icon and the time-select row all reach onClick, which
 * either passes them to a TitleBarOnClickListener or, when none is set, runs built-in behaviour.
 * When mAutoSetStatusBarColor is on, background colour changes are also applied to the status bar
 * of the hosting Activity.
 */
package com.valrerel.common.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrerel.common.R;
import com.valrerel.common.utils.StatusBarUtil;

/**
 * 标题bar
 */
public class BaseTitleBar extends ConstraintLayout implements View.OnClickListener {
    private ImageButton leftImage;
    private ImageButton rightImage;
    private Button rightText, leftText;
    private TextView title;
    private TextView tvTime;
    private View bottomLine;
    private LinearLayout llInputSearch;
    private ImageView ivClear;
    private AutoCompleteTextView tvContent;
    private LinearLayout llTimeSelect;

    /**
     * Optional receiver for clicks; while it is null, onClick falls back to finishing the Activity
     * on the left icon and clearing the search input.
     */
    private TitleBarOnClickListener clickListener;
    /**
     * The inflated layout; background changes and hidden() act on it rather than on this
     * container.
     */
    private View mRootView;
    /**
     * When true, background colour changes are also sent to StatusBarUtil, which casts the context
     * to Activity, so the view must then be created with an Activity context or the cast throws
     * ClassCastException.
     */
    private boolean mAutoSetStatusBarColor = false;

    public void setClickListener(TitleBarOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated without attaching so that addView adds it exactly once below; mRootView must be
        // assigned before initView, because initView writes the background onto this field rather
        // than its parameter.
        mRootView = LayoutInflater.from(context).inflate(
                R.layout.v_titlebar, this, false);
        initView(context, attrs, mRootView);
        addView(mRootView);
    }

    /**
     * Swaps the title for the search input row; the time-select row keeps whatever visibility it
     * had.
     */
    public void setSearchStatus() {
        llInputSearch.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    /**
     * Hides both title and search row so only the time-select row fills the middle; its clicks
     * reach onTimeSelectClick only when a listener is set.
     */
    public void setTimeSelect() {
        llInputSearch.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.VISIBLE);
    }

    private void initView(Context context, AttributeSet attrs, View view) {
        leftImage = view.findViewById(R.id.left_image);
        rightImage = view.findViewById(R.id.right_image);
        title = view.findViewById(R.id.bar_title);
        tvTime = view.findViewById(R.id.tv_track_time);
        leftText = view.findViewById(R.id.left_text);
        rightText = view.findViewById(R.id.right_text);
        bottomLine = view.findViewById(R.id.bottom_line);
        llInputSearch = view.findViewById(R.id.ll_input_search);
        llTimeSelect = view.findViewById(R.id.ll_time_select);
        ivClear = view.findViewById(R.id.iv_clear);
        tvContent = view.findViewById(R.id.tv_content);
        // This view takes all six click targets so onClick can route them by id; the setters that
        // take an OnClickListener later replace it for single buttons.
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        llTimeSelect.setOnClickListener(this);
        // Without attributes, as when the bar is built in code, only the layout's own defaults
        // apply, but the click wiring above still holds.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.BaseTitleBar);

            // A background drawable wins over a colour; in that case the status bar flag is not
            // read from XML and stays false unless setmAutoSetStatusBarColor is called.
            Drawable bgDrawable = a.getDrawable(R.styleable.BaseTitleBar_backgroundRes);
            if (bgDrawable != null) {
                mRootView.setBackground(bgDrawable);
            } else {
                int bgColor = a.getColor(R.styleable.BaseTitleBar_backgroundColor,
                        getResources().getColor(R.color.titlebar_bg_color));
                mRootView.setBackgroundColor(bgColor);
                mAutoSetStatusBarColor = a.getBoolean(R.styleable.BaseTitleBar_autoSetStatusBarColor, false);
                if (mAutoSetStatusBarColor) {
                    StatusBarUtil.setColor((Activity) getContext(), bgColor);
                }
            }

            // 左边按钮
            boolean showLeftImg = a.getBoolean(
                    R.styleable.BaseTitleBar_showLeftIcon, true);
            // The icon is shown by default and hides the left text; showLeftText is read next, so
            // when both are true the text wins: the icon is first shown, then hidden again.
            leftImage.setVisibility(showLeftImg ? View.VISIBLE : View.GONE);
            if (showLeftImg) {
                leftText.setVisibility(View.GONE);
            }
            Drawable leftIcon = a.getDrawable(R.styleable.BaseTitleBar_leftIcon);
            if (leftIcon != null) {
                leftImage.setImageDrawable(leftIcon);
            }

            // 左边按钮
            boolean showLeftText = a.getBoolean(
                    R.styleable.BaseTitleBar_showLeftText, false);
            leftText.setVisibility(showLeftText ? View.VISIBLE : View.GONE);
            if (showLeftText) {
                leftImage.setVisibility(View.GONE);
            }
            // getDimension already returns pixels, so sizes are applied with COMPLEX_UNIT_PX;
            // passing them in the default sp unit would scale them a second time.
            float leftTextSize = a
                    .getDimension(
                            R.styleable.BaseTitleBar_leftTextSize,
                            getResources().getDimension(
                                    R.dimen.btn_text_size));
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            int leftTextColor = a.getColor(
                    R.styleable.BaseTitleBar_leftTextColor, getResources()
                            .getColor(R.color.titlebar_title_color));
            leftText.setTextColor(leftTextColor);
            String leftTextTxt = a
                    .getString(R.styleable.BaseTitleBar_leftText);
            // An absent or empty attribute keeps the text the layout already defines; the same
            // rule holds for the title and right text below.
            if (!TextUtils.isEmpty(leftTextTxt)) {
                leftText.setText(leftTextTxt);
            }

            // 标题
            boolean showTitle = a.getBoolean(
                    R.styleable.BaseTitleBar_showTitle, true);
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

            float titleTextSize = a
                    .getDimension(
                            R.styleable.BaseTitleBar_titleTextSize,
                            getResources()
                                    .getDimension(R.dimen.title_size));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            int titleTextColor = a.getColor(
                    R.styleable.BaseTitleBar_titleTextColor, getResources()
                            .getColor(R.color.titlebar_title_color));
            title.setTextColor(titleTextColor);
            String title_txt = a.getString(R.styleable.BaseTitleBar_titleText);
            if (!TextUtils.isEmpty(title_txt)) {
                title.setText(title_txt);
            }

            // 右边按钮
            boolean showRightImg = a.getBoolean(
                    R.styleable.BaseTitleBar_showRightIcon, false);
            // The right icon is hidden by default; as on the left, a true showRightText hides it
            // again.
            rightImage.setVisibility(showRightImg ? View.VISIBLE : View.GONE);

            if (showLeftImg) {
                rightText.setVisibility(View.GONE);
            }
            Drawable rightIcon = a
                    .getDrawable(R.styleable.BaseTitleBar_rightIcon);
            if (rightIcon != null) {
                rightImage.setImageDrawable(rightIcon);
            }

            // 右边按钮
            boolean showRightText = a.getBoolean(
                    R.styleable.BaseTitleBar_showRightText, false);
            rightText.setVisibility(showRightText ? View.VISIBLE : View.GONE);
            if (showRightText) {
                rightImage.setVisibility(View.GONE);
            }

            float rightTextSize = a
                    .getDimension(
                            R.styleable.BaseTitleBar_rightTextSize,
                            getResources().getDimension(
                                    R.dimen.btn_text_size));
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            int rightTextColor = a.getColor(
                    R.styleable.BaseTitleBar_rightTextColor, getResources()
                            .getColor(R.color.titlebar_title_color));
            rightText.setTextColor(rightTextColor);
            String rightTxt = a.getString(R.styleable.BaseTitleBar_rightText);
            if (!TextUtils.isEmpty(rightTxt)) {
                rightText.setText(rightTxt);
            }

            boolean showBottom = a.getBoolean(
                    R.styleable.BaseTitleBar_showBottom, false);
            bottomLine.setVisibility(showBottom ? VISIBLE : GONE);
            // The TypedArray is returned to the system here and must not be read after this point.
            a.recycle();
        }


    }

    /**
     * 设置是否自动调整状态栏颜色
     */
    public void setmAutoSetStatusBarColor(boolean mAutoSetStatusBarColor) {
        // Only affects later setBackGroundColor calls; the colour already on the status bar is not
        // changed.
        this.mAutoSetStatusBarColor = mAutoSetStatusBarColor;
    }

    public ImageButton getLeftImage() {
        return leftImage;
    }

    public ImageButton getRightImage() {
        return rightImage;
    }

    public Button getLeftText() {
        return leftText;
    }

    public Button getRightText() {
        return rightText;
    }

    public TextView getTitle() {
        return title;
    }

    public String getTitleText() {
        return title.getText().toString();
    }

    /**
     * Hides the inflated child, not this container itself.
     */
    public void hidden() {
        mRootView.setVisibility(GONE);
    }

    public void hiddenBottomLine() {
        bottomLine.setVisibility(GONE);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setHintText(CharSequence text) {
        title.setHint(text);
    }


    /**
     * 设置点击监听
     */
    public void setLeftImageOnClick(OnClickListener listener) {
        // Replaces this view as the left icon's listener, so onClick no longer sees those clicks
        // and neither the default finish nor onLeftIconClick runs.
        leftImage.setOnClickListener(listener);
    }

    public void setTitleText(int txtRes) {
        title.setText(txtRes);
    }

    public void setTitleSize(float titleSize) {
        // Zero and negative sizes are ignored; a positive value is taken as pixels.
        if (titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public void setTitleColor(int titleColor) {
        title.setTextColor(titleColor);
    }

    public void hiddenTitle() {
        title.setVisibility(GONE);
    }

    public void showTitle() {
        title.setVisibility(View.VISIBLE);
    }

    public void setLeftImage(Drawable mDrawable) {
        leftImage.setImageDrawable(mDrawable);
    }

    public void setLeftImage(Bitmap bitmap) {
        leftImage.setImageBitmap(bitmap);
    }

    public void setLeftImage(int res) {
        leftImage.setImageResource(res);
    }

    public void hiddenLeftImage() {
        leftImage.setVisibility(GONE);
    }

    public void setLeftIconOnclick(OnClickListener listener) {
        // Same effect as setLeftImageOnClick: the given listener takes over from onClick for the
        // left icon.
        leftImage.setOnClickListener(listener);
    }

    //有字的按钮
    public void setRightTextOnclick(String str, OnClickListener listener) {
        // Shows the right text button and sends its clicks to the given listener instead of
        // onClick, so onRightTextClick is bypassed; the right icon's visibility is left as it is.
        rightText.setText(str);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    public void setRightBtnText(int resid, OnClickListener listener) {
        rightText.setText(resid);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    /**
     * Sets up text and listener while keeping the button hidden, so setRightBtnTextShow can reveal
     * it later.
     */
    public void setRightBtnTextGone(int resid, OnClickListener listener) {
        rightText.setText(resid);
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(listener);
    }



    public void setRightBtnTextHid() {
        rightText.setVisibility(View.GONE);
    }

    public void setRightBtnTextShow() {
        rightText.setVisibility(View.VISIBLE);
    }



    //图片按钮
    public void showLeftImage() {
        // Keeps the left icon and left text mutually exclusive, as the XML setup does.
        leftImage.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
    }

    public void setLeftText(CharSequence txt) {
        leftText.setText(txt);
    }

    public void setTimeText(CharSequence txt) {
        //时间 txt
        tvTime.setText(txt);
    }

    public void setLeftText(int txtRes) {
        leftText.setText(txtRes);
    }

    public void setLeftTextColor(int titleColor) {
        leftText.setTextColor(titleColor);
    }

    public void setLeftTextColor(float titleSize) {
        if (titleSize > 0) {
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public void hiddenLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public void showLeftText() {
        leftText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.GONE);
    }

    /**
     * Sets and shows the right icon and hands its clicks to the given listener rather than
     * onClick.
     */
    public void setRightImage(int res, OnClickListener listener) {
        rightImage.setImageResource(res);
        rightImage.setVisibility(VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    public void setRightImage(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
    }

    public void setRightImage(Bitmap bitmap) {
        rightImage.setImageBitmap(bitmap);
    }

    public void setRightImage(int res) {
        rightImage.setImageResource(res);
    }

    public void hiddenRightImage() {
        // Writes the visibility only when it actually differs.
        if (rightImage.getVisibility() != View.GONE) {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the right side to the icon by also hiding the text button.
     */
    public void showRightImage() {
        if (rightImage.getVisibility() != View.VISIBLE) {
            rightImage.setVisibility(View.VISIBLE);
        }

        if (rightText.getVisibility() != View.GONE) {
            rightText.setVisibility(View.GONE);
        }
    }



    public void setRightText(CharSequence txt) {
        rightText.setText(txt);
    }

    public void setRightText(int txtRes) {
        rightText.setText(txtRes);
    }

    public void setRightTextColor(int titleColor) {
        rightText.setTextColor(titleColor);
    }

    public void setRightTextColor(float titleSize) {
        if (titleSize > 0) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public void hiddenRightText() {
        if (rightText.getVisibility() != View.GONE) {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setRightTextVisibility(int visibility){
        rightText.setVisibility(visibility);
    }

    public void showRightText() {
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
    }

    /**
     * Null or empty text keeps the current label; the given listener replaces onClick for this
     * button.
     */
    public void showRightTextOnClick(String text, OnClickListener onClick) {
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(text)) {
            rightText.setText(text);
        }
        rightText.setOnClickListener(onClick);
    }

    public void showRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(text)) {
            rightText.setText(text);
        }
    }

    /**
     * Colours the inflated root; with the flag on, the status bar gets the same colour.
     */
    public void setBackGroundColor(int color) {
        mRootView.setBackgroundColor(color);
        if (mAutoSetStatusBarColor) {
            StatusBarUtil.setColor((Activity) getContext(), color);
        }
    }

    /**
     * Any exception from parsing, as with an unrecognised colour string, returns early and leaves
     * both background and status bar unchanged; "#FF0000" parses to opaque red and is applied to
     * both.
     */
    public void setBackGroundColor(String color) {
        int bgColor = 0;
        try {
            bgColor = Color.parseColor(color);
        } catch (Exception e) {
            return;
        }
        if (mAutoSetStatusBarColor) {
            StatusBarUtil.setColor((Activity) getContext(), bgColor);
        }
        mRootView.setBackgroundColor(bgColor);
    }

    /**
     * Callbacks that onClick uses once one is set through setClickListener; each receives the
     * clicked view.
     */
    public interface TitleBarOnClickListener {
        void onLeftIconClick(View view);

        void onLeftTextClick(View view);

        void onRightIconClick(View view);

        void onRightTextClick(View view);

        void onTimeSelectClick(View view);
    }

    @Override
    public void onClick(View v) {
        // With no listener, only visible views act: the left icon finishes the hosting Activity
        // and the clear icon empties the input, while the text buttons do nothing.
        if (clickListener == null) {
            if (v.getVisibility() == View.VISIBLE) {
                if (v.getId() == R.id.left_image) {
                    ((Activity) getContext()).finish();
                } else if (v.getId() == R.id.iv_clear) {
                    tvContent.setText("");
                } else if (v.getId() == R.id.ll_time_select) {

                }
            }
            return;
        }
        // With a listener set, iv_clear is not forwarded; it still clears the search input here.
        int vid = v.getId();
        // With a listener set, visibility is not checked and each id maps to exactly one callback.
        if (vid == R.id.left_image) {
            clickListener.onLeftIconClick(v);

        } else if (vid == R.id.left_text) {
            clickListener.onLeftTextClick(v);

        } else if (vid == R.id.right_image) {
            clickListener.onRightIconClick(v);

        } else if (vid == R.id.right_text) {
            clickListener.onRightTextClick(v);

        } else if (v.getId() == R.id.ll_time_select) {
            clickListener.onTimeSelectClick(v);
        } else if (vid == R.id.iv_clear) {
            tvContent.setText("");
        }
    }

    public String getInputContent() {
        return tvContent.getText().toString();
    }

    public AutoCompleteTextView getInputContentView() {
        return tvContent;
    }

    public void setLeftIconOnclick() {
    }
}
