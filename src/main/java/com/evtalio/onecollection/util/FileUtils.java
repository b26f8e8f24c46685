/*
 * Gives a directory path under external storage for a given type, creating it when it is missing.
 */
package com.evtalio.onecollection.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static String getAppDirectory(String type) {

        String baseDirectory = Environment.getExternalStorageDirectory() + File.separator + "yihui";
        String result;

        // The type becomes one path segment under the "yihui" folder in the external storage root.
        File file = new File(baseDirectory + File.separator + type);
        if (file.exists()) {
            result = baseDirectory + File.separator + type;
        } else {
            // mkdir makes only the last folder. If "yihui" does not exist yet, the call fails and
            // the code takes the fallback below.
            if (file.mkdir()) {
                result = baseDirectory + File.separator + type;
            } else {
                // When the folder can't be made, the caller gets the external storage root instead
                // of the type folder.
                result = Environment.getExternalStorageDirectory().toString();
            }
        }
        return result;
    }
}
