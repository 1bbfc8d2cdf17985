package org.peltara.math11;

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
        int gcd = java.math.BigInteger.valueOf(numerator).gcd(java.math.BigInteger.valueOf(denominator))
                .intValue();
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
