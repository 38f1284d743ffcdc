/*
 * Unchecked exception whose status code decides whether retrying makes sense.
 */
package com.peltavio.android.app.yesno.job;

class NetworkException extends RuntimeException {

    private int statusCode;

    boolean shouldRetry() {
        return statusCode < 400 || statusCode > 499;
    }
}
