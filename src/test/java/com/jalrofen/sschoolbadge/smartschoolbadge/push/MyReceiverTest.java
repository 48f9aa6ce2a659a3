/*
 * Sends JPush intents straight to the app's receivers and checks what the home screen shows. A
 * fence push adds a banner line and sets the child's unread count to 1. An SOS push also opens an
 * alarm dialog, shows its banner line cut to 15 characters and raises the count to 2. Opening a
 * notification then starts HomeActivity with the child's did, studentId and position.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Pushes as the JPush service delivers them: fence and SOS notifications, and opening one. */
public class MyReceiverTest extends HomeTestBase {

    private static void deliver(String action, String alert, String extra) {
        // setPackage limits the broadcast to this app's receivers.
        Intent push = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra(JPushInterface.EXTRA_ALERT, alert);
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        // Every delivered push carries the same fixed notification id, 7.
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle();
    }

    @Test
    public void fenceAndSosPushesShowAndOpeningOneGoesHome() {
        logInWith(XIAOMING);
        HomeActivity home = home();
        // Drains the activity starts queued during log-in, so the waitForStart at the end sees
        // only the start caused by the opened push.
        while (nextStarted() != null) {
            idle();
        }
        View root = home.getWindow().getDecorView();
        // The fence push carries type "1" and chidrenType "2", while the SOS below carries "3" and
        // "3". The opened push at the end reuses this payload.
        String fence = "{\"did\":\"" + XIAOMING + "\",\"type\":\"1\",\"chidrenType\":\"2\"}";
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "小明离开学校", fence);
        // the home banner shows the push, and the unread count of the child is 1
        assertEquals(1, withText(root, "小明离开学校").size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_check_home).getVisibility());
        assertEquals("1", text(home, R.id.tv_page_check_home));

        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "小明发出SOS求助，请家长及时联系",
                "{\"did\":\"" + XIAOMING + "\",\"type\":\"3\",\"chidrenType\":\"3\"}");
        Dialog sos = latestDialog();
        assertEquals("SOS警报提醒", ((TextView) sos.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) sos.findViewById(R.id.tvMessage)).getText().toString().endsWith("小明发出SOS求助，请家长及时联系"));
        // the banner takes the first 15 characters; the count adds the SOS
        assertEquals(1, withText(root, "小明发出SOS求助，请家长及时").size());
        assertEquals("2", text(home, R.id.tv_page_check_home));
        click(sos.findViewById(R.id.tvBtnClean));
        // The dialog must close on its tvBtnClean button.
        assertTrue(!sos.isShowing());

        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED, "小明离开学校", fence);
        Intent opened = waitForStart(HomeActivity.class);
        assertEquals(XIAOMING, opened.getStringExtra("did"));
        // The extra holds only did, type and chidrenType, so 5001 and position "1" come from the
        // app's own data for XIAOMING and not from the push.
        assertEquals("5001", opened.getStringExtra("studentId"));
        assertEquals("1", opened.getStringExtra("position"));
    }
}
