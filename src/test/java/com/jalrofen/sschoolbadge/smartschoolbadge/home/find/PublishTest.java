/*
 * Robolectric tests of publishing from the 发现 page: openPublish taps the page's publish button and
 * follows SengWechatMomentsActivity. Each test types text, picks a channel button, may add a place
 * through SelectLocationActivity or media through pick, then sends and waits for the toast. pick
 * stands in for the picture library: it taps the grid's add tile and a menu item, writes the given
 * bytes to cache files, and returns them as the picker's result. latestPostOf then reads the
 * user's newest post from the test server, so that the tests can check its message, tags, place,
 * type and uploaded file bytes.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import badgeserver.TestServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Publishing a post from the 发现 page: text, channel, pictures or a video, and a place. */
public class PublishTest extends FriendCircleTestCase {
    @Test
    public void publishPicturesWithAPlace() throws IOException {
        String me = circleUser("小明妈妈");
        SengWechatMomentsActivity publish = openPublish();
        type(publish, R.id.send_wechat_content, "今天的手工作业");
        // type_bq_4 is the channel sent as tags ["兴趣"], as checked below.
        click(publish.findViewById(R.id.type_bq_4));

        click(publish.findViewById(R.id.locaiotn_new));
        // The place is chosen inside SelectLocationActivity, and its result is delivered back to
        // the publish screen, which shows the place name on the same button.
        forResult(publish, SelectLocationActivity.class, places -> {
            RecyclerView list = places.findViewById(R.id.rv_location);
            waitUntil("the places nearby", () -> row(list, "深圳图书馆") != null);
            click(row(list, "深圳图书馆").findViewById(R.id.lin_selec));
        });
        assertEquals("深圳图书馆", text(publish, R.id.locaiotn_new));

        byte[][] pictures = {"first picture".getBytes(), "second picture".getBytes()};
        pick(publish, R.id.tencent_btn, "image/jpeg", ".jpg", pictures);
        RecyclerView grid = publish.findViewById(R.id.recycler);
        // Two pictures give three grid items, because the add tile stays last after the pictures.
        assertEquals(3, grid.getAdapter().getItemCount());
        pause(); // the picture library ignores a tap within 800 ms of its last one (the picker's)
        click(laidOut(grid).getChildAt(1));
        Intent preview = waitForStart(PictureExternalPreviewActivity.class);
        // The tapped second picture opens the preview at position 1, with both pictures in its
        // list.
        assertEquals(1, preview.getIntExtra(PictureConfig.EXTRA_POSITION, -1));
        assertEquals(2, preview.getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST).size());
        click(publish.findViewById(R.id.send_wechat));
        waitForToast("发布成功");

