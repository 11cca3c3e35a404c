/*
 * Calls RestManager and HttpManager against the server obtained from AppDriver.server and checks
 * the reply each endpoint sends. Every request reports to a Reply, an ApiCallback that records
 * either the data or the error code; await polls until one of them arrives. Setup clears the REST
 * client's user id, and loginVisitor sets it again. The withdraw, record and info requests put
 * rest.userId into their signed parameters, so login has to come first. Error codes are compared
 * as plain integers.
 */
package unnamed;

import static drink.water.keep.health.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.StandInServer;
import drink.water.keep.health.AppDriver;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's backend client against the stand-in server: missions, withdrawals, login.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RestManager rest = RestManager.getInstance();
    private StandInServer server;

    /** What a callback received: the data, or the error code. */
    static final class Reply<T> extends ApiCallback<T> {
        /**
         * Await treats a non-null data or error as a reply, so a success that carries null data
         * leaves both null and ends in a "no reply" failure.
         */
        T data;
        Integer error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(int code, String message) {
            error = code;
        }

        Reply<T> await() {
            // Because waitUntil reports through its result, a callback that never fires fails this
            // assertion rather than passing silently.
            assertTrue("no reply", waitUntil(() -> data != null || error != null));
            return this;
        }
    }

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Clearing the id makes each test log in for itself, so no id from an earlier test is
        // sent.
        rest.userId = null;
    }

    private User loginVisitor() {
        Reply<User> login = new Reply<>();
        // Only success is forwarded to the Reply, so a failed login shows up as a "no reply"
        // failure in await.
        rest.loginVisitor(app, 0, 0L, false, new RestManager.VisitorLoginCallback() {
            @Override
            public void onSuccess(User user) {
                login.onSuccess(user);
            }
        });
        return login.await().data;
    }

    private Reply<RecordResponse> submit(String key, int coin) {
        Reply<RecordResponse> reply = new Reply<>();
        rest.submitMission(app, key, coin, new RestManager.SubmitCallback() {
            @Override
            public void onSuccess(RecordResponse response) {
                reply.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                reply.onError(code, message);
            }
        });
        return reply.await();
    }

    /** Posts a withdrawal as WithdrawCheckActivity does. */
    private Reply<CashResponse> withdraw(String missionId) {
        Reply<CashResponse> reply = new Reply<>();
        HashMap<String, String> params = new HashMap<>();
        // rest.userId is null unless loginVisitor ran first, so callers log in before withdrawing.
        params.put("user_id", rest.userId);
        params.put("mission_id", missionId);
        // The host comes from CloudConfigHelper with an empty default; the path is appended to it,
        // and the REST client signs the parameters before the post.
        HttpManager.getInstance().post(CloudConfigHelper.getString("ap_host_url", "") + "/withdraw/api/v1/request_withdraw",
                rest.buildSignedParams(app, params), new RestManager.WithdrawResponseHandler(rest, new RestManager.WithdrawCallback() {
                    @Override
                    public void onSuccess(CashResponse response) {
                        reply.onSuccess(response);
                    }

                    @Override
                    public void onError(int code, String message) {
                        reply.onError(code, message);
                    }
                }));
        return reply.await();
    }

    @Test
    public void missionIsCreditedOnceAndRefusedTheSecondTime() {
        loginVisitor();
        RecordResponse first = submit("tree_reward_level11", 300).data;
        // A new visitor starts at 0, so crediting 300 gives a delta of 300 and a balance of 300.
        assertEquals(300, first.data.coinDelta);
        assertEquals(300, first.data.currentCoin);

        // The same mission key sent a second time is refused with -7.
        assertEquals(Integer.valueOf(-7), submit("tree_reward_level11", 300).error);
        assertEquals(50, submit("checkin_day1_reward_s1", 50).data.data.coinDelta);
        // The day-1 check-in key is credited 50, while the day-2 key sent next is refused with -8.
        assertEquals(Integer.valueOf(-8), submit("checkin_day2_reward_s1", 50).error);
    }

    @Test
    public void withdrawalNeedsEnoughCoinsThenIsListed() {
        loginVisitor();
        Reply<User> bound = new Reply<>();
        rest.bindWechat(app, "app", "auth-code", new RestManager.BindWechatCallback() {
            @Override
            public void onSuccess(User user) {
                bound.onSuccess(user);
            }
        });
        // Binding must succeed before withdrawing; the returned user carries its WeChat data.
        assertTrue(bound.await().data.wechat != null);

        // With a balance of 0, the withdrawal is refused with -5.
        assertEquals(Integer.valueOf(-5), withdraw("no_limit_100").error);

        submit("fresher_reward", 1_000_000);
        // After 1 000 000 coins are credited the same request succeeds; its delta equals the whole
        // balance, leaving 0.
        CashResponse taken = withdraw("no_limit_100").data;
        assertEquals(1_000_000, taken.data.coinDelta);
        assertEquals(0, taken.data.currentCoin);
        // A second withdrawal for the same mission gets -7, the same code as a repeated mission.
        assertEquals(Integer.valueOf(-7), withdraw("no_limit_100").error);

        Reply<RecordListResponse> records = new Reply<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", rest.userId);
        HttpManager.getInstance().request(CloudConfigHelper.getString("ap_host_url", "") + "/withdraw/api/v1/get_info",
                rest.buildSignedParams(app, params), new RestManager.WithdrawRecordsHandler(rest, new RestManager.WithdrawRecordsCallback() {
                    @Override
                    public void onSuccess(RecordListResponse response) {
                        records.onSuccess(response);
                    }
                }));
        // The single record listed is the withdrawal above, with amount 100.0 and status 1.
        WithdrawRecord record = records.await().data.data.records.get(0);
        assertEquals(100.0, record.amount, 0.0);
        assertEquals(1, record.status);
    }

    @Test
    public void visitorLoginThenUserInfo() {
        User visitor = loginVisitor();
        assertEquals(visitor.id, rest.userId);

        Reply<Object> info = new Reply<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", rest.userId);
        HttpManager.getInstance().request(CloudConfigHelper.getString("ap_host_url", "") + "/app_login/api/v1/user_info",
                rest.buildSignedParams(app, params), new UserInfoCallback(rest, new LoginRequestCallback(app, new GenericCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        info.onSuccess(data);
                    }
                })));
        assertEquals(visitor.id, ((User) info.await().data).id);
        // A second visitor login returns the same id, so logging in again reuses the account.
        assertEquals(visitor.id, loginVisitor().id);
    }
}
