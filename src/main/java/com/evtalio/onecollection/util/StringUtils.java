/*
 * Small string helpers: null to empty, UTF-8 URL encoding, and a check for emoji and symbol
 * characters.
 */
package com.evtalio.onecollection.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * url编码
     * @param string string
     * @return 编码后结果
     */
    public static String urlEncode(String string) {
        StringBuffer sb = new StringBuffer();
        // StringBuffer.append(null) appends "null", so a null input encodes as "null".
        sb.append(string);
        String str = "";
        try {
            // The string is turned into UTF-8 bytes and back, then form-encoded: spaces become "+"
            // and reserved characters become %XX. For example, "a b&c" gives "a+b%26c".
            str = URLEncoder.encode(
                    new String(sb.toString().getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the user sees a toast and the method returns the empty string.
            ToastUtils.showToast("系统繁忙，请稍候!");
           e.printStackTrace();
        }
        return str;
    }

    /**
     * 检测是否含有Emoji
     * @param source    string
     * @return  contains emoji
     */
    public static boolean containsEmoji(String source) {
        // Covers code points U+1F000 to U+1F7FF, written as surrogate pairs, and the symbol and
        // dingbat block U+2600 to U+27FF.
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        // find reports a match anywhere in the string. The pattern is compiled again on every
        // call.
        return m.find();
    }
}
