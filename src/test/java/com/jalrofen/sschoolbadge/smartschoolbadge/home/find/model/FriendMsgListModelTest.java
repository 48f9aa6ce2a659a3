package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.FriendCircleTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentsListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DataList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MsgListDataInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.request.LikeListRQS;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.FindModel;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

/**
 * The friend-circle rules the feed's jobs rest on, through the app's models against the server:
 * paging and channels, likes, comments and deleting, with the refusals the app shows.
 */
public class FriendMsgListModelTest extends FriendCircleTestCase {
    private final FriendMsgListModel feed = new FriendMsgListModel();

    @Test
    public void pagesComeNewestFirstAndChannelsFilter() {
        String a = otherUser("甲");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            texts.add(unique("第" + i + "条"));
            post(a, texts.get(i), i % 2 == 0 ? "学习" : "健康");
        }
        assertEquals(Arrays.asList(texts.get(4), texts.get(3)), messages(a, 1, 2, null, a));
        assertEquals(Collections.singletonList(texts.get(0)), messages(a, 3, 2, null, a));
        assertEquals(Collections.emptyList(), messages(a, 4, 2, null, a));
        assertEquals(Arrays.asList(texts.get(4), texts.get(2), texts.get(0)),
                messages(a, 1, 10, Collections.singletonList("学习"), a));
        assertEquals(Arrays.asList(texts.get(3), texts.get(1)),
                messages(a, 1, 10, Collections.singletonList("健康"), a));
        assertEquals(5, messages(a, 1, 10, new ArrayList<>(), a).size());
        assertEquals(texts.get(4), messages(a, 1, 1, Collections.singletonList("学习"), "").get(0));
    }

    @Test
    public void likeOnceThenUnlikeOnce() {
        String a = otherUser("甲");
        String b = otherUser("乙");
        String id = post(b, unique("乙的动态"), "生活");
        PraiseAddInfo like = new PraiseAddInfo("", a, new PraiseAddItemInfo(id));
        assertNull(this.<PraiseAddItemInfo>call(l -> feed.PraiseAdd(like, l)).error);
        assertEquals(a, post(b, id).getPraises().get(0).getUserId());
        assertEquals(id, liked(a).get(0).getMessageId());
        assertEquals("已经点过赞了", this.<PraiseAddItemInfo>call(l -> feed.PraiseAdd(like, l)).error);
        assertEquals(1, post(b, id).getPraises().size());

        assertNull(this.<PraiseAddItemInfo>call(l -> feed.PraiseDelete(like, l)).error);
        assertEquals(0, post(b, id).getPraises().size());
        assertEquals(0, liked(a).size());
        assertEquals("还没有点赞", this.<PraiseAddItemInfo>call(l -> feed.PraiseDelete(like, l)).error);
    }

    @Test
    public void commentReplyAndDeleteOnlyOwnComment() {
        String a = otherUser("甲");
        String b = otherUser("乙");
        String id = post(b, unique("乙的动态"), "生活");
        FindModel comments = new FindModel();
        assertNull(this.<CommentInfoReQ>call(l -> comments.CommentAdd(new ComemntInfo("", a, new ComemntItemInfo("好", id, "")), l)).error);
        assertNull(this.<CommentInfoReQ>call(l -> comments.CommentAdd(new ComemntInfo("", b, new ComemntItemInfo("谢谢", id, a)), l)).error);
        assertEquals("评论内容不能为空",
                this.<CommentInfoReQ>call(l -> comments.CommentAdd(new ComemntInfo("", a, new ComemntItemInfo(" ", id, "")), l)).error);
        List<CommentsListInfo> kept = post(b, id).getComments();
        assertEquals(2, kept.size());
        assertEquals("甲", kept.get(0).getReviewer());
        assertEquals("", kept.get(0).getRelationUserName());
        assertEquals("乙", kept.get(1).getReviewer());
        assertEquals("甲", kept.get(1).getRelationUserName());

        String first = kept.get(0).getCommentId();
        assertEquals("只能删除自己的评论", this.<ItemDeleteCommentsBean>call(l -> feed.CommentDelete(
                new DeleteCommentsBean("", new ItemDeleteCommentsBean(first, id), b), l)).error);
        assertNull(this.<ItemDeleteCommentsBean>call(l -> feed.CommentDelete(
                new DeleteCommentsBean("", new ItemDeleteCommentsBean(first, id), a), l)).error);
        kept = post(b, id).getComments();
        assertEquals(1, kept.size());
        assertEquals("谢谢", kept.get(0).getComment());
    }

    @Test
    public void deleteOwnPostButNotAnothers() {
        String a = otherUser("甲");
        String b = otherUser("乙");
        String mine = post(a, unique("甲的动态"), "生活");
        String theirs = post(b, unique("乙的动态"), "生活");
        assertEquals("只能删除自己发布的消息", this.<DeleteMsg>call(l -> feed.MsgDelete(
                new WeChatMainBean("", new DeleteMsg(theirs), a), l)).error);
        assertEquals(1, messages(b, 1, 10, null, b).size());
        assertNull(this.<DeleteMsg>call(l -> feed.MsgDelete(new WeChatMainBean("", new DeleteMsg(mine), a), l)).error);
        assertEquals(0, messages(a, 1, 10, null, a).size());
        assertEquals("消息不存在", this.<DeleteMsg>call(l -> feed.MsgDelete(
                new WeChatMainBean("", new DeleteMsg(mine), a), l)).error);
    }

    /** The texts of a page of the feed as the channel tabs ask for it. */
    private List<String> messages(String userId, int page, int size, List<String> tags, String publisherId) {
        List<String> texts = new ArrayList<>();
        for (DataList item : list(userId, new MsgListDataInfo(page, size, tags, publisherId))) {
            texts.add(item.getMessage());
        }
        return texts;
    }

    /** A post as the feed lists it, from its publisher's posts. */
    private DataList post(String publisherId, String messageId) {
        for (DataList item : list(publisherId, new MsgListDataInfo(1, 100, publisherId))) {
            if (item.getMessageId().equals(messageId)) {
                return item;
            }
        }
        throw new AssertionError("no post " + messageId);
    }

    private List<DataList> list(String userId, MsgListDataInfo data) {
        Answer<FriendMsgList> answer = call(l -> feed.GetMsgList(new GetMsgListInfo("", data, userId), l));
        assertNull(answer.error);
        return answer.value.getDataList();
    }

    /** The posts the user liked, as the 我赞过的 screen asks for them. */
    private List<DataList> liked(String userId) {
        Answer<FriendMsgList> answer = call(l -> new LikeListModel().PraiseUserList(
                new MainBean<>("", new LikeListRQS(1, 10), userId), l));
        assertNull(answer.error);
        return answer.value.getDataList();
    }

    private <T> Answer<T> call(Consumer<ResponseListener<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        waitUntil("the server's answer", () -> answer.done);
        return answer;
    }

    /** What one request answered: its data, or the message the app would show. */
    private static final class Answer<T> implements ResponseListener<T> {
        T value;
        String error;
        volatile boolean done;

        @Override
        public void onResponse(T response) {
            value = response;
            done = true;
        }

        @Override
        public void onFailed(ErrorStatus errorStatus) {
            error = errorStatus.msg;
            done = true;
        }

        @Override
        public void onComplete() {
        }
    }
}
