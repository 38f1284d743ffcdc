/*
 * Declares the edit screen's two sides: the View callbacks that the presenter drives and the
 * Presenter operations that the view calls.
 */
package com.peltavio.android.app.yesno.ui.profile;

import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

public interface ProfileContract {
    interface View {
        void showLoading(boolean loading);

        void setUsernameAvailable(boolean valid);

        void showProfile(Profile profile);

        void showMessage(int messageResId);
    }

    /**
     * The abstract operations are package-private, so only classes in this package can implement
     * or call them.
     */
    abstract class Presenter extends BasePresenter<View> {
        abstract void loadProfile();

        abstract void checkUsername(String username);

        abstract void saveProfile(String username, String firstname, String lastname);
    }
}
