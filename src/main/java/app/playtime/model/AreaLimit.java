/*
 * Plain holder for two string-to-string parameter maps, primary and secondary; the fields are
 * public and the accessors store and return the given map with no copy and no checks.
 */
package app.playtime.model;

import java.util.Map;

public class AreaLimit {

    public Map<String, String> getPrimaryParams() {
        return primaryParams;
    }

    public void setPrimaryParams(Map<String, String> primaryParams) {
        this.primaryParams = primaryParams;
    }

    public Map<String, String> getSecondaryParams() {
        return secondaryParams;
    }

    public void setSecondaryParams(Map<String, String> secondaryParams) {
        this.secondaryParams = secondaryParams;
    }

    public Map<String, String> primaryParams;
    public Map<String, String> secondaryParams;
}
