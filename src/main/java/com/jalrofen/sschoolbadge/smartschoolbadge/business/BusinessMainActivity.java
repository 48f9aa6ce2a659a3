package com.jalrofen.sschoolbadge.smartschoolbadge.business;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.SimpleFragmentPagerAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.FragmentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.AlertFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.CheckWorkFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.DynamicFragment;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务办理（功能格子“商家合作”打开）：本包的考勤、警示、动态三个页面放在标签页中，各页显示
 * DeviceHelper 中已取到的消息。
 */
public class BusinessMainActivity extends BKMVPActivity<PresenterImpl> {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_main);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("业务办理");
        List<FragmentInfo> fragments = new ArrayList<>();
        fragments.add(new FragmentInfo("考勤", CheckWorkFragment.class));
        fragments.add(new FragmentInfo("警示消息", AlertFragment.class));
        fragments.add(new FragmentInfo("动态消息", DynamicFragment.class));
        List<Integer> badgeCounts = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            badgeCounts.add(0);
        }
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), fragments, badgeCounts));
        viewPager.setOffscreenPageLimit(fragments.size());
        tabs.setupWithViewPager(viewPager);
    }
}
