/*
 * Looks up a config by name in ConfigStore, falling back to the file of the same name under
 * .SystemConfig when that lookup throws or returns empty text.
 */
package com.calsavik.calendartime;

import java.io.File;

public final class ConfigReader {
    public static String readConfig(String fileName) {
        String result = "";
        try {
            result = ConfigStore.read(fileName);
        } catch (Throwable e) {
            // ignored; falls back to the file under .SystemConfig below
        }

        if (TextHelper.isEmpty(result)) {
            result = FileStorage.read(".SystemConfig" + File.separator + fileName);
        }
        return result;
    }
}
