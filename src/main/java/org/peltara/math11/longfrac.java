package org.peltara.math11;

/**
 * A fraction of two longs, as SMath.convert_to_fraction gives it.
 */
public class longfrac {

    long numerator, denominator;

    public longfrac(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long returnNumerator() {
        return numerator;
    }

    public long returnDenominator() {
        return denominator;
    }
}
