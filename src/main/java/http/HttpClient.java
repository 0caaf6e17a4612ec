/*
 * Sends GET and POST requests through one shared OkHttp client and delivers the results to an
 * HttpCallback on the main thread. doGet appends params to the URL as a query string and uses
 * UrlCallback; doPost sends params as a form body and uses LoggingCallback. Those callbacks run on
 * OkHttp threads and call postSuccess or postFailure, which wrap the outcome in SuccessNotifier or
 * FailureNotifier and post it to mainHandler. isNetworkAvailable is shared state: it is refreshed
 * before each failure is posted and again inside each success notifier, and the notifiers read it
 * to choose between the normal callback and onError.
 */
package http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    /**
     * One of the three methods is called per request, on the main thread; onError replaces the
     * other two when no network connection is found.
     */
    public interface HttpCallback {

        void onSuccess(String response);

        void onFailure(String failure, IOException error);

        void onError(String requestUrl, String code, String errMsg);

    }

    /**
     * Bound to the main looper, so every posted notifier runs on the UI thread.
     */
    public Handler mainHandler;
    public boolean isNetworkAvailable;

    public static OkHttpClient okHttpClient;
    public volatile static HttpClient instance;


    public HttpClient() {
        // Connect, read and write each time out after 10 seconds, after which OkHttp reports the
        // failure to the request's callback.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static void get(String url, Map<String, String> params, HttpCallback callback) {
        getInstance().doGet(url, params, callback);
    }

    public static void post(String url, Map<String, String> data, HttpCallback callback) {
        getInstance().doPost(url, data, callback);
    }

    /**
     * Example: realUrl "/p?a=1" with one pair k=v gives "/p?a=1&k=v", while realUrl "/p" gives
     * "/p?k=v". An empty map returns realUrl unchanged.
     */
    public static String buildUrl(String realUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(realUrl);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair gets "?" or "&" depending on whether realUrl already holds a query;
            // later pairs get "&". Keys and values are percent-encoded.
            sb.append(first ? realUrl.contains("?") ? "&" : "?" : "&")
                    .append(Uri.encode(entry.getKey()))
                    .append("=")
                    .append(Uri.encode(entry.getValue()));
            first = false;
        }
        return sb.toString();
    }

    public final void postFailure(String url, String failure, IOException error, HttpCallback callback) {
        // Network state is rechecked before the failure is posted so the notifier can choose
        // between onFailure and onError.
        isNetworkAvailable = AppUtils.isNetworkConnected(AppUtils.getContext());
        mainHandler.post(new FailureNotifier(this, callback, failure, error, url));
    }

    /**
     * This only posts; for successes the network check happens inside SuccessNotifier when it
     * runs.
     */
    public final void postSuccess(String url, String response, HttpCallback callback) {
        mainHandler.post(new SuccessNotifier(this, callback, response, url));
    }

    public void doGet(final String url,
                      final Map<String, String> params,
                      final HttpCallback callback) {
        String realPath = url;
        Map<String, String> realParams;
        // A null map becomes an empty one, so buildUrl can iterate it and the URL stays as given.
        if (params == null) {
            realParams = new HashMap<>();
        } else {
            realParams = params;
        }
        realPath = buildUrl(realPath, realParams);
        LogUtils.d("请求URL: " + realPath);
        Request request = new Request.Builder()
                .url(realPath)
                .build();
        okHttpClient
                .newCall(request)
                .enqueue(new UrlCallback(this, callback));
    }

    public final void doPost(String url, Map<String, String> params, final HttpCallback callback) {
        Map<String, String> realParams;
        if (params == null) {
            realParams = new HashMap<>();
        } else {
            realParams = params;
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> entry : realParams.entrySet()) {
            // A null value is sent as an empty string.
            b.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        FormBody formBody = b.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        okHttpClient
                .newCall(request)
                .enqueue(new LoggingCallback(this, callback));
    }


}
