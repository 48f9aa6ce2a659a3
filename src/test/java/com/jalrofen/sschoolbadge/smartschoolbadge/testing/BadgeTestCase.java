package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SchoolKaActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import badgeserver.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the badge-setting tests: a new parent logged in, who has just bound a badge of the data
 * file that no other test uses (865000000000101 to ...124, worn by 小刚 of 南山实验小学 一年级1班,
 * battery 64 %), so the badge's settings start empty and the parent is its admin; the home screen
 * has loaded it. Also the steps of its swipe lists and number lists.
 */
public abstract class BadgeTestCase extends AppTestCase {
    /**
     * One counter for the whole test run, covering badges 101 to 124, 24 in all. A 25th bind
     * throws.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(101);
    private static final int LAST = 124;

    /** The badge this test bound. */
    protected String did;
    /** The phone of the parent logged in. */
    protected String phone;

    /** Logs in, binds a fresh badge through the server's binding path and opens the home screen. */
    protected HomeActivity homeWithBadge() {
        // The account must exist before binding, and the badge must be bound before home loads its
        // badge list.
        phone = logIn();
        did = bindFreshBadge(phone);
        return home();
    }

    /** Binds the next badge no test has bound to the parent, as the binding screen would; returns its number. */
    protected static String bindFreshBadge(String phone) {
        // getAndIncrement never gives two callers the same number. A number is used up even when
        // binding it fails. For example, 101 gives 865000000000101.
        for (int n = NEXT.getAndIncrement(); n <= LAST; n = NEXT.getAndIncrement()) {
            // a badge already bound (the server outlived this counter) is passed over
            if (TestServer.bind(phone, "865000000000" + n, "爸爸")) {
                return "865000000000" + n;
            }
        }
        throw new IllegalStateException("no free badge left in the data file");
    }

    /** Opens 设备管理 from the grid's 更多 screen. */
    protected static DeviceManagerActivity openDeviceManager(HomeActivity home) {
        return open(open(home, "更多", AppManageMantActivity.class), "设备管理", DeviceManagerActivity.class);
    }

    /** Opens an entry (亲情号码, 白名单 or 上课免打扰, by its view id) of the grid's 电话设置 screen. */
    protected static <T extends Activity> T openPhoneSettings(HomeActivity home, int entry, Class<T> type) {
        // The entry is clicked by its id, not by its text.
        click(open(home, "电话设置", SchoolKaActivity.class).findViewById(entry));
        return follow(type);
    }

    /** Sets the time on the time picker just opened and confirms it. */
    protected static void pickTime(int hour, int minute) {
        // Throws ClassCastException when the latest dialog is not a time picker. The hour is 0 to
        // 23.
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks the first item of the swipe menu of the list's row (what a swipe then tap does). */
    protected static void clickSwipeMenu(RecyclerView list, int row) {
        idle();
        // A row that is not laid out gives null here. swipeMenu then returns null, and the
        // assertion fails.
        View layout = list.getLayoutManager().findViewByPosition(row);
        View menu = swipeMenu(layout);
        assertNotNull("row " + row + " has no swipe menu", menu);
        layout.scrollTo(menu.getWidth(), 0); // swiped open to the left
        click(((ViewGroup) menu).getChildAt(0));
    }

    /** The row's swipe menu, or null where the row has none. */
    protected static View swipeMenu(View row) {
        // A SwipeMenuView with no children is a row without a menu, so the search goes on below
        // it.
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) {
            return row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            View found = swipeMenu(((ViewGroup) row).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the list's rows show, row by row, each row's texts joined by a space. */
    protected static List<String> rows(RecyclerView list) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            // Rows that are not laid out show as null, so a comparison fails until every row is on
            // screen. For example, a row could read "爸爸 13800138000".
            rows.add(row == null ? null : String.join(" ", texts(row)));
        }
        return rows;
    }

    /** Waits until the screen's number list shows those numbers. */
    protected static void waitForRows(Activity screen, List<String> expected) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil("rows " + expected, () -> expected.equals(rows(list)));
    }

    /** Types the number into the open edit dialog of a number list and confirms it. */
    protected static void confirm(String number) {
        // Found by its yes button, so a loading dialog shown meanwhile is not taken instead.
        Dialog dialog = dialogWith(R.id.view_dialog_yes);
        ((TextView) dialog.findViewById(R.id.view_dialog_content)).setText(number);
        click(dialog.findViewById(R.id.view_dialog_yes));
    }

    /** The numbers the server keeps on the badge for the path (empty where it keeps none). */
    protected static List<String> kept(String path, String did) {
        JsonElement data = TestServer.data(path, "{\"did\":\"" + did + "\"}");
        List<String> phones = new ArrayList<>();
        // A JSON null means the server keeps no numbers for the path. Otherwise the numbers are
        // under familyPhoneList.
        if (!data.isJsonNull()) {
            data.getAsJsonObject().get("familyPhoneList").getAsJsonArray().forEach(e -> phones.add(e.getAsString()));
        }
        return phones;
    }

    /** The phones of the badge's family members, as the server keeps them. */
    protected static List<String> members(String did) {
        List<String> phones = new ArrayList<>();
        TestServer.data("app/user/allreship", "{\"did\":\"" + did + "\"}").getAsJsonArray()
                .forEach(e -> phones.add(e.getAsJsonObject().get("phone").getAsString()));
        return phones;
    }
}
