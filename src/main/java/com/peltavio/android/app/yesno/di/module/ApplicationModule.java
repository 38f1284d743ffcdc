package com.peltavio.android.app.yesno.di.module;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.auth.Authenticator;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.helper.ProductionTree;
import com.peltavio.android.app.yesno.job.BaseJob;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * App-wide objects. Holds the App so that the Context and, for jobs, the app component can be
 * reached.
 */
public class ApplicationModule {

    private final App app;

    public ApplicationModule(App app) {
        this.app = app;
    }

    /**
     * The default bus, so code that calls EventBus.getDefault() shares it with injected classes.
     */
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    public Context appContext() {
        return app.getApplicationContext();
    }

    public AbstractAccountAuthenticator provideAuthenticator(Context context) {
        return new Authenticator(context);
    }

    /**
     * Every job added or restored from the queue is injected through the app component before it
     * runs.
     */
    public JobManager jobManager() {
        Configuration configuration = new Configuration.Builder(app)
                .injector(job -> {
                    if (job instanceof BaseJob) {
                        ((BaseJob) job).inject(app.getAppComponent());
                    }
                })
                .build();
        return new JobManager(configuration);
    }

    /**
     * Uploads go to the bucket named by the job; the client points at the CDN host.
     */
    public TransferUtility transferUtility(Context context) {
        AmazonS3Client s3Client = new AmazonS3Client();
        s3Client.setEndpoint(Config.cdnBaseUrl);
        return new TransferUtility(s3Client, context);
    }

    public Timber.Tree provideTimberTree() {
        return new ProductionTree();
    }

    public Tracker providesTracker(Context context) {
        return GoogleAnalytics.getInstance(context).newTracker("YOUR_ANALYTICS_TRACKING_ID");
    }

    public MixpanelAPI mixPanel(Context context) {
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
    }

}
