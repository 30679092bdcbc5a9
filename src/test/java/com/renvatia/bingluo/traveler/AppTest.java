/*
 * Base for app tests. Before each test it starts two MockWebServers, one plain and one that
 * expects a CONNECT and then TLS, and points the JVM's http and https proxy properties at them, so
 * the app's requests land in Backend. A test fills answers with a body per path, drives screens
 * with open, follow, click and type, waits with await, and checks what was posted with sent. ok
 * and refused build the envelopes that MyCallback splits into onSuc and onFail, and storeLogin
 * saves the account in USER.
 */
package com.renvatia.bingluo.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.renvatia.bingluo.traveler.db.dbNamePassword;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.User;
import com.renvatia.bingluo.traveler.net.MD5;
import com.renvatia.bingluo.traveler.utils.ActivityCollector;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against a backend made of two MockWebServers set as the JVM's
 * proxies: one for the http hosts, one for the https hosts (CONNECT, then TLS). Each path answers
 * what the test gave it; every request is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The password hash that storeLogin saves.
     */
    static final String PASSWORD_MD5 = MD5.getMD5("123456");
    /**
     * JSON of the one user the tests use; its UserCode equals the name storeLogin saves.
     */
    static final String USER = "{\"UserID\":1,\"UserCode\":\"100001\",\"IsOpend\":1,\"IsLock\":0,"
            + "\"BankAccount\":\"6222020200112233445\",\"BankAccountUser\":\"张三\",\"BankName\":\"工商银行\","
            + "\"BankBranch\":\"北京海淀支行\",\"TrueName\":\"张三\",\"NiceName\":\"小张\","
            + "\"IdenCode\":\"110108199003074519\",\"PhoneNum\":\"13800138000\",\"Gender\":1}";
    /**
     * Envelope of a reply whose data carries status true, the shape Sms reads.
     */
    static final String STATUS_TRUE = ok("{\"status\":true}");

    /**
     * Path to reply body; concurrent because tests write it while server threads read it.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every non-CONNECT request in arrival order, appended from server threads.
     */
    final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    MockWebServer http;
    MockWebServer https;

    /**
     * Code 0, so MyCallback calls onSuc.
     */
    static String ok(String data) {
        return "{\"code\":0,\"codeinfo\":\"成功\",\"data\":" + data + "}";
    }

    /**
     * Code 1, so MyCallback calls onFail with the codeinfo, e.g. refused("x") leads to the message
     * "x".
     */
    static String refused(String codeinfo) {
        return "{\"code\":1,\"codeinfo\":\"" + codeinfo + "\",\"data\":null}";
    }

    @Before
    public void startBackend() throws Exception {
        // Emptied so activities registered earlier do not carry over into this test.
        ActivityCollector.activities.clear();
        http = new MockWebServer();
        http.setDispatcher(new Backend(false));
        http.start();
        https = new MockWebServer();
        https.setDispatcher(new Backend(true));
        // Only HTTP/1.1 is offered, so after TLS the app speaks HTTP/1.1 and no HTTP/2 is
        // negotiated.
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        // The server key comes from a PKCS12 file in the directory named by tls.dir; no trust
        // managers are set because the server only presents its own certificate.
        try (InputStream in = new FileInputStream(System.getProperty("tls.dir") + "/server.p12")) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        // true makes the server expect a proxy CONNECT before switching the connection to TLS.
        https.useHttps(tls.getSocketFactory(), true);
        https.start();
        // The standard proxy properties route the app's connections through the two servers, one
        // port per scheme.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    @After
    public void stopBackend() throws Exception {
        // Clearing the hosts alone turns both proxies off; the ports are then unused.
        System.clearProperty("http.proxyHost");
        System.clearProperty("https.proxyHost");
        http.shutdown();
        https.shutdown();
    }

    private class Backend extends Dispatcher {
        /**
         * True on the https server, where each connection starts with a CONNECT tunnel.
         */
        private final boolean tunnel;

        Backend(boolean tunnel) {
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getMethod().equals("CONNECT")) {
                // The CONNECT itself is answered and not recorded; its socket policy makes the
                // server start TLS on that connection.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            requests.add(request);
            String body = answers.get(path(request));
            // A path with no answer gets 404, which reaches MyCallback as a null body and so as
            // onFail.
            return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
        }

        @Override
        public MockResponse peek() {
            // peek gives MockWebServer the policy before a request is read: the https server
            // upgrades each tunnel to TLS after its CONNECT, while the plain one keeps connections
            // open.
            return new MockResponse().setSocketPolicy(tunnel ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
        }
    }

    static String path(RecordedRequest request) {
        // The request target with any scheme and host removed, so an absolute target sent to a
        // proxy and a bare path give the same key.
        return request.getRequestLine().split(" ")[1].replaceFirst("^https?://[^/]+", "");
    }

    /** The form fields of the newest request to that path. */
    Map<String, String> sent(String path) throws Exception {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (path(requests.get(i)).equals(path)) {
                // Each checked request must have come over TLS, so sent fits https paths only.
                assertNotNull("over TLS", requests.get(i).getHandshake());
                Map<String, String> form = new HashMap<>();
                // The body is cloned so reading it leaves the recorded request intact for later
                // calls; each pair splits at its first '=', e.g. "a=1&b=x%20y" gives a=1 and b=x
                // y.
                for (String pair : requests.get(i).getBody().clone().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
                // Each form must carry a sig field.
                assertNotNull("signed", form.get("sig"));
                return form;
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /**
     * Runs the main looper until the condition holds, while the backend answers on other threads; a
     * condition that throws (a request not arrived yet) is waited on too, and its last error reported.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of 10 ms looper time and a 10 ms sleep, so at least 5 s of real time
        // pass before giving up.
        for (int i = 0; i < 500; i++) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception | AssertionError notYet) {
                // not arrived yet
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The last check runs outside the try, so its false or its error is what the test reports.
        assertTrue("condition not reached", condition.call());
    }

    /** The next activity the app starts, waiting for it. */
    static Intent nextStarted() throws Exception {
        // Peeks so that waiting does not consume the intent; the get that follows takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T follow(Class<T> screen) throws Exception {
        Intent intent = nextStarted();
        // Fails unless the started activity is the expected class; the same intent is reused so
        // its extras arrive.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs the tasks already due, so work posted by the click is done before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        // Marks the field as the activity's focused view in Robolectric, which requestFocus alone
        // does not do.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** A logged-in user as LoginActivity stores it. */
    static void storeLogin() {
        // Name and MD5 hash first, then the user parsed from USER with Gson.
        new dbNamePassword().addNamePassword("100001", PASSWORD_MD5);
        new dbUser().addUser(new Gson().fromJson(USER, User.class));
    }
}
