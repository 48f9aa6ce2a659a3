/*
 * Drives the friend-circle profile screens end to end against the test server: setting and
 * changing the parent's name and picture, paging through the parent's own posts and liked posts,
 * and replying to a comment from the liked list. Each test seeds data through the base class
 * helpers (circleUser, otherUser, post, like, comment). It then opens a screen from the home page
 * or the profile, and checks both what the list shows and what the server stores. The shared
 * helper pagesThenPullDown holds the paging rules both list tests check: ten per page, more after
 * scrolling to the end, and the first page again after a pull-down. A shadow replaces
 * ImageView.setImageURI so that a picked picture file can be shown on the host.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;

import badgeserver.TestServer;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The parent's own friend-circle profile (name and picture), his posts and the posts he liked.
 * The host cannot decode a picture file for ImageView.setImageURI on this SDK (no ImageDecoder for
 * file descriptors without native graphics), so the test shadow decodes it with BitmapFactory.
 */
@Config(shadows = ProfileTest.ShadowFileImageView.class)
public class ProfileTest extends FriendCircleTestCase {
    /** ImageView.setImageURI for file: addresses, decoded as the host can. */
    @Implements(ImageView.class)
    public static class ShadowFileImageView extends org.robolectric.shadows.ShadowView {
        /**
         * The shadowed ImageView instance, injected by Robolectric, so the decoded bitmap reaches
         * the real view.
         */
        @RealObject
        private ImageView real;

        @Implementation
        protected void setImageURI(Uri uri) {
            // Only the Uri's path is read, so this serves file: addresses;
            // BitmapFactory.decodeFile gives null for a file it cannot decode, and that null is
            // passed on to setImageBitmap.
            real.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    @Test
    public void setNameAndPictureThenRenameKeepingThePicture() throws IOException {
        // circleUser() is called without a name here, unlike the other tests, and the profile name
        // is set through the screens below.
        String me = circleUser();
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab3_ll));
        // The 发现 tab raises a popup first; its cancel_delete button is what leads on to the
        // profile screen in this test.
        click(latestPopup().getContentView().findViewById(R.id.cancel_delete));
        WecharInfoActivity info = follow(WecharInfoActivity.class);
        // rename also checks that an empty name is refused before it types the real one.
        rename(info, "小明妈妈");

        // The picture bytes are kept so that the server's stored copy can be compared with them
        // byte for byte after saving.
        byte[] picture = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        pickFromAlbum(info, info.findViewById(R.id.view_2), picture);
        clickText(info, "完成");
        // The profile screen finishing marks the point at which the saved profile can be read back
        // from the server.
        waitUntil("the profile to be saved", info::isFinishing);
        assertEquals("小明妈妈", profileOf(me).get("userName").getAsString());
        String pictureUrl = profileOf(me).get("pictureUrl").getAsString();
        // The picture URL the server stored is downloaded, and it must equal the picked bytes
        // exactly.
        assertArrayEquals(picture, TestServer.download(pictureUrl));

        // Second round: the 发现 tab must now show the saved name, and the profile is reopened from
        // its picture.
        click(home.findViewById(R.id.tab3_ll));
        waitUntil("the 发现 page to show the name", () -> "小明妈妈".equals(text(home, R.id.tv_icon_name)));
        click(home.findViewById(R.id.icon_bg));
        WecharInfoActivity again = follow(WecharInfoActivity.class);
        // The rename waits until the loaded name shows, so that the screen is filled from the
        // server before it is edited.
        waitUntil("the profile to load", () -> "小明妈妈".equals(text(again, R.id.name_info)));
        rename(again, "小明的妈妈");
        clickText(again, "完成");
        waitUntil("the new name to be saved", again::isFinishing);
        assertEquals("小明的妈妈", profileOf(me).get("userName").getAsString());
        // Saving only a new name must leave the stored picture URL unchanged.
        assertEquals(pictureUrl, profileOf(me).get("pictureUrl").getAsString());
    }

    @Test
    public void myPostsListOnlyMineTenAtATime() {
        // Twelve own posts alternate between two topics, and one post by another user is added so
        // the list can be shown to hold only the parent's own posts.
        String me = circleUser("小明妈妈");
        String theirs = unique("别人的");
        post(otherUser("小红爸爸"), theirs, "学习");
        // Twelve posts make two pages: ten, then two.
        String[] mine = new String[12];
        for (int i = 0; i < mine.length; i++) {
            mine[i] = unique("我的第" + i + "条");
            post(me, mine[i], i % 2 == 0 ? "学习" : "生活");
        }
        click(openProfile().findViewById(R.id.view_3));
        PublishListActivity screen = follow(PublishListActivity.class);
        // false: on the own list the heart is a like, which keeps the post in the list.
        pagesThenPullDown(screen.findViewById(R.id.refreshLayout), screen.findViewById(R.id.find_rev), mine, false);
        assertNull(row(screen.findViewById(R.id.find_rev), theirs));
    }

