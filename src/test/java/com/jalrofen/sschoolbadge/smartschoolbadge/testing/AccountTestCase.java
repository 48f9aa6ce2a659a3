package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SettingActivity;

/**
 * Base of the start-and-account tests: logging in with a given password through the log-in
 * screen, opening a screen from the settings screen, clicking a shown text, and waiting for
 * what must not happen.
 */
public abstract class AccountTestCase extends AppTestCase {

    /**
     * Types the phone and password into a new log-in screen, agrees to the privacy terms where the
     * box is not yet ticked, and clicks 登录 (enabled only then); returns the screen.
     */
    protected static LoginActivity tryLogIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        CheckBox agree = login.findViewById(R.id.yc_check);
        if (!agree.isChecked()) {
            click(agree);
        }
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Logs in a new parent, clicks the settings entry with that id and opens the screen it starts. */
    protected static <T extends Activity> T openFromSettings(int id, Class<T> type) {
        logIn();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(id));
        return launch(type, waitForStart(type));
    }

    /** Clicks the shown view with that text, or its nearest clickable parent. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app and the server run for that long, then checks that no screen of the app was started. */
    protected static void assertNothingStartedWithin(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() > end);
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNull(started.getComponent());
        }
    }
}
