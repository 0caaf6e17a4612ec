// Stand-in for Umeng's device-id module: the callback that ZIDManager.init hands the id to.
package com.umeng.umzid;

public interface IZIDCompletionCallback {

    void onSuccess(String zid);
}
