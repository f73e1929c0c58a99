package com.galladex.product.utils;

/**
 * Format checks of what users type.
 */
public class RegexUtil {

    /** A mainland mobile number: eleven digits, 1 and then 3 to 9. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
