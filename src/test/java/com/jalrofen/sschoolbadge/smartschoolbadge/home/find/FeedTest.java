/*
 * Robolectric tests of the friend-circle feed on the home screen's 发现 page: they seed posts and
 * comments through the helpers, open the FindFragment, and drive its channel tabs and list rows by
 * tapping views. Each test first sets up the signed-in user and usually a second parent, then
 * finds rows by the post text that unique returned. Server replies arrive asynchronously, so each
 * change is checked through waitUntil polling rather than straight after the tap. The last test
 * also reads back what the test server stored, and the private find helper searches the picture
 * viewer's view tree.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The feed's jobs on the home screen's 发现 tab: channels, pictures, likes, comments, deleting, complaints. */
public class FeedTest extends FriendCircleTestCase {
    @Test
    public void eachTabListsItsChannel() {
        circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        // The array has one slot per channel, but posting starts at index 1, so slot 0 stays null;
        // with n channels, n-1 posts are made, one in each channel after the first.
        String[] texts = new String[RelationConstans.CHANNELS.length];
        for (int i = 1; i < texts.length; i++) {
            texts[i] = unique(RelationConstans.CHANNELS[i]);
            post(other, texts[i], RelationConstans.CHANNELS[i]);
        }
        // openFeed is handed the text that was posted last, which is the feed's most recent post.
        FindFragment find = openFeed(texts[texts.length - 1]);
        // Tab 0 lists the channel-1 post too, so it shows posts from more than one channel.
        assertNotNull(row(list(tab(find, 0)), texts[1]));

        ViewPager pager = find.getView().findViewById(R.id.view_pager);
        for (int i = 1; i < texts.length; i++) {
            pager.setCurrentItem(i);
            // The tab and text are copied into locals because the lambda below may only capture
            // effectively final variables, and i changes on each pass.
            Fragment tab = tab(find, i);
            String text = texts[i];
            waitUntil("tab " + RelationConstans.CHANNELS[i] + " to list its post", () -> row(list(tab), text) != null);
            // Every other channel's post must be missing from tab i, so a tab that listed
            // everything would fail here.
            for (int j = 1; j < texts.length; j++) {
                if (j != i) {
                    assertNull(row(list(tab), texts[j]));
                }
            }
        }
    }

    @Test
    public void aTabLeftBeforeItsListCameStillListsItsChannel() {
        circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String study = unique("学习");
        String cheer = unique("正能量");
        post(other, study, "学习");
        post(other, cheer, "正能量");
        FindFragment find = openFeed(cheer);
        ViewPager pager = find.getView().findViewById(R.id.view_pager);
        // Switching to tab 2 at once leaves tab 1 before its list reply has come back; a late
        // reply must still fill tab 1 and must not land in tab 2.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        waitUntil("the 学习 tab to list its post", () -> row(list(tab(find, 1)), study) != null);
        waitUntil("the 正能量 tab to list its post", () -> row(list(tab(find, 2)), cheer) != null);
        assertNull(row(list(tab(find, 2)), study));
    }

