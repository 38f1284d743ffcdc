/*
 * Checked exception holding just a detail message, with no extra fields or cause.
 */
package com.peltavio.android.app.yesno.exceptions;

public class ServerException extends Exception {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }
}
