/*
 * Registers from the log-in screen. A code is requested for a fresh phone, which disables the code
 * button, and the form is filled with the code the test server issued. Registering returns to the
 * log-in screen, and the new password then reaches home. The second test checks each refusal with
 * its toast: a malformed phone, a taken phone, mismatched passwords, a short password and a wrong
 * code. The screen must stay open after the last one.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.RegisterActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** Register from the log-in screen with the SMS code, then log in with the new password. */
public class RegisterTest extends AccountTestCase {

    /**
     * The log-in screen finishes when the register screen is opened, so returning after
     * registration needs a new log-in screen.
     */
    private static RegisterActivity openRegister() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        assertTrue(login.isFinishing());
        return follow(RegisterActivity.class);
    }

    /**
     * Types all five fields; the name is the same every time.
     */
    private static void fill(RegisterActivity register, String phone, String code, String password, String again) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_code, code);
        type(register, R.id.et_name, "赵爸爸");
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_again, again);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = TestServer.newPhone();
        RegisterActivity register = openRegister();
        type(register, R.id.et_phone, phone);
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        // The code button is disabled once a code has been sent.
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());

        fill(register, phone, TestServer.smsCode(phone), "abc12345", "abc12345");
        click(register.findViewById(R.id.tv_register));
        waitForToast("注册成功，请登录");
        // A successful registration finishes the register screen and starts a new log-in screen.
        waitForStart(LoginActivity.class);
        assertTrue(register.isFinishing());

        tryLogIn(phone, "abc12345");
        waitForStart(HomeActivity.class);
        assertEquals("赵爸爸", UserHelper.instance().getUser().getName());
    }

    @Test
    public void mistakesAreRefusedWithTheirMessages() {
        String taken = TestServer.newPhone();
        TestServer.register(taken, PASSWORD, "已注册");
        RegisterActivity register = openRegister();

        type(register, R.id.et_phone, "1234");
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("请输入正确的手机号");

        type(register, R.id.et_phone, taken);
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("该手机号已注册");

        String phone = TestServer.newPhone();
        // Mismatched passwords are refused even with a code never issued, so this check comes
        // before the code check.
        fill(register, phone, "123456", "abc12345", "abc1234");
        click(register.findViewById(R.id.tv_register));
        waitForToast("两次输入的密码不一致");

        // Five characters fail the length check of at least 6.
        fill(register, phone, "123456", "abc12", "abc12");
        click(register.findViewById(R.id.tv_register));
        waitForToast("密码至少6位");

        // With valid matching passwords, the unissued code is what is refused.
        fill(register, phone, "000000", "abc12345", "abc12345");
        click(register.findViewById(R.id.tv_register));
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
    }
}
