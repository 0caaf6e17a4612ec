/*
 * The three network states the monitor can filter on, one of them meaning no connection.
 */
package network;

public enum NetworkType {
    WIFI, GPRS, NONE;

    private NetworkType() {
    }
}
