/*
 * Lists the phone's contacts as name-and-number pairs by querying the contacts provider's phone
 * rows. A contact with several numbers yields one entry per number. The context given at
 * construction is used for each query.
 */
package com.galladex.product.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.galladex.product.viewutils.PhoneDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts (needs READ_CONTACTS).
 */
public class PhoneUtil {
    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /** Each number of each contact, with the contact's name; empty when there are none. */
    public List<PhoneDto> getPhone() {
        List<PhoneDto> phones = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        // A null cursor gives the empty list rather than an error.
        if (cursor == null) return phones;
        while (cursor.moveToNext()) {
            PhoneDto phone = new PhoneDto();
            // Columns 0 and 1 follow the projection order: display name, then number.
            phone.setName(cursor.getString(0));
            phone.setPhoneNum(cursor.getString(1));
            phones.add(phone);
        }
        cursor.close();
        return phones;
    }
}
