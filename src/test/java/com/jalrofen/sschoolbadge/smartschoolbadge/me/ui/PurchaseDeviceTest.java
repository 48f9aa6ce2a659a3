package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 缴费 (PurchaseDeviceActivity): the school picked place by place, then its grade and class as
 * the server lists them, and the student's name and phone, before 下一步 may be pressed.
 */
public class PurchaseDeviceTest extends BadgeTestCase {

    /** Taps the row showing the text in a list of the picker. */
    private static void choose(View root, String text) {
        View[] row = new View[1];
        ListView[] list = new ListView[1];
        waitUntil(text + " offered", () -> find(root, text, row, list));
        list[0].performItemClick(row[0], list[0].getPositionForView(row[0]), 0);
    }

    /** Opens the wheel once its list has arrived (till then the screen says there is none) and takes its first item. */
    private static void pickFirst(View opener) {
        waitUntil("the wheel's list", () -> {
            click(opener);
            Dialog wheel = ShadowDialog.getLatestDialog();
            return wheel != null && wheel.isShowing() && wheel.findViewById(R.id.tv_complate) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complate));
    }

    private static boolean find(View view, String text, View[] row, ListView[] list) {
        if (view instanceof ListView) {
            ListView lv = (ListView) view;
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (findText(lv.getChildAt(i), text) != null) {
                    row[0] = lv.getChildAt(i);
                    list[0] = lv;
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text, row, list)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void picksSchoolGradeAndClass() {
        logIn();
        PurchaseDeviceActivity screen = launch(PurchaseDeviceActivity.class);
        click(screen.findViewById(R.id.v_wearer_bg));
        waitForToastShown("没有年级信息");

        click(screen.findViewById(R.id.v_school_bg));
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tag"))
                .getDialog().getWindow().getDecorView();
        for (String place : new String[]{"广东省", "深圳市", "南山区", "南山实验小学"}) {
            choose(picker, place);
        }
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
