/*
 * Requests the device's OAID through MdidSdkHelper and hands it to a caller-supplied callback.
 * requestOaid initialises the SDK with this object as the listener and records the listed init
 * error codes at once. When the SDK later calls OnSupport, the support flag is stored in
 * JYApplication, the OAID is read, the supplier is shut down and the value goes to the callback.
 */
package app.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.synono.game.sdk.JYApplication;
import com.synono.game.sdk.base.utils.LogUtils;

/**
 * OAID帮助类
 */

public class OaidHelper implements IIdentifierListener {

    public interface OaidCallback {
        /**
         * OAID获取后回调
         *
         * @param oaid OAID
         */
        void onOaidReceived(@NonNull String oaid);
    }

    /**
     * May be null; OnSupport then still records support and shuts the supplier down, but delivers
     * no OAID.
     */
    public OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public final int initSdk(Context context) {
        // The int result is returned unchanged so requestOaid can inspect it.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // With no supplier, nothing is recorded and the callback does not fire for this call.
        if (supplier == null) {
            return;
        }
        JYApplication.setIsSupportOaid(isSupport);
        String oaid = supplier.getOAID();
        // The OAID is read before shutDown, while the supplier is still open.
        supplier.shutDown();
        if (callback != null) {
            callback.onOaidReceived(oaid);
        }
    }

    public void requestOaid(Context context) {
        int code = initSdk(context);
        //SDK初始化返回的错误码
        switch (code) {
            // Each listed code marks OAID as unsupported and stores the code; any other value is
            // only logged below.
            case 1008612:
                JYApplication.setIsSupportOaid(false, code);
                break;
            case 1008613:
                JYApplication.setIsSupportOaid(false, code);
                break;
            case 1008611:
                JYApplication.setIsSupportOaid(false, code);
                break;
            case 1008614:
                JYApplication.setIsSupportOaid(false, code);
                break;
            case 1008615:
                JYApplication.setIsSupportOaid(false, code);
                break;
        }
        LogUtils.d("adid return value: " + String.valueOf(code));
    }
}
