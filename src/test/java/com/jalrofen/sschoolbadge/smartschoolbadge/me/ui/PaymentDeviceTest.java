/*
 * Drives the payment screen end to end in one test. It opens the screen from the home grid's 更多
 * screen and checks the account and badge details and the two-entry charge grid, then pays twice
 * through payAndReadResult. The first payment runs with the PayTask hook at its default and must
 * report failure. The second sets the hook to "9000" and must report success. The hook is static,
 * so the finally block resets it to null to keep later tests from inheriting the success status.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import java.util.Arrays;

import org.junit.Test;

/** 缴费, reached through the grid's 更多: what the school charges, paid through Alipay. */
public class PaymentDeviceTest extends BadgeTestCase {

    /** Pays, reads the result dialog and closes it. */
    private static String payAndReadResult(PaymentDeviceActivity screen) {
        // The result dialog is looked up only after this click. Clicking its yes button closes it,
        // so the second call finds the new dialog instead of the old one.
        click(screen.findViewById(R.id.tv_next));
        Dialog result = dialogWith(R.id.view_dialog_content);
        String text = ((TextView) result.findViewById(R.id.view_dialog_content)).getText().toString();
        click(result.findViewById(R.id.view_dialog_yes));
        return text;
    }

    @Test
    public void anOrderIsNotPaidUnlessAlipaySaysSo() {
        AppManageMantActivity more = open(homeWithBadge(), "更多", AppManageMantActivity.class);
        PaymentDeviceActivity screen = open(more, "缴费", PaymentDeviceActivity.class);
        assertEquals("小刚", text(screen, R.id.tv_name));
        assertEquals(phone, text(screen, R.id.tv_user));
        waitUntil("the badge number", () -> did.equals(text(screen, R.id.tv_imei)));
        GridView items = screen.findViewById(R.id.gv_tv_t);
        waitUntil("what the school charges", () -> items.getCount() == 2);
        waitUntil("its name and price", () -> texts(items).containsAll(Arrays.asList("定位服务年费", "￥99.00")));
        // Before any charge is picked the pay button stays disabled, so payment cannot start
        // without a chosen item.
        assertFalse(screen.findViewById(R.id.tv_next).isEnabled());

        // Both payments below rely on this selection of the first charge, the one whose name and
        // price were checked above.
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertEquals("支付失败", payAndReadResult(screen));
        PayTask.setResultStatusForTestsOnly("9000");
        try {
            assertEquals("支付成功", payAndReadResult(screen));
        } finally {
            PayTask.setResultStatusForTestsOnly(null);
        }
    }
}
