package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SettingActivity;

/**
 * Base of the start-and-account tests: opening a screen from the settings screen, and waiting for
 * what must not happen.
 */
public abstract class AccountTestCase extends AppTestCase {

    /** Logs in a new parent, clicks the settings entry with that id and opens the screen it starts. */
    protected static <T extends Activity> T openFromSettings(int id, Class<T> type) {
        // Each call logs in a new parent, so settings open on a fresh account.
        logIn();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(id));
        return follow(type);
    }

    /** Lets the app and the server run for that long, then checks that no screen of the app was started. */
    protected static void assertNothingStartedWithin(long millis) {
        long end = System.currentTimeMillis() + millis;
        // This waits on wall-clock time, so the app and the server keep running meanwhile.
        waitUntil("time to pass", () -> System.currentTimeMillis() > end);
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            // An intent without a component does not name a screen of the app. Any intent that
            // names a component fails the test.
            assertNull(started.getComponent());
        }
    }
}
