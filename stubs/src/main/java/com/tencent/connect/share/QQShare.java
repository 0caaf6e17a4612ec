// Stand-in for the QQ open SDK (a sign-in and share service no registry serves): the share parameter keys.
package com.tencent.connect.share;

public final class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";

    private QQShare() {
    }
}
