package org.peltara.math11;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static math helpers.
 */
public class SMath {

    /** Decimal places that convert_to_fraction takes when it is given 0 or fewer. */
    private static final int DEFAULT_PLACES = 9;

    /**
     * Rounds x, as it prints, to the nearest multiple of 10^place, taking off the noise below it.
     * Example: eliminateRoundoff(0.1 + 0.2, -9) is 0.3.
     */
    public static double eliminateRoundoff(double x, int place) {
        return BigDecimal.valueOf(x).setScale(-place, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Writes x as a fraction over a power of ten. Example: 0.25 gives 25/100, -10 gives -10/1.
     *
     * @param places the most decimal places the fraction may have; 0 or fewer takes 9
     * @throws DecimalsException when x has more decimal places than that, as 1.0/3 has, or its
     *         numerator does not fit in a long
     */
    public static longfrac convert_to_fraction(double x, int places) throws DecimalsException {
        if (places <= 0)
            places = DEFAULT_PLACES;
        double rounded = eliminateRoundoff(x, -places);
        // Noise in the last bits (0.1 + 0.2) is taken off; a real digit past the places is not.
        if (Math.abs(rounded - x) > Math.ulp(x) * 16)
            throw new DecimalsException(x + " has more than " + places + " decimal places");
        BigDecimal d = BigDecimal.valueOf(rounded).stripTrailingZeros();
        if (d.scale() < 0)
            d = d.setScale(0);
        try {
            return new longfrac(d.unscaledValue().longValueExact(),
                    BigDecimal.ONE.scaleByPowerOfTen(d.scale()).longValueExact());
        } catch (ArithmeticException e) {
            throw new DecimalsException(x + " is too large for a fraction of longs");
        }
    }
}
