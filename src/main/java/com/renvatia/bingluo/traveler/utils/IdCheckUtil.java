/*
 * Checks ID numbers of 15 or 18 characters by birth date and, for 18 characters, a weighted check
 * character.
 */
package com.renvatia.bingluo.traveler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验
 */
public class IdCheckUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位：出生日期真实且校验码正确（ISO 7064 MOD 11-2）；15位：出生日期真实
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case final x pass.
        String id = idCard.toUpperCase();
        if (id.matches("\\d{15}")) {
            // The 15-digit form holds a six-digit date at positions 6 to 11, read as a year in the
            // 1900s.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits times its weight is summed; sum % 11 indexes CHECK_CODES, so
        // remainder 0 needs '1' and remainder 2 needs 'X'.
        return id.charAt(17) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient, so 19900230 fails instead of rolling into March; dates after today or
        // before 1900 fail as well.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
