/*
 * Contract for presenters that are given a view of type V and later released from it.
 */
package com.peltavio.android.app.yesno.ui.base;

public interface IBasePresenter<V> {

    void attachView(V view);

    void detachView();

}
