// Stand-in for the TopOn ad SDK (not served by any registry), under the obfuscated names the code uses: the SDK entry.
// a(debug) sets the log switch, a(context) checks the integration, a(context, appId, appKey) initialises;
// loads fail until then, and placement ids must look like TopOn's ("b" and hex digits).
package e.d.c.b;

import android.content.Context;

import standin.Placeholder;

public final class j {
    public static boolean debug;
    public static String appId;
    public static String appKey;

    private j() {
    }

    public static void a(boolean logDebug) {
        debug = logDebug;
    }

    public static void a(Context context) {
        if (debug) {
            android.util.Log.i("anythink", "integration check: " + context.getPackageName());
        }
    }

    public static void a(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    /** The error of a load for this placement, or null when the SDK may load it. */
    public static l check(String placementId) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            return new l("2002", "SDK未初始化");
        }
        if (placementId == null || !placementId.matches("b[0-9a-f]+")) {
            return new l("4001", "广告位ID不合法：" + placementId);
        }
        return null;
    }

    /** Posts the placement's load error to onError and answers true, or answers false when it may load. */
    public static boolean rejected(String placementId, java.util.function.Consumer<l> onError) {
        l error = check(placementId);
        if (error != null) {
            Placeholder.post(() -> onError.accept(error));
        }
        return error != null;
    }
}
