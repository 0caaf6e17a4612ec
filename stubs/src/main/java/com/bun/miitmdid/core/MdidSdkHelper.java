// Stand-in for the MSA OAID SDK (a device identifier service no registry serves): it answers at once
// through OnSupport with an id it generates once per device and keeps in the app's private storage.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).commit();
        }
        final String oaid = id;
        // Always reports support; the MSA SDK can report no support.
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public void shutDown() {
            }
        });
        return 0;
    }
}
