/*
 * Holds a single process-wide debug switch that starts out off.
 */
package app.sdk.core.impl;

public class AppConstants {

    /**
     * SDK 的调试开关
     */
    public static boolean isDebug = false;
}