        JsonObject post = latestPostOf(me);
        assertEquals("今天的手工作业", post.get("message").getAsString());
        // Tags are compared as JSON text, so this is a one-element array.
        assertEquals("[\"兴趣\"]", post.get("tags").toString());
        assertEquals("深圳图书馆", post.get("mapLocation").getAsString());
        assertEquals("picture", post.get("messageType").getAsString());
        JsonArray files = post.getAsJsonArray("files");
        assertEquals(2, files.size());
        for (int i = 0; i < 2; i++) {
            // Each stored file must hold the same bytes as the picture picked in that position, so
            // the upload order follows the grid order.
            assertArrayEquals(pictures[i], TestServer.download(files.get(i).getAsJsonObject().get("fileUrl").getAsString()));
        }
    }

    @Test
    public void aPictureTakenOffTheGridIsNotSent() throws IOException {
        String me = circleUser("小明妈妈");
        SengWechatMomentsActivity publish = openPublish();
        click(publish.findViewById(R.id.type_bq_5));
        byte[][] pictures = {"dropped picture".getBytes(), "kept picture".getBytes()};
        pick(publish, R.id.tencent_btn, "image/jpeg", ".jpg", pictures);
        RecyclerView grid = publish.findViewById(R.id.recycler);
        // Deleting the first picture leaves the kept picture and the add tile, which is two items.
        click(laidOut(grid).getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(2, grid.getAdapter().getItemCount());
        click(publish.findViewById(R.id.send_wechat));
        waitForToast("发布成功");

        JsonArray files = latestPostOf(me).getAsJsonArray("files");
        assertEquals(1, files.size());
        // Only the kept picture is uploaded.
        assertArrayEquals(pictures[1], TestServer.download(files.get(0).getAsJsonObject().get("fileUrl").getAsString()));
    }

    @Test
    public void publishAVideo() throws IOException {
        String me = circleUser("小明妈妈");
        SengWechatMomentsActivity publish = openPublish();
        click(publish.findViewById(R.id.type_bq_2));
        byte[] video = "a short video".getBytes();
        // In this menu gaode_btn is the item that picks a video, and type_bq_2 sends the tag 学习.
        pick(publish, R.id.gaode_btn, "video/mp4", ".mp4", new byte[][]{video});
        click(publish.findViewById(R.id.send_wechat));
        waitForToast("发布成功");

        JsonObject post = latestPostOf(me);
        assertEquals("video", post.get("messageType").getAsString());
        assertEquals("[\"学习\"]", post.get("tags").toString());
        String url = post.getAsJsonArray("files").get(0).getAsJsonObject().get("fileUrl").getAsString();
        assertArrayEquals(video, TestServer.download(url));
    }

    @Test
    public void sendingNeedsContentAndAChannelThenTextAloneGoes() {
        String me = circleUser("小明妈妈");
        SengWechatMomentsActivity publish = openPublish();
        click(publish.findViewById(R.id.send_wechat));
        // Sending with nothing at all is refused first; text alone is then refused for having no
        // channel.
        waitForToast("请填写发布内容文字，图片，视频等");
        type(publish, R.id.send_wechat_content, "明天家长会");
        click(publish.findViewById(R.id.send_wechat));
        waitForToast("请选择标签类型");
        click(publish.findViewById(R.id.type_bq_8));
        click(publish.findViewById(R.id.send_wechat));
        waitForToast("发布成功");

        JsonObject post = latestPostOf(me);
        assertEquals("明天家长会", post.get("message").getAsString());
        assertEquals("txt", post.get("messageType").getAsString());
        assertEquals("[\"其他\"]", post.get("tags").toString());
        // A text-only post has messageType txt and an empty files array, not a missing one.
        assertEquals(0, post.getAsJsonArray("files").size());
    }

    /** From the 发现 page's publish button. */
    private static SengWechatMomentsActivity openPublish() {
        // The button is found on FindFragment's view within the 发现 page that findPage opens for
        // this user.
        click(fragment(findPage("小明妈妈"), FindFragment.class).getView().findViewById(R.id.right_image));
        return follow(SengWechatMomentsActivity.class);
    }

    /** Opens the picker from the add tile and the menu, and hands back the files as its result. */
    private static void pick(SengWechatMomentsActivity publish, int menuItem, String mimeType, String suffix,
                             byte[][] contents) throws IOException {
        RecyclerView grid = publish.findViewById(R.id.recycler);
        pause(); // an earlier test's last tap may lie within the library's 800 ms
        // The last grid child is the add tile, whether or not pictures are already in the grid.
        click(grid.getChildAt(grid.getChildCount() - 1));
        View menu = latestPopup().getContentView();
        click(menu.findViewById(menuItem));
        // The picker's start is not really run; the intent is kept so the result can be delivered
        // against it.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            // Files are named picked0, picked1 and so on in the cache directory, so a later call
            // overwrites the files of an earlier one.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + suffix);
            Files.write(file.toPath(), contents[i]);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Both path and real path point at the written file.
            media.setRealPath(file.getPath());
            media.setMimeType(mimeType);
            picked.add(media);
        }
        // The result intent is built by the library's own putIntentResult, so the screen reads it
        // just as it would a real pick.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private static void pause() {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so that callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** The user's newest post as the server lists it. */
    private static JsonObject latestPostOf(String userId) {
        // The request asks for page 1 with one item, filtered to posts by this user.
        JsonObject list = TestServer.data(CIRCLE + "message/list", "{\"userId\":\"" + userId
                + "\",\"data\":{\"pageNum\":1,\"pageSize\":1,\"publisherId\":\"" + userId + "\"}}").getAsJsonObject();
        // Fails with an index error if the user has no posts.
        return list.getAsJsonArray("dataList").get(0).getAsJsonObject();
    }
}
