/*
 * Opens the message centre for a badge with fixed data from the home banner. It checks the day's
 * counters, then the warnings tab for SOS and low-battery entries but no fence arrivals. Last, it
 * checks the fence tab's messages are newest first and number three.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.AlertFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.CheckWorkFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The message centre: the day's counts, the fence messages and the warnings (SOS, battery). */
public class MsgTest extends HomeTestBase {

    private static MsgActivity messages() {
        HomeActivity home = home();
        // The centre is reached by the banner's 暂无新消息 text.
        return open(home, "暂无新消息", MsgActivity.class);
    }

    private static void selectTab(MsgActivity msg, int index) {
        ((TabLayout) msg.findViewById(R.id.tabs)).getTabAt(index).select();
        // Pending work runs so the selected tab's fragment has a view before it is looked up.
        idle();
    }

    @Test
    public void dayCountsFenceAndWarningMessagesShow() {
        logInWith(XIAOMING);
        MsgActivity msg = messages();
        // the badge's latest day, 2024-05-10: in 1 / out 2 of fences, 1 SOS, 3210 steps
        waitUntil("the day's counts", () -> "3210".equals(text(msg, R.id.step_cun)) && "1/2".equals(text(msg, R.id.out_on)));
        assertEquals("1", text(msg, R.id.alert_cun));

        selectTab(msg, 1);
        View warnings = fragment(msg, AlertFragment.class).getView();
        waitUntil("the warnings", () -> withText(warnings, "小明发出SOS求助").size() == 1);
        assertEquals(1, withText(warnings, "设备电量低于20%").size());
        // Fence arrivals belong in the other tab and must not be listed among warnings.
        assertTrue(withText(warnings, "小明到达学校").isEmpty());

        selectTab(msg, 0);
        View fences = fragment(msg, CheckWorkFragment.class).getView();
        // newest first: out of school 17:32, into school 07:48 (and out of home 07:25 below)
        List<String> newest = Arrays.asList("小明离开学校", "2024-05-10 17:32:00", "小明到达学校");
        // The size guard keeps subList from throwing while fewer than three texts are loaded. The
        // time string is the first message's, read between its title and the next one.
        waitUntil("the fence messages", () -> texts(fences).size() >= 3 && texts(fences).subList(0, 3).equals(newest));
        // Three items in all, including the earliest one below the first two.
        assertEquals(3, ((RecyclerView) fences.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }
}
