package com.peltavio.android.app.yesno.ui.login;

import com.peltavio.android.app.yesno.ui.base.BasePresenter;

/**
 * Contract between the login presenters and their views: the phone step asks the server to send
 * an SMS code, the code step verifies it and stores the account.
 */
public interface LoginContract {

    /**
     * Sends the phone number to the server, which answers with the user's id and sends the code.
     */
    abstract class PhonePresenter extends BasePresenter<PhoneView> {

        abstract void login(String phoneNumber);
    }

    /**
     * Verifies the SMS code and stores the account with the API id the server hands back.
     */
    abstract class CodePresenter extends BasePresenter<CodeView> {

        abstract void verify(String phoneNumber, String code, long userId, boolean registrationNeeded);
    }

    interface PhoneView {

        /**
         * The code is on its way; registrationNeeded is true for a new or incomplete profile.
         */
        void onCodeSent(String phoneNumber, long userId, boolean registrationNeeded);

        void showError(int messageId);

        void setLoading(boolean value);
    }

    interface CodeView {

        /**
         * The account is stored; registrationNeeded tells where the user goes next.
         */
        void onVerified(boolean registrationNeeded);

        void showError(int messageId);

        void setLoading(boolean value);
    }
}
