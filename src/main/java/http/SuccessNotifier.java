package http;

import com.synono.game.sdk.base.utils.AppUtils;

/**
 * Notifier for calls that have completed.
 */
public class SuccessNotifier implements Runnable {

    public final String response;
    public final HttpClient.HttpCallback callback;
    public final HttpClient httpClient;
    public final String requestUrl;

    public SuccessNotifier(HttpClient httpClient, HttpClient.HttpCallback callback, String response, String requestUrl) {
        this.httpClient = httpClient;
        this.callback = callback;
        this.response = response;
        this.requestUrl = requestUrl;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            try {
                // Connectivity is checked again on the main thread, so a received body can still
                // be reported as onError.
                httpClient.isNetworkAvailable = AppUtils.isNetworkConnected(AppUtils.getContext());
                if (httpClient.isNetworkAvailable) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(requestUrl, "请检查网络链接", "请检查网络链接");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
