/*
 * Makes five failed log-ins to lock an account, then checks that even the right password is
 * refused while the lock dialog shows. A wrong code entered in the dialog closes it with the
 * server's message. A new code requested from the reopened dialog unlocks the account, and the
 * next log-in reaches home.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** Five wrong passwords lock the account; the SMS code sent from the lock dialog unlocks it. */
public class LockTest extends AccountTestCase {
    /**
     * Compared exactly with the dialog's content text.
     */
    private static final String LOCK_TEXT = "由于您输错密码超过5次，您的账号已经被锁定，需手机验证解锁";

    @Test
    public void fifthWrongPasswordLocksAndTheSmsCodeUnlocks() {
        String phone = TestServer.newPhone();
        TestServer.register(phone, PASSWORD, "张妈妈");
        // The count runs 4 down to 1 to match each toast, and no lock dialog may show during these
        // four tries.
        for (int left = 4; left > 0; left--) {
            tryLogIn(phone, "000000");
            waitForToast("密码错误，还可尝试" + left + "次");
            assertNull(shownDialogWith(R.id.view_dialog_content));
        }
        tryLogIn(phone, "000000");
        waitForToast("密码错误5次，账号已锁定");
        assertLockDialog();

        // locked: even the right password is refused
        tryLogIn(phone, PASSWORD);
        waitForToast("账号已锁定，请获取验证码解锁");
        Dialog dialog = assertLockDialog();

        // a wrong code closes the dialog with the server's message
        click(dialog.findViewById(R.id.view_dialog_yes));
        waitUntil("the SMS code", () -> TestServer.smsCode(phone) != null);
        String first = TestServer.smsCode(phone);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_dialog_code).getVisibility());
        ((EditText) dialog.findViewById(R.id.view_dialog_code)).setText("999999x");
        click(dialog.findViewById(R.id.view_dialog_yes));
        waitForToast("验证码错误");
        assertFalse(dialog.isShowing());

        tryLogIn(phone, PASSWORD);
        waitForToast("账号已锁定，请获取验证码解锁");
        dialog = assertLockDialog();
        click(dialog.findViewById(R.id.view_dialog_yes));
        // After the code is requested, the button reads 确定, the label under which the code is
        // submitted.
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.view_dialog_yes)).getText().toString());
        // Waiting for a code different from the first keeps the test from typing the old one.
        waitUntil("a new SMS code", () -> !first.equals(TestServer.smsCode(phone)));
        ((EditText) dialog.findViewById(R.id.view_dialog_code)).setText(TestServer.smsCode(phone));
        click(dialog.findViewById(R.id.view_dialog_yes));
        waitForToast("验证成功");
        assertFalse(dialog.isShowing());

        tryLogIn(phone, PASSWORD);
        waitForStart(HomeActivity.class);
    }

    /**
     * Finds the shown dialog that holds the content view and checks its exact text, then returns
     * it so the test can press its buttons.
     */
    private static Dialog assertLockDialog() {
        Dialog dialog = dialogWith(R.id.view_dialog_content);
        assertEquals(LOCK_TEXT, ((TextView) dialog.findViewById(R.id.view_dialog_content)).getText().toString());
        return dialog;
    }
}
