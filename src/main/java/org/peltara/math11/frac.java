package org.peltara.math11;

import java.math.BigInteger;

/**
 * A fraction of two ints.
 */
public class frac {

    int numerator, denominator;

    public frac(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Brings the fraction to lowest terms with a positive denominator. Example: 25/-100 becomes
     * -1/4.
     */
    public void reduce() {
        int gcd = BigInteger.valueOf(numerator).gcd(BigInteger.valueOf(denominator)).intValue();
        if (gcd == 0)
            return;
        if (denominator < 0)
            gcd = -gcd;
        numerator /= gcd;
        denominator /= gcd;
    }

    public double returnDecimal() {
        return (double) numerator / denominator;
    }
}
