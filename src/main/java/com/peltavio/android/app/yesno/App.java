/*
 * Sets up process-wide services when the application starts and clears per-user state on sign-out.
 * onCreate builds the Dagger AppComponent first and takes the Timber tree and the Fabric kit from
 * it. It then starts push, Realm, Facebook and location in a fixed order. The static appContext it
 * stores is what the static helpers, clearUserData among them, use to reach the App instance. The
 * ProfileComponent exists only between initProfileComponent and clearProfileComponent, and
 * getProfileComponent returns null outside that window.
 */
package com.peltavio.android.app.yesno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.onesignal.OneSignal;
import com.squareup.leakcanary.LeakCanary;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.di.component.DaggerAppComponent;
import com.peltavio.android.app.yesno.di.component.ProfileComponent;
import com.peltavio.android.app.yesno.di.module.ApplicationModule;
import com.peltavio.android.app.yesno.di.module.NetworkModule;
import com.peltavio.android.app.yesno.di.module.ProfileModule;
import com.peltavio.android.app.yesno.di.module.YesNoModule;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.gcm.receiver.OneSignalPushReceiver;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.helper.OldAppHelper;
import com.peltavio.android.app.yesno.helper.RealmMigrations;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.OneSignalUtils;
import com.peltavio.android.app.yesno.util.SyncUtils;
import com.peltavio.android.app.yesno.util.Utils;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class App extends MultiDexApplication {
    /**
     * Holds the application context rather than an activity, so the static field outlives no
     * screen; it stays null until onCreate gets past the LeakCanary check.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private AppComponent appComponent;
    private ProfileComponent profileComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // In LeakCanary's own heap-analysis process the method returns before any other setup, so
        // none of the app's services start there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

        appContext = getApplicationContext();
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(Config.API_URL))
                .yesNoModule(new YesNoModule())
                .build();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new OneSignalPushReceiver(this))
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        // register the current user with OneSignal
        OneSignalUtils.registerCurrentUser();

        Timber.plant(appComponent.getTimberTree()); // register Timber tree

        // The stored version is read before it is overwritten below, so the check compares against
        // the previous launch: a stored 11000 clears old data, while a stored 0, or 12000 and
        // above, does not.
        int appVersion = DeviceUtils.getAppVersion();
        if (appVersion != 0 && appVersion < 12000) {
            // clear data left by the old app
            OldAppHelper.clearAppData(appContext);
        }

        // save app version
        DeviceUtils.setAppVersion(Utils.getAppVersionCode(appContext));

        // Init Realm
        Realm.init(getAppContext());
        // Realm.init must run before this configuration is built; schema version 3 with
        // RealmMigrations upgrades databases written under an older schema when they are opened.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new RealmMigrations())
                .build();
        Realm.setDefaultConfiguration(config);

        // init FB
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // init Fabric
        Fabric.with(appComponent.getFabric());

        // These keys are set after Fabric.with, so the Crashlytics kit is already running when
        // they are attached.
        Crashlytics.setString("API_UUID", AccountUtils.getApiUiid());
        Crashlytics.setUserIdentifier(String.valueOf(AccountUtils.getUserId()));

        // start location provider
        LocationProvider.initialize(this);
    }

    /**
     * Casts the application context, so this only works when App is the manifest's application
     * class; otherwise it throws ClassCastException.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Replaces any existing profile component; getProfileComponent returns null until this has
     * run.
     */
    public void initProfileComponent(Profile profile) {
        profileComponent = appComponent.createProfileComponent(new ProfileModule(profile));
    }

    public ProfileComponent getProfileComponent() {
        return profileComponent;
    }

    public void clearProfileComponent() {
        profileComponent = null;
    }


    /**
     * Clear user account data and update the application state
     */
    public static void clearUserData() {
        // clear profile component
        App.get(appContext).clearProfileComponent();
        // clear account data
        AccountUtils.removeAccount(appContext);
        // clear preferences
        AccountUtils.clearPreferences();
        // reset sync state
        SyncUtils.resetSync();
        // clear One Signal registration
        OneSignalUtils.resetRegistration();

        // clear persistence data
        Realm realm = Realm.getDefaultInstance();
        // A failed wipe is logged and reported to Crashlytics but not rethrown, so the job cleanup
        // below still runs; finally closes the instance opened by getDefaultInstance on every
        // path.
        try {
            realm.executeTransaction(r -> {
                r.deleteAll();
                Timber.i("Realm database was deleted");
            });

        } catch (Exception e) {
            String error = String.format("Realm error! Unable to clear database. Error: %s", e.getLocalizedMessage());
            Timber.e(error);
            Crashlytics.logException(new InternalException(error));

        } finally {
            realm.close();
        }

        // clear job manager
        JobManager jobManager = App.get(appContext).getAppComponent().getJobManager();
        // Cancels all pending jobs without a callback, then clears the queue on a new thread so
        // the caller does not wait for it.
        jobManager.cancelJobsInBackground(null, TagConstraint.ALL);
        new Thread(jobManager::clear).start();
    }

}
