/*
 * OkHttp callback for POST requests made by HttpClient. It turns the raw call outcome into either
 * a decoded URL plus body string for postSuccess, or a decoded URL, a fixed failure text and an
 * exception for postFailure. On success it also logs the request headers of the network response.
 * Both paths run on an OkHttp thread and leave delivery to the main thread to HttpClient.
 */
package http;

import com.synono.game.sdk.base.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A callback that logs the request headers of the response.
 */
public class LoggingCallback implements Callback {

    public final HttpClient httpClient;
    public final HttpClient.HttpCallback callback;

    public LoggingCallback(HttpClient httpClient, final HttpClient.HttpCallback callback) {
        this.httpClient = httpClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String url = "";
        if (call != null) {
            try {
                // The URL is percent-decoded as UTF-8 for reporting; if decoding throws, the empty
                // string is kept and still passed on.
                url = URLDecoder.decode(call.request().url().url().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        httpClient.postFailure(url, "啊哦~服务器去月球了", e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // A non-2xx status is a failure: the body is closed and onFailure tells the caller.
            response.close();
            onFailure(call, new IOException("" + response));
            return;
        }
        // networkResponse carries the request as it was actually sent, so the logged headers
        // include the ones OkHttp added.
        LogUtils.d("new headers :: " + response.networkResponse().request().headers());
        String url = "";
        if (call != null) {
            try {
                url = URLDecoder.decode(call.request().url().url().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // string() reads the whole body and closes it, so the body can be read only this once.
        String data = response.body().string();
        httpClient.postSuccess(url, data, callback);
    }

}
