package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import http.HttpClient;
import server.SdkServer;

/** What every run against the server stand-in does: start it, point the library at it, wait for answers. */
public final class Runs {

    private Runs() {
    }

    public static SdkServer startServer() throws IOException {
        SdkServer server = new SdkServer();
        // Same order as in the tests: getInstance first, then the server's client is set last.
        HttpClient.getInstance();
        HttpClient.okHttpClient = server.client();
        return server;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of about 10 ms make the five seconds. False means the time ran out.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the main looper for half a second, so that posted callbacks and loopback answers arrive. */
    public static void settle() throws InterruptedException {
        // It always waits the full time, even when nothing is pending.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
