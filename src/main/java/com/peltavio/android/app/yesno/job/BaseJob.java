/*
 * Common base for the jobs: it caps runs at five, supplies a no-op inject hook and the shared
 * retry test.
 */
package com.peltavio.android.app.yesno.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.peltavio.android.app.yesno.di.component.AppComponent;

public abstract class BaseJob extends Job {
    BaseJob(Params params) {
        super(params);
    }
    boolean isRetryable(Throwable throwable) {
        // A NetworkException decides by its own shouldRetry; any other throwable, including null,
        // counts as retryable.
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).shouldRetry();
        }
        return true;
    }

    public void inject(AppComponent appComponent) {
    }

    @Override
    protected int getRetryLimit() {
        return 5;
    }
}
