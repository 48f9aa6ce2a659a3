package com.jalrofen.sschoolbadge.smartschoolbadge.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start. Robolectric plays the Android host: it creates the manifest's Application,
 * this launcher starts the LAUNCHER activity, follows each activity the app starts and prints
 * each screen reached (activity, visible texts, view ids, toasts and dialogs). As Android would,
 * it keeps the public folders in external storage and connects the app's own services to the
 * screens that bind them. It is the host's
 * part only: what happens on each screen is the app's own code, talking to the badge server
 * stand-in at -Dbadge.server.url (start that first; see the README).
 *
 * A scripted path may be given:
 * -Dlaunch.steps: "id=text" types into the view with that id, "click:X" clicks the view with that
 * id or visible text, separated by ';', played in order whenever the current screen (or the dialog
 * it shows) has the view;
 * -Dlaunch.phone / -Dlaunch.password: typed into the log-in screen once the steps are played, then 登录;
 * -Dlaunch.open: once the home screen shows, opens the named screen (its activity's simple name)
 * from it.
 */
public class AppLauncher {
    /**
     * The host stops after this long (3000 ms by default, set with -Dlaunch.quietMillis) with no
     * new screen and no step played.
     */
    private static final long QUIET_MILLIS = Long.getLong("launch.quietMillis", 3000);

    public static void main(String[] args) {
        // Robolectric needs its own runner, so the host runs as a JUnit test and main only reports
        // the result.
        Result result = new JUnitCore().run(Request.method(Host.class, "run"));
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        // The exit code is 0 only when the run passed, so a script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Connects each service the manifest declares to whoever binds it by its class: the service is
     * created and its onBind binder handed to the connection, as Android would.
     */
    public static void connectServices(Application app) {
        try {
            // Only services the manifest declares are connected. Each is created once, up front,
            // and every bind to it gets the same binder.
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Intent intent = new Intent().setClassName(app, info.name);
                Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent)
                        .create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                        service.onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays out shared storage as Android does: the public folders (Download ...) in the external
     * storage directory, where the app's file provider finds them.
     */
    public static void layOutStorage() {
        // The public folder lookup is pointed at the external storage root, so Download and the
        // other public folders lie under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private final List<String> steps = new ArrayList<>();
        private Activity current;
        private Dialog dialogShown;
        private String toastShown;
        private boolean loggedIn;
        private boolean opened;

        @Test
        public void run() throws InterruptedException {
            Application app = RuntimeEnvironment.getApplication();
            layOutStorage();
            connectServices(app);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // If the manifest has no LAUNCHER activity, launcher is null and the run fails on the
            // next line.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
            main.setComponent(new ComponentName(app, launcher.activityInfo.name));
            // An unset property splits into one empty string. Blank steps are dropped, so a
            // trailing or doubled ';' is harmless.
            for (String step : System.getProperty("launch.steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    steps.add(step.trim());
                }
            }
            show(start(main));
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
                // idleFor advances Robolectric's clock by 100 ms, so delayed posts run. The real
                // 20 ms sleep lets server responses on other threads arrive.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                report();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                    // Only activities of this package are started. Any other target, such as a
                    // dialer, is printed and left alone.
                    if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) {
                        // The resolved class is set on the intent, so an implicit intent becomes a
                        // concrete activity to build.
                        show(start(next.setClassName(app, target.activityInfo.name)));
                    } else {
                        System.out.println("-> leaves the app: " + next);
                    }
                    // Each new screen or played step restarts the quiet period.
                    quietSince = System.currentTimeMillis();
                } else if (act()) {
                    quietSince = System.currentTimeMillis();
                }
            }
            System.out.println("== stopped on " + current.getClass().getSimpleName());
        }

        private Activity start(Intent intent) {
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // The new activity is set up to resumed. The one before it stays as it was,
                // neither paused nor destroyed.
                current = Robolectric.buildActivity(type, intent).setup().get();
                return current;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Plays the next scripted action that the current screen allows; true if one ran. */
        private boolean act() {
            View root = current.getWindow().getDecorView();
            String name = current.getClass().getSimpleName();
            // Steps play strictly in order. A step whose view is not there yet holds back every
            // step after it.
            if (!steps.isEmpty()) {
                String step = steps.get(0);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The screen is tried first, then the latest dialog, but only while that dialog is
                // showing.
                boolean done = play(root, step) || dialog != null && dialog.isShowing()
                        && play(dialog.getWindow().getDecorView(), step);
                if (done) {
                    System.out.println("-- " + step);
                    steps.remove(0);
                    return true;
                }
            }
            String phone = System.getProperty("launch.phone");
            if (!loggedIn && phone != null && name.equals("LoginActivity")) {
                // The flag is set before typing, so the log-in is tried only once, even if it
                // fails.
                loggedIn = true;
                type(root, "et_phone", phone);
                type(root, "et_password", System.getProperty("launch.password", ""));
                View agree = find(root, "yc_check");
                // The agreement box is clicked only when it is unchecked, because a click toggles
                // it.
                if (agree instanceof CompoundButton && !((CompoundButton) agree).isChecked()) {
                    click(root, "yc_check");
                }
                return click(root, "tv_login");
            }
            String open = System.getProperty("launch.open");
            if (!opened && open != null && name.equals("HomeActivity")) {
                opened = true;
                String pkg = current.getPackageName();
                for (android.content.pm.ActivityInfo info : activities()) {
                    // Matches on the simple name at the end of the class name: MsgActivity matches
                    // ….newui.MsgActivity. If two activities share the name, the first one listed
                    // wins.
                    if (info.name.endsWith("." + open)) {
                        current.startActivity(new Intent().setClassName(pkg, info.name));
                        return true;
                    }
                }
                // opened stays true, so an unknown name is reported once and not retried.
                System.out.println("!! no screen named " + open);
            }
            return false;
        }

        /** Plays the step on the screen or dialog under root; true if it could. */
        private boolean play(View root, String step) {
            // "click:X" clicks X. Otherwise the step splits at its first '=', so the typed text
            // may itself contain '='. A step with neither form never plays and blocks the rest.
            return step.startsWith("click:") ? click(root, step.substring(6))
                    : step.contains("=") && type(root, step.substring(0, step.indexOf('=')),
                    step.substring(step.indexOf('=') + 1));
        }

        private android.content.pm.ActivityInfo[] activities() {
            try {
                return current.getPackageManager().getPackageInfo(current.getPackageName(),
                        android.content.pm.PackageManager.GET_ACTIVITIES).activities;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private View find(View root, String idOrText) {
            // getIdentifier returns 0 for an unknown name. An unknown or hidden id falls back to
            // matching the visible text.
            int id = current.getResources().getIdentifier(idOrText, "id", current.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            return view != null && view.isShown() ? view : findText(root, idOrText);
        }

        private static View findText(View view, String text) {
            // Only shown TextViews match, compared after trimming. The first match depth-first
            // wins.
            if (view instanceof TextView && view.isShown()
                    && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = findText(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private boolean type(View root, String id, String text) {
            View view = find(root, id);
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
                return true;
            }
            return false;
        }

        private boolean click(View root, String idOrText) {
            // The walk goes up to the first clickable ancestor, since the text inside a clickable
            // row is often not clickable itself.
            for (View view = find(root, idOrText); view != null; ) {
                if (view.isClickable() || view.hasOnClickListeners()) {
                    view.performClick();
                    // ButterKnife takes a second click only after the main looper has run
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return false;
        }

        private void show(Activity activity) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getName());
            StringBuilder out = new StringBuilder();
            describe(activity.getWindow().getDecorView(), out);
            System.out.print(out);
            report();
        }

        /** Prints a dialog or toast that has appeared since the last report. */
        private void report() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each dialog is printed once. Showing the same dialog again prints nothing.
            if (dialog != null && dialog != dialogShown && dialog.isShowing()) {
                dialogShown = dialog;
                StringBuilder texts = new StringBuilder();
                describe(dialog.getWindow().getDecorView(), texts);
                System.out.print("   dialog:\n" + texts);
            }
            String toast = ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
            // A toast with the same text as the one before is not printed again.
            if (toast != null && !toast.equals(toastShown)) {
                toastShown = toast;
                System.out.println("   toast: " + toast);
            }
        }

        private void describe(View view, StringBuilder out) {
            if (!view.isShown()) {
                return;
            }
            String id = "";
            // Only positive ids are looked up. An id without a resource name prints as "-".
            if (view.getId() > 0) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (android.content.res.Resources.NotFoundException e) {
                    id = "";
                }
            }
            String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                // One line per shown view with an id or text, such as #tv_login "登录" or - "text".
                // Newlines in the text are flattened to spaces.
                out.append("   ").append(id.isEmpty() ? "-" : "#" + id)
                        .append(text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"").append('\n');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    describe(group.getChildAt(i), out);
                }
            }
        }
    }
}
