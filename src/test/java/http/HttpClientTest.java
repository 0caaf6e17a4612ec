/*
 * Runs HttpClient's get and post against a JDK HttpServer on a free local port. The server records
 * each request's method, URI and body into one string and answers {"code":0}, with status 503 for
 * any path starting with /down and 200 otherwise. Each test waits until its Recorder holds a
 * result, then compares that result and, where it makes one request, the recorded request text.
 * setUp initialises AppUtils and HttpClient, then sets a plain OkHttpClient as its client.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.synono.game.sdk.base.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import testing.Runs;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    /**
     * Appended on the server's threads under a lock on itself; it is one string per test, so the
     * tests that check it make a single request.
     */
    private final StringBuilder received = new StringBuilder();

    /** Records what each HttpCallback method received and on which thread. */
    static class Recorder implements HttpClient.HttpCallback {
        String result;
        /**
         * Set only in onSuccess, so it stays false for failures and errors.
         */
        boolean onMain;

        @Override
        public void onSuccess(String response) {
            result = "success:" + response;
            // True only when onSuccess runs on the main thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(String failure, IOException error) {
            result = "failure:" + failure;
        }

        @Override
        public void onError(String requestUrl, String code, String errMsg) {
            result = "error:" + requestUrl;
        }
    }

    @Before
    public void setUp() throws IOException {
        AppUtils.init(RuntimeEnvironment.getApplication());
        HttpClient.getInstance();
        // Set after getInstance has run, so this plain client is the one in use for the requests
        // below.
        HttpClient.okHttpClient = new OkHttpClient();
        // Port 0 lets the system pick a free port; base reads back the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (received) {
                received.append(exchange.getRequestMethod()).append(' ')
                        .append(exchange.getRequestURI()).append(' ')
                        .append(new String(body, StandardCharsets.UTF_8));
            }
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            // A path such as /down/config gets 503 with the same body; every other path gets 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/down") ? 503 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls until a callback has set result; the await's return value is ignored, so a timeout
     * shows up as a null result in the assertion.
     */
    static void await(Recorder recorder) throws InterruptedException {
        Runs.await(() -> recorder.result != null);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void getAppendsParamsAndAnswersOnTheMainLooper() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", "7");
        params.put("ver", "1.2.8");
        // Reserved characters in values are percent-encoded, & to %26, = to %3D and # to %23, and
        // the params follow the url's own query in insertion order.
        params.put("q", "a&b=c#d");
        Recorder recorder = new Recorder();
        HttpClient.get(base() + "/api/v1/log?a=1", params, recorder);
        await(recorder);
        assertEquals("success:{\"code\":0}", recorder.result);
        assertTrue(recorder.onMain);
        // The trailing space stands for the empty GET body.
        assertEquals("GET /api/v1/log?a=1&pid=7&ver=1.2.8&q=a%26b%3Dc%23d ", received.toString());
    }

    @Test
    public void postSendsAFormWithNullsAsEmpty() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "u1");
        // A null value is sent as an empty field, giving "extra=".
        params.put("extra", null);
        Recorder recorder = new Recorder();
        HttpClient.post(base() + "/pre_orders", params, recorder);
        await(recorder);
        assertEquals("success:{\"code\":0}", recorder.result);
        assertEquals("POST /pre_orders uid=u1&extra=", received.toString());
    }

    @Test
    public void aNon2xxAnswerIsAFailureForGetAndPost() throws Exception {
        Recorder get = new Recorder();
        HttpClient.get(base() + "/down/config", null, get);
        Recorder post = new Recorder();
        HttpClient.post(base() + "/down/pre_orders", null, post);
        await(get);
        await(post);
        // Both count a 503 as a failure, but get and post report it with different failure texts.
        assertEquals("failure:netFaiure", get.result);
        assertEquals("failure:啊哦~服务器去月球了", post.result);
    }

    @Test
    public void refusedConnectionIsAFailureOnlineAndAnErrorOffline() throws Exception {
        int port;
        // Closing the socket frees the port, so nothing is listening there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/x?k=v";
        Recorder online = new Recorder();
        HttpClient.get(url, null, online);
        await(online);
        assertEquals("failure:netFaiure", online.result);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same refused connection is reported through onError with the
        // url instead of onFailure.
        shadowOf(manager).setActiveNetworkInfo(null);
        Recorder offline = new Recorder();
        HttpClient.get(url, null, offline);
        await(offline);
        assertEquals("error:" + url, offline.result);
    }
}
