/*
 * Keeps a presenter's view only through a weak reference, so the presenter does not keep it in
 * memory. getView returns null after detachView or once the view has been collected. close is
 * empty for subclasses to override.
 */
package com.peltavio.android.app.yesno.ui.base;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements IBasePresenter<V>, Closeable {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        // Null views are rejected up front, so a null from getView always means detached or
        // collected.
        if (view == null) {
            throw new NullPointerException("You shouldn't pass null view to presenter");
        }
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void close() throws IOException {

    }

    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }

}
