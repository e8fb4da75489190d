/*
 * End-to-end tests of programme comments: a signed-in user sends a comment from
 * PlayDetailActivity, and the test finds it in DetailCommentFragment's list, praises it, replies
 * to it and sees it in UserCommentsActivity. A second test checks the empty states for a new user
 * and a programme with no comments. reply() calls the comment API directly and blocks until its
 * callback fills the shared answer slot. openComments() hosts the fragment in a bare
 * FragmentActivity and waits until either rows or the empty button appear. setUp idles the main
 * looper before any sign-in, so the app's start-up callbacks have already run.
 */
package com.cmcc.migutvtwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.SignIn;
import com.cmcc.migutvtwo.Touch;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.auth.UserAccountManager;
import com.cmcc.migutvtwo.bean.Comment;
import com.cmcc.migutvtwo.bean.ErrorMessage;
import com.cmcc.migutvtwo.bean.User;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.model.SendCommentComplateEvent;
import com.cmcc.migutvtwo.ui.adapter.CommentListAdapter;
import com.cmcc.migutvtwo.ui.fragment.DetailCommentFragment;
import com.cmcc.migutvtwo.util.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private Context context;
    /**
     * A one-element array lets the anonymous callback hand its result back, since a captured local
     * cannot be reassigned; reply() reuses it on every call.
     */
    private final String[] answer = new String[1];

    @Before
    public void setUp() throws Exception {
        ListsFixture.reset();
        context = RuntimeEnvironment.getApplication();
        PlayDetailActivityTest.hostForThePlayer((Application) context);
        // The app's start-up callbacks (a first push registration logs out) run before anyone signs in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends through the app's comment API, as a comment row's reply does. */
    private String reply(String text, String target) throws InterruptedException {
        // The slot is cleared first, so the wait below cannot stop on the answer from an earlier
        // call.
        answer[0] = null;
        Callback<ErrorMessage> callback = new Callback<ErrorMessage>() {
            public void success(ErrorMessage message, Response response) {
                // On success the server's error code is returned as a string; the test treats "0"
                // as accepted.
                answer[0] = message.getErrorCode();
            }

            public void failure(RetrofitError error) {
                // The "failure" marker lets a failed request be told apart from any error code the
                // server returns.
                answer[0] = "failure";
            }
        };
        ApiService api = ApiClient.create(UrlConfig.COMMENT_URL, ApiService.class);
        // This needs a signed-in user, which the first test has by the time it calls reply.
        String uid = UserAccountManager.getInstance(context).getUser().getUid();
        api.insertReply(text, target, "", uid, callback);
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return answer[0] != null;
            }
        });
        return answer[0];
    }

    private RecyclerView openComments(String programId) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up straight
        // away.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DetailCommentFragment.newInstance(programId)).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.comment_list);
        final View empty = host.findViewById(R.id.empty_button);
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                // Stopping on either rows or a visible empty button lets both tests share this
                // wait.
                return list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE;
            }
        });
        return list;
    }

    private static String text(RecyclerView list, int id) {
        // Only the first row's text is returned.
        return ListsFixture.texts(list, id).get(0);
    }

    @Test
    public void commentSentFromTheDetailScreenIsListedAndInMyCommentsAndCountsAReplyAndOnePraise() throws Exception {
        SignIn.host((Application) context);
        SignIn.withPassword((Application) context, "13800138000", "abc12345");
        PlayDetailActivity detail = PlayDetailActivityTest.open((Application) context, "v2", "1", "新闻周刊");
        EditText box = (EditText) detail.findViewById(R.id.et_comment_content);
        Touch.tap(box);
        box.setText("好看");
        Touch.tap(detail.findViewById(R.id.btn_send_comment));
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                // Sending completes only when this confirmation toast appears, so the test waits
                // for it before opening the list.
                return "评论已提交，审核后显示".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        final RecyclerView list = openComments("v2");
        assertEquals("好看", text(list, R.id.tv_comment_content));
        assertEquals("咪咕用户", text(list, R.id.tv_comment_nickname));
        assertEquals("0", text(list, R.id.tv_comment_praise_count));
        // The publish time is relative, either "刚刚" or a number followed by "分钟前"; the first
        // argument puts the actual text into the failure message.
        assertTrue(text(list, R.id.tv_comment_publish_time), text(list, R.id.tv_comment_publish_time).matches("刚刚|\\d+分钟前"));

        // The praise count view is itself the click target.
        list.getChildAt(0).findViewById(R.id.tv_comment_praise_count).performClick();
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return "1".equals(text(list, R.id.tv_comment_praise_count));
            }
        });
        assertEquals("1", text(list, R.id.tv_comment_praise_count));
        // A second praise by the same user is refused and counts nothing.
        list.getChildAt(0).findViewById(R.id.tv_comment_praise_count).performClick();
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return "已经赞过了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The count stays at 1 after the refused second praise.
        assertEquals("1", text(list, R.id.tv_comment_praise_count));

        Comment posted = ((CommentListAdapter) list.getAdapter()).getItem(0);
        // The reply targets the posted comment's id, and "0" means the server accepted it.
        assertEquals("0", reply("同意", posted.getId()));
        // The completion event is posted by hand so that the list reloads and shows the new reply
        // count.
        EventBus.getDefault().post(new SendCommentComplateEvent(true));
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return "1".equals(text(list, R.id.tv_comment_count));
            }
        });
        ViewGroup panel = (ViewGroup) list.getChildAt(0).findViewById(R.id.reply_panel);
        // The newest reply is the last child of the row's reply panel.
        assertEquals("同意", ((TextView) panel.getChildAt(panel.getChildCount() - 1)).getText().toString());

        UserCommentsActivity mine = Robolectric.buildActivity(UserCommentsActivity.class).setup().get();
        final RecyclerView myList = (RecyclerView) mine.findViewById(R.id.comments_list);
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return myList.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(ListsFixture.texts(myList, R.id.tv_comment_content).contains("好看"));
    }

    @Test
    public void programmeAndUserWithoutCommentsShowTheEmptyState() throws Exception {
        User user = new User();
        // A uid built from nanoTime gives a user with no stored comments on each run.
        user.setUid("u" + System.nanoTime());
        // The account is logged in locally through UserAccountManager, without a password sign-in.
        UserAccountManager.getInstance(context).login("xm@example.com", "pw", user);
        RecyclerView list = openComments("p-none");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("暂无评论，幸运者可以得到我的拥抱哦~~",
                ((Button) ((View) list.getParent().getParent()).findViewById(R.id.empty_button)).getText().toString());

        final UserCommentsActivity mine = Robolectric.buildActivity(UserCommentsActivity.class).setup().get();
        ListsFixture.await(new ListsFixture.Condition() {
            public boolean met() {
                return mine.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty).getVisibility());
    }
}
