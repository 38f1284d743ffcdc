/*
 * A callback that receives an integer error code when an operation fails.
 */
package com.peltavio.android.app.yesno.repository;

public interface ErrorCallbacks {
    void onError(int code);
}
