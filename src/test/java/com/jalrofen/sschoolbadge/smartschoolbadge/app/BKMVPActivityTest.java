package com.jalrofen.sschoolbadge.smartschoolbadge.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter.RegisterPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.RegisterActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The base screen's presenter and loading lifecycle, on the register screen: the presenter serves
 * the screen while it lives, a request shows the loading dialog and its answer closes it, and an
 * answer arriving after the screen is gone reaches nothing.
 */
public class BKMVPActivityTest extends AccountTestCase {

    @Test
    public void presenterAndLoadingFollowTheScreen() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        RegisterPresenter presenter = register.getPresenter();
        assertSame(register, presenter.getView());

        String phone = TestServer.newPhone();
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_name, "周爸爸");
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_password_again, PASSWORD);
        register.findViewById(R.id.tv_register).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("正在注册", ((TextView) loading.findViewById(R.id.base_loading_text)).getText().toString());
        waitForToast("验证码错误");
        assertFalse(loading.isShowing());
        assertFalse(register.isFinishing());

        // the code request is answered after the screen is gone
        register.findViewById(R.id.tv_get_code).performClick();
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        waitUntil("the SMS code", () -> TestServer.smsCode(phone) != null);
        assertNothingStartedWithin(300);
        assertFalse(ShadowToast.showedToast("验证码已发送"));
    }
}
