/*
 * Checks where the app goes when it starts, with and without a stored log-in. The first test asks
 * the package manager which activity answers the launcher intent and requires SplashActivity. It
 * then starts that activity with nothing stored and expects LoginActivity. The second test logs in
 * and renames the user on the test server. It then starts the splash and expects HomeActivity,
 * plus a fresh log-in that stores the new name under "username" and keeps the same phone and id.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.SplashActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's splash screen routes once, by the stored log-in. */
public class SplashTest extends AccountTestCase {

    @Test
    public void withoutStoredLogInTheStartOpensLogInOnce() throws ClassNotFoundException {
        // The launcher entry is resolved through the package manager instead of naming
        // SplashActivity. If the manifest's launcher changes, this test fails.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);

        // Starts exactly the class the manifest resolves to. asSubclass throws if that class is
        // not an Activity.
        launch(Class.forName(launcher).asSubclass(Activity.class));
        waitForStart(LoginActivity.class);
        // The one-second quiet window catches a second start after the first route, such as home
        // following log-in.
        assertNothingStartedWithin(1000);
    }

    @Test
    public void afterLogInTheStartLogsInAgainAndOpensHomeOnce() {
        String phone = logIn();
        long id = UserHelper.instance().getUser().getId();
        // The rename happens before the splash starts. Only a new log-in round trip can bring this
        // name into the stored "username" checked below.
        TestServer.post("app/user/UpdateUserName", "{\"userId\":" + id + ",\"name\":\"新名字\"}");

        launch(SplashActivity.class);
        waitForStart(HomeActivity.class);
        waitUntil("the auto log-in", () -> "新名字".equals(SharedPreferencesManager.getString("username")));
        assertEquals(phone, UserHelper.instance().getUser().getPhone());
        assertEquals(id, UserHelper.instance().getUser().getId());
        assertNothingStartedWithin(1000);
    }
}
