package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;

import badgeserver.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

/**
 * Base of the school jobs' tests: a parent logged in whose bound badge is the data file's
 * 865000000000001, worn by 小明 (student 5001, school 101, class 11), on the home screen.
 */
public abstract class SchoolTestCase extends AppTestCase {
    protected static final String DID = "865000000000001";

    /**
     * Logs in a new parent, binds the badge through the server's binding path (or, where another
     * parent holds it, joins it as that parent would agree), keeps the child in class 11 and opens
     * the home screen once it has loaded the badge.
     */
    protected static HomeActivity homeWithBadge() {
        logIn();
        long userId = UserHelper.instance().getUser().getId();
        JsonObject device = new JsonObject();
        device.addProperty("userId", userId);
        device.addProperty("did", DID);
        device.addProperty("relationship", "妈妈");
        device.addProperty("schoolId", 101);
        device.addProperty("fclassId", 1);
        device.addProperty("classId", 11);
        device.addProperty("studentName", "小明");
        device.addProperty("height", 128);
        device.addProperty("weight", 26);
        try {
            TestServer.post("app/user/insertschedu", device.toString());
        } catch (IllegalStateException bound) {
            TestServer.post("app/equipment/addequipment",
                    "{\"userId\":" + userId + ",\"did\":\"" + DID + "\",\"remarkName\":\"妈妈\"}");
            String phone = UserHelper.instance().getUser().getPhone();
            for (JsonElement e : TestServer.data("app/user/sllpleaseId",
                    "{\"did\":\"" + DID + "\"}").getAsJsonArray()) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    TestServer.post("app/user/agressplease", "{\"id\":" + e.getAsJsonObject().get("id").getAsLong() + "}");
                }
            }
            device.remove("relationship");
            TestServer.post("app/user/UpdateEquimentInfo", device.toString());
        }
        HomeActivity home = launch(HomeActivity.class);
        waitUntil("the badge list", () -> DeviceHelper.instance().getCurrentDev() != null);
        return home;
    }

    /** The parent leaves the badge again, so that the next test (of any area) finds it as it was. */
    @After
    public void unbindBadge() {
        if (UserHelper.instance().getUser() != null) {
            leave(UserHelper.instance().getUser().getId());
        }
    }

    protected static void leave(long userId) {
        try {
            TestServer.post("app/user/dellinschedu", "{\"userId\":" + userId + ",\"did\":\"" + DID + "\"}");
        } catch (IllegalStateException notBound) {
            // bound by no one
        }
    }

    /** Clicks the view that shows the text (or its nearest clickable parent). */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view under root that shows the text (or its nearest clickable parent). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Opens a feature of the "更多" screen (AppManageMantActivity, the last entry of the home
     * grid) once it has loaded the child's timetable summary, and returns that screen.
     */
    protected static AppManageMantActivity openMore(HomeActivity home) {
        clickText(home, "更多");
        AppManageMantActivity more = follow(AppManageMantActivity.class);
        waitUntil("the timetable summary", () -> ((Long) field(more, "mScheduleId")) != -1);
        return more;
    }

    /** Pulls the refresh layout down as far as a finger would, and waits for the reload to end. */
    protected static void pullToRefresh(BGARefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue("refreshing", (Boolean) field(layout, "mRefreshing"));
        waitUntil("the reload", () -> !(Boolean) field(layout, "mRefreshing"));
    }

    /** The texts of the list's row at the adapter position, scrolled into view. */
    protected static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        List<String> found = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, found);
        return found;
    }

    protected static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the screen the app has just started, from its intent. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = waitForStart(type);
        return launch(type, intent);
    }
}
