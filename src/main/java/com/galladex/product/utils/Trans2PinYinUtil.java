/*
 * Builds the pinyin one char at a time: each character pinyin4j has a reading for is replaced by
 * the first reading in the shared format, and every other character is appended as it is.
 */
package com.galladex.product.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin: lower case, no tones, no spaces ("王小明" → "wangxiaoming").
 * Other characters stay as they are.
 */
public class Trans2PinYinUtil {
    /**
     * Shared by every call; the static block below sets case and tone once, when the class loads.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String trans2PinYin(String text) {
        StringBuilder pinyin = new StringBuilder();
        // The text must not be null; an empty text gives an empty string.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A null or empty result means no reading, so the character is kept. A character with
            // several readings gets only the first one.
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return pinyin.toString();
    }
}
