/*
 * Goes from the health page to the face screen, answers the photo menu with the camera, and fakes
 * the capture result with a blank bitmap. It then requires a success toast and a non-empty value
 * on the server for app type 10.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.tools.test.CameraActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.HealthyActivity;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The child's face photo: taken with the camera from the health page and uploaded for app type 10. */
public class FaceRecognitionTest extends HomeTestBase {

    @Test
    public void cameraPhotoIsUploadedAsTheChildsFace() {
        // The query at the end uses a fixed student id, so changing this badge or the data file
        // may mean changing that id too.
        String did = "865000000000206";
        logInWith(did);
        HealthyActivity health = open(home(), "健康", HealthyActivity.class);
        click(health.findViewById(R.id.civ_head_dd));
        FaceRecognitionActivity face = follow(FaceRecognitionActivity.class);
        click(face.findViewById(R.id.tv_complete));
        // no photo yet: the photo menu comes up instead of an upload
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_camera));
        // Inside the camera activity, the next activity started for a result must be an image
        // capture. The test answers it with RESULT_OK and a 120×160 bitmap under "data", the extra
        // where a capture returns its thumbnail, and expects the camera activity to finish.
        forResult(face, CameraActivity.class, camera -> {
            ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            assertTrue(camera.isFinishing());
        });
        // A photo is now set, so this second tap uploads instead of opening the menu again.
        click(face.findViewById(R.id.tv_complete));
        waitForToast("上传成功");
        String kept = TestServer.data("app/health/SelectAppComcing", "{\"studentId\":7006,\"appType\":10}").getAsString();
        // The returned string doubles as the failure message, so a failing run shows what the
        // server holds.
        assertTrue(kept, !kept.isEmpty());
    }
}
