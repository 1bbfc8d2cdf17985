package org.peltara.math11;

/**
 * Thrown when a decimal can't be written as a fraction with a power of ten below it.
 */
public class DecimalsException extends Exception {

    private static final long serialVersionUID = 1L;

    public DecimalsException(String message) {
        super(message);
    }
}
