/*
 * Gives a ViewPager one centered black TextView per string in the list, and uses the same string
 * as the page title. The pager creates and removes pages through instantiateItem and destroyItem.
 * The TextView itself is the page key. getItemPosition maps a kept page back to its text's index,
 * so after the list changes the pager can move or drop it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> mDataList;

    public ExamplePagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setText(mDataList.get(position));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(24);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        String title = ((TextView) object).getText().toString();
        // indexOf compares with equals, so duplicates resolve to the first match; for the list [A,
        // B, A], the third page reports index 0.
        int index = mDataList.indexOf(title);
        if (index >= 0) {
            return index;
        }
        // POSITION_NONE tells the pager the page is gone, so the pager destroys it.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
