package com.synono.game.sdk.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Utils {

    public static String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("SHA-1");  // 得到一个SHA-1的消息摘要
            alga.update(info.getBytes("UTF-8"));  // 添加要进行计算摘要的信息
            digesta = alga.digest();  // 得到该摘要
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the digest failed, digesta is null and byte2hex throws NullPointerException.
        return byte2hex(digesta);  // 将摘要转为字符串
    }


    public static String byte2hex(byte[] b){
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF gives an unsigned value, and single digits are padded, so each
            // byte takes two characters: 0x0A gives "0a" and a SHA-1 gives 40 characters.
            String stmp = Integer.toHexString(b[n] & 0XFF);
            tmp += ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return tmp;
    }
}
