package com.galladex.product.utils;

import java.util.Locale;

/**
 * The letter a name is listed under: the first letter of its pinyin, in upper case, or "#" when
 * it starts with anything else.
 */
public class FirstLetterUtil {

    public static String getFirstLetter(String name) {
        if (name == null || name.isEmpty()) return "#";
        String first = Trans2PinYinUtil.trans2PinYin(name.substring(0, 1)).substring(0, 1).toUpperCase(Locale.ROOT);
        return first.matches("[A-Z]") ? first : "#";
    }
}
