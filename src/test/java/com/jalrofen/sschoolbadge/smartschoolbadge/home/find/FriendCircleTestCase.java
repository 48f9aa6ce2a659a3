package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AppTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

import badgeserver.TestServer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base of the friend-circle tests: a logged-in parent with a friend-circle profile, posts of other
 * parents set up through the server's own paths, and the feed reached as a parent reaches it (the
 * home screen's 发现 tab).
 */
public abstract class FriendCircleTestCase extends AppTestCase {
    /**
     * Path prefix every friend-circle call below is joined to. It ends in a slash, so endpoint
     * names are appended without one.
     */
    protected static final String CIRCLE = "xfee/api/friendcircle/v1/";

    /** Logs in a new parent and returns his friend-circle user id (the account id). */
    protected static String circleUser() {
        logIn();
        // The friend-circle id is the one login stored under userid_wechat. It comes back empty if
        // login stored none, and the calls below would then carry an empty user id.
        return ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "");
    }

    /** Logs in a new parent with that friend-circle name and returns his id. */
    protected static String circleUser(String name) {
        String id = circleUser();
        profile(id, name);
        return id;
    }

    /** A new parent registered on the server only, with a friend-circle name; returns his id. */
    protected static String otherUser(String name) {
        // register's result is turned into text so it fits the string ids the JSON bodies carry.
        String id = String.valueOf(TestServer.register(TestServer.newPhone(), PASSWORD, name));
        profile(id, name);
        return id;
    }

    /** Sets a friend-circle name (no picture) as the profile screen would. */
    protected static void profile(String userId, String name) {
        TestServer.post(CIRCLE + "user/infor/update", "{\"userId\":\"" + userId + "\",\"userName\":\"" + name + "\"}");
    }

    /** Publishes a text post in a channel as that user; returns its message id. */
    protected static String post(String userId, String text, String tag) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("message", text);
        body.addProperty("tags", tag);
        // Through TestServer.data the answer holds messageId at its top level. postPictures reads
        // it one level deeper.
        return TestServer.data(CIRCLE + "message/add", body.toString()).getAsJsonObject().get("messageId").getAsString();
    }

    /** Comments on a post as that user. */
    protected static void comment(String userId, String messageId, String text) {
        TestServer.post(CIRCLE + "comment/add", "{\"userId\":\"" + userId + "\",\"data\":{\"messageId\":\"" + messageId
                + "\",\"comment\":\"" + text + "\",\"relationUserId\":\"\"}}");
    }

    /** Likes a post as that user. */
    protected static void like(String userId, String messageId) {
        TestServer.post(CIRCLE + "praise/add", "{\"userId\":\"" + userId + "\",\"data\":{\"messageId\":\"" + messageId + "\"}}");
    }

    /** Publishes a post with pictures (multipart, as the publish screen sends it); returns its id. */
    protected static String postPictures(String userId, String text, String tag, int pictures) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId).addFormDataPart("message", text)
                .addFormDataPart("messageType", "picture").addFormDataPart("tags", tag);
        // With pictures 0 no file part is added. With 2 the form carries p0.jpg and p1.jpg, with
        // bodies picture0 and picture1, both under the one field files.
        for (int i = 0; i < pictures; i++) {
            form.addFormDataPart("files", "p" + i + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), "picture" + i));
        }
        // The multipart call returns the whole answer, so the id is taken from its data member.
        return TestServer.post(CIRCLE + "message/add", form.build()).getAsJsonObject("data").get("messageId").getAsString();
    }

    /** Types into the comment box that is open and sends it. */
    protected static void send(String comment) {
        // Takes the most recent dialog, so the comment box must be the last dialog shown.
        Dialog box = latestDialog();
        ((TextView) box.findViewById(R.id.et_comment)).setText(comment);
        click(box.findViewById(R.id.tv_comment_send));
    }

    /** The home screen opened on its 发现 page, once the page shows the parent's friend-circle name. */
    protected static HomeActivity findPage(String name) {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab3_ll));
        // The name comes from the server, so seeing it means the page has loaded the profile
        // before the test goes on.
        waitUntil("the 发现 page to show " + name, () -> name.equals(text(home, R.id.tv_icon_name)));
        return home;
    }

    /** Opens the home screen and its 发现 tab, and waits for the feed's first tab to list the text. */
    protected static FindFragment openFeed(String text) {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab3_ll));
        FindFragment find = fragment(home, FindFragment.class);
        // Tab 0 is found by its title, not by its place in the fragment manager.
        Fragment first = tab(find, 0);
        waitUntil("the feed to list " + text, () -> row(list(first), text) != null);
        return find;
    }

    /** The channel tab fragment at that index. */
    protected static Fragment tab(Fragment host, int index) {
        return tab(host.getChildFragmentManager().getFragments(), index);
    }

    /** The channel tab fragment at that index of an activity that hosts the tabs. */
    protected static Fragment tab(androidx.fragment.app.FragmentActivity host, int index) {
        return tab(host.getSupportFragmentManager().getFragments(), index);
    }

    /**
     * Tabs are matched by their title argument against CHANNELS[index]. Fragments without
     * arguments are skipped. An index past CHANNELS throws, and a title no fragment has fails with
     * an AssertionError.
     */
    private static Fragment tab(List<Fragment> tabs, int index) {
        for (Fragment f : tabs) {
            if (f.getArguments() != null && com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans
                    .CHANNELS[index].equals(f.getArguments().getString("title"))) {
                return f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    protected static RecyclerView list(Fragment tab) {
        // The tab's view must already exist, since getView() is null before it is created.
        return tab.getView().findViewById(R.id.find_rev);
    }

    /** The row of the list (laid out tall enough to show every row) that shows the text, or null. */
    protected static View row(RecyclerView list, String text) {
        // Lays the list out first so that rows below any screen height are bound and can be
        // searched.
        return row((View) laidOut(list), text);
    }

    /** The list laid out tall enough to show every row. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Exactly 1080 px wide and at most 20000 px high: the list takes the height its rows need
        // within that bound and is laid out at that height. Rows beyond 20000 px are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static String unique(String what) {
        // Appends the new phone number from its sixth character on, so texts of separate calls
        // differ as the numbers newPhone hands out differ.
        return what + TestServer.newPhone().substring(5);
    }
}
