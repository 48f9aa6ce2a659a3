package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AppTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

import badgeserver.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Base of the friend-circle tests: a logged-in parent with a friend-circle profile, posts of other
 * parents set up through the server's own paths, and the feed reached as a parent reaches it (the
 * home screen's 发现 tab).
 */
public abstract class FriendCircleTestCase extends AppTestCase {
    protected static final String CIRCLE = "xfee/api/friendcircle/v1/";

    /** Logs in a new parent and returns his friend-circle user id (the account id). */
    protected static String circleUser() {
        logIn();
        return ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "");
    }

    /** A new parent registered on the server only, with a friend-circle name; returns his id. */
    protected static String otherUser(String name) {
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
        return TestServer.data(CIRCLE + "message/add", body.toString()).getAsJsonObject().get("messageId").getAsString();
    }

    /** Publishes a post with pictures (multipart, as the publish screen sends it); returns its id. */
    protected static String postPictures(String userId, String text, String tag, int pictures) {
        String boundary = "fcboundary";
        StringBuilder head = new StringBuilder();
        for (String[] field : new String[][]{{"userId", userId}, {"message", text}, {"messageType", "picture"}, {"tags", tag}}) {
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(field[0])
                    .append("\"\r\n\r\n").append(field[1]).append("\r\n");
        }
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(head.toString().getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < pictures; i++) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"p" + i
                        + ".jpg\"\r\n\r\npicture" + i + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start() + "/" + CIRCLE + "message/add").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = c.getOutputStream()) {
                body.writeTo(out);
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("data").get("messageId").getAsString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the home screen and its 发现 tab, and waits for the feed's first tab to list the text. */
    protected static FindFragment openFeed(String text) {
        HomeActivity home = launch(HomeActivity.class);
        click(home.findViewById(R.id.tab3_ll));
        FindFragment find = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = (FindFragment) f;
            }
        }
        assertNotNull(find);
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
        return tab.getView().findViewById(R.id.find_rev);
    }

    /** The shown row of the list whose text (or any text in it) equals the given text, or null. */
    protected static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list laid out tall enough to show every row. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    protected static String unique(String what) {
        return what + TestServer.newPhone().substring(5);
    }
}
