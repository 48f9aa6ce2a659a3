package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.AccountHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.SelectorDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.start.AppLauncher;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import badgeserver.TestServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the badge server stand-in runs in-process and the app's setting
 * points at it; each test starts from a fresh app (the helpers' cached log-in state cleared) and
 * drives the screens as a user would (finding views by the text they show, following the app to
 * the screens it starts), waiting on the main looper for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Every account the tests register, and every log-in they try, uses this password.
     */
    protected static final String PASSWORD = "123456";

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before any test launches a screen.
        TestServer.start();
    }

    @Before
    public void forgetCachedLogin() throws ReflectiveOperationException {
        // Every static, non-final field of the three helpers is set back to null, so no test sees
        // the user or badges an earlier test logged in with. Final statics are passed over because
        // setting them throws. A static of primitive type would make set(null, null) throw
        // IllegalArgumentException.
        for (Class<?> helper : new Class<?>[]{AccountHelper.class, UserHelper.class, DeviceHelper.class}) {
            for (Field field : helper.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** FileProvider keeps each authority's roots for the process, but each test's app has new directories. */
    @Before
    public void forgetFileProviderRoots() {
        // The map is cleared under its own lock, so no lookup running meanwhile sees it half
        // cleared.
        Map<?, ?> roots = (Map<?, ?>) field(FileProvider.class, "sCache");
        synchronized (roots) {
            roots.clear();
        }
    }

    @Before
    public void layOutStorage() {
        // Each test's app has new directories, so the storage is laid out again before every test.
        AppLauncher.layOutStorage();
    }

    /** The default EventBus outlives a test; the screens earlier tests left registered must not get this test's events. */
    @Before
    public void forgetEventSubscribers() throws ReflectiveOperationException {
        // With the static at null, the next EventBus.getDefault() builds a new bus. Subscribers
        // registered on the old bus never hear from it again.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- screens ----

    protected static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the screen through create, start and resume and makes it visible. Its
        // views are then attached, so isShown() can hold.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the app to the screen of that type it has started, launched from its intent. */
    protected static <T extends Activity> T follow(Class<T> type) {
        // Waiting consumes the started intent, so each started screen can be followed only once.
        return launch(type, waitForStart(type));
    }

    /** Clicks the shown text (a grid icon, a settings row ...) and follows the app to the screen it starts. */
    protected static <T extends Activity> T open(View root, String text, Class<T> type) {
        clickText(root, text);
        return follow(type);
    }

    protected static <T extends Activity> T open(Activity screen, String text, Class<T> type) {
        return open(screen.getWindow().getDecorView(), text, type);
    }

    /**
     * Runs the screen the caller has started for a result (the user's steps on it), then hands its
     * result back to the caller, as the host does.
     */
    protected static <T extends Activity> void forResult(Activity caller, Class<T> type, Consumer<T> user) {
        // Requests for other screens are taken off the queue and lost. Once the queue runs empty,
        // request is null and request.intent throws NullPointerException.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        while (request.intent.getComponent() == null || !type.getName().equals(request.intent.getComponent().getClassName())) {
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        T screen = launch(type, request.intent);
        user.accept(screen);
        // Hands over the code and intent the screen set, then idle runs whatever the caller posted
        // in answer.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The fragment of that type that the activity holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void idle() {
        // Runs only the tasks due at the looper's current time. Delayed posts need idleFor, as in
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and waits for the server) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because the server answers on real threads. Each round
        // sleeps 10 ms, so there are at most about 1000 rounds, moving the looper's clock forward
        // by up to about 50 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Moving the looper clock forward lets posted delays and timeouts in the app run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs what became due in the round that met the condition.
        idle();
    }

    protected static void click(View view) {
        // A missing view fails as an assertion, not as a NullPointerException inside performClick.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // Turns the shown CharSequence, styled or not, into a plain String.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The next activity the app has started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that type and returns its intent. */
    protected static Intent waitForStart(Class<? extends Activity> type) {
        // Classes are compared by name. An intent that carries only an action, with no component,
        // never matches.
        return waitForStart(type.getSimpleName() + " to start", next -> next.getComponent() != null
                && next.getComponent().getClassName().equals(type.getName()));
    }

    /** Waits for the app to start an activity whose intent is the wanted one, and returns that intent. */
    private static Intent waitForStart(String what, Predicate<Intent> wanted) {
        // Every intent checked is consumed, including ones that do not match. An intent passed
        // over here can't be waited for later. The first match ends the wait.
        Intent[] found = new Intent[1];
        waitUntil(what, () -> {
            Intent next = nextStarted();
            if (next != null && wanted.test(next)) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Pulls the refresh layout down as far as a finger would, and waits for the reload to end. */
    protected static void pullToRefresh(BGARefreshLayout layout) {
        // The drag goes from y=10 to y=600, a pull of 590 px over 100 ms at a fixed x. It must go
        // past the layout's refresh threshold, or the assertion below fails.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        // mRefreshing is the library's private field. If it is renamed, field() throws
        // IllegalStateException.
        assertTrue("refreshing", (Boolean) field(layout, "mRefreshing"));
        waitUntil("the reload", () -> !(Boolean) field(layout, "mRefreshing"));
    }

    /**
     * Waits for the app to hand a package it downloaded to the system installer (which leaves the
     * app) through its file provider, and returns the package (kept in the public Download folder).
     */
    protected static byte[] waitForInstaller() throws IOException {
        // The installer is a system screen, so it is recognised by the package MIME type, not by a
        // component.
        Uri apk = waitForStart("the installer",
                next -> "application/vnd.android.package-archive".equals(next.getType())).getData();
        // The uri must come from the app's own provider, whose authority is the package name plus
        // ".provider".
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider", apk.getAuthority());
        // Only the uri's last segment is used, so the package must lie directly in the Download
        // folder.
        return Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                apk.getLastPathSegment()).toPath());
    }

    // ---- what the screens show ----

    /**
     * The shown text views under root whose text is exactly that text, in layout order. A swipe
     * row's menu is left out: it lies hidden behind its row until swiped.
     */
    protected static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        for (TextView shown : shownTexts(root, new ArrayList<>())) {
            // contentEquals compares characters only, so styled text matches too. A null text
            // throws NullPointerException.
            if (text.contentEquals(shown.getText())) {
                found.add(shown);
            }
        }
        return found;
    }

    /** The first shown text view under root with exactly that text, or null. */
    protected static TextView findText(View root, String text) {
        List<TextView> found = withText(root, text);
        // Layout order is depth first, with a parent before its children.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The texts shown under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : shownTexts(root, new ArrayList<>())) {
            texts.add(shown.getText().toString());
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<TextView> shownTexts(View view, List<TextView> found) {
        // isShown() is false when the view or any ancestor is hidden or detached. The whole
        // subtree is then skipped, as is everything under a swipe menu.
        if (!view.isShown() || view instanceof SwipeMenuView) {
            return found;
        }
        // Empty text views are left out, so texts() never holds "".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Clicks the shown view with that text, or its nearest clickable parent. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        // Walks up to the nearest view that takes clicks. If none does, the walk ends at the decor
        // view, whose parent is not a View, and the decor view is clicked.
        while (!(view.isClickable() || view.hasOnClickListeners()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The row of a list or grid (RecyclerView or AdapterView) under root that shows the text, or null. */
    protected static View row(View root, String text) {
        for (TextView shown : withText(root, text)) {
            // Returns the direct child of the list, which is the row itself. A matching text
            // outside any list or grid is passed over.
            for (View v = shown; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits for the row of a list or grid under root that shows the text, and taps it. */
    protected static void clickRow(View root, String text) {
        // Lists fill in after the server answers, so the wait comes first and the row is looked up
        // again once it holds.
        waitUntil("a row showing " + text, () -> row(root, text) != null);
        View row = row(root, text);
        // A row of an AdapterView does not handle its own click. performItemClick calls the list's
        // item listener with the position and id.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> items = (AdapterView<?>) row.getParent();
            int position = items.getPositionForView(row);
            items.performItemClick(row, position, items.getItemIdAtPosition(position));
            idle();
        } else {
            click(row);
        }
    }

    /** Picks the school in the school selector the screen shows, place by place down to the school. */
    protected static void pickSchool(FragmentActivity screen, String... places) {
        // Places go from the top level down. Each one is waited for, so a level that loads after
        // the previous tap still works.
        View root = fragment(screen, SelectorDialog.class).getDialog().getWindow().getDecorView();
        for (String place : places) {
            clickRow(root, place);
        }
    }

    protected static String latestToast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for a toast with the text among those shown since the last such wait (a screen's own
     * toasts may come right after it, so the latest one is not enough), then forgets them.
     */
    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
        // Reset, so a later wait can't be met by this toast or by the ones before it.
        ShadowToast.reset();
    }

    /** The dialog shown last, once it is showing. */
    protected static Dialog latestDialog() {
        // A dialog that has already been dismissed does not count.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog with a view of that id (not a loading dialog shown meanwhile), or null. */
    protected static Dialog shownDialogWith(int viewId) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // When several showing dialogs have the view, the last one in the shown list wins.
            if (d.isShowing() && d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    /** The dialog with a view of that id, once it is showing. */
    protected static Dialog dialogWith(int viewId) {
        waitUntil("a dialog with its view", () -> shownDialogWith(viewId) != null);
        return shownDialogWith(viewId);
    }

    /** Presses the positive button of the alert (platform or AppCompat) just shown. */
    protected static void confirmAlert() {
        Dialog alert = latestDialog();
        // The two AlertDialog classes are unrelated. Any other dialog throws ClassCastException
        // here.
        click(alert instanceof AlertDialog ? ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The popup window shown last, once it is showing. */
    protected static PopupWindow latestPopup() {
        waitUntil("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A field of the object, declared in its class or a superclass (or a static one of the class), however private. */
    protected static Object field(Object owner, String name) {
        // A Class owner stands for its static fields. For example, field(FileProvider.class,
        // "sCache") is static, while field(layout, "mRefreshing") reads the layout's own field. A
        // subclass's field hides a superclass's field of the same name.
        boolean isStatic = owner instanceof Class;
        for (Class<?> type = isStatic ? (Class<?>) owner : owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(isStatic ? null : owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name + " in " + owner);
    }

    // ---- the parent ----

    /**
     * Types the phone and password into a new log-in screen, agrees to the privacy terms where the
     * box is not yet ticked, and clicks 登录 (enabled only then); returns the screen.
     */
    protected static LoginActivity tryLogIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        CheckBox agree = login.findViewById(R.id.yc_check);
        // A click toggles the box, so it is clicked only when it is not yet ticked.
        if (!agree.isChecked()) {
            click(agree);
        }
        // The log-in button is enabled only once the terms are agreed, so a failure here points to
        // the form, not the server.
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /**
     * Registers a new account on the server and logs in with it through the log-in screen, as a
     * parent would; returns the phone. The app then holds the user as after a real log-in.
     */
    protected static String logIn() {
        String phone = TestServer.newPhone();
        // The name uses the phone from index 7 on. For example, 13800138000 gives 家长8000. A phone
        // shorter than 7 characters throws.
        TestServer.register(phone, PASSWORD, "家长" + phone.substring(7));
        tryLogIn(phone, PASSWORD);
        // Only waits for home to be started. home() launches it.
        waitForStart(HomeActivity.class);
        return phone;
    }

    /** Starts the home screen (as log-in does) and waits for its badge list. */
    protected static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class);
        // The badge list has loaded once a current badge is set.
        waitUntil("the badge list", () -> DeviceHelper.instance().getCurrentDev() != null);
        return home;
    }

    /**
     * Writes the picture where a gallery would keep it, readable by the app, clicks the view that
     * offers a new picture, chooses the album in the photo menu and answers the album's pick with it.
     */
    protected static void pickFromAlbum(Activity screen, View opener, byte[] picture) throws IOException {
        File file = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), picture);
        // Reading storage is granted before the click, as for a user who has already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(opener);
        click(latestDialog().findViewById(R.id.tv_photo_album));
        // The album is the next screen started for a result. Anything else fails the action check.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
