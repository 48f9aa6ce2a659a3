/*
 * Logs a fresh account in and checks that the logged-in user, the stored phone and the next log-in
 * screen's prefill match. It then checks that turning 记住密码 off empties the password on the
 * following launch. Refusals are checked for a malformed phone, an unregistered phone and missing
 * privacy consent. The privacy page is opened from the log-in screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.PrivacyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** Log in, from the log-in screen to the home screen, its refusals, and the privacy page it offers. */
public class LoginTest extends AccountTestCase {
    @Test
    public void logInOpensHomeAsTheRegisteredUser() {
        String phone = TestServer.newPhone();
        // The id returned by registration is compared with the user held after log-in.
        long id = TestServer.register(phone, PASSWORD, "王妈妈");
        tryLogIn(phone, PASSWORD);
        waitForStart(HomeActivity.class);
        assertEquals(id, UserHelper.instance().getUser().getId());
        assertEquals("王妈妈", UserHelper.instance().getUser().getName());
        assertEquals(phone, SharedPreferencesManager.getString("phone"));

        // the next log-in screen offers the phone and password used, the phone also in its list
        LoginActivity again = launch(LoginActivity.class);
        assertEquals(phone, text(again, R.id.et_phone));
        assertEquals(PASSWORD, text(again, R.id.et_password));
        // The phone field's suggestions list the used phone first.
        assertEquals(phone, again.<AutoCompleteTextView>findViewById(R.id.et_phone).getAdapter().getItem(0));

        // with 记住密码 turned off, the log-in screen after that leaves the password out
        click(again.findViewById(R.id.tv_f_pwd));
        LoginActivity third = launch(LoginActivity.class);
        assertFalse(third.<CheckBox>findViewById(R.id.tv_f_pwd).isChecked());
        assertEquals("", text(third, R.id.et_password));
    }

    @Test
    public void wrongPhoneOrPasswordIsRefusedWithTheMessage() {
        String phone = TestServer.newPhone();
        TestServer.register(phone, PASSWORD, "李爸爸");

        // Seven digits are refused on the phone before any server call.
        tryLogIn("1370000", PASSWORD);
        waitForToast("请输入正确的手机号");

        tryLogIn(TestServer.newPhone(), PASSWORD);
        waitForToast("该手机号未注册");
        // An unregistered phone starts no activity and stores no user id, so the -1 default comes
        // back.
        assertNull(nextStarted());
        assertEquals(-1L, SharedPreferencesManager.getLong("userid", -1L));

        // without agreeing to the privacy terms 登录 stays disabled
        LoginActivity login = launch(LoginActivity.class);
        // This click leaves the consent unticked; with phone and password filled, 登录 stays
        // disabled.
        click(login.findViewById(R.id.yc_check));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void privacyPageOpensFromTheLogInScreen() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.cb_ys_look));
        PrivacyActivity privacy = follow(PrivacyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.bar_title));
        assertTrue(text(privacy, R.id.tv_privacy).startsWith("智能校牌隐私政策"));
    }
}
