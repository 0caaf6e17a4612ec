package com.synono.game.sdk.base.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToolUtils {

    /**
     * 拼接参数
     */
    public static String buildQuery(Map<String, String> params){
        StringBuffer content = new StringBuffer();
        // A null map throws NullPointerException; an empty map gives "".
        if(params.size() > 0){
            Iterator<String> sIterator = params.keySet().iterator();
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                content.append(key + "=");
                String value = params.get(key);
                try {
                    // A null value makes encode throw; keys are appended without encoding.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                content.append(value + "&");
            }
        }
        // Drops the trailing "&" left after the last pair: {a=1, b=x y} gives "a=1&b=x+y".
        if (content.length() > 0 && content.lastIndexOf("&") == content.length() - 1) {
            content.deleteCharAt(content.length() - 1);
        }
        return content.toString();
    }

    /**
     * 获取URL参数
     */
    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> map = new LinkedHashMap<>();
        String[] urls = splitURLAndQueryParams(url);
        // urls[0] 为URL ; urls[1] 为url 中参数
        if (urls != null && urls.length == 2) {
            String param = urls[1]; //取得url 中参数
            String[] params = param.split("&");
            for (String pair : params) {
                // Split at the first "=" only, so a value may hold "="; a pair without "=" is dropped.
                String[] paramArray = pair.split("=", 2); //参数名 = 值
                if (paramArray.length == 2) {
                    // 使用URLDecoder.decode解码
                    String key = paramArray[0];
                    String value = paramArray[1];
                    try {
                        key = URLDecoder.decode(paramArray[0], "UTF-8");
                        value = URLDecoder.decode(paramArray[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * 分割URL 和 url参数
     */
    public static String[] splitURLAndQueryParams(String urlAndQueryParams) {
        if (TextUtils.isEmpty(urlAndQueryParams)) {
            return null;
        }
        // Limit 2 splits only at the first "?"; with no "?" the length is 1 and getQueryParams
        // returns an empty map.
        return urlAndQueryParams.split("[?]", 2);
    }

}
