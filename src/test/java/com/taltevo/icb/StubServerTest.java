package com.taltevo.icb;

import android.content.Context;
import android.os.Looper;

import com.taltevo.icb.stub.Store;
import com.taltevo.icb.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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

    /** Creates a user on the server and stores its login in the app, as LoginActivity does. */
    protected Store.User loggedIn(String mobile) {
        Store.User user = server.store.addUser(mobile);
        RuntimeEnvironment.getApplication().getSharedPreferences("icb", Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile).putString("token", user.token).commit();
        return user;
    }

    /** Sets a field of the stand-in server's state (its fields are the server's own) by name. */
    protected static void set(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(field, e);
        }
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
