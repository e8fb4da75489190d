/*
 * Sends three bean claims in turn to the stub server through UserReceivePresenter, records each
 * callback as one text, and checks the three texts in order. Each request waits for its own answer
 * before the next one is sent, so the order of the list is the order of the requests.
 */
package com.cmcc.migutvtwo.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcc.migutvtwo.bean.UserReceive;
import com.cmcc.migutvtwo.callback.UserReceiveView;
import com.cmcc.migutvtwo.constant.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

/** The live room's bean claim: a user's claim is granted, a second one waits, a guest's is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserReceivePresenterTest {

    @Test
    public void aClaimIsGrantedThenWaitsAndAGuestIsRefused() throws Exception {
        StubServer.start();
        // The URL constants are rebuilt from the started server's host before any request goes
        // out.
        UrlConfig.refreshUrls();
        final List<String> answers = new ArrayList<String>();
        UserReceivePresenter presenter = new UserReceivePresenter(new UserReceiveView() {
            public void onUserReceive(UserReceive userReceive, Response response) {
                // Records the status alone, or the status, a colon and the count when the reply
                // carries data. A granted claim with count 10 gives "200:10"; a waiting one gives
                // "201".
                answers.add(userReceive.getStatus() + (userReceive.getData() == null ? "" : ":" + userReceive.getData().getCount()));
            }

            public void onUserReceiveError(RetrofitError error) {
                // A failed request records "error", which matches none of the expected entries.
                answers.add("error");
            }
        });
        String[] uids = {"20001", "20001", "A_guest"};
        for (int i = 0; i < uids.length; i++) {
            presenter.requestUserReceive(RuntimeEnvironment.getApplication(), uids[i]);
            // Polls up to 100 times at 50 ms, about 5 s, while index i is still empty. Idling the
            // main looper is what delivers the callback.
            for (int n = 0; n < 100 && answers.size() <= i; n++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("[200:10, 201, 401]", answers.toString());
    }
}