    @Test
    public void tappedPictureOpensTheViewerOnIt() {
        circleUser("小明妈妈");
        String text = unique("运动会");
        postPictures(otherUser("小红爸爸"), text, "生活", 3);
        RecyclerView list = list(tab(openFeed(text), 0));
        RecyclerView pictures = row(list, text).findViewById(R.id.wechat_mom_pic);
        // Three pictures were posted, so the row's picture grid has three items.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The second picture (index 1) is tapped, so the viewer must open with three pages and
        // with page 1 current, not page 0.
        click(pictures.getChildAt(1));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager pager = find(viewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void likeThenUnlike() {
        circleUser("小明妈妈");
        String text = unique("春游");
        post(otherUser("小红爸爸"), text, "生活");
        RecyclerView list = list(tab(openFeed(text), 0));
        click(row(list, text).findViewById(R.id.wechat_mom_dz_icon_iv));
        // The like count reads "1" once the server has taken the like, and the praise line then
        // names the current user.
        waitUntil("the like", () -> "1".equals(text(row(list, text), R.id.wechat_mom_dz_icon_tv)));
        assertEquals("小明妈妈", text(row(list, text), R.id.praises_con));

        click(row(list, text).findViewById(R.id.wechat_mom_dz_icon_iv));
        waitUntil("the unlike", () -> "0".equals(text(row(list, text), R.id.wechat_mom_dz_icon_tv)));
        // After the unlike the count is "0" and the praise line is hidden altogether rather than
        // left empty.
        assertEquals(View.GONE, row(list, text).findViewById(R.id.praises_con).getVisibility());
    }

    @Test
    public void commentThenReplyToAComment() {
        circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String text = unique("秋游");
        String id = post(other, text, "生活");
        comment(other, id, "谁一起去");
        RecyclerView list = list(tab(openFeed(text), 0));

        click(row(list, text).findViewById(R.id.wechat_mom_comment));
        // An empty comment is refused with a toast and sends nothing; the box stays open, so the
        // next send reuses it.
        send("");
        waitForToast("请输入评论内容");
        send("我也想去");
        waitUntil("the comment", () -> findText(row(list, text), ":我也想去") != null);
        // Comment text is shown with a leading colon, and the parent of that text view is the
        // whole comment line holding the name views.
        View comment = (View) findText(row(list, text), ":我也想去").getParent();
        assertEquals("小明妈妈", text(comment, R.id.tv_reviewer_name));
        // A plain comment hides the second name view, because it replies to no one.
        assertEquals(View.GONE, comment.findViewById(R.id.tv_comment_name).getVisibility());

        // Tapping the other parent's name on their comment starts a reply to that comment.
        click(((View) findText(row(list, text), ":谁一起去").getParent()).findViewById(R.id.tv_reviewer_name));
        send("算我一个");
        waitUntil("the reply", () -> findText(row(list, text), ":算我一个") != null);
        View reply = (View) findText(row(list, text), ":算我一个").getParent();
        assertEquals("小明妈妈", text(reply, R.id.tv_reviewer_name));
        assertEquals("小红爸爸", text(reply, R.id.tv_comment_name));
        // A reply shows both names, the replier first and the person replied to second.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.tv_comment_name).getVisibility());
    }

    @Test
    public void deleteOwnComment() {
        String me = circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String text = unique("植树");
        String id = post(other, text, "生活");
        for (String[] c : new String[][]{{me, "我的评论"}, {other, "他的评论"}}) {
            comment(c[0], id, c[1]);
        }
        RecyclerView list = list(tab(openFeed(text), 0));
        // Tapping one's own comment opens a popup whose cancel_delete view removes that comment.
        click(findText(row(list, text), ":我的评论"));
        click(latestPopup().getContentView().findViewById(R.id.cancel_delete));
        waitUntil("the comment to go", () -> findText(row(list, text), ":我的评论") == null);
        // The other parent's comment must survive, so the delete hits only the tapped comment.
        assertNotNull(findText(row(list, text), ":他的评论"));
    }

    @Test
    public void deleteOwnPost() {
        String me = circleUser("小明妈妈");
        String theirs = unique("别人的动态");
        post(otherUser("小红爸爸"), theirs, "学习");
        String text = unique("我的动态");
        post(me, text, "学习");
        RecyclerView list = list(tab(openFeed(text), 0));
        // The row's wechat_mom_info view opens a menu, which for one's own post offers 删除.
        click(row(list, text).findViewById(R.id.wechat_mom_info));
        click(findText(latestPopup().getContentView(), "删除"));
        waitUntil("the post to go", () -> row(list, text) == null);
        assertNotNull(row(list, theirs));
    }

    @Test
    public void complainAboutAnotherParentsPost() throws ReflectiveOperationException {
        String me = circleUser("小明妈妈");
        String text = unique("广告");
        String id = post(otherUser("小红爸爸"), text, "其他");
        RecyclerView list = list(tab(openFeed(text), 0));
        click(row(list, text).findViewById(R.id.wechat_mom_info));
        // On another parent's post the same menu offers 投诉, which opens ComplaintActivity.
        click(findText(latestPopup().getContentView(), "投诉"));
        ComplaintActivity complaint = follow(ComplaintActivity.class);
        click(complaint.findViewById(R.id.tv_2));
        click(complaint.findViewById(R.id.tv_comf));
        waitForToast("提交成功，相关工作人员会尽快处理");
        // The complaint screen closes itself once the success toast is shown.
        assertTrue(complaint.isFinishing());
        // The stored report is compared as parsed JSON rather than as text, so the key order in
        // this string does not matter.
        assertTrue(TestServer.kept("FriendCircleApi", "reports").contains(JsonParser.parseString(
                "{\"messageId\":\"" + id + "\",\"report\":\"存在欺诈行为\",\"userId\":\"" + me + "\"}")));
    }

    /**
     * Depth-first search that returns the root itself when it matches, else the first match among
     * the children in child order, else null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
