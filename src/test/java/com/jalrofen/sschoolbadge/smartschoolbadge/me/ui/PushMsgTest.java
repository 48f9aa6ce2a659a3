/*
 * Checks the push switch in one test. It flips the CheckBox off and then on, and after each flip
 * asserts both JPush's stopped state and the checked state of a freshly launched PushMsgActivity.
 * That proves the choice is stored and not held only by the open screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;

/** The push switch from the settings screen stops and resumes push, and is remembered. */
public class PushMsgTest extends AccountTestCase {

    @Test
    public void toggleStopsAndResumesPush() {
        PushMsgActivity push = openFromSettings(R.id.v_user_push, PushMsgActivity.class);
        CheckBox toggle = push.findViewById(R.id.tv_push_msg);
        assertTrue(toggle.isChecked());

        click(toggle);
        assertTrue(JPushInterface.isPushStopped(push));
        // The toggle is re-read from the new activity, so the second click below acts on that
        // instance and not on the first one.
        toggle = launch(PushMsgActivity.class).findViewById(R.id.tv_push_msg);
        assertFalse(toggle.isChecked());

        click(toggle);
        assertFalse(JPushInterface.isPushStopped(push));
        assertTrue(launch(PushMsgActivity.class).<CheckBox>findViewById(R.id.tv_push_msg).isChecked());
    }
}
