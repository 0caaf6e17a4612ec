/*
 * Switches on Beta hot-patching with automatic patch download and application, and sends patch
 * events to PatchEventLogger.
 */
package app.upgrade;

import com.tencent.bugly.beta.Beta;

/**
 * 热修复
 */

public class HotfixInitializer {

    public static void enableHotfix() {
        //打开热更新能力
        Beta.enableHotfix = true;
        //设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        //设置是否自动合成补丁
        Beta.canAutoPatch = true;
        Beta.betaPatchListener = new PatchEventLogger();
    }
}
