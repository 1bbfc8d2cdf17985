/*
 * Checks the number helpers: SMath turning decimals into fractions over powers of ten and rounding
 * at a decimal place, StrLib rounding and dropping trailing zeros, and frac reducing to lowest
 * terms.
 */
package org.peltara.math11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.peltara.util11.StrLib;

public class SMathTest {

    private static String fraction(double x) throws DecimalsException {
        // The fraction is left unreduced, so 0.25 comes back as 25/100.
        longfrac f = SMath.convert_to_fraction(x, 0);
        return f.returnNumerator() + "/" + f.returnDenominator();
    }

    @Test
    public void decimalsBecomeFractionsOverPowersOfTen() throws DecimalsException {
        assertEquals("25/100", fraction(0.25));
        assertEquals("-10/1", fraction(-10));
        assertEquals("3/10", fraction(0.1 + 0.2));
        assertEquals("1/1000000000", fraction(1e-9));
        // 1/3 has no terminating decimal, and 1e-10 needs one place more than the 1e-9 that works;
        // each of these, like 1e30, must throw DecimalsException.
        for (double x : new double[] { 1.0 / 3, 1e-10, 1e30 })
            try {
                fraction(x);
                fail(x + " gave a fraction");
            } catch (DecimalsException expected) {
            }
    }

    @Test
    public void roundoffIsTakenOffAtThePlace() {
        // The place is a power of ten: -9 rounds to 1e-9 and 2 to hundreds, so 1234.5 gives 1200
        // and -2.45 at place -1 gives -2.5.
        assertEquals(0.3, SMath.eliminateRoundoff(0.1 + 0.2, -9), 0);
        assertEquals(1200, SMath.eliminateRoundoff(1234.5, 2), 0);
        assertEquals(-2.5, SMath.eliminateRoundoff(-2.45, -1), 0);
        assertEquals(2.25, StrLib.round2(2.2500001, 2), 0);
        // 1.005 is stored as a double slightly under 1.005, yet round2 still gives 1.01.
        assertEquals(1.01, StrLib.round2(1.005, 2), 0);
    }

    @Test
    public void fractionsReduceToLowestTerms() {
        // The sign always moves to the numerator, and a zero numerator reduces to 0/1.
        int[][] cases = { { 25, 100, 1, 4 }, { 25, -100, -1, 4 }, { -30, 100, -3, 10 }, { 0, 100, 0, 1 } };
        for (int[] c : cases) {
            frac f = new frac(c[0], c[1]);
            f.reduce();
            assertEquals(c[2] + "/" + c[3], f.numerator + "/" + f.denominator);
        }
    }

    @Test
    public void chopZerosDropsTrailingZerosAfterThePoint() {
        // A value without a point, one in exponent form, and a zero inside the decimals are all
        // left as they are.
        String[][] cases = { { "2.50", "2.5" }, { "3.0", "3" }, { "100", "100" }, { "1.0E10", "1.0E10" },
                { "10.05", "10.05" } };
        for (String[] c : cases)
            assertEquals(c[1], StrLib.chopZeros(c[0]));
    }
}
