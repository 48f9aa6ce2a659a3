/*
 * Robolectric test of the friend circle reached from the home screen's map tab, where
 * FindWechatMomentsActivity shows the channel tabs. Each test launches HomeActivity, taps the map
 * tab and its 朋友圈 button, follows the started activity, and then works on tab 1's list the same
 * way the feed tests do. Results that depend on server replies are awaited with waitUntil.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The friend circle opened from the map tab's 朋友圈 button (FindWechatMomentsActivity hosts the
 * same channel tabs): like, comment (the box closing once sent) and pictures on a channel tab.
 */
public class MomentsFromMapTest extends FriendCircleTestCase {
    @Test
    public void likeCommentAndPicturesOnAChannelTab() {
        circleUser("小明妈妈");
        String text = unique("学习心得");
        postPictures(otherUser("小红爸爸"), text, "学习", 2);
        HomeActivity home = launch(HomeActivity.class);
        // tab2_ll switches to the map tab, whose iv_find button starts FindWechatMomentsActivity.
        click(home.findViewById(R.id.tab2_ll));
        click(home.findViewById(R.id.iv_find));
        FindWechatMomentsActivity moments = follow(FindWechatMomentsActivity.class);
        ((ViewPager) moments.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Tab 1 is the 学习 channel, which matches the channel the post was made in.
        Fragment study = tab(moments, 1);
        RecyclerView list = list(study);
        waitUntil("the 学习 tab to list the post", () -> row(list, text) != null);

        click(row(list, text).findViewById(R.id.wechat_mom_dz_icon_iv));
        waitUntil("the like", () -> "1".equals(text(row(list, text), R.id.wechat_mom_dz_icon_tv)));

        click(row(list, text).findViewById(R.id.wechat_mom_comment));
        // The comment box is kept before sending so that it can still be checked after it has
        // closed.
        Dialog box = latestDialog();
        send("学到了");
        waitUntil("the comment", () -> findText(row(list, text), ":学到了") != null);
        assertFalse(box.isShowing());
        // Once sent, the box is dismissed and its input is emptied, so reopening it does not show
        // the old text.
        assertEquals("", text(box.getWindow().getDecorView(), R.id.et_comment));

        // Tapping the first picture opens the viewer dialog, and the grid still holds both posted
        // pictures.
        click(((RecyclerView) row(list, text).findViewById(R.id.wechat_mom_pic)).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ((RecyclerView) row(list, text).findViewById(R.id.wechat_mom_pic)).getAdapter().getItemCount());
    }

    @Test
    public void aTabLeftBeforeItsListCameStillListsItsChannel() {
        circleUser("小明妈妈");
        String study = unique("学习");
        post(otherUser("小红爸爸"), study, "学习");
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab2_ll));
        click(home.findViewById(R.id.iv_find));
        FindWechatMomentsActivity moments = follow(FindWechatMomentsActivity.class);
        ViewPager pager = moments.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Leaving tab 1 before its list arrives must not let the 学习 post show up on tab 2.
        pager.setCurrentItem(2);
        waitUntil("the 学习 tab to list its post", () -> row(list(tab(moments, 1)), study) != null);
        assertNull(row(list(tab(moments, 2)), study));
    }
}
