/*
 * Static helpers for strings, dates, MD5 hashing and ID-card number validation. Date parsing and
 * formatting create a new SimpleDateFormat per call with the China locale.
 */
package com.garronix.haohehealth.util;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串与日期的常用方法
 */
public class StringUtils {

    /**
     * Full date-time pattern, used for formatting and for parsing input longer than 10 characters.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /**
     * Per-digit weights for the first 17 digits of an 18-digit ID in IDCardValidate. The weighted
     * sum modulo 11 indexes ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    public static int toInt(String str) {
        try {
            // Leading and trailing spaces are trimmed. Null, blank, non-numeric or
            // out-of-int-range input all return 0 through the catch.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前时间，作刷新时间显示
     */
    public static String getCurTimeStr1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getCurTimeStr() {
        return getDateString(new Date());
    }

    /**
     * 解析服务器时间，如 2016-05-01 10:00:00、2016-05-01T10:00:00 或 2016-05-01；无法解析时返回 null
     */
    public static Date toDate(String sdate) {
        if (isEmpty(sdate)) {
            return null;
        }
        // Example: "2016-05-01T10:00:00.123" becomes "2016-05-01 10:00:00" after the T is replaced
        // and the fraction is cut. Its length of 19 selects the full pattern.
        String s = sdate.replace('T', ' ');
        int dot = s.indexOf('.');
        // dot > 0 cuts only a dot after the first character.
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        try {
            // Input of 10 characters or fewer is parsed as a date only. Text the chosen pattern
            // cannot parse returns null.
            return new SimpleDateFormat(s.length() > 10 ? DATE_TIME : DATE, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数（sj1 - sj2）
     */
    public static String getTwoDay(String sj1, String sj2) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        try {
            // Example: "2016-05-03" and "2016-05-01" differ by 172800000 ms, or 2.0 days, returned
            // as "2". Rounding absorbs days that are not exactly 24 hours long. Null or unparsable
            // input returns "".
            long diff = format.parse(sj1).getTime() - format.parse(sj2).getTime();
            return String.valueOf(Math.round(diff / (24 * 60 * 60 * 1000d)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(str.getBytes("UTF-8"))) {
                // The mask keeps each byte as 0 to 255 so it prints as two hex digits; 16 digest
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 身份证号校验：有效时返回空串，否则返回错误信息
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        // A null argument throws NullPointerException here.
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // A 15-digit number is widened to 17 digits by inserting "19" after the first 6, so both
        // lengths share the birthday and digit checks. For 18 digits only the first 17 are taken,
        // since the last may be X.
        String ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        if (!ai.matches("\\d+")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        // Characters 6 to 13 of the 17-digit form are the yyyyMMdd birthday.
        String birthday = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 20160230 instead of rolling them into
        // March.
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar min = Calendar.getInstance();
        min.set(1900, Calendar.JANUARY, 1);
        // The birthday must fall between 1900-01-01 and now.
        if (birth.after(new Date()) || birth.before(min.getTime())) {
            return "身份证生日不在有效范围。";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // Example: a weighted sum whose remainder mod 11 is 2 requires the last character to
            // be X. The comparison upper-cases the input, so a lowercase x also passes.
            char check = ID_CHECK_CODES.charAt(sum % 11);
            if (Character.toUpperCase(IDStr.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // An empty string means valid; every failure returns a message.
        return "";
    }
}
