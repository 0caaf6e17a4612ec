/*
 * Runnable posted to the main thread that reports a failed request to the caller's callback. It
 * reads the network flag that HttpClient set just before posting. If the network was up, the
 * caller gets onFailure with the failure text and exception. Otherwise it gets onError with the
 * request URL and a message asking the user to check the network connection.
 */
package http;

import java.io.IOException;

/**
 * Notifier for calls that fails.
 */
public class FailureNotifier implements Runnable {

    public final String failure;
    public final IOException error;
    public final HttpClient.HttpCallback callback;
    public final HttpClient httpClient;
    public final String requestUrl;

    /**
     * The third argument is the failure text and the last is the decoded request URL.
     */
    public FailureNotifier(HttpClient httpClient, HttpClient.HttpCallback callback, String failure, IOException error, String requestUrl) {
        this.httpClient = httpClient;
        this.callback = callback;
        this.failure = failure;
        this.error = error;
        this.requestUrl = requestUrl;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            // Exceptions thrown by the callback are caught and printed, so they do not reach the
            // main looper.
            try {
                if (httpClient.isNetworkAvailable) {
                    callback.onFailure(failure, error);
                } else {
                    callback.onError(requestUrl, "请检查网络链接", "请检查网络链接");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
