/*
 * Covers the profile screen. The rename test drives the activity's lifecycle by hand with an
 * ActivityController: it stops the profile while the rename screen is in front and restarts it
 * afterwards. The new name must then show when the profile returns and in the server record that
 * profile() reads. The picture test picks a generated PNG from the album, waits for the upload to
 * finish and compares the server's stored file byte for byte. It then waits for Glide to complete
 * the load in a freshly launched profile.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The profile from the settings screen: phone and name, renaming, and a new head picture it shows. */
public class UserInfoTest extends AccountTestCase {

    /**
     * Reads the server's record for the logged-in user's id, so it can only run after a log-in.
     */
    private static JsonObject profile() {
        return TestServer.data("app/user/SelectUserBodyById",
                "{\"userId\":" + UserHelper.instance().getUser().getId() + "}").getAsJsonObject();
    }

    @Test
    public void renameFromTheProfile() {
        logIn();
        String phone = UserHelper.instance().getUser().getPhone();
        // Built through a controller and not with launch, so the test can pause, stop and restart
        // this same instance.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = controller.get();
        assertEquals(phone, text(info, R.id.tv_phone));
        // The default name is 家长 followed by the phone from index 7 on. For an 11-digit phone such
        // as 13800001234, that is 家长1234.
        assertEquals("家长" + phone.substring(7), text(info, R.id.tv_name));

        click(info.findViewById(R.id.v_name));
        // Pausing and stopping mimic the profile going behind the rename screen, so the later
        // restart and resume must pick up the new name.
        controller.pause().stop();
        ChangeUserNameActivity change = follow(ChangeUserNameActivity.class);
        // Saving an empty name is refused with a prompt toast.
        type(change, R.id.et_username, "");
        click(change.findViewById(R.id.tv_complete));
        waitForToast("请输入昵称");
        // The surrounding spaces are trimmed, since both the screen and the server end up holding
        // 小明妈妈 without them.
        type(change, R.id.et_username, " 小明妈妈 ");
        click(change.findViewById(R.id.tv_complete));
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        controller.restart().resume();
        assertEquals("小明妈妈", text(info, R.id.tv_name));
        assertEquals("小明妈妈", profile().get("appUserName").getAsString());
    }

    @Test
    public void pickedPhotoBecomesTheHeadPicture() throws IOException {
        UserInfoActivity info = openFromSettings(R.id.v_userinfo, UserInfoActivity.class);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 all-black RGB image encoded as PNG gives real image bytes to upload and
        // compare.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] picture = png.toByteArray();
        pickFromAlbum(info, info.findViewById(R.id.civ_head), picture);

        View done = info.findViewById(R.id.right_text);
        // right_text appears once a picture is picked, and its going GONE is what the wait below
        // uses to tell that the upload has finished.
        assertEquals(View.VISIBLE, done.getVisibility());
        click(done);
        waitUntil("the upload", () -> done.getVisibility() == View.GONE);

        assertArrayEquals(picture, TestServer.download(profile().get("appUserHeadImg").getAsString()));

        // the profile, opened again, loads the picture from the server
        ImageView shown = launch(UserInfoActivity.class).findViewById(R.id.civ_head);
        waitUntil("the head picture", () -> {
            // Glide stores its request in the view's tag under glide_custom_view_target_tag. The
            // wait ends only when that request reports complete.
            Object request = shown.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return request instanceof Request && ((Request) request).isComplete();
        });
    }
}
