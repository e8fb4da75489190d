// Stand-in for ShareSDK's PlatformDb: the authorized account's data, filled by Platform.showUser.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    /**
     * Values are kept only in memory, unlike ShareSDK, which saves this data across restarts.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getToken() {
        return get("token");
    }

    public long getExpiresTime() {
        String time = get("expiresTime");
        return time == null ? 0 : Long.parseLong(time);
    }
}
