/*
 * Exercises a password change as one sequence, checking each attempt by the toast it raises. A new
 * password that is too short leaves the button disabled, and a wrong old password and a mismatched
 * confirmation are each refused. The valid change sends the user to the log-in screen. Logging in
 * afterwards shows that the old password now fails and the new one reaches the home screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import org.junit.Test;

/** Change the password from the settings screen, then log in with the new one. */
public class ResetPwdTest extends AccountTestCase {

    /**
     * Overwrites all three fields on every call, so nothing from an earlier attempt carries into
     * the next one.
     */
    private static void fill(ResetPwdActivity reset, String old, String password, String again) {
        type(reset, R.id.et_old_pwd, old);
        type(reset, R.id.et_new_pwd, password);
        type(reset, R.id.et_confirm_pwd, again);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        ResetPwdActivity reset = openFromSettings(R.id.v_reset_pwd, ResetPwdActivity.class);
        // The phone is read before the change because the log-in attempts at the end need it after
        // the settings screens have finished.
        String phone = UserHelper.instance().getUser().getPhone();
        fill(reset, PASSWORD, "abc", "abc");
        assertFalse(reset.findViewById(R.id.tv_complete).isEnabled());

        fill(reset, "999999", "abcd1234", "abcd1234");
        click(reset.findViewById(R.id.tv_complete));
        waitForToast("旧密码输入不对");
        fill(reset, PASSWORD, "abcd1234", "abcd4321");
        click(reset.findViewById(R.id.tv_complete));
        waitForToast("两次输入密码不一致");

        fill(reset, PASSWORD, "abcd1234", "abcd1234");
        click(reset.findViewById(R.id.tv_complete));
        waitForToast("修改成功");
        waitForStart(LoginActivity.class);
        assertTrue(reset.isFinishing());

        tryLogIn(phone, PASSWORD);
        // The old password is now treated as a wrong password, and the toast reports the remaining
        // tries.
        waitForToast("密码错误，还可尝试4次");
        tryLogIn(phone, "abcd1234");
        waitForStart(HomeActivity.class);
    }
}
