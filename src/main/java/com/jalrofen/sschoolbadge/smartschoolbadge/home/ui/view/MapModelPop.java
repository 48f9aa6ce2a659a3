package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Strip under the map's top bar for choosing how the map is shown: 0 标准地图, 1 卫星地图,
 * 2 公交地图, 3 3D地图, 4 街景. A tap closes the strip and reports the choice; the chosen map
 * type (0 to 3) stays highlighted, while street view opens a separate screen.
 */
public class MapModelPop extends PopupWindow {
    private static final String[] MODELS = {"标准地图", "卫星地图", "公交地图", "3D地图", "街景"};
    /**
     * Street view is not a map type, so it never becomes the highlighted choice.
     */
    private static final int STREET_VIEW = 4;
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#3F9CFB");

    private final TextView[] mItems = new TextView[MODELS.length];
    /**
     * Starts at 0 (标准地图); it is not read back from the map.
     */
    private int mSelected = 0;
    private SelectModelLisener mModelLisener;

    public MapModelPop(Context context) {
        super(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.WHITE);
        // 8 dp in pixels, e.g. 24 px at density 3.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        container.setPadding(0, padding, 0, padding);
        for (int i = 0; i < MODELS.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(MODELS[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != STREET_VIEW) {
                        mSelected = position;
                        refreshItems();
                    }
                    // The strip closes before the listener runs, for every choice including street
                    // view.
                    dismiss();
                    if (mModelLisener != null) {
                        mModelLisener.onSelectModel(position);
                    }
                }
            });
            mItems[i] = item;
            // Width 0 with weight 1 shares the row equally among the five choices.
            container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        refreshItems();
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with the background set below, a tap outside the strip closes it; older Android
        // versions need a background for outside touches to dismiss.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void refreshItems() {
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setTextColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void setModelLisener(SelectModelLisener lisener) {
        mModelLisener = lisener;
    }

    /**
     * Opens the strip right under the anchor; a second call while it is open closes it.
     */
    public void showPopupWindow(View anchor) {
        // Toggles: the same anchor tap opens and closes the strip.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    /**
     * Told the position of the tapped choice (0 to 4, in the order listed on the class).
     */
    public interface SelectModelLisener {
        void onSelectModel(int position);
    }
}
