/*
 * Uploads a solid red picture for a badge straight to the server, as the child's profile screen
 * would, then logs in with that badge and waits until the home header's portrait shows red.
 * Checking the colour of the centre pixel tells the uploaded photo apart from anything else the
 * portrait might show.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;

import badgeserver.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;

/** The child's photo, uploaded for the badge (as the child's profile does), shows in the home header. */
public class ChildPhotoTest extends HomeTestBase {

    /** Uploads a red photo for the child wearing the badge, as the profile screen's upload does. */
    private static void uploadRedPhoto(String did) throws IOException {
        // A 40×40 RGB image, filled pixel by pixel with 0xFF0000, pure red, which matches
        // Color.RED once decoded.
        BufferedImage red = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                red.setRGB(x, y, 0xFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        // A multipart form: the PNG in the image part, and a config part that names the badge's
        // did, so the photo belongs to that badge.
        TestServer.post("other/file/upload/image", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "child.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .addFormDataPart("config", "{\"did\":\"" + did + "\"}")
                .build());
    }

    @Test
    public void uploadedPhotoShowsInTheHomeHeader() throws IOException {
        String did = "865000000000203";
        uploadRedPhoto(did);
        // The upload comes before login, so the photo is already on the server when the home
        // screen loads.
        logInWith(did);
        HomeActivity home = home();
        ImageView portrait = fragment(home, MyFragment.class).getView().findViewById(R.id.circle_iv);
        // The check fails until the portrait holds a BitmapDrawable, and then it tests the pixel
        // at half the width and half the height, (20, 20) for an unscaled 40 px photo.
        waitUntil("the child's photo", () -> {
            Drawable d = portrait.getDrawable();
            if (!(d instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) d).getBitmap();
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
        });
    }
}
