package org.peltara.util11;

import org.peltara.math11.SMath;

/**
 * Static helpers for numbers shown as text.
 */
public class StrLib {

    /**
     * Rounds x to that many decimal places. Example: round2(2.2500001, 2) is 2.25.
     */
    public static double round2(double x, int places) {
        return SMath.eliminateRoundoff(x, -places);
    }

    /**
     * Drops the trailing zeros after the decimal point, and the point when nothing follows it.
     * Examples: "2.50" gives "2.5", "3.0" gives "3"; text with no point or with an exponent is
     * returned as it is.
     */
    public static String chopZeros(String s) {
        if (s.indexOf('.') < 0 || s.indexOf('E') >= 0)
            return s;
        int end = s.length();
        while (s.charAt(end - 1) == '0')
            end--;
        if (s.charAt(end - 1) == '.')
            end--;
        return s.substring(0, end);
    }
}