    @Test
    public void postsILikedListOnlyThoseTenAtATime() {
        String me = circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String notLiked = unique("没赞的");
        post(other, notLiked, "健康");
        // Twelve liked posts by the other user, plus one that is never liked and must stay off the
        // list.
        String[] liked = new String[12];
        for (int i = 0; i < liked.length; i++) {
            liked[i] = unique("赞过的" + i);
            String id = post(other, liked[i], "健康");
            like(me, id);
        }
        click(openProfile().findViewById(R.id.view_4));
        LikeListActivity screen = follow(LikeListActivity.class);
        // true: on the liked list the heart unlikes, and the post leaves the list.
        pagesThenPullDown(screen.findViewById(R.id.refreshLayout), screen.findViewById(R.id.find_rev), liked, true);
        assertNull(row(screen.findViewById(R.id.find_rev), notLiked));
    }

    @Test
    public void replyToACommentOnAPostILiked() {
        String me = circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String text = unique("秋游");
        String id = post(other, text, "生活");
        like(me, id);
        // The comment comes from the other user, so the reply written below is addressed to them.
        comment(other, id, "谁一起去");
        click(openProfile().findViewById(R.id.view_4));
        LikeListActivity screen = follow(LikeListActivity.class);
        RecyclerView list = screen.findViewById(R.id.find_rev);
        waitUntil("the post", () -> row(list, text) != null);
        // Tapping the commenter's name in that comment's row (the parent of the ":谁一起去" text)
        // opens the reply box lin_comm.
        click(((View) findText(row(list, text), ":谁一起去").getParent()).findViewById(R.id.tv_reviewer_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_comm).getVisibility());
        type(screen, R.id.editor, "算我一个");
        click(screen.findViewById(R.id.comment_seng_btn));
        waitUntil("the reply", () -> findText(row(list, text), ":算我一个") != null);
        // The reply row names 小红爸爸, the person replied to, in tv_comment_name.
        assertEquals("小红爸爸", text((View) findText(row(list, text), ":算我一个").getParent(), R.id.tv_comment_name));
    }

    /**
     * The list of the twelve posts (oldest first) shows ten, the next two after scrolling to its
     * end, all of them still after a like (an unlike on the liked list, which drops that post) on
     * the oldest, and the first ten again after a pull-down.
     */
    private static void pagesThenPullDown(BGARefreshLayout layout, RecyclerView list, String[] posts, boolean liked) {
        // This waits rather than asserting because the first page arrives from the server later.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The list gets a fixed 1080×600 size and a layout so that scrollBy has a height to scroll
        // within.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // Scrolling far past the end reaches the last row, which loads the next page: 10 + 2 = 12
        // rows.
        list.scrollBy(0, 1_000_000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        for (String post : posts) {
            assertNotNull(post, row(list, post));
        }
        // posts[0] is the oldest post, the first one made.
        click(row(list, posts[0]).findViewById(R.id.wechat_mom_dz_icon_iv));
        if (liked) {
            waitUntil("the unliked post to leave", () -> row(list, posts[0]) == null);
        } else {
            waitUntil("the like", () -> "1".equals(text(row(list, posts[0]), R.id.wechat_mom_dz_icon_tv)));
        }
        // Worked count: twelve rows, less one for the unlike on the liked list, gives 11, while a
        // like keeps 12.
        assertEquals(liked ? 11 : 12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        pullToRefresh(layout);
        // After the refresh only the newest ten remain, posts[11] down to posts[2], so posts[11]
        // shows and posts[1] does not; on the liked list posts[0] is already gone.
        assertEquals(10, list.getAdapter().getItemCount());
        assertNotNull(row(list, posts[11]));
        assertNull(row(list, posts[1]));
    }

    /** From the 发现 page's name and picture to the profile screen. */
    private static WecharInfoActivity openProfile() {
        // The 发现 page is found by the name 小明妈妈, so callers must have created the user under that
        // name.
        click(findPage("小明妈妈").findViewById(R.id.icon_bg));
        return follow(WecharInfoActivity.class);
    }

    /** Renames through the name screen and comes back to the profile screen with the result. */
    private static void rename(WecharInfoActivity info, String name) {
        // view_1 opens the name screen for a result; forResult runs the block on that screen and
        // hands its result back to info.
        click(info.findViewById(R.id.view_1));
        forResult(info, ModifyNameActivity.class, modify -> {
            // An empty name must be refused with the 请输入用户名 toast before the real name is typed.
            type(modify, R.id.et_name, "");
            clickText(modify, "完成");
            waitForToast("请输入用户名");
            type(modify, R.id.et_name, name);
            clickText(modify, "完成");
            // A valid name finishes the name screen at once.
            assertTrue(modify.isFinishing());
        });
        // The profile screen shows the returned name as soon as the result comes back.
        assertEquals(name, text(info, R.id.name_info));
    }

    private static JsonObject profileOf(String userId) {
        // Reads the stored profile from the server's user/infor endpoint under CIRCLE and returns
        // its data object, so the tests check what was saved and not only what the screen shows.
        return TestServer.data(CIRCLE + "user/infor", "{\"userId\":\"" + userId + "\"}").getAsJsonObject().getAsJsonObject("data");
    }
}
