/*
 * Checked exception that carries only a detail message, handed straight to Exception.
 */
package com.peltavio.android.app.yesno.exceptions;

public class InternalException extends Exception {
    public InternalException(String detailMessage) {
        super(detailMessage);
    }
}
