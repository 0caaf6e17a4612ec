/*
 * Abstract base for QQ tasks, with request code 142 set through BaseTask. Callers chain setters
 * for share and login fields. start then takes an Activity and returns a QQCallback, through which
 * the host forwards activity results and cancellation. Several public fields, such as scope,
 * redirectUri, permissions, autoLogin and showLoading, have no setter and are assigned directly.
 */
package app.sdk.task.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class QQBaseTask extends BaseTask {
    public String title;
    /**
     * Boxed so that null means never set, which differs from an explicit false passed to
     * setSilent.
     */
    public Boolean silent = null;
    public String state;
    public String url;
    public String appId;
    public String icon;
public abstract QQCallback start(@NonNull Activity activity);
    public QQBaseTask(@NonNull Context context) {
        super(context, 142);
    }
@NonNull
    public QQBaseTask setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
/**
 * onActivityResult mirrors the parameters of Activity.onActivityResult, so a host can pass its
 * results through unchanged; data may be null.
 */
public interface QQCallback{
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
         void onCancel();
}
    @NonNull
    public QQBaseTask setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public QQBaseTask setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }
    public boolean autoLogin = false;
    public boolean showLoading = false;
    @NonNull
    public QQBaseTask setState(@NonNull String state) {
        this.state = state;
        return this;
    }   @NonNull
    public QQBaseTask setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
    @NonNull
    public QQBaseTask setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }
    @NonNull
    public QQBaseTask setIcon(@NonNull String icon) {
        this.icon = icon;
        return this;
    }

    public String scope,desc,redirectUri,platform;
    public ArrayList<String> permissions;


    public String appName;
    public boolean shareToQZone = false;

    @NonNull
    public QQBaseTask setSummary(@NonNull String summary) {
        // The summary is stored in desc; this class has no summary field.
        this.desc = summary;
        return this;
    }

    @NonNull
    public QQBaseTask setAppName(@NonNull String appName) {
        this.appName = appName;
        return this;
    }

    @NonNull
    public QQBaseTask setShareToQZone(boolean shareToQZone) {
        this.shareToQZone = shareToQZone;
        return this;
    }
}
