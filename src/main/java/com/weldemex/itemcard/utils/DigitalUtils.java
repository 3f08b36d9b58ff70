package com.weldemex.itemcard.utils;

import java.math.BigDecimal;

public class DigitalUtils {

    /**
     * The number without trailing zeros: 2.0 gives "2", 2.50 gives "2.5".
     */
    public static String removeZero(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    /**
     * As removeZero(double) for a number given as text; empty text gives "0".
     */
    public static String removeZero(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "0";
        }
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }
}
