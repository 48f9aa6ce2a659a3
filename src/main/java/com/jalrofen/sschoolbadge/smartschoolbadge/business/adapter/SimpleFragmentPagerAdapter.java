/*
 * Supplies a pager with one fragment per FragmentInfo entry, each entry's title, and custom tab
 * views carrying a count badge. getTabItemView pairs the entry at a position with the count at the
 * same index, so the count list needs at least as many items as the fragment list.
 * formatBadgeNumber turns a count into badge text.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.FragmentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.redview.BadgeView;

import java.util.List;

/**
 * 功能描述 Fragment的页面适配器，带标题栏
 */

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<FragmentInfo> mFragmentList;
    /**
     * Read in step with mFragmentList by index.
     */
    private List<Integer> mBadgeCountList;

    public SimpleFragmentPagerAdapter(Context context, FragmentManager fm, List<FragmentInfo> fragmentList, List<Integer> list) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mBadgeCountList = list;
    }

    /**
     * 通过反射的方法，去获取实例化的fragment
     * @param position 位置
     * @return  返回fragment的页面
     */
    @Override
    public Fragment getItem(int position) {
        try {
            // Each call creates a new instance from the entry's class; a failure is printed and
            // the method returns null.
            return (Fragment) mFragmentList.get(position).getFragment().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentList.get(position).getTitle();
    }

    /**
     * 摄入标签布局,以及页面的标题工取
     * @param position  位置
     * @return  返回View
     */
    public View getTabItemView(int position) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        //title：为标题
        textView.setText(mFragmentList.get(position).getTitle());

        View target = (View) view.findViewById(R.id.badgeview_target);
        BadgeView badgeView = new BadgeView(mContext);
        badgeView.setTargetView(target);

        badgeView.setBadgeMargin(0, 0, 0, 0);
        badgeView.setTextSize(10);

        //显示的红点
        badgeView.setText(formatBadgeNumber(mBadgeCountList.get(position)));
        return view;
    }

    /**
     * Counts of 0 or less give null, 1 to 9 give the digit plus a space (5 gives "5 "), 10 to 99
     * give the number (42 gives "42"), and 100 or more are capped at "99".
     */
    public static String formatBadgeNumber(int number) {
        if (number <= 0) {
            return null;
        } else if (number > 0 && number < 10) {
            return number + " ";
        } else if (number >= 10 && number < 100) {
            return number + "";
        } else if (number >= 100) {
            return "99";
        }
        return null;
    }
}
