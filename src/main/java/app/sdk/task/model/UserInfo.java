/*
 * Holds a third-party user profile, filled in place from either a WeChat-style reply string or a
 * QQ profile object. Each parser returns this on success. On failure it returns null and leaves
 * the fields as they were; they start as empty strings.
 */
package app.sdk.task.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public String unionId = "", openId = "", nickname = "", headImgUrl = "", sex = "", country = "", province = "", city = "", rawJson = "";

    public UserInfo parseWeChatJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        int errCode = jsonObject.optInt("code", -1);
        // Success needs code 0, a data object and a non-empty openid. For example,
        // {"code":0,"data":{"openid":""}} returns null.
        if (errCode == 0 && jsonObject.optJSONObject("data") != null && !jsonObject.optJSONObject("data").optString("openid", "").equals("")) {
            jsonObject = jsonObject.getJSONObject("data");
            // optString without a default yields "" for a missing key, so absent fields stay empty
            // rather than null.
            this.nickname = jsonObject.optString("nickname");
            this.unionId = jsonObject.optString("unionid");
            this.openId = jsonObject.optString("openid");
            this.headImgUrl = jsonObject.optString("headimgurl");
            this.sex = jsonObject.optString("sex");
            this.country = jsonObject.optString("country");
            this.province = jsonObject.optString("province");
            this.city = jsonObject.optString("city");
            // rawJson keeps only the inner data object, not the whole reply.
            this.rawJson = jsonObject.toString();
            return this;
        } else {
            return null;
        }
    }

    public UserInfo parseQqJson(JSONObject jsonObject, String openId) {
        int errCode = jsonObject.optInt("ret", -1);
        // A missing ret defaults to -1 and fails. On success the openId comes from the argument,
        // not from the JSON.
        if (errCode == 0) {
            this.nickname = jsonObject.optString("nickname");
            this.openId = openId;
            this.headImgUrl = jsonObject.optString("figureurl_2");
            this.rawJson = jsonObject.toString();
            return this;
        } else {
            return null;
        }
    }
}
