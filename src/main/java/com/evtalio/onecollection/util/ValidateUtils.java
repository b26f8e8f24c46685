package com.evtalio.onecollection.util;

/**
 * Checks of what the user types.
 */
public class ValidateUtils {

    /**
     * An SMS check code is six digits.
     */
    public static boolean isValidCode(String code) {
        return code != null && code.matches("\\d{6}");
    }
}
