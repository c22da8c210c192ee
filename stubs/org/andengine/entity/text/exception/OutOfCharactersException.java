// Part of the engine stand-in written for this project (a plain engine: no drawing, no GL).
package org.andengine.entity.text.exception;

/** Thrown when a text is given more characters than it was made to hold. */
public class OutOfCharactersException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public OutOfCharactersException(final String pMessage) {
        super(pMessage);
    }
}
