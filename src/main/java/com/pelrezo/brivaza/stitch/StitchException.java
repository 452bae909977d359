/*
 * Checked exception that keeps its own message field and returns it from getMessage.
 */
package com.pelrezo.brivaza.stitch;

public class StitchException extends Exception {

    private String message;

    public StitchException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
