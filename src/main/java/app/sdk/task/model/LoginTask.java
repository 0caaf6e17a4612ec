package app.sdk.task.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class LoginTask extends BaseTask {
    public String title;
    public Boolean silent = null;
    public String state;
    public String url;
    public String appId;
    public String icon;
public abstract LoginCallback start(@NonNull Activity activity);
    public LoginTask(@NonNull Context context) {
        super(context, 142);
    }
@NonNull
    public LoginTask setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
public interface LoginCallback{
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
         void onCancel();
}
    @NonNull
    public LoginTask setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public LoginTask setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }
    public boolean autoLogin = false;
    public boolean showLoading = false;
    @NonNull
    public LoginTask setState(@NonNull String state) {
        this.state = state;
        return this;
    }   @NonNull
    public LoginTask setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }
    @NonNull
    public LoginTask setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }
    @NonNull
    public LoginTask setIcon(@NonNull String icon) {
        this.icon = icon;
        return this;
    }

    public String scope,desc,redirectUri,platform;
    public ArrayList<String> permissions;


    public String appName;
    public boolean shareToQZone = false;

    @NonNull
    public LoginTask setSummary(@NonNull String summary) {
        this.desc = summary;
        return this;
    }

    @NonNull
    public LoginTask setAppName(@NonNull String appName) {
        this.appName = appName;
        return this;
    }

    @NonNull
    public LoginTask setShareToQZone(boolean shareToQZone) {
        this.shareToQZone = shareToQZone;
        return this;
    }
}
