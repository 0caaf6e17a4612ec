// Stand-in for the GDT ad SDK (com.qq.e, not served by any registry): a load or play error.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error of a request the stand-in refuses (GDT ids are numbers), or null for a valid one. */
    public static AdError check(String appId, String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(2001, "appId 为空");
        }
        if (posId == null || !posId.matches("[0-9]+")) {
            return new AdError(5004, "没有广告：广告位ID不合法 " + posId);
        }
        return null;
    }
}
