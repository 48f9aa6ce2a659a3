/*
 * Resets a password through the log-in screen's forgotten-password link. An unregistered phone is
 * refused before any code is sent. The test then sends a code to a registered phone, resets with
 * it and checks that the screen closes. Afterwards the old password fails with one fewer attempt
 * left, and the new one reaches home.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertTrue;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.ForgetPwdActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** A forgotten password is reset with the SMS code from the log-in screen's link. */
public class ForgetPwdTest extends AccountTestCase {

    @Test
    public void resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        String phone = TestServer.newPhone();
        TestServer.register(phone, PASSWORD, "孙妈妈");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);

        // A freshly generated phone has never been registered, so the server refuses to send a
        // code.
        type(forget, R.id.et_phone, TestServer.newPhone());
        click(forget.findViewById(R.id.tv_get_code));
        waitForToast("该手机号未注册");

        type(forget, R.id.et_phone, phone);
        click(forget.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        // The code is read from the test server, which records what it issued for the phone.
        type(forget, R.id.et_code, TestServer.smsCode(phone));
        type(forget, R.id.et_password, "new654321");
        type(forget, R.id.et_password_again, "new654321");
        click(forget.findViewById(R.id.tv_reset));
        waitForToast("密码重置成功，请重新登录");
        assertTrue(forget.isFinishing());

        tryLogIn(phone, PASSWORD);
        // The failed attempt counts toward the lock limit: four tries remain.
        waitForToast("密码错误，还可尝试4次");
        tryLogIn(phone, "new654321");
        waitForStart(HomeActivity.class);
    }
}
