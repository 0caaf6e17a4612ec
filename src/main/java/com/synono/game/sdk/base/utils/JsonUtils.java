package com.synono.game.sdk.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * JSON 对象转 Map：数字以文本返回，嵌套的对象和数组以其 JSON 文本返回；空或非法输入返回空 Map
     */
    public static Map<String, String> getKeyMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                map.put(key, value == JSONObject.NULL ? "" : String.valueOf(value));
            }
        } catch (Exception e) {
            LogUtils.d("JSON解析失败: " + json);
        }
        return map;
    }

    /**
     * JSON 数组转 List：对象和数组以其 JSON 文本返回；空或非法输入返回空 List
     */
    public static List<String> getList(String json) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(String.valueOf(array.get(i)));
            }
        } catch (Exception e) {
            LogUtils.d("JSON解析失败: " + json);
        }
        return list;
    }
}
