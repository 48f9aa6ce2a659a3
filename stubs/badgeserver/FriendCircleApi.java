package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the badge server stand-in (see BadgeServer): the friend circle (paths under
 * /xfee/api/friendcircle/v1/). It keeps the posts parents publish (text, channel tags, location,
 * uploaded pictures or video, author, time), their comments and replies, likes (one per user and
 * post) and reports, and each user's friend-circle profile (name, avatar) keyed
 * by the userId the app sends; every answer is computed from that.
 *
 * JSON requests have the form {"accessToken":..,"data":{..},"userId":..}; lists are paged by
 * data.pageNum (from 1) and data.pageSize and come newest first. Uploaded files are answered with
 * absolute addresses on this server, as the screens load them as they are.
 */
final class FriendCircleApi {
    private static final String BASE = "/xfee/api/friendcircle/v1/";

    /** A published message. */
    private static final class Post {
        final String id;
        final long seq;
        final String publisherId;
        final String messageType;
        final String message;
        final String mapLocation;
        final String createTime;
        final List<String> tags;
        /** Paths of the uploaded files, as saveFile gave them. */
        final List<String> files;
        final List<Comment> comments = new ArrayList<>();
        /** Who liked it, mapped to the order of the like (to list "posts I liked" newest first). */
        final Map<String, Long> praises = new LinkedHashMap<>();

        Post(String id, long seq, String publisherId, String messageType, String message, String mapLocation,
             String createTime, List<String> tags, List<String> files) {
            this.id = id;
            this.seq = seq;
            this.publisherId = publisherId;
            this.messageType = messageType;
            this.message = message;
            this.mapLocation = mapLocation;
            this.createTime = createTime;
            this.tags = tags;
            this.files = files;
        }
    }

    /** A comment on a post; relationUserId is the user replied to, empty for a plain comment. */
    private static final class Comment {
        final String id;
        final String messageId;
        final String reviewerId;
        final String comment;
        final String relationUserId;

        Comment(String id, String messageId, String reviewerId, String comment, String relationUserId) {
            this.id = id;
            this.messageId = messageId;
            this.reviewerId = reviewerId;
            this.comment = comment;
            this.relationUserId = relationUserId;
        }
    }

    /** A user's friend-circle profile. */
    private static final class Profile {
        String userName;
        /** Path of the avatar file, null while none was uploaded. */
        String picturePath;
    }

    private final BadgeServer server;
    /** Posts by id, in publishing order. */
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    /** For each user, the users he follows. */
    private final Map<String, Set<String>> concerns = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    FriendCircleApi(BadgeServer server) {
        this.server = server;
        on("user/infor/update", this::updateUserInfo);
        on("user/infor", this::userInfo);
        on("message/add", this::addMessage);
        on("message/list", this::messageList);
        on("message/delete", this::deleteMessage);
        on("concern/message/list", this::concernMessageList);
        on("praise/message/list", this::praisedMessageList);
        on("praise/add", this::addPraise);
        on("praise/delete", this::deletePraise);
        on("comment/add", this::addComment);
        on("comment/delete", this::deleteComment);
        on("message/report/add", this::addReport);
    }

    /** Serves a friend-circle path; state is guarded by the BadgeServer object's monitor. */
    private void on(String path, BadgeServer.Handler handler) {
        server.routeLocked(BASE + path, handler);
    }

    // ---- users ----

    /** Multipart: userName, userId and the avatar file (part userPicture; optional once one exists). */
    private Object updateUserInfo(Request request) {
        String userId = request.need("userId");
        String userName = request.need("userName");
        Profile profile = profiles.computeIfAbsent(userId, id -> new Profile());
        profile.userName = userName;
        Request.Upload picture = null;
        for (Request.Upload upload : request.uploads) {
            if (picture == null || "userPicture".equals(upload.field)) {
                picture = upload;
            }
        }
        if (picture != null && picture.content.length > 0) {
            profile.picturePath = server.saveFile(picture.fileName, picture.content);
        }
        return userInfoOf(userId);
    }

