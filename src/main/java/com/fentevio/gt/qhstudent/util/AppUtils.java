/*
 * Static helpers for string checks, date and number formatting, phone number validation, saving
 * bitmaps as JPEG and creating the app's storage folders. No method keeps state, and the date
 * helpers build a new SimpleDateFormat on each call.
 */
package com.fentevio.gt.qhstudent.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static boolean isNull(String s) {
        return s == null;
    }

    public static boolean isNullOrEmpty(String s) {
        // Only null and the zero-length string count; a string of spaces is not empty.
        return isNull(s) || "".equals(s);
    }

    public static String currentDateTime() {
        // Uses the default time zone and the same pattern that formatDate expects as input.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        return format.format(new Date());
    }

    @SuppressLint("DefaultLocale")
    public static String formatTwoDecimals(double number) {
        // Rounds to two places in the default locale, so 2.5 gives "2.50" and 3.14159 gives
        // "3.14"; the decimal separator follows the device locale.
        return String.format("%.2f", number);
    }

    @SuppressLint("DefaultLocale")
    public static String formatTwoDecimals(float number) {
        return String.format("%.2f", number);
    }

    public static String formatDate(String dateStr, String pattern) {
        // Input must be in yyyy-MM-dd HH:mm:ss; the result is the same instant rewritten in the
        // given pattern, so pattern HH:mm keeps only the hour and minute.
        SimpleDateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        SimpleDateFormat targetFormat = new SimpleDateFormat(pattern, new Locale("zh", "CN"));
        Date date = null;
        try {
            date = origFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetFormat.format(date);
    }

    public static void saveBitmap(Bitmap bitmap, String imagePath) {
        File imageFile = new File(imagePath);
        BufferedOutputStream bufferedOutputStream;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
            // Quality 100 is the highest JPEG quality; an existing file at imagePath is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPhoneNumber(String number) {
        if (number == null) {
            return false;
        }
        // Accepts an 11-digit mobile number starting with 13, 14, 15, 17 or 18 (13812345678
        // passes: 13 plus nine digits). It also accepts a landline: an area code starting with 0,
        // an optional hyphen, a 7 or 8 digit number, and optionally a hyphen with a 1 to 4 digit
        // extension.
        String regex = "((^(13|15|18|14|17)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)" +
                "|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)" +
                "|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    @SuppressLint("SimpleDateFormat")
    public static int compareDateTimes(String beginDateTime, String endDateTime) {
        int compareResult = 0;
        // Default locale and time zone; parse reads only the leading text the pattern needs, so
        // trailing seconds are ignored.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateFirst = df.parse(beginDateTime);
            Date dateSecond = df.parse(endDateTime);
            if (dateFirst.getTime() > dateSecond.getTime()) {
                compareResult = 1;
            } else if (dateFirst.getTime() < dateSecond.getTime()) {
                compareResult = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // 1 if the begin time is later, -1 if earlier, 0 if equal; also 0 when either string is
        // null or fails to parse, since the catch leaves compareResult at 0.
        return compareResult;
    }

    public static String generateImageName() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; %02d then pads it, turning 3 into 03.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Names are unique only to the second; two calls within the same second give the same
        // name.
        return String.format(Locale.US, "IMG_%d%02d%02d_%02d%02d%02d.jpg", year, month, day, hour, minute, second);
    }

    public static void createStorageDirs() {
        File rootDir = new File(StoragePaths.rootDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        File imagesDir = new File(StoragePaths.imagesDir);
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        File tempDir = new File(StoragePaths.tempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        File downloadDir = new File(StoragePaths.downloadDir);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }
}
