package com.galladex.product.utils;

import com.galladex.product.viewutils.PhoneDto;

import java.util.Comparator;

/**
 * Orders contacts by their letter, "#" last, and within a letter by the pinyin of the name.
 */
public class LetterComparator implements Comparator<PhoneDto> {

    @Override
    public int compare(PhoneDto a, PhoneDto b) {
        if (!a.getIndex().equals(b.getIndex())) {
            if ("#".equals(a.getIndex())) return 1;
            if ("#".equals(b.getIndex())) return -1;
            return a.getIndex().compareTo(b.getIndex());
        }
        return Trans2PinYinUtil.trans2PinYin(a.getName()).compareTo(Trans2PinYinUtil.trans2PinYin(b.getName()));
    }
}