    /** JSON: userId. A user without a profile is answered with an empty userId. */
    private Object userInfo(Request request) {
        return userInfoOf(request.need("userId"));
    }

    /** The UserInfo answer: {"data":{"userId","userName","pictureUrl"}}. */
    private JsonObject userInfoOf(String userId) {
        Profile profile = profiles.get(userId);
        JsonObject user = new JsonObject();
        user.addProperty("userId", profile == null ? "" : userId);
        user.addProperty("userName", profile == null ? "" : profile.userName);
        user.addProperty("pictureUrl", profile == null ? "" : url(profile.picturePath));
        JsonObject info = new JsonObject();
        info.add("data", user);
        return info;
    }

    /**
     * The name shown for a user: the profile's name; while he has none, his account's name, or a
     * name made from the id.
     */
    private String nameOf(String userId) {
        Profile profile = profiles.get(userId);
        if (profile != null && profile.userName != null) {
            return profile.userName;
        }
        AccountApi accounts = server.area(AccountApi.class);
        AccountApi.User user = null;
        if (accounts != null && userId.matches("\\d{1,18}")) {
            user = accounts.userById(Long.parseLong(userId));
        }
        return user != null && user.name != null && !user.name.isEmpty() ? user.name : "用户" + userId;
    }

    // ---- messages ----

    /**
     * Multipart: userId, message, messageType (picture/video/txt), mapLocation, tags (one tag, or
     * a JSON array of tags) and the uploaded files (part files). Answers {"messageId"}.
     */
    private Object addMessage(Request request) {
        String userId = request.need("userId");
        String message = nz(request.str("message"));
        List<String> files = new ArrayList<>();
        for (Request.Upload upload : request.uploads) {
            if (upload.content.length > 0) {
                files.add(server.saveFile(upload.fileName, upload.content));
            }
        }
        if (message.trim().isEmpty() && files.isEmpty()) {
            throw new BadgeServer.ApiError(400, "发布内容不能为空");
        }
        String messageType = nz(request.str("messageType"));
        if (messageType.isEmpty()) {
            messageType = files.isEmpty() ? "txt" : "picture";
        }
        long seq = server.newId();
        Post post = new Post(String.valueOf(seq), seq, userId, messageType, message, nz(request.str("mapLocation")),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                parseTags(request.str("tags")), files);
        posts.put(post.id, post);
        return messageId(post.id);
    }

