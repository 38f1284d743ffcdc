package com.peltavio.android.app.yesno.ui.register;

import com.peltavio.android.app.yesno.ui.base.BasePresenter;

/**
 * Contract between presenter and views
 */
public interface RegisterContract {

    /**
     * Presenter that provides business logic functionality.
     */
    abstract class AdditionalPresenter extends BasePresenter<AdditionalView> {

        /**
         * Saves account details
         *
         * @param birthDate   - user's birth date
         * @param gender      - user's gender
         */
        abstract void saveDetails(String birthDate, String gender);
    }

    /**
     * Presenter that provides business logic functionality.
     */
    abstract class ProfilePresenter extends BasePresenter<ProfileView> {

        /**
         * After input completed we should ensure if specified username is exists on a server side
         *
         * @param username - desired username
         */
        abstract void checkUsername(String username);

        /**
         * Saves account details on a local storage
         *
         * @param username    - user's username
         * @param firstName - user's firstName
         * @param lastName - user's lastName
         */
        abstract void saveCredentials(String username, String firstName, String lastName);
    }

    /**
     * View that contains all possible operations that has to be done by fragment
     */
    interface AdditionalView {

        /**
         * Call this method when saving is done; a null error means the details were saved
         *
         * @param error - error message
         */
        void onSaved(String error);

        /**
         * Call this method to show / hide loading ui when presenter working with background tasks
         *
         * @param value - {@code true} when we want to show loading, {@code false} when we want to hide
         */
        void setLoading(boolean value);
    }

    /**
     * View that contains all possible operations that has to be done by fragment
     */
    interface ProfileView {

        /**
         * Call this method to show status of a username check. User is able to provide his desired
         * username if another user not has that username.
         *
         * @param errorMessage - error message
         * @param available    - {@code true} if username is available, {@code false} in other cases
         */
        void showUsernameCheck(String errorMessage, boolean available);

        /**
         * Call this method if everything is OK and user can go to second registration step
         *
         * @param errorMessage - error message
         */
        void onSaved(String errorMessage);

        /**
         * Call this method to show / hide loading ui when presenter working with background tasks
         *
         * @param value - {@code true} when we want to show loading, {@code false} when we want to hide
         */
        void setLoading(boolean value);
    }
}
