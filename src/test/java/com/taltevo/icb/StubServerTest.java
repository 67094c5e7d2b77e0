package com.taltevo.icb;

import android.os.Looper;
import android.widget.EditText;

import com.taltevo.icb.activity.LoginActivity;
import com.taltevo.icb.stub.Store;
import com.taltevo.icb.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens against the stand-in server: one server per Robolectric sandbox, on a free
 * port that the API base URL and the HTTP proxy (for Baidu's geocoder) are pointed at before the
 * app's classes read them; its state is new for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    private static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer().start(0);
            System.setProperty("icb.api.base", "http://127.0.0.1:" + server.port() + "/v1/");
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.store = new Store();
    }

    protected Store store() {
        return server.store;
    }

    /** Logs the mobile number in through LoginActivity, with the code the server sent. */
    protected void logIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_loginactivity_phone)).getText().append(mobile);
        login.findViewById(R.id.btn_loginactivity_getcode).performClick();
        waitFor(() -> store().codes.containsKey(mobile));
        ((EditText) login.findViewById(R.id.et_loginactivity_pwd)).setText(store().codes.get(mobile));
        login.findViewById(R.id.btn_loginactivity_login).performClick();
        waitFor(login::isFinishing);
    }

    /**
     * Runs the main looper, its clock moving 100 ms a turn, until the condition holds, for at most
     * ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }
}
