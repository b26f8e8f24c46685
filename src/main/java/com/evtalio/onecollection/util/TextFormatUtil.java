/*
 * Formats phone numbers, distances, card numbers and cent amounts as display strings.
 */
package com.evtalio.onecollection.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class TextFormatUtil {

    public static String formatPhone(String phoneNumber) {
        // Under 3 characters the number is returned unchanged; 3 to 6 get one space after the
        // third, e.g. "13812" gives "138 12"; longer ones get spaces after the third and seventh,
        // e.g. "13812345678" gives "138 1234 5678".
        if (phoneNumber.length() >= 3) {
            if (phoneNumber.length() >= 3 && phoneNumber.length() < 7) {
                phoneNumber = phoneNumber.substring(0, 3) + " " +
                        phoneNumber.substring(3);
            } else {
                phoneNumber =
                        phoneNumber.substring(0, 3) + " " +
                                phoneNumber.substring(3, 7) + " " +
                                phoneNumber.substring(7);
            }
        }
        return phoneNumber;
    }

    public static String formatDistance(double distance) {
        // Distance is in metres and only values above 1000 switch to km, so 1500 gives "1.5 km"
        // while 1000 gives "1000.0 m".
        if (distance > 1000) {
            return new DecimalFormat("0.0").format(distance / 1000) + " km";
        } else {
            return new DecimalFormat("0.0").format(distance) + " m";
        }
    }

    public static String formatDistanceFromString(String distance) {
        // Double.valueOf throws NumberFormatException on non-numeric text.
        return formatDistance(Double.valueOf(distance));
    }

    public static String formatCardNumber(String cardNumber) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            sb.append(cardNumber.charAt(i));
            // A space follows every fourth character except the last, so "1234567890" gives "1234
            // 5678 90" and an 8-character number ends without a trailing space.
            if (i % 4 == 3) {
                if (i != cardNumber.length() - 1)
                    sb.append(" ");
            }
        }
        return sb.toString();
    }


    public static String formatAmount(String num, String formatStyle) {
        String res = "";
        // Null or empty input returns an empty string.
        if (!TextUtils.isEmpty(num)) {
            DecimalFormat moneyFormat = new DecimalFormat(formatStyle);
            // num is in cents and must parse as a long. Non-zero amounts under 100 skip the
            // pattern: "5" gives "0.05" and "50" gives "0.5". Otherwise, with pattern "0.00",
            // "12300" formats as "123.00" and the ".00" is cut to leave "123".
            Long leftNumber = Long.valueOf(num);
            if (Math.abs(leftNumber) < 100 && leftNumber != 0) {
                res = String.valueOf(leftNumber / 100.0d);
            } else {
                res = moneyFormat.format(leftNumber / 100.0d);
                if (res.contains(".00")) {
                    res = res.substring(0, res.length() - 3);
                }

                if (TextUtils.isEmpty(res)) {
                    res = "0";
                }
            }
        }
        return res;
    }
}
