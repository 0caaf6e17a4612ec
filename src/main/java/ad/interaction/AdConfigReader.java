/*
 * Reads ad settings from the token held by AdConfigManager, parsing it as a flat JSON object of
 * string values each time getConfigMap runs. Each query (source order per ad type, per-source app
 * ids, per-source ad ids, the allow flag) looks up one key from the AdConfigKeys instance and
 * passes that string to JsonUtils. Nothing is cached, so every query re-parses the token and sees
 * its current content.
 */
package ad.interaction;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.synono.game.sdk.base.utils.AppUtils;
import com.synono.game.sdk.base.utils.JsonUtils;

import app.ads.core.AdConfigManager;
import app.ads.core.config.AdConfigKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigReader {

    /**
     * Supplies the key names every query reads; it is public, so replacing it changes which keys
     * all methods look up.
     */
    public AdConfigKeys keys;

    public AdConfigReader() {
        keys = new AdConfigKeys();
    }

    /**
     * 获取广告渠道优先级列表
     *
     * @param adType 广告类型
     */
    public List<String> getIdList(int adType) {
        // Maps the numeric ad type to that type's sort key: 1001 reads the value under
        // getBannerSortKey(), and JsonUtils turns that string into the ordered source list. Any
        // type outside 1000 to 1006 gets a fresh empty list.
        if (adType == 1000) {
            return JsonUtils.getList(getConfigMap().get(keys.getSplashSortKey()));
        } else if (adType == 1001) {
            return JsonUtils.getList(getConfigMap().get(keys.getBannerSortKey()));
        } else if (adType == 1003) {
            return JsonUtils.getList(getConfigMap().get(keys.getRewardVideoSortKey()));
        } else if (adType == 1004) {
            return JsonUtils.getList(getConfigMap().get(keys.getFullscreenVideoSortKey()));
        } else if (adType == 1002) {
            return JsonUtils.getList(getConfigMap().get(keys.getInteractionSortKey()));
        } else if (adType == 1006) {
            return JsonUtils.getList(getConfigMap().get(keys.getNativeSortKey()));
        } else if (adType == 1005) {
            return JsonUtils.getList(getConfigMap().get(keys.getNativeExpressSortKey()));
        }
        return new ArrayList<>();
    }

    /**
     * 获取广告渠道appId <br/>
     * Key【渠道号】，Value【AppId】
     *
     * @return Key【渠道号】，Value【AppId】
     */
    @NonNull
    public Map<String, String> getKeyMap() {
        return JsonUtils.getKeyMap(getConfigMap().get(keys.getAppIdAllKey()));
    }

    @NonNull
    public final Map<String, String> parseJsonMap(String jsonMap) throws JSONException {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(jsonMap)) {
            JSONObject json = new JSONObject(jsonMap);
            Iterator<String> iterator = json.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                maps.put(key, json.optString(key));
            }
        }
        return maps;
    }

    /**
     * 获取在线服务配置数据
     */
    @NonNull
    public Map<String, String> getConfigMap() {
        // An empty token, or one that fails to parse, falls through to the empty map, so callers
        // then see every key as absent.
        String token = AdConfigManager.getDefault().getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                return parseJsonMap(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Hashtable<>(); // 空对象，防止空指针异常
    }

    /**
     * 获取广告渠道adId
     *
     * @param adType 广告类型
     * @return Key【渠道号】，Value【AdId】
     */
    @NonNull
    public Map<String, String> getKeyMapByType(int adType) {
        // Uses the same type-to-key mapping as getIdList, but reads the per-type ad-id key, whose
        // value is turned into a source-to-ad-id map. Unknown types get an empty map.
        if (adType == 1000) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getSplashAdIdKey()));
        } else if (adType == 1001) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getBannerAdIdKey()));
        } else if (adType == 1003) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getRewardVideoAdIdKey()));
        } else if (adType == 1004) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getFullscreenVideoAdIdKey()));
        } else if (adType == 1002) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getInteractionAdIdKey()));
        } else if (adType == 1006) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getNativeAdIdKey()));
        } else if (adType == 1005) {
            return JsonUtils.getKeyMap(getConfigMap().get(keys.getNativeExpressAdIdKey()));
        }
        return new Hashtable<>(); // 空对象，防止空指针异常
    }

    /**
     * 是否允许展示广告：未全部禁用，且当前版本不是被禁用的版本
     */
    public boolean isAdAllowed() {
        Map<String, String> map = getConfigMap();
        //不展示广告
        boolean disableAll = TextUtils.equals(String.valueOf(true), map.get(keys.getDisableAllKey()));
        String disableVersion = map.get(keys.getDisableVersionKey());
        String versionName = AppUtils.getVersionName(AppUtils.getContext());
        // Double quotes are stripped from the disabled version before comparing, so a stored 2.1.0
        // wrapped in quote characters blocks an app whose versionName is 2.1.0. An absent key
        // never blocks.
        return (!disableAll && (disableVersion == null || !TextUtils.equals(versionName, disableVersion.replaceAll("\"", ""))));
    }
}
