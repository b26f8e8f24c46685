/*
 * Converts an array to a list that can grow, unlike Arrays.asList alone, and joins strings back
 * together with no trailing separator.
 */
package com.evtalio.onecollection.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search histories are stored as one ";"-separated string.
 */
public class ListUtil {

    public static List<String> toList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * For example, [a, b] gives "a;b", one item gives that item alone, and an empty list gives an
     * empty string.
     */
    public static String join(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(";");
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
