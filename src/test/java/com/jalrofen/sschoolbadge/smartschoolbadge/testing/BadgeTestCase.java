package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import badgeserver.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the badge-setting tests: a new parent logged in, who has just bound a badge of the data
 * file that no other test uses (865000000000101 to ...124, worn by 小刚 of 南山实验小学 一年级1班,
 * battery 64 %), so the badge's settings start empty and the parent is its admin; the home screen
 * has loaded it. Helpers find views by the text they show, as a user would.
 */
public abstract class BadgeTestCase extends AppTestCase {
    private static final AtomicInteger NEXT = new AtomicInteger(101);
    private static final int LAST = 124;

    /** The badge this test bound. */
    protected String did;
    /** The phone of the parent logged in. */
    protected String phone;

    /** Logs in, binds a fresh badge through the server's binding path and opens the home screen. */
    protected HomeActivity homeWithBadge() {
        phone = logIn();
        did = bindFreshBadge(UserHelper.instance().getUser().getId());
        HomeActivity home = launch(HomeActivity.class);
        waitUntil("the badge list", () -> DeviceHelper.instance().getCurrentDev() != null);
        return home;
    }

    /** Binds the next badge no test has bound, as the binding screen would; returns its number. */
    protected static String bindFreshBadge(long userId) {
        for (int n = NEXT.getAndIncrement(); n <= LAST; n = NEXT.getAndIncrement()) {
            String did = "865000000000" + n;
            JsonObject device = new JsonObject();
            device.addProperty("userId", userId);
            device.addProperty("did", did);
            device.addProperty("relationship", "爸爸");
            try {
                TestServer.post("app/user/insertschedu", device.toString());
                return did;
            } catch (IllegalStateException taken) {
                // already bound (the server outlived this counter): try the next one
            }
        }
        throw new IllegalStateException("no free badge left in the data file");
    }

    /** Clicks the view showing the text, or its nearest clickable parent, in the activity. */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown text view with exactly that text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the activity shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil(text + " on screen", () -> shows(activity, text));
    }

    /**
     * Waits for a toast with the text among those shown since the last such wait (the home
     * screen's own toasts may come right after it, so the latest one is not enough).
     */
    protected static void waitForToastShown(String text) {
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The dialog shown last, once it is showing. */
    protected static Dialog latestDialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog showing the view with that id (not a loading dialog shown meanwhile). */
    protected static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with its view", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens 设备管理 from the grid's 更多 screen. */
    protected static DeviceManagerActivity openDeviceManager(HomeActivity home) {
        AppManageMantActivity more = openFromGrid(home, "更多", AppManageMantActivity.class);
        clickText(more, "设备管理");
        return follow(DeviceManagerActivity.class);
    }

    /** The badge as the server lists it for the parent logged in. */
    protected static JsonObject boundBadge() {
        return TestServer.data("app/address/selectalldid", "{\"userId\":" + UserHelper.instance().getUser().getId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Sets the time on the time picker just opened and confirms it. */
    protected static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Presses the positive button of the alert just shown. */
    protected static void confirmAlert() {
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Follows the app to the screen it has just started, launched from its intent. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return launch(type, waitForStart(type));
    }

    /** Opens a feature of the home screen's icon grid ("我的" tab) by its name. */
    protected static <T extends Activity> T openFromGrid(HomeActivity home, String name, Class<T> type) {
        clickText(home, name);
        return follow(type);
    }

    /** Clicks the first item of the swipe menu of the list's row (what a swipe then tap does). */
    protected static void clickSwipeMenu(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        View layout = list.getLayoutManager().findViewByPosition(row);
        View menu = swipeMenu(layout);
        assertNotNull("row " + row + " has no swipe menu", menu);
        layout.scrollTo(menu.getWidth(), 0); // swiped open to the left
        click(((ViewGroup) menu).getChildAt(0));
    }

    /** The row's swipe menu, or null where the row has none. */
    protected static View swipeMenu(View row) {
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) {
            return row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = swipeMenu(((ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the list's rows show, row by row, each row's texts joined by a space. */
    protected static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            rows.add(row == null ? null : String.join(" ", texts(row)));
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof SwipeMenuView || view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
