package com.jalrofen.sschoolbadge.smartschoolbadge.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AppTestCase;

import badgeserver.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Base of the home area's tests: a logged-in parent whose account is bound to a badge of the
 * data file through the server's own binding path, the home screen started as after log-in, and
 * small view look-ups.
 */
public abstract class HomeTestBase extends AppTestCase {
    /** Badges of the example data file: 小明 (type 3, with points, fences, alarms) and 小红. */
    protected static final String XIAOMING = "865000000000001";
    protected static final String XIAOHONG = "865000000000002";

    /**
     * Binds the account of the phone to the badge as the add-device screens do
     * (app/user/insertschedu); where another parent has bound it already, the parent applies to
     * join and the request is agreed, as the badge's admin would.
     */
    protected static void bind(String phone, String did, String relation) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("did", did);
        body.addProperty("relationship", relation);
        JsonObject answer = postAllowingFailure("app/user/insertschedu", body.toString());
        if (answer.get("code").getAsInt() == 200) {
            return;
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("phone", phone);
        apply.addProperty("did", did);
        apply.addProperty("remarkName", relation);
        TestServer.post("app/equipment/addequipment", apply.toString());
        for (JsonElement e : TestServer.data("app/user/sllpleaseId", "{\"did\":\"" + did + "\"}").getAsJsonArray()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                TestServer.post("app/user/agressplease", "{\"id\":" + e.getAsJsonObject().get("id").getAsLong() + "}");
            }
        }
    }

    /** The server's view of the parent's badges (MdlGetDevice). */
    protected static JsonObject serverDevice(String phone, String did) {
        JsonArray list = TestServer.data("app/address/selectalldid", "{\"phone\":\"" + phone + "\"}").getAsJsonArray();
        for (JsonElement e : list) {
            if (did.equals(e.getAsJsonObject().get("did").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs a new parent in, binds the badge and returns the phone. */
    protected static String logInWith(String did) {
        String phone = logIn();
        bind(phone, did, "爸爸");
        return phone;
    }

    /** Starts the home screen (as log-in does) and waits for its device list. */
    protected static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class);
        waitUntil("the device list", () -> DeviceHelper.instance().getCurrentDev() != null);
        return home;
    }

    /** Starts the activity the app asked for with that intent. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the app starts next, of that type. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return open(type, waitForStart(type));
    }

    /** Runs the screen started for a result and hands its result back, as the host does. */
    protected static <T extends Activity> void forResult(Activity caller, Class<T> type, java.util.function.Consumer<T> user) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        while (request.intent.getComponent() == null || !type.getName().equals(request.intent.getComponent().getClassName())) {
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        T screen = open(type, request.intent);
        user.accept(screen);
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The shown views whose text is exactly that text. */
    protected static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** All shown texts under the view, joined by '|'. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        appendTexts(root, out);
        return out.toString();
    }

    private static void appendTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the shown view with that text (or its clickable parent). */
    protected static void clickText(View root, String text) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        View v = found.get(0);
        while (!(v.isClickable() || v.hasOnClickListeners()) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Clicks the list row (the RecyclerView item) that shows the text. */
    protected static void clickRow(View root, String text) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no row shows " + text + " in " + texts(root));
        }
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The view with that id in the list row that shows the text. */
    protected static View inRow(View root, String text, int id) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no row shows " + text + " in " + texts(root));
        }
        View v = found.get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps the item of the list or grid (an AdapterView) that shows the text. */
    protected static void clickItem(AdapterView<?> items, String text) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (!withText(items.getChildAt(i), text).isEmpty()) {
                int position = items.getFirstVisiblePosition() + i;
                items.performItemClick(items.getChildAt(i), position, items.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no item shows " + text + " in " + texts(items));
    }

    /** The view of the fragment of that type that the activity holds. */
    protected static View page(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger tap on the map, dx/dy pixels off its centre. */
    protected static void tapMap(MapView map, float dx, float dy) {
        float x = map.getWidth() / 2f + dx;
        float y = map.getHeight() / 2f + dy;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject postAllowingFailure(String path, String json) {
        try {
            return TestServer.post(path, json);
        } catch (IllegalStateException failed) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", String.valueOf(failed.getMessage()));
            return o;
        }
    }
}
