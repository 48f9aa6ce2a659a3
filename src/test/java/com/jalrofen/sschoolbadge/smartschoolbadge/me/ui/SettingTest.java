/*
 * Covers three routes through the settings screen, each in its own test. The version test waits
 * for the background check to mark a newer version, opens the update dialog and compares the bytes
 * handed to the installer with the server's APK. The log-out test logs in by hand with 记住密码
 * cleared and logs out through the confirm dialog. It then checks that the stored user id is gone
 * and that a fresh start stops at log-in. The agreement test checks which page the WebView loads.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.SplashActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.UserAgreementActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, reached from the home screen's 更多 grid: the version check against the server's
 * version and the download of the new one, log out back to the log-in screen, and the user agreement.
 */
public class SettingTest extends AccountTestCase {

    /**
     * Logs in first because the home grid needs an account. Going through 更多 instead of launching
     * SettingActivity directly also tests the grid entry itself.
     */
    private static SettingActivity settingsFromHome() {
        logIn();
        AppManageMantActivity more = open(launch(HomeActivity.class), "更多", AppManageMantActivity.class);
        return open(more, "设置", SettingActivity.class);
    }

    @Test
    public void versionCheckOffersTheServersNewerVersionAndInstallsIt() throws IOException {
        SettingActivity settings = settingsFromHome();
        // the data file's version 1.0.2 is newer than the app's 1.0
        waitUntil("the version check", () -> settings.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
        // Once a newer version is found, tv_new shows and tv_version_status is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_version_status).getVisibility());

        click(settings.findViewById(R.id.v_check_update));
        // getLatestDialog returns the most recently created dialog, so it has to be read right
        // after the click that opens the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本 V1.0.2", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        click(update.findViewById(R.id.tv_update_now));
        // The same path is downloaded from the test server and the whole byte arrays are compared,
        // so a partial or altered download fails.
        assertArrayEquals(TestServer.download("/smartschoolbadge-1.0.2.apk"), waitForInstaller());
    }

    @Test
    public void logOutReturnsToTheLogInScreen() {
        // 记住密码 unticked at log-in: logging out forgets the password, so a new start asks for it
        String phone = TestServer.newPhone();
        // A separately registered account is logged in by hand, so the log-in options can be set
        // with clicks before tv_login.
        TestServer.register(phone, PASSWORD, "吴妈妈");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.yc_check));
        click(login.findViewById(R.id.tv_f_pwd));
        click(login.findViewById(R.id.tv_login));
        waitForStart(HomeActivity.class);

        // Home and settings are both launched, so both are open when log-out runs and both must
        // finish.
        HomeActivity home = launch(HomeActivity.class);
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.ll_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) confirm.findViewById(R.id.tv_exit_title)).getText().toString());
        click(confirm.findViewById(R.id.tv_exit_confirm));

        waitForStart(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        // -1 is the default passed to getLong, so reading -1 back shows the userid entry no longer
        // holds an id.
        assertEquals(-1L, SharedPreferencesManager.getLong("userid", -1L));

        launch(SplashActivity.class);
        waitForStart(LoginActivity.class);
        // After the splash reaches log-in, nothing else may start within a second. This shows the
        // splash does not go on to the home screen with remembered credentials.
        assertNothingStartedWithin(1000);
    }

    @Test
    public void userAgreementOpensForReading() {
        UserAgreementActivity agreement = openFromSettings(R.id.v_user_xy, UserAgreementActivity.class);
        // When opened from settings, the agreement screen hides user_look_lin and is shown for
        // reading only.
        assertEquals(View.GONE, agreement.findViewById(R.id.user_look_lin).getVisibility());
        WebView page = agreement.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the address is
        // checked without loading anything.
        assertEquals("http://www.badge-vendor.example/useragreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
