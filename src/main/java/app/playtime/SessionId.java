/*
 * Builds one session id per process when the class loads and hands it out through a lazily made
 * singleton; every instance returns the same static value.
 */
package app.playtime;

import com.synono.game.sdk.base.utils.TimeUtils;

import db.DbManager;
import network.RequestUrl;

public class SessionId {
    public static final String sessionId;
    public static volatile SessionId instance;
    static {
        DbManager.getInstance().getDaoSession().getDao(RequestUrl.class).rx();
        sessionId = genSessionId();
    }

    public static SessionId getInstance() {
        if (instance == null) {
            synchronized (SessionId.class) {
                if (instance == null) {
                    instance = new SessionId();
                }
            }
        }
        return instance;
    }

    private static String genSessionId() {
        // Example: a timestamp that divides to 12345 gives a result such as 12345qWzKpA, which is
        // the number followed by six letters.
        String timestamp = String.valueOf((TimeUtils.getTimeStamp()/ 1000));
        String source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int length = 6;
        for (int i = 0; i < length; i++) {
            double random = Math.random();
            int index = (int) (random * source.length());
            // Math.random is in [0, 1), so index lands in 0..51 for this 52-letter source; the
            // clamps only keep charAt within range.
            if (index < 0) {
                index = 0;
            } else if (index >= source.length()) {
                index = source.length() - 1;
            }
            char c = source.charAt(index);
            timestamp += String.valueOf(c);
        }
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }
}
