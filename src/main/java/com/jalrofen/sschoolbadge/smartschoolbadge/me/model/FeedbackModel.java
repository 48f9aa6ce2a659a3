package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.FeedbackService;
import com.valrerel.common.http.ResponseListener;

/**
 * Sends the user's feedback. The parameters are in the order the screen (FeedbackActivity)
 * passes them through its presenter: the text first, then the user's id.
 */
public class FeedbackModel extends ServerModel {

    /**
     * The parameters come content first, then userId. Both are strings, so a swapped call still
     * compiles.
     */
    public void submitFeedback(String content, String userId, ResponseListener<String> listener) {
        request(createRetorfitService(FeedbackService.class).submitFeedback(body("userId", userId, "content", content)), listener);
    }
}
