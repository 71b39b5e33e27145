/*
 * Helpers for files on disk: creating a directory and reporting the result as a message string,
 * and building file names from a timestamp plus a random five-digit suffix.
 */
package com.zentanix.resume.master.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {
    /**
     * Returns one of three Chinese status messages instead of a boolean: failed, created, or
     * already present when the path exists and is not a file.
     */
    public static String createDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            boolean mkString = file.mkdirs();
            if (!mkString) {
                return "创建文件夹失败";
            } else {
                return "创建文件夹成功";
            }
        } else if (file.isFile()) {
            boolean mkString = file.mkdirs();
            if (!mkString) {
                return "创建文件夹失败";
            } else {
                return "创建文件夹成功";
            }
        }
        return "文件夹已存在，无需创建";
    }

    public static String getTimestampName() {
        return generateFileName("yyyyMMdd_HHmmss");
    }

    public static String generateFileName(String dateFormat) {
        if (TextUtils.isEmpty(dateFormat)) dateFormat = "yyyyMMdd";

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
        Calendar                calendar = Calendar.getInstance();
        String date = sdf.format(calendar.getTime());

        // nextDouble lies in [0, 1), so this gives 0 to 89999, and adding 10000 gives 10000 to
        // 99999, which is always five digits.
        int i = (int) (new Random().nextDouble() * 90000.0) + 10000;

        return date + "_" + i;
    }
}
