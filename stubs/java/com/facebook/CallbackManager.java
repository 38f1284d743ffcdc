// Stand-in for the Facebook SDK's CallbackManager: the LoginManager stand-in signs in without an
// activity, so no activity result is left for it to take.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
