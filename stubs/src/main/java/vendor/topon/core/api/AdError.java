// Stand-in for the TopOn ad SDK (not served by any registry): an ad error, with a numeric code as text.
package vendor.topon.core.api;

public class AdError {
    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "code[" + code + "],desc[" + message + "]";
    }
}