    /**
     * JSON: data.pageNum, data.pageSize, data.tags (posts carrying any of them; none or empty: all
     * channels), data.publisherId (only that user's posts; empty: everyone's). Newest first.
     */
    private Object messageList(Request request) {
        JsonObject data = data(request);
        Set<String> tags = new LinkedHashSet<>(strings(data.get("tags")));
        tags.remove("");
        String publisherId = str(data, "publisherId");
        List<Post> found = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (!publisherId.isEmpty() && !publisherId.equals(post.publisherId)) {
                continue;
            }
            if (!tags.isEmpty() && Collections.disjoint(tags, post.tags)) {
                continue;
            }
            found.add(post);
        }
        return msgList(page(found, data));
    }

    /** JSON: data.messageId; only the publisher may delete. Answers {"messageId"}. */
    private Object deleteMessage(Request request) {
        String userId = request.need("userId");
        Post post = post(str(data(request), "messageId"));
        if (!post.publisherId.equals(userId)) {
            throw new BadgeServer.ApiError(403, "只能删除自己发布的消息");
        }
        posts.remove(post.id);
        return messageId(post.id);
    }

    /** JSON: data.pageNum, data.pageSize. The posts of the users the asking user follows. */
    private Object concernMessageList(Request request) {
        Set<String> followed = concerns.getOrDefault(request.need("userId"), Collections.<String>emptySet());
        List<Post> found = new ArrayList<>();
        for (Post post : newestFirst()) {
            if (followed.contains(post.publisherId)) {
                found.add(post);
            }
        }
        return msgList(page(found, data(request)));
    }

    /** JSON: data.pageNum, data.pageSize. The posts the asking user liked, latest like first. */
    private Object praisedMessageList(Request request) {
        final String userId = request.need("userId");
        List<Post> found = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.praises.containsKey(userId)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> Long.compare(b.praises.get(userId), a.praises.get(userId)));
        return msgList(page(found, data(request)));
    }

    // ---- likes ----

    /** JSON: data.messageId. One like per user and post. Answers {"messageId"}. */
    private Object addPraise(Request request) {
        String userId = request.need("userId");
        Post post = post(str(data(request), "messageId"));
        if (post.praises.containsKey(userId)) {
            throw new BadgeServer.ApiError(400, "已经点过赞了");
        }
        post.praises.put(userId, server.newId());
        return messageId(post.id);
    }

    /** JSON: data.messageId. Takes the user's like back. Answers {"messageId"}. */
    private Object deletePraise(Request request) {
        String userId = request.need("userId");
        Post post = post(str(data(request), "messageId"));
        if (post.praises.remove(userId) == null) {
            throw new BadgeServer.ApiError(400, "还没有点赞");
        }
        return messageId(post.id);
    }

    // ---- comments and reports ----

    /**
     * JSON: data.messageId, data.comment, data.relationUserId (the user replied to; empty for a
     * plain comment). Answers the comment as CommentInfoReQ.
     */
    private Object addComment(Request request) {
        String userId = request.need("userId");
        JsonObject data = data(request);
        Post post = post(str(data, "messageId"));
        String text = str(data, "comment");
        if (text.trim().isEmpty()) {
            throw new BadgeServer.ApiError(400, "评论内容不能为空");
        }
        Comment comment = new Comment(String.valueOf(server.newId()), post.id, userId, text, str(data, "relationUserId"));
        post.comments.add(comment);
        JsonObject answer = comment(comment);
        answer.addProperty("messageId", post.id);
        return answer;
    }

    /** JSON: data.commentId, data.messageId; only the writer may delete. Answers both ids. */
    private Object deleteComment(Request request) {
        String userId = request.need("userId");
        JsonObject data = data(request);
        Post post = post(str(data, "messageId"));
        String commentId = str(data, "commentId");
        Comment found = null;
        for (Comment comment : post.comments) {
            if (comment.id.equals(commentId)) {
                found = comment;
            }
        }
        if (found == null) {
            throw new BadgeServer.ApiError(404, "评论不存在");
        }
        if (!found.reviewerId.equals(userId)) {
            throw new BadgeServer.ApiError(403, "只能删除自己的评论");
        }
        post.comments.remove(found);
        JsonObject answer = new JsonObject();
        answer.addProperty("commentId", found.id);
        answer.addProperty("messageId", post.id);
        return answer;
    }

    /** JSON: data.messageId, data.report (the reason). Kept with the reporter; answers both fields. */
    private Object addReport(Request request) {
        String userId = request.need("userId");
        JsonObject data = data(request);
        Post post = post(str(data, "messageId"));
        String reason = str(data, "report");
        if (reason.isEmpty()) {
            throw new BadgeServer.ApiError(400, "缺少参数 report");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("messageId", post.id);
        kept.addProperty("report", reason);
        kept.addProperty("userId", userId);
        reports.add(kept);
        JsonObject answer = new JsonObject();
        answer.addProperty("messageId", post.id);
        answer.addProperty("report", reason);
        return answer;
    }

    // ---- answers ----

    /** FriendMsgList: {"dataList":[DataList...]}. */
    private JsonObject msgList(List<Post> list) {
        JsonArray items = new JsonArray();
        for (Post post : list) {
            items.add(item(post));
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", items);
        return answer;
    }

    /** One post in the form of DataList. */
    private JsonObject item(Post post) {
        JsonObject item = new JsonObject();
        Profile author = profiles.get(post.publisherId);
        item.addProperty("publisherId", post.publisherId);
        item.addProperty("messageId", post.id);
        item.addProperty("messageType", post.messageType);
        item.addProperty("message", post.message);
        item.addProperty("mapLocation", post.mapLocation);
        item.addProperty("createTime", post.createTime);
        item.addProperty("userName", nameOf(post.publisherId));
        item.addProperty("userPictureUrl", author == null ? "" : url(author.picturePath));
        JsonArray tags = new JsonArray();
        post.tags.forEach(tags::add);
        item.add("tags", tags);
        JsonArray files = new JsonArray();
        for (String path : post.files) {
            JsonObject file = new JsonObject();
            file.addProperty("fileUrl", url(path));
            // No first frame can be cut from a video here, so a video has no picture of its own.
            file.addProperty("firstPictrueUrl", isVideo(path) ? "" : url(path));
            files.add(file);
        }
        item.add("files", files);
        JsonArray praises = new JsonArray();
        for (String userId : post.praises.keySet()) {
            JsonObject praise = new JsonObject();
            praise.addProperty("userId", userId);
            praise.addProperty("userName", nameOf(userId));
            praises.add(praise);
        }
        item.add("praises", praises);
        JsonArray comments = new JsonArray();
        for (Comment comment : post.comments) {
            comments.add(comment(comment));
        }
        item.add("comments", comments);
        return item;
    }

    /** A comment in the form of CommentsListInfo (oldest first within a post). */
    private JsonObject comment(Comment comment) {
        JsonObject item = new JsonObject();
        item.addProperty("commentId", comment.id);
        item.addProperty("comment", comment.comment);
        item.addProperty("reviewerId", comment.reviewerId);
        item.addProperty("reviewer", nameOf(comment.reviewerId));
        item.addProperty("relationUserId", comment.relationUserId);
        item.addProperty("relationUserName", comment.relationUserId.isEmpty() ? "" : nameOf(comment.relationUserId));
        return item;
    }

    // ---- helpers ----

    /** The answer {"messageId"} of the requests that act on one post. */
    private static JsonObject messageId(String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("messageId", id);
        return answer;
    }

    private List<Post> newestFirst() {
        List<Post> list = new ArrayList<>(posts.values());
        Collections.reverse(list);
        return list;
    }

    /** The page data.pageNum (from 1, default 1) of data.pageSize (default 10) entries. */
    private static List<Post> page(List<Post> list, JsonObject data) {
        int pageNum = Math.max(1, (int) num(data, "pageNum", 1));
        int pageSize = (int) num(data, "pageSize", 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    private Post post(String messageId) {
        Post post = posts.get(messageId);
        if (post == null) {
            throw new BadgeServer.ApiError(404, "消息不存在");
        }
        return post;
    }

    /** The request's "data" object (empty where there is none). */
    private static JsonObject data(Request request) {
        JsonElement data = request.object().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String name, double defValue) {
        try {
            String v = str(o, name);
            return v.isEmpty() ? defValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** The strings of a JSON array (or a single string); empty for anything else. */
    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        } else if (e != null && e.isJsonPrimitive()) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** The tags part of a new post: one tag as plain text, or a JSON array or string of tags. */
    private static List<String> parseTags(String text) {
        String t = nz(text).trim();
        List<String> tags = new ArrayList<>();
        if (t.startsWith("[") || t.startsWith("\"")) {
            try {
                tags.addAll(strings(JsonParser.parseString(t)));
            } catch (RuntimeException notJson) {
                tags.add(t);
            }
        } else if (!t.isEmpty()) {
            tags.add(t);
        }
        tags.removeIf(String::isEmpty);
        return tags;
    }

    private static boolean isVideo(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov");
    }

    /** The absolute address of a kept file on this server, "" for none. */
    private String url(String path) {
        return path == null ? "" : server.url() + path;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
