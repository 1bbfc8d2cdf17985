package org.peltara.gui11;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A text field for a number. Its type says what it takes as it is typed: DOUBLE takes digits, a
 * point, an exponent and minus signs; POSDOUBLE the same without a minus sign.
 */
public class NumInput extends TextField {

    private static final long serialVersionUID = 1L;

    public static final int DOUBLE = 0;

    public static final int POSDOUBLE = 1;

    public NumInput(String text, int columns, final int type) {
        super(text, columns);
        final String accepted = type == POSDOUBLE ? "0123456789.eE" : "0123456789.eE-";
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isISOControl(c) && accepted.indexOf(c) < 0)
                    e.consume();
            }
        });
    }

    /**
     * @throws NumberFormatException when the text is not a number
     */
    public double getDouble() {
        return Double.parseDouble(getText().trim());
    }
}
