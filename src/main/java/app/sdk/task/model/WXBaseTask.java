/*
 * Abstract base for WeChat tasks, with request code 141 set through BaseTask. Callers fill the
 * public fields through chained setters or directly, and subclasses supply prepare, build and
 * start. start takes an Activity and returns a WXCallback that reports success or failure. The
 * payment setters return void, so they cannot be chained like the rest.
 */
package app.sdk.task.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class WXBaseTask extends BaseTask {
    public String title, summary, desc, channel, scene, source, mediaUrl, path;
    public String url;
    public String appId;
    /**
     * Starts at -100 until something assigns it; this class has no setter for it.
     */
    public int shareType = -100;
    public String token, platform;
    public Bitmap bitmap;

    public abstract WXCallback start(@NonNull Activity activity);

    public WXBaseTask(@NonNull Context context) {
        super(context, 141);
    }

    public abstract WXBaseTask prepare();

    public abstract WXBaseTask build();

    /**
     * Returns this like the other setters but carries no NonNull mark.
     */
    public WXBaseTask setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    public WXBaseTask setBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @NonNull
    public WXBaseTask setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public WXBaseTask setSummary(@NonNull String summary) {
        // summary and desc are separate fields here, unlike QQBaseTask, where setSummary writes
        // desc.
        this.summary = summary;
        return this;
    }

    @NonNull
    public WXBaseTask setDesc(@NonNull String desc) {
        this.desc = desc;
        return this;
    }

    @NonNull
    public WXBaseTask setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    @NonNull
    public WXBaseTask setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }

    @NonNull
    public WXBaseTask setScene(@NonNull String scene) {
        this.scene = scene;
        return this;
    }

    @NonNull
    public WXBaseTask setChannel(@NonNull String channel) {
        this.channel = channel;
        return this;
    }

    @NonNull
    public WXBaseTask setMediaUrl(@NonNull String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    @NonNull
    public WXBaseTask setSource(@NonNull String source) {
        this.source = source;
        return this;
    }

    @NonNull
    public WXBaseTask setToken(@NonNull String token) {
        this.token = token;
        return this;
    }

    @NonNull
    public WXBaseTask setPath(@NonNull String path) {
        this.path = path;
        return this;
    }

    public String miniProgramId;
    public String prepayId, partnerId, packageValue, nonceStr, timeStamp, sign;

    @NonNull
    public WXBaseTask toSession() {
        // toSession, toTimeLine and setScene all write scene, so whichever runs last decides it.
        this.scene = "session";
        return this;
    }

    @NonNull
    public WXBaseTask toTimeLine() {
        this.scene = "timeline";
        return this;
    }

    @NonNull
    public WXBaseTask setMiniProgramId(@NonNull String miniProgramId) {
        this.miniProgramId = miniProgramId;
        return this;
    }

    /**
     * This and the following payment setters return void, so each must be its own statement rather
     * than part of a setter chain.
     */
    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public interface WXCallback {
        void onSuccess();

        void onFailure();
    }
}
