/*
 * OkHttp callback for GET requests made by HttpClient, mapping each call result onto HttpClient's
 * main-thread delivery. A network error, or a response whose status is not 2xx, goes to
 * postFailure with the decoded request URL and a fixed failure text. A successful response is read
 * fully into a string and goes to postSuccess with the same decoded URL.
 */
package http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Call back.
 */
public class UrlCallback implements Callback {

    public final HttpClient httpClient;
    public final HttpClient.HttpCallback callback;


    public UrlCallback(HttpClient httpClient, final HttpClient.HttpCallback callback) {
        this.httpClient = httpClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String url = "";
        if (call != null) {
            try {
                // Decoding uses UTF-8; if it fails, url stays empty and is still passed on.
                url = URLDecoder.decode(call.request().url().url().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        httpClient.postFailure(url, "netFaiure", e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // A non-2xx status is a failure: the body is closed and onFailure tells the caller.
            response.close();
            // The exception text is the response's string form, which includes its status code and
            // message.
            onFailure(call, new IOException("" + response));
            return;
        }
        String url = "";
        if (call != null) {
            try {
                url = URLDecoder.decode(call.request().url().url().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reads and closes the body in one step on this OkHttp thread, before anything is posted.
        String data = response.body().string();
        httpClient.postSuccess(url, data, callback);
    }

}
