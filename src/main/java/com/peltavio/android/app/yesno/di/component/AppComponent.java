/*
 * Declares one singleton-scoped graph over five modules: ApplicationModule, NetworkModule,
 * YesNoModule, FabricModule and ExtrasModule. Classes reach it through the App and push themselves
 * in with the matching inject overload. AuthenticatorService does this in onCreate. Each BaseJob
 * is handed this component by the job queue's injector. Helpers such as TrackerHelper and
 * TwitterHelper instead pull single objects through the getters. Subcomponents are opened by
 * passing in a module instance, and they can reach the objects bound here.
 */
package com.peltavio.android.app.yesno.di.component;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.peltavio.android.app.yesno.auth.AuthenticatorService;
import com.peltavio.android.app.yesno.di.module.ApplicationModule;
import com.peltavio.android.app.yesno.di.module.ExtrasModule;
import com.peltavio.android.app.yesno.di.module.FabricModule;
import com.peltavio.android.app.yesno.di.module.NetworkModule;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.module.ProfileModule;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.di.module.YesNoModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.di.subcomponent.RepositoryComponent;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.job.AcceptThreadJob;
import com.peltavio.android.app.yesno.job.AddCommentJob;
import com.peltavio.android.app.yesno.job.AddMessageJob;
import com.peltavio.android.app.yesno.job.AddMultimediaMessageJob;
import com.peltavio.android.app.yesno.job.AddQuestionJob;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.job.EarnTrophyJob;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.job.GetMessageJob;
import com.peltavio.android.app.yesno.job.GetQuestionJob;
import com.peltavio.android.app.yesno.job.LocationsJob;
import com.peltavio.android.app.yesno.job.ProcessPushMessageJob;
import com.peltavio.android.app.yesno.job.ReadQuestionJob;
import com.peltavio.android.app.yesno.job.RejectThreadJob;
import com.peltavio.android.app.yesno.job.ReportUserJob;
import com.peltavio.android.app.yesno.job.UnfollowUserJob;
import com.peltavio.android.app.yesno.job.UpdateProfileImageJob;
import com.peltavio.android.app.yesno.job.UpdateProfileJob;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.base.BaseFragment;

import java.util.List;

import javax.inject.Singleton;

import dagger.Component;
import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

/**
 * App-wide graph, built once in App.onCreate. Injects the base screens, the authenticator service,
 * the location provider and the jobs, hands out the app-wide singletons and opens the profile,
 * presenter and repository subcomponents.
 */
@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class, YesNoModule.class,
        FabricModule.class, ExtrasModule.class})
public interface AppComponent {

    // Members injection goes by the parameter's static type, so only fields declared on
    // BaseFragment or its supertypes are filled, never a subclass's own fields.
    void inject(BaseFragment baseFragment);
    void inject(BaseActivity baseActivity);

    // Called from AuthenticatorService.onCreate, ahead of onBind, which reads the injected
    // authenticator.
    void inject(AuthenticatorService authenticatorService);
    void inject(LocationProvider locationProvider);

    /**
     *
     * JOBS
     *
     */

    void inject(AnswerQuestionJob answerQuestionJob);
    // The job queue's injector calls BaseJob.inject with this component for every job it adds or
    // restores. Each job class needs its own overload here, because injection works on the static
    // type.
    void inject(UnfollowUserJob unfollowUserJob);
    void inject(FollowUserJob followUserJob);
    void inject(LocationsJob locationsJob);
    void inject(ReportUserJob reportUserJob);
    void inject(ReadQuestionJob readQuestionJob);
    void inject(AddCommentJob addCommentJob);
    void inject(UpdateProfileImageJob updateProfileImageJob);
    void inject(AddQuestionJob addQuestionJob);
    void inject(GetQuestionJob getQuestionJob);
    void inject(EarnTrophyJob earnTrophyJob);
    void inject(UpdateProfileJob updateProfileJob);
    void inject(AddMessageJob addMessageJob);
    void inject(GetMessageJob getMessageJob);
    void inject(ProcessPushMessageJob processPushMessageJob);
    void inject(AcceptThreadJob acceptThreadJob);
    void inject(RejectThreadJob rejectThreadJob);
    void inject(AddMultimediaMessageJob addMultimediaMessageJob);

    /**
     *
     * APP-WIDE OBJECTS
     *
     */

    Timber.Tree getTimberTree();
    Fabric getFabric();
    // TwitterHelper.login fetches this client on each call and authorizes through it.
    TwitterAuthClient getTwitterAuthClient();
    JobManager getJobManager();
    // The manager's injector calls app.getAppComponent() when a job is added or restored. Jobs
    // therefore rely on the App already holding this component.
    Tracker getTracker();
    MixpanelAPI getMixpanelApi();

    List<Category> getCategories();
    /**
     * The trophies as the trophy grid shows them, built from getTrophies().
     */
    List<ITrophy> getTrophyInterfaces();
    // A flat list with one entry per level. When grouped as ExtrasModule.groupTrophies does, five
    // trophies where two share a name give four entries: three single trophies and one
    // TrophyGroup.
    List<Trophy> getTrophies();

    /**
     *
     * SUBCOMPONENTS
     *
     */

    ProfileComponent createProfileComponent(ProfileModule profileModule);
    // Each call makes a new subcomponent bound to the given module instance. The caller keeps it
    // for as long as that scope should live.
    PresentersComponent createPresentersComponent(PresentersModule presentersModule);
    RepositoryComponent createRepositoryComponent(RepositoryModule repositoryModule);

}
