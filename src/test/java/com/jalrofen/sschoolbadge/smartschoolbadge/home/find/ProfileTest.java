package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
        @RealObject
        private ImageView real;

        @Implementation
        protected void setImageURI(Uri uri) {
            real.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    @Test
    public void setNameAndPictureThenRenameKeepingThePicture() throws IOException {
        String me = circleUser();
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab3_ll));
        click(latestPopup().getContentView().findViewById(R.id.cancel_delete));
        WecharInfoActivity info = follow(WecharInfoActivity.class);
        rename(info, "小明妈妈");

        byte[] picture = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        pickFromAlbum(info, info.findViewById(R.id.view_2), picture);
        clickText(info, "完成");
        waitUntil("the profile to be saved", info::isFinishing);
        assertEquals("小明妈妈", profileOf(me).get("userName").getAsString());
        String pictureUrl = profileOf(me).get("pictureUrl").getAsString();
        assertArrayEquals(picture, TestServer.download(pictureUrl));

        click(home.findViewById(R.id.tab3_ll));
        waitUntil("the 发现 page to show the name", () -> "小明妈妈".equals(text(home, R.id.tv_icon_name)));
        click(home.findViewById(R.id.icon_bg));
        WecharInfoActivity again = follow(WecharInfoActivity.class);
        waitUntil("the profile to load", () -> "小明妈妈".equals(text(again, R.id.name_info)));
        rename(again, "小明的妈妈");
        clickText(again, "完成");
        waitUntil("the new name to be saved", again::isFinishing);
        assertEquals("小明的妈妈", profileOf(me).get("userName").getAsString());
        assertEquals(pictureUrl, profileOf(me).get("pictureUrl").getAsString());
    }

    @Test
    public void myPostsListOnlyMine() {
        String me = circleUser("小明妈妈");
        String mine1 = unique("我的第一条");
        String mine2 = unique("我的第二条");
        String theirs = unique("别人的");
        post(me, mine1, "学习");
        post(me, mine2, "生活");
        post(otherUser("小红爸爸"), theirs, "学习");
        click(openProfile().findViewById(R.id.view_3));
        PublishListActivity mine = follow(PublishListActivity.class);
        RecyclerView list = mine.findViewById(R.id.find_rev);
        waitUntil("my posts", () -> row(list, mine1) != null);
        assertNotNull(row(list, mine2));
        assertNull(row(list, theirs));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void postsILikedListOnlyThose() {
        String me = circleUser("小明妈妈");
        String other = otherUser("小红爸爸");
        String liked = unique("赞过的");
        String notLiked = unique("没赞的");
        String id = post(other, liked, "健康");
        post(other, notLiked, "健康");
        TestServer.post(CIRCLE + "praise/add", "{\"userId\":\"" + me + "\",\"data\":{\"messageId\":\"" + id + "\"}}");
        click(openProfile().findViewById(R.id.view_4));
        LikeListActivity likes = follow(LikeListActivity.class);
        RecyclerView list = likes.findViewById(R.id.find_rev);
        waitUntil("the posts I liked", () -> row(list, liked) != null);
        assertNull(row(list, notLiked));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** From the 发现 page's name and picture to the profile screen. */
    private static WecharInfoActivity openProfile() {
        click(findPage("小明妈妈").findViewById(R.id.icon_bg));
        return follow(WecharInfoActivity.class);
    }

    /** Renames through the name screen and comes back to the profile screen with the result. */
    private static void rename(WecharInfoActivity info, String name) {
        click(info.findViewById(R.id.view_1));
        forResult(info, ModifyNameActivity.class, modify -> {
            type(modify, R.id.et_name, "");
            clickText(modify, "完成");
            waitForToast("请输入用户名");
            type(modify, R.id.et_name, name);
            clickText(modify, "完成");
            assertTrue(modify.isFinishing());
        });
        assertEquals(name, text(info, R.id.name_info));
    }

    private static JsonObject profileOf(String userId) {
        return TestServer.data(CIRCLE + "user/infor", "{\"userId\":\"" + userId + "\"}").getAsJsonObject().getAsJsonObject("data");
    }
}
