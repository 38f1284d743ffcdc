/*
 * Timber tree with an empty log body; planting only it silences every Timber call.
 */
package com.peltavio.android.app.yesno.helper;

import timber.log.Timber;

public class ProductionTree extends Timber.Tree {
    // Discards all log output
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
