/*
 * Checks two ConicDisplay2 helpers on fixed inputs: round, which writes a value to two places or
 * in scientific notation, and stripUnwantedCharacters, which drops a given digit where it stands
 * before x or a parenthesis.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConicDisplay2Test {

    @Test
    public void roundKeepsScientificNotationOutsideItsPlainRange() {
        ConicDisplay2 d = new ConicDisplay2(null);
        // Each pair is the value and the text round gives for it, plain between the small and
        // large cases.
        String[][] cases = { { "0.000015", "1.5e-5" }, { "0.000012345", "1.23e-5" }, { "123456", "1.23e5" },
                { "2.5", "2.50" }, { "-1.23456", "-1.23" }, { "0", "0.00" } };
        for (String[] c : cases)
            assertEquals(c[1], d.round(Double.parseDouble(c[0]), 2));
    }

    @Test
    public void stripRemovesTheDigitBeforeAParenthesisOrX() {
        assertEquals("x+(2)", ConicDisplay2.stripUnwantedCharacters("1x+1(2)", '1'));
        // The last 1 follows 2 and precedes nothing, so it is kept.
        assertEquals("x+21", ConicDisplay2.stripUnwantedCharacters("1x+21", '1'));
        assertEquals("", ConicDisplay2.stripUnwantedCharacters("", '1'));
    }
}
