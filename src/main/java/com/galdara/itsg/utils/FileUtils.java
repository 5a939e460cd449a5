/*
 * Reports whether a file has content: a null or empty path or a null File gives false, and
 * otherwise File.length() must be above zero, which it is not for a missing file.
 */
package com.galdara.itsg.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    private FileUtils(){
        throw new RuntimeException("不允许创建");
    }

    public static boolean isFileNotEmpty(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return isFileNotEmpty(new File(filePath));
    }

    public static boolean isFileNotEmpty(File file) {
        if (file == null) {
            return false;
        }

        return file.length() > 0;
    }
}
