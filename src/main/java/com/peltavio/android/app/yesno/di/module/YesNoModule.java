/*
 * Produces the YesNoAPI implementation by having the supplied Retrofit generate it from the
 * interface.
 */
package com.peltavio.android.app.yesno.di.module;

import com.peltavio.android.app.yesno.io.YesNoAPI;

import retrofit2.Retrofit;

public class YesNoModule {

    YesNoAPI createYesNoAPI(Retrofit retrofit) {
        return retrofit.create(YesNoAPI.class);
    }

}
