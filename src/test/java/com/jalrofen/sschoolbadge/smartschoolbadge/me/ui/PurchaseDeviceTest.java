package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 缴费 (PurchaseDeviceActivity): the school picked place by place, then its grade and class as
 * the server lists them, and the student's name and phone, before 下一步 may be pressed.
 */
public class PurchaseDeviceTest extends BadgeTestCase {

    /** Opens the wheel once its list has arrived (till then the screen says there is none) and takes its first item. */
    private static void pickFirst(View opener) {
        waitUntil("the wheel's list", () -> {
            click(opener);
            Dialog wheel = ShadowDialog.getLatestDialog();
            return wheel != null && wheel.isShowing() && wheel.findViewById(R.id.tv_complate) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complate));
    }

    @Test
    public void picksSchoolGradeAndClass() {
        logIn();
        PurchaseDeviceActivity screen = launch(PurchaseDeviceActivity.class);
        click(screen.findViewById(R.id.v_wearer_bg));
        waitForToast("没有年级信息");

        click(screen.findViewById(R.id.v_school_bg));
        pickSchool(screen, "广东省", "深圳市", "南山区", "南山实验小学");
        waitUntil("the school", () -> "南山实验小学".equals(text(screen, R.id.tv_school)));

        pickFirst(screen.findViewById(R.id.v_wearer_bg));
        assertEquals("一年级", text(screen, R.id.tv_wearer));
        pickFirst(screen.findViewById(R.id.v_relation_bg));
        assertEquals("1班", text(screen, R.id.tv_relation));

        type(screen, R.id.tv_relationxm, "小刚");
        type(screen, R.id.tv_relationphone, "13812345678");
        assertFalse(screen.findViewById(R.id.tv_next).isEnabled());
        click(screen.findViewById(R.id.tv_relat));
        assertTrue(screen.findViewById(R.id.tv_next).isEnabled());
    }
}
