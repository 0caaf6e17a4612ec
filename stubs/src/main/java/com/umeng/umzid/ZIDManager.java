// Stand-in for Umeng's device-id module (the "asms" AAR, which no registry serves): Umeng's common SDK
// reaches it by reflection. It makes an id once per device, keeps it in the app's private storage,
// answers it from getZID and hands it to init's callback when one is given.
package com.umeng.umzid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ZIDManager {

    private static final ZIDManager INSTANCE = new ZIDManager();

    public static ZIDManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, IZIDCompletionCallback callback) {
        String zid = getZID(context);
        if (callback != null) {
            callback.onSuccess(zid);
        }
    }

    public synchronized String getZID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umzid_stand_in", Context.MODE_PRIVATE);
        String zid = prefs.getString("zid", null);
        if (zid == null) {
            zid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("zid", zid).commit();
        }
        return zid;
    }

    public String getSDKVersion() {
        return "1.0.0";
    }
}
