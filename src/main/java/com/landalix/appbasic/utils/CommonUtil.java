/*
 * Static helpers that turn blank or missing strings into defaults, format numbers to two decimals
 * or a "W" suffix, shrink the decimal part of displayed text, and mask the middle of 11-character
 * phone numbers.
 */
package com.landalix.appbasic.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

public class CommonUtil {

    /**
     * Whitespace-only input counts as blank and becomes ""; any other value is returned untrimmed.
     */
    public static String getStringToNullOrLength0(String value) {
        if (StringUtils.isTrimEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static String getStringToNullOrLength0(String value, String defValue) {
        if (StringUtils.isTrimEmpty(value)) {
            return defValue;
        } else {
            return value;
        }
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.size() < 1;
    }

    /**
     * Blank input gives 0; non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public static double getDoubleToNullOrLength0(String value) {
        if (StringUtils.isTrimEmpty(value)) {
            return 0;
        } else {
            return Double.parseDouble(value);
        }
    }


    /**
     * 数字大于1W，转成带W的字符串
     *
     * @param number 数字(double or long)
     */
    public static String numberToW(Object number) {
        // Any argument that is not a Double is cast to Long, so only Double or Long are accepted.
        // For example, 12345L becomes 1.2345 and then "1.23W", while 9999.5 stays "9999.5".
        if (number instanceof Double) {
            if ((Double) number < 10000) {
                return String.valueOf(number);
            } else {
                double n = (Double) number / 10000;
                return String.format("%.2f", n) + "W";
            }
        } else {
            if ((Long) number < 10000) {
                return String.valueOf(number);
            } else {
                // Dividing by 10000d keeps the fraction; integer division would turn 12345 into 1.
                double n = (Long) number / 10000d;
                return String.format("%.2f", n) + "W";
            }
        }
    }

    public static SpannableString changFontsize(String str) {
        return changFontsize(str, 0.6f);
    }

    public static SpannableString changFontsize(String str, float sizePoint) {
        if (str == null) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(str);
        // Only the text from the first "." to the end is scaled, so with the 0.6 default "12.50"
        // keeps "12" full size and ".50" at 60%.
        if (str.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(sizePoint), str.indexOf("."), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String keepTwoDecimalUseBigDecimal(double value){
        // HALF_UP on the BigDecimal of the value's decimal string gives 2.345 → "2.35", and
        // setScale pads 3.0 → "3.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public static String keepTwoDecimal(String valueStr){
        double vaule = 0;
        if (StringUtils.isTrimEmpty(valueStr)) {
            vaule = 0;
        } else {
            vaule = Double.parseDouble(valueStr);
        }
        Logger.d("两位小数---String--" + vaule);
        return keepTwoDecimalUseBigDecimal(vaule);
    }

    public static String keepTwoDecimalUseString(double value){
        return String.format("%.2f", value);
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hideMiddleFourDigits(String mobileNumber) {
        // mobileNumber must be non-null. Only 11-character strings are masked, e.g. "13812345678"
        // → "138****5678"; other lengths come back unchanged.
        if (mobileNumber.length() != 11) {
            return mobileNumber;
        }
        return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(3 + 4);
    }



}
