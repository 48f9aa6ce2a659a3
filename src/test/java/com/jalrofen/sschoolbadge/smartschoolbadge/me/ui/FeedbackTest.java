/*
 * Checks that feedback typed on the screen opened from settings is kept by the server under the
 * user's id, and that a second submit right after is refused with the four-hour limit message.
 * feedbackOf scans the server's kept feedback for the entry with that user id. The submit button
 * stays disabled while the text is empty.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AccountTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** Feedback from the settings screen reaches the server, once in four hours. */
public class FeedbackTest extends AccountTestCase {

    /** The feedback the server keeps from that user (the stand-in has no path that reads it back). */
    private static String feedbackOf(long userId) throws ReflectiveOperationException {
        // Returns the first entry whose userId matches. With no match it returns null, so the
        // equality check below fails with a clear mismatch instead of an exception.
        for (JsonElement entry : TestServer.kept("MeApi", "feedback")) {
            if (entry.getAsJsonObject().get("userId").getAsLong() == userId) {
                return entry.getAsJsonObject().get("content").getAsString();
            }
        }
        return null;
    }

    @Test
    public void feedbackTextReachesTheServer() throws ReflectiveOperationException {
        FeedbackActivity feedback = openFromSettings(R.id.v_feedback, FeedbackActivity.class);
        long userId = UserHelper.instance().getUser().getId();
        type(feedback, R.id.et_feedback, "");
        // An empty text keeps tv_complete disabled, so no empty feedback can be sent.
        assertFalse(feedback.findViewById(R.id.tv_complete).isEnabled());

        type(feedback, R.id.et_feedback, "定位偶尔不准，希望改进");
        assertTrue(feedback.findViewById(R.id.tv_complete).isEnabled());
        click(feedback.findViewById(R.id.tv_complete));
        // The expected toast comes from the app's string resource, so a change to that text does
        // not break the test.
        waitForToast(feedback.getString(R.string.submitsuccess));
        assertEquals("定位偶尔不准，希望改进", feedbackOf(userId));

        // The same text is still in the field; only the time limit can explain the refusal.
        click(feedback.findViewById(R.id.tv_complete));
        waitForToast("每四小时只能反馈一次");
    }
}
