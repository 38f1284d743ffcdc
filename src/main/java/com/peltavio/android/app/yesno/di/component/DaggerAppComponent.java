/*
 * Builds and holds the app-wide object graph. The builder collects the modules, and the
 * constructor wires every provider and members injector once, in a fixed order. After that, each
 * inject call fills the @Inject fields of an object the caller passes in, and each getter hands
 * back an object from a provider. Providers wrapped in DoubleCheck create their object on the
 * first get() and return that same object on every later call, so the event bus, API, job manager
 * and similar objects exist once per component. Unwrapped providers ask their module again on
 * every get(). Three inner subcomponents read the outer providers directly and add their own
 * caching: the profile and presenter subcomponents cache per instance, while the repository
 * subcomponent builds fresh objects on every request.
 */
package com.peltavio.android.app.yesno.di.component;

import android.accounts.AbstractAccountAuthenticator;
import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.birbit.android.jobqueue.JobManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.peltavio.android.app.yesno.auth.AuthenticatorService;
import com.peltavio.android.app.yesno.auth.AuthenticatorService_MembersInjector;
import com.peltavio.android.app.yesno.di.module.ApplicationModule;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_AppContextFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_JobManagerFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_MixPanelFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_ProvideAuthenticatorFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_ProvideEventBusFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_ProvideTimberTreeFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_ProvidesTrackerFactory;
import com.peltavio.android.app.yesno.di.module.ApplicationModule_TransferUtilityFactory;
import com.peltavio.android.app.yesno.di.module.ExtrasModule;
import com.peltavio.android.app.yesno.di.module.ExtrasModule_CategoryListFactory;
import com.peltavio.android.app.yesno.di.module.ExtrasModule_TrophyInterfaceListFactory;
import com.peltavio.android.app.yesno.di.module.ExtrasModule_TrophyListFactory;
import com.peltavio.android.app.yesno.di.module.FabricModule;
import com.peltavio.android.app.yesno.di.module.FabricModule_CrashlyticsFactory;
import com.peltavio.android.app.yesno.di.module.FabricModule_FabricFactory;
import com.peltavio.android.app.yesno.di.module.FabricModule_TwitterAuthClientFactory;
import com.peltavio.android.app.yesno.di.module.FabricModule_TwitterFactory;
import com.peltavio.android.app.yesno.di.module.NetworkModule;
import com.peltavio.android.app.yesno.di.module.NetworkModule_ProvideGsonFactory;
import com.peltavio.android.app.yesno.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.peltavio.android.app.yesno.di.module.NetworkModule_ProvideRetrofitFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.module.PresentersModule_CreateThreadPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_MessagesDetailIdFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_MessagesThreadKnownFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvideMessagesFeedPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvideMessagesPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvideProfilePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesCodePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesComposePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesExplorePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesLocalPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesPhonePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesProfileAdditionalPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesProfilePresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesQuestionPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesQuestionTypeFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ProvidesQuestionsPresenterFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_QuestionIdFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_ThreadStatusFactory;
import com.peltavio.android.app.yesno.di.module.PresentersModule_UsersTypeFactory;
import com.peltavio.android.app.yesno.di.module.ProfileModule;
import com.peltavio.android.app.yesno.di.module.ProfileModule_ProfileFactory;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.di.module.RepositoryModule_RealmFactory;
import com.peltavio.android.app.yesno.di.module.YesNoModule;
import com.peltavio.android.app.yesno.di.module.YesNoModule_ProvideYesNoAPIFactory;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.di.subcomponent.RepositoryComponent;
import com.peltavio.android.app.yesno.gcm.receiver.FollowUserReceiver;
import com.peltavio.android.app.yesno.gcm.receiver.FollowUserReceiver_MembersInjector;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.helper.LocationProvider_MembersInjector;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.job.AcceptThreadJob;
import com.peltavio.android.app.yesno.job.AcceptThreadJob_MembersInjector;
import com.peltavio.android.app.yesno.job.AddCommentJob;
import com.peltavio.android.app.yesno.job.AddCommentJob_MembersInjector;
import com.peltavio.android.app.yesno.job.AddMessageJob;
import com.peltavio.android.app.yesno.job.AddMessageJob_MembersInjector;
import com.peltavio.android.app.yesno.job.AddMultimediaMessageJob;
import com.peltavio.android.app.yesno.job.AddMultimediaMessageJob_MembersInjector;
import com.peltavio.android.app.yesno.job.AddQuestionJob;
import com.peltavio.android.app.yesno.job.AddQuestionJob_MembersInjector;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob;
import com.peltavio.android.app.yesno.job.AnswerQuestionJob_MembersInjector;
import com.peltavio.android.app.yesno.job.EarnTrophyJob;
import com.peltavio.android.app.yesno.job.EarnTrophyJob_MembersInjector;
import com.peltavio.android.app.yesno.job.FollowUserJob;
import com.peltavio.android.app.yesno.job.FollowUserJob_MembersInjector;
import com.peltavio.android.app.yesno.job.GetMessageJob;
import com.peltavio.android.app.yesno.job.GetMessageJob_MembersInjector;
import com.peltavio.android.app.yesno.job.GetQuestionJob;
import com.peltavio.android.app.yesno.job.GetQuestionJob_MembersInjector;
import com.peltavio.android.app.yesno.job.LocationsJob;
import com.peltavio.android.app.yesno.job.LocationsJob_MembersInjector;
import com.peltavio.android.app.yesno.job.ProcessPushMessageJob;
import com.peltavio.android.app.yesno.job.ProcessPushMessageJob_MembersInjector;
import com.peltavio.android.app.yesno.job.ReadQuestionJob;
import com.peltavio.android.app.yesno.job.ReadQuestionJob_MembersInjector;
import com.peltavio.android.app.yesno.job.RejectThreadJob;
import com.peltavio.android.app.yesno.job.RejectThreadJob_MembersInjector;
import com.peltavio.android.app.yesno.job.ReportUserJob;
import com.peltavio.android.app.yesno.job.ReportUserJob_MembersInjector;
import com.peltavio.android.app.yesno.job.UnfollowUserJob;
import com.peltavio.android.app.yesno.job.UnfollowUserJob_MembersInjector;
import com.peltavio.android.app.yesno.job.UpdateProfileImageJob;
import com.peltavio.android.app.yesno.job.UpdateProfileImageJob_MembersInjector;
import com.peltavio.android.app.yesno.job.UpdateProfileJob;
import com.peltavio.android.app.yesno.job.UpdateProfileJob_MembersInjector;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.repository.TrophyRepository;
import com.peltavio.android.app.yesno.repository.explore.ExploreRepository;
import com.peltavio.android.app.yesno.repository.explore.ExploreRepository_Factory;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository_Factory;
import com.peltavio.android.app.yesno.repository.messages.MessagesRepository;
import com.peltavio.android.app.yesno.repository.messages.MessagesRepository_Factory;
import com.peltavio.android.app.yesno.repository.messages.RemoteDataSource;
import com.peltavio.android.app.yesno.repository.profile.LocalDataSource;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository;
import com.peltavio.android.app.yesno.repository.profile.ProfileRepository_Factory;
import com.peltavio.android.app.yesno.repository.questions.LocalDataSource_Factory;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository_Factory;
import com.peltavio.android.app.yesno.repository.questions.RemoteDataSource_Factory;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.repository.users.UsersRepository_Factory;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.base.BaseActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.base.BaseFragment;
import com.peltavio.android.app.yesno.ui.base.BaseFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.compose.ComposeContract;
import com.peltavio.android.app.yesno.ui.compose.ComposeFragment;
import com.peltavio.android.app.yesno.ui.compose.ComposeFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.compose.ComposePresenter;
import com.peltavio.android.app.yesno.ui.compose.ComposePresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.compose.SendFragment;
import com.peltavio.android.app.yesno.ui.compose.SendFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.ExploreContract;
import com.peltavio.android.app.yesno.ui.explore.ExploreFragment;
import com.peltavio.android.app.yesno.ui.explore.ExploreFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.ExplorePresenter;
import com.peltavio.android.app.yesno.ui.explore.ExplorePresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.QuestionsTabFragment;
import com.peltavio.android.app.yesno.ui.explore.QuestionsTabFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.TopTabFragment;
import com.peltavio.android.app.yesno.ui.explore.TopTabFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.TrendingFragment;
import com.peltavio.android.app.yesno.ui.explore.TrendingFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.explore.UsersTabFragment;
import com.peltavio.android.app.yesno.ui.explore.UsersTabFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.login.CodeFragment;
import com.peltavio.android.app.yesno.ui.login.CodeFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.login.LoginContract;
import com.peltavio.android.app.yesno.ui.login.PhoneFragment;
import com.peltavio.android.app.yesno.ui.login.PhoneFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.main.MainActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity_UsersFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadContract;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadPresenter;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity_MessagesFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesContract;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesPresenter;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.feed.MessageThreadsFragment;
import com.peltavio.android.app.yesno.ui.messages.feed.MessageThreadsFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedContract;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedPresenter;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.profile.EditProfileActivity;
import com.peltavio.android.app.yesno.ui.profile.EditProfileActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.profile.ProfileContract;
import com.peltavio.android.app.yesno.ui.profile.ProfileFragment;
import com.peltavio.android.app.yesno.ui.profile.ProfileFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.profile.ProfilePresenter;
import com.peltavio.android.app.yesno.ui.profile.ProfilePresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.detail.CommentsActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.CommentsActivity_CommentsFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionContract;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionImageActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionImageActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionPresenter;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionStatsActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionStatsActivity_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedContract;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedContract;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedFragment;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedPresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.local.LocalFeedPresenter_MembersInjector;
import com.peltavio.android.app.yesno.ui.register.AdditionalFragment;
import com.peltavio.android.app.yesno.ui.register.AdditionalFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.register.BasicFragment;
import com.peltavio.android.app.yesno.ui.register.BasicFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.register.RegisterContract;
import com.peltavio.android.app.yesno.ui.users.UsersFeedContract;
import com.peltavio.android.app.yesno.ui.users.UsersFeedFragment;
import com.peltavio.android.app.yesno.ui.users.UsersFeedFragment_MembersInjector;
import com.peltavio.android.app.yesno.ui.users.UsersFeedPresenter;
import com.peltavio.android.app.yesno.ui.users.UsersFeedPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Instances come only from Builder.build(). The private constructor wires all providers up front,
 * but nothing behind a DoubleCheck provider exists until something first asks for it. For example,
 * the OkHttp client is created only when the API chain is first resolved, such as when the first
 * job or presenter that needs the API is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;

  private MembersInjector<LocationProvider> locationProviderMembersInjector;

  /**
   * The job injectors from here down all capture the same cached API provider, so every job
   * injected by one component uses one YesNoAPI instance. The profile image, add question and
   * multimedia message job injectors also capture the shared TransferUtility.
   */
  private MembersInjector<AnswerQuestionJob> answerQuestionJobMembersInjector;

  private MembersInjector<UnfollowUserJob> unfollowUserJobMembersInjector;

  private MembersInjector<FollowUserJob> followUserJobMembersInjector;

  private MembersInjector<LocationsJob> locationsJobMembersInjector;

  private MembersInjector<ReportUserJob> reportUserJobMembersInjector;

  private MembersInjector<ReadQuestionJob> readQuestionJobMembersInjector;

  private MembersInjector<AddCommentJob> addCommentJobMembersInjector;

  private MembersInjector<UpdateProfileImageJob> updateProfileImageJobMembersInjector;

  private MembersInjector<AddQuestionJob> addQuestionJobMembersInjector;

  private MembersInjector<GetQuestionJob> getQuestionJobMembersInjector;

  private MembersInjector<EarnTrophyJob> earnTrophyJobMembersInjector;

  private MembersInjector<UpdateProfileJob> updateProfileJobMembersInjector;

  private MembersInjector<AddMessageJob> addMessageJobMembersInjector;

  private MembersInjector<GetMessageJob> getMessageJobMembersInjector;

  private MembersInjector<ProcessPushMessageJob> processPushMessageJobMembersInjector;

  private MembersInjector<AcceptThreadJob> acceptThreadJobMembersInjector;

  private MembersInjector<RejectThreadJob> rejectThreadJobMembersInjector;

  private MembersInjector<AddMultimediaMessageJob> addMultimediaMessageJobMembersInjector;

  /**
   * The provider fields from here on back the getter methods and the subcomponents. In initialize,
   * every one of them except categoryListProvider and trophyInterfaceListProvider is wrapped in
   * DoubleCheck.
   */
  private Provider<Timber.Tree> provideTimberTreeProvider;

  /**
   * Crashlytics and Twitter are held only as inputs to the Fabric provider. No getter on this
   * component returns either of them directly.
   */
  private Provider<Crashlytics> crashlyticsProvider;

  private Provider<Twitter> twitterProvider;

  private Provider<Fabric> fabricProvider;

  private Provider<TwitterAuthClient> twitterAuthClientProvider;

  private Provider<Tracker> providesTrackerProvider;

  private Provider<MixpanelAPI> mixPanelProvider;

  /**
   * This provider is not cached, so each get() calls the extras module's category method again
   * with the cached context. Two getCategories() calls therefore each go back to the module.
   */
  private Provider<List<Category>> categoryListProvider;

  /**
   * Cached once per component. It feeds getTrophies and the trophy interface list, and it is also
   * handed to the profile fragment injector in the repository subcomponent.
   */
  private Provider<List<Trophy>> trophyListProvider;

  /**
   * Not cached itself, but built from the cached trophy list. Each get() reruns the module method
   * over the same Trophy list that was created on the first request.
   */
  private Provider<List<ITrophy>> trophyInterfaceListProvider;

  /**
   * One event bus per component. It is shared by the base activity and fragment injectors, the
   * locations job, every injector in the presenters subcomponent, and the main activity, local
   * feed presenter and profile fragment injectors in the repository subcomponent.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * The cached application context. The authenticator, OkHttp client, TransferUtility, tracker,
   * Mixpanel, Fabric, category list and trophy list providers all take it as input.
   */
  private Provider<Context> appContextProvider;

  private Provider<AbstractAccountAuthenticator> provideAuthenticatorProvider;

  /**
   * One JobManager per component. Besides the getter, it is injected into LocationProvider, into
   * seven of the presenter injectors in the repository subcomponent, and into the profile and
   * messages repositories.
   */
  private Provider<JobManager> jobManagerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Built from the cached Gson and OkHttp client providers, and in turn the only input of the
   * YesNoAPI provider below.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The API instance reused by every job injector, the four login and registration presenter
   * providers, and every remote data source in the repository subcomponent, including those built
   * by its getter methods.
   */
  private Provider<YesNoAPI> provideYesNoAPIProvider;

  /**
   * A cached TransferUtility built from the context. Only the profile image, add question and
   * multimedia message job injectors receive it.
   */
  private Provider<TransferUtility> transferUtilityProvider;

  /**
   * Only Builder.build() calls this, and only after it has checked the required modules. The
   * assert runs only when assertions are enabled. initialize passes the module references into
   * factories, and the builder is not kept afterwards.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for constructing the component. The caller must set the application and network
   * modules before calling build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the graph in dependency order. Each factory receives the current value of a provider
   * field when it is created, so a provider must be assigned before any line that passes it on.
   * For example, moving the event bus line below the base fragment injector would hand that
   * injector a null field. Nothing is instantiated here: DoubleCheck only wraps factories, so the
   * objects appear on their first get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the result. The first get() runs the module's event bus method, and
    // every later get() from any injector returns that same instance. Creation on the first call
    // is synchronized, so concurrent first calls still produce one instance.
    this.provideEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(provideEventBusProvider);
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideEventBusProvider);
    // The context must be assigned before the authenticator, OkHttp, TransferUtility, tracker,
    // Mixpanel, Fabric and extras providers, since all of them capture it.
    this.appContextProvider = DoubleCheck.provider(ApplicationModule_AppContextFactory.create(builder.applicationModule));
    // The authenticator is cached and built from the context, and the authenticator service
    // injector on the next line captures it.
    this.provideAuthenticatorProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthenticatorFactory.create(builder.applicationModule, appContextProvider));
    this.authenticatorServiceMembersInjector = AuthenticatorService_MembersInjector.create(provideAuthenticatorProvider);
    // The job manager takes only the application module. It must still come before the locations
    // provider injector, which captures it.
    this.jobManagerProvider = DoubleCheck.provider(ApplicationModule_JobManagerFactory.create(builder.applicationModule));
    this.locationProviderMembersInjector = LocationProvider_MembersInjector.create(jobManagerProvider);
    // This is the API chain. Gson and the OkHttp client (which also needs the context) feed
    // Retrofit, and Retrofit feeds the YesNoAPI. The first resolution of the API therefore creates
    // all four objects, and each of them only once.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, appContextProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideGsonProvider, provideOkHttpClientProvider));
    // The API provider must be assigned before every job injector below and before any
    // subcomponent is created, since all of them capture this field.
    this.provideYesNoAPIProvider = DoubleCheck.provider(YesNoModule_ProvideYesNoAPIFactory.create(builder.yesNoModule, provideRetrofitProvider));
    // From here on, the job injectors differ only in which cached providers they capture. A new
    // job type needs a field, one create line placed after its providers, and a matching inject
    // method.
    this.answerQuestionJobMembersInjector = AnswerQuestionJob_MembersInjector.create(provideYesNoAPIProvider);
    this.unfollowUserJobMembersInjector = UnfollowUserJob_MembersInjector.create(provideYesNoAPIProvider);
    this.followUserJobMembersInjector = FollowUserJob_MembersInjector.create(provideYesNoAPIProvider);
    // LocationsJob is the only job injector that also receives the event bus.
    this.locationsJobMembersInjector = LocationsJob_MembersInjector.create(provideEventBusProvider, provideYesNoAPIProvider);
    this.reportUserJobMembersInjector = ReportUserJob_MembersInjector.create(provideYesNoAPIProvider);
    this.readQuestionJobMembersInjector = ReadQuestionJob_MembersInjector.create(provideYesNoAPIProvider);
    this.addCommentJobMembersInjector = AddCommentJob_MembersInjector.create(provideYesNoAPIProvider);
    // TransferUtility is assigned here, before the three job injectors that capture it. Placing it
    // later would hand those injectors a null field.
    this.transferUtilityProvider = DoubleCheck.provider(ApplicationModule_TransferUtilityFactory.create(builder.applicationModule, appContextProvider));
    this.updateProfileImageJobMembersInjector = UpdateProfileImageJob_MembersInjector.create(provideYesNoAPIProvider, transferUtilityProvider);
    this.addQuestionJobMembersInjector = AddQuestionJob_MembersInjector.create(provideYesNoAPIProvider, transferUtilityProvider);
    this.getQuestionJobMembersInjector = GetQuestionJob_MembersInjector.create(provideYesNoAPIProvider);
    this.earnTrophyJobMembersInjector = EarnTrophyJob_MembersInjector.create(provideYesNoAPIProvider);
    this.updateProfileJobMembersInjector = UpdateProfileJob_MembersInjector.create(provideYesNoAPIProvider);
    this.addMessageJobMembersInjector = AddMessageJob_MembersInjector.create(provideYesNoAPIProvider);
    this.getMessageJobMembersInjector = GetMessageJob_MembersInjector.create(provideYesNoAPIProvider);
    this.processPushMessageJobMembersInjector = ProcessPushMessageJob_MembersInjector.create(provideYesNoAPIProvider);
    this.acceptThreadJobMembersInjector = AcceptThreadJob_MembersInjector.create(provideYesNoAPIProvider);
    this.rejectThreadJobMembersInjector = RejectThreadJob_MembersInjector.create(provideYesNoAPIProvider);
    this.addMultimediaMessageJobMembersInjector = AddMultimediaMessageJob_MembersInjector.create(provideYesNoAPIProvider, transferUtilityProvider);
    // The remaining providers serve only the getters and the subcomponents, which is why they sit
    // after the job wiring. They must still follow appContextProvider.
    this.provideTimberTreeProvider = DoubleCheck.provider(ApplicationModule_ProvideTimberTreeFactory.create(builder.applicationModule));
    this.crashlyticsProvider = DoubleCheck.provider(FabricModule_CrashlyticsFactory.create(builder.fabricModule));
    this.twitterProvider = DoubleCheck.provider(FabricModule_TwitterFactory.create(builder.fabricModule));
    // Fabric is built from the cached context, Crashlytics and Twitter providers, so the
    // Crashlytics and Twitter lines must stay above this one. Fabric itself is created once, on
    // the first getFabric().
    this.fabricProvider = DoubleCheck.provider(FabricModule_FabricFactory.create(builder.fabricModule, appContextProvider, crashlyticsProvider, twitterProvider));
    // The Twitter auth client takes only the Fabric module, with no other providers.
    this.twitterAuthClientProvider = DoubleCheck.provider(FabricModule_TwitterAuthClientFactory.create(builder.fabricModule));
    // The tracker and Mixpanel providers are both cached and built from the application context.
    this.providesTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvidesTrackerFactory.create(builder.applicationModule, appContextProvider));
    this.mixPanelProvider = DoubleCheck.provider(ApplicationModule_MixPanelFactory.create(builder.applicationModule, appContextProvider));
    // Left unwrapped, so getCategories() calls the module method on each call instead of returning
    // a remembered list.
    this.categoryListProvider = ExtrasModule_CategoryListFactory.create(builder.extrasModule, appContextProvider);
    this.trophyListProvider = DoubleCheck.provider(ExtrasModule_TrophyListFactory.create(builder.extrasModule, appContextProvider));
    // The interface list is derived from the cached trophy list provider. For example, three
    // getTrophyInterfaces() calls run the interface method three times, but all three read the
    // same trophy list that was built on the first call.
    this.trophyInterfaceListProvider = ExtrasModule_TrophyInterfaceListFactory.create(builder.extrasModule, trophyListProvider);
  }

  /**
   * Fills the base fragment's fields; its injector holds only the shared event bus. Each inject
   * method in this class delegates in one line to the injector prepared in initialize. The object
   * passed in must already exist, and it is filled, not replaced.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * Gives a base activity the same event bus instance that base fragments receive.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Gives the authenticator service the cached authenticator, which was built from the application
   * context.
   */
  @Override
  public void inject(AuthenticatorService authenticatorService) {
    authenticatorServiceMembersInjector.injectMembers(authenticatorService);
  }

  /**
   * LocationProvider receives only the shared JobManager. It gets the same instance that
   * getJobManager returns.
   */
  @Override
  public void inject(LocationProvider locationProvider) {
    locationProviderMembersInjector.injectMembers(locationProvider);
  }

  /**
   * Sets the answer job's API field to the component-wide YesNoAPI. The follow, unfollow, report,
   * read and comment job methods below inject their jobs the same way.
   */
  @Override
  public void inject(AnswerQuestionJob answerQuestionJob) {
    answerQuestionJobMembersInjector.injectMembers(answerQuestionJob);
  }

  @Override
  public void inject(UnfollowUserJob unfollowUserJob) {
    unfollowUserJobMembersInjector.injectMembers(unfollowUserJob);
  }

  @Override
  public void inject(FollowUserJob followUserJob) {
    followUserJobMembersInjector.injectMembers(followUserJob);
  }

  @Override
  public void inject(LocationsJob locationsJob) {
    // Also sets the event bus, which is the same instance injected into the base activity and
    // fragment classes.
    locationsJobMembersInjector.injectMembers(locationsJob);
  }

  @Override
  public void inject(ReportUserJob reportUserJob) {
    reportUserJobMembersInjector.injectMembers(reportUserJob);
  }

  @Override
  public void inject(ReadQuestionJob readQuestionJob) {
    readQuestionJobMembersInjector.injectMembers(readQuestionJob);
  }

  @Override
  public void inject(AddCommentJob addCommentJob) {
    addCommentJobMembersInjector.injectMembers(addCommentJob);
  }

  @Override
  public void inject(UpdateProfileImageJob updateProfileImageJob) {
    // Receives both the API and the shared TransferUtility. The add question and multimedia
    // message jobs get the same pair.
    updateProfileImageJobMembersInjector.injectMembers(updateProfileImageJob);
  }

  @Override
  public void inject(AddQuestionJob addQuestionJob) {
    addQuestionJobMembersInjector.injectMembers(addQuestionJob);
  }

  @Override
  public void inject(GetQuestionJob getQuestionJob) {
    // The question, trophy, profile, message, push, accept and reject job methods from here on
    // inject only the shared API.
    getQuestionJobMembersInjector.injectMembers(getQuestionJob);
  }

  @Override
  public void inject(EarnTrophyJob earnTrophyJob) {
    earnTrophyJobMembersInjector.injectMembers(earnTrophyJob);
  }

  @Override
  public void inject(UpdateProfileJob updateProfileJob) {
    updateProfileJobMembersInjector.injectMembers(updateProfileJob);
  }

  @Override
  public void inject(AddMessageJob addMessageJob) {
    addMessageJobMembersInjector.injectMembers(addMessageJob);
  }

  @Override
  public void inject(GetMessageJob getMessageJob) {
    getMessageJobMembersInjector.injectMembers(getMessageJob);
  }

  @Override
  public void inject(ProcessPushMessageJob processPushMessageJob) {
    processPushMessageJobMembersInjector.injectMembers(processPushMessageJob);
  }

  @Override
  public void inject(AcceptThreadJob acceptThreadJob) {
    acceptThreadJobMembersInjector.injectMembers(acceptThreadJob);
  }

  @Override
  public void inject(RejectThreadJob rejectThreadJob) {
    rejectThreadJobMembersInjector.injectMembers(rejectThreadJob);
  }

  @Override
  public void inject(AddMultimediaMessageJob addMultimediaMessageJob) {
    addMultimediaMessageJobMembersInjector.injectMembers(addMultimediaMessageJob);
  }

  /**
   * Returns the one cached Timber tree, so repeated calls give the same object.
   */
  @Override
  public Timber.Tree getTimberTree() {
    return provideTimberTreeProvider.get();
  }

  /**
   * The first call creates Fabric from the cached context, Crashlytics and Twitter. Every later
   * call returns that same object.
   */
  @Override
  public Fabric getFabric() {
    return fabricProvider.get();
  }

  /**
   * Returns the cached Twitter auth client, created from the Fabric module on the first call.
   */
  @Override
  public TwitterAuthClient getTwitterAuthClient() {
    return twitterAuthClientProvider.get();
  }

  /**
   * Returns the same JobManager that is injected into LocationProvider, the
   * repository-subcomponent presenters and two repositories. Jobs added through any of these paths
   * therefore reach one manager.
   */
  @Override
  public JobManager getJobManager() {
    return jobManagerProvider.get();
  }

  /**
   * The tracker and Mixpanel getters both return objects that are built once from the context and
   * reused.
   */
  @Override
  public Tracker getTracker() {
    return providesTrackerProvider.get();
  }

  @Override
  public MixpanelAPI getMixpanelApi() {
    return mixPanelProvider.get();
  }

  /**
   * Not cached, so every call goes back to the extras module's category method.
   */
  @Override
  public List<Category> getCategories() {
    return categoryListProvider.get();
  }

  /**
   * Reruns the interface method on each call, always over the same cached trophy list.
   */
  @Override
  public List<ITrophy> getTrophyInterfaces() {
    return trophyInterfaceListProvider.get();
  }

  /**
   * Cached: the first call builds the list from the context, and later calls return that same
   * list.
   */
  @Override
  public List<Trophy> getTrophies() {
    return trophyListProvider.get();
  }

  /**
   * Creates a new profile subcomponent on each call. Its profile is cached only inside that
   * instance, so two calls, even with the same module, give two separate caches.
   */
  @Override
  public ProfileComponent createProfileComponent(ProfileModule profileModule) {
    return new ProfileComponentImpl(profileModule);
  }

  /**
   * Each call returns a fresh presenters subcomponent whose presenters are cached per instance.
   * Screens that must share a presenter, such as the explore fragment and its tabs, must be
   * injected from the same returned object.
   */
  @Override
  public PresentersComponent createPresentersComponent(PresentersModule presentersModule) {
    return new PresentersComponentImpl(presentersModule);
  }

  /**
   * Each call returns a new repository subcomponent. That subcomponent caches nothing of its own,
   * so every injection and getter on it builds fresh repositories and data sources.
   */
  @Override
  public RepositoryComponent createRepositoryComponent(RepositoryModule repositoryModule) {
    return new RepositoryComponentImpl(repositoryModule);
  }

  /**
   * A non-static inner class, so it could reach the outer providers, but it uses only its own
   * module.
   */
  private final class ProfileComponentImpl implements ProfileComponent {
    private Provider<Profile> profileProvider;

    private final ProfileModule profileModule;

    private ProfileComponentImpl(ProfileModule profileModule) {
      // A null module throws a NullPointerException here, before any provider is wired.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      initialize();
    }

    private void initialize() {
      // Cached per subcomponent: the module's profile method runs on the first getProfile(), and
      // that result is reused afterwards.
      this.profileProvider = DoubleCheck.provider(ProfileModule_ProfileFactory.create(profileModule));
    }

    @Override
    public Profile getProfile() {
      return profileProvider.get();
    }
  }

  /**
   * A per-screen graph keyed by one PresentersModule. Presenters are cached inside this instance,
   * while the event bus and the API come from the outer component's shared providers.
   */
  private final class PresentersComponentImpl implements PresentersComponent {
    private Provider<LoginContract.PhonePresenter> providesPhonePresenterProvider;

    private MembersInjector<PhoneFragment> phoneFragmentMembersInjector;

    private Provider<LoginContract.CodePresenter> providesCodePresenterProvider;

    private MembersInjector<CodeFragment> codeFragmentMembersInjector;

    private Provider<RegisterContract.ProfilePresenter> providesProfilePresenterProvider;

    private MembersInjector<BasicFragment> basicFragmentMembersInjector;

    private Provider<RegisterContract.AdditionalPresenter> providesProfileAdditionalPresenterProvider;

    private MembersInjector<AdditionalFragment> additionalFragmentMembersInjector;

    /**
     * Plain values such as the question type, users type, question id, thread status, messages
     * detail id and thread-known flag are left uncached. Each get() asks the module again, and
     * only the presenters built from these values are cached.
     */
    private Provider<Question.Type> providesQuestionTypeProvider;

    private Provider<QuestionsFeedContract.QuestionsPresenter> providesQuestionsPresenterProvider;

    private MembersInjector<QuestionsFeedFragment> questionsFeedFragmentMembersInjector;

    private Provider<User.Type> usersTypeProvider;

    private Provider<UsersFeedContract.Presenter> providesPresenterProvider;

    private MembersInjector<UsersFeedFragment> usersFeedFragmentMembersInjector;

    private Provider<LocalFeedContract.QuestionsPresenter> providesLocalPresenterProvider;

    private MembersInjector<LocalFeedFragment> localFeedFragmentMembersInjector;

    private Provider<ExploreContract.Presenter> providesExplorePresenterProvider;

    private MembersInjector<ExploreFragment> exploreFragmentMembersInjector;

    private MembersInjector<QuestionsTabFragment> questionsTabFragmentMembersInjector;

    private MembersInjector<TopTabFragment> topTabFragmentMembersInjector;

    private MembersInjector<UsersTabFragment> usersTabFragmentMembersInjector;

    private MembersInjector<TrendingFragment> trendingFragmentMembersInjector;

    private Provider<ComposeContract.Presenter> providesComposePresenterProvider;

    private MembersInjector<SendFragment> sendFragmentMembersInjector;

    private MembersInjector<ComposeFragment> composeFragmentMembersInjector;

    /**
     * This uncached id is read by the question presenter provider. Because that presenter is
     * cached, the id is consulted only when the presenter is first created. Later injections reuse
     * that presenter even if the module would now return a different id.
     */
    private Provider<Long> questionIdProvider;

    private Provider<QuestionContract.Presenter> providesQuestionPresenterProvider;

    private MembersInjector<CommentsActivity.CommentsFragment> commentsFragmentMembersInjector;

    private Provider<MessageThread.Status> threadStatusProvider;

    private Provider<MessagesFeedContract.Presenter> providesMessagesFeedPresenterProvider;

    private MembersInjector<MessageThreadsFragment> messageThreadsFragmentMembersInjector;

    private Provider<Long> messagesDetailIdProvider;

    /**
     * Read together with the messages detail id, and only when the messages presenter is first
     * created.
     */
    private Provider<Boolean> messagesThreadKnownProvider;

    private Provider<MessagesContract.Presenter> provideMessagesPresenterProvider;

    private MembersInjector<MessagesActivity.MessagesFragment> messagesFragmentMembersInjector;

    private Provider<CreateThreadContract.Presenter> createThreadPresenterProvider;

    private MembersInjector<CreateThreadActivity.UsersFragment> usersFragmentMembersInjector;

    private Provider<ProfileContract.Presenter> provideProfilePresenterProvider;

    private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;

    private MembersInjector<QuestionImageActivity> questionImageActivityMembersInjector;

    private MembersInjector<QuestionStatsActivity> questionStatsActivityMembersInjector;

    private MembersInjector<QuestionDetailActivity> questionDetailActivityMembersInjector;

    /**
     * Every presenter and value provider in this subcomponent reads this one module. The
     * constructor rejects null.
     */
    private final PresentersModule presentersModule;

    private PresentersComponentImpl(PresentersModule presentersModule) {
      // A null module throws a NullPointerException here, before initialize runs.
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      initialize();
    }

    /**
     * Follows the same ordering rule as the outer initialize: each value provider comes before the
     * presenter that reads it, and each presenter comes before the injectors that capture it.
     * Outer fields such as provideEventBusProvider are already set, because the outer initialize
     * finishes before any subcomponent can be created.
     */
    private void initialize() {
      // The phone, code and two registration presenters are the only presenters here that take the
      // shared API directly.
      this.providesPhonePresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesPhonePresenterFactory.create(presentersModule, provideYesNoAPIProvider));
      this.phoneFragmentMembersInjector = PhoneFragment_MembersInjector.create(provideEventBusProvider, providesPhonePresenterProvider);
      this.providesCodePresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesCodePresenterFactory.create(presentersModule, provideYesNoAPIProvider));
      this.codeFragmentMembersInjector = CodeFragment_MembersInjector.create(provideEventBusProvider, providesCodePresenterProvider);
      this.providesProfilePresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesProfilePresenterFactory.create(presentersModule, provideYesNoAPIProvider));
      this.basicFragmentMembersInjector = BasicFragment_MembersInjector.create(provideEventBusProvider, providesProfilePresenterProvider);
      this.providesProfileAdditionalPresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesProfileAdditionalPresenterFactory.create(presentersModule, provideYesNoAPIProvider));
      this.additionalFragmentMembersInjector = AdditionalFragment_MembersInjector.create(provideEventBusProvider, providesProfileAdditionalPresenterProvider);
      // The question type provider feeds two presenters, the questions feed presenter and the
      // local feed presenter. Both read the same module value, but each is cached separately.
      this.providesQuestionTypeProvider = PresentersModule_ProvidesQuestionTypeFactory.create(presentersModule);
      this.providesQuestionsPresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesQuestionsPresenterFactory.create(presentersModule, providesQuestionTypeProvider));
      this.questionsFeedFragmentMembersInjector = QuestionsFeedFragment_MembersInjector.create(provideEventBusProvider, providesQuestionsPresenterProvider);
      // The users type is read once, when the users feed presenter is first created.
      this.usersTypeProvider = PresentersModule_UsersTypeFactory.create(presentersModule);
      this.providesPresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesPresenterFactory.create(presentersModule, usersTypeProvider));
      this.usersFeedFragmentMembersInjector = UsersFeedFragment_MembersInjector.create(provideEventBusProvider, providesPresenterProvider);
      this.providesLocalPresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesLocalPresenterFactory.create(presentersModule, providesQuestionTypeProvider));
      this.localFeedFragmentMembersInjector = LocalFeedFragment_MembersInjector.create(provideEventBusProvider, providesLocalPresenterProvider);
      // The explore presenter is shared. Five injectors capture this one cached provider: the
      // explore fragment and the questions, top, users and trending tab fragments. Within one
      // subcomponent, all five therefore hold the same presenter object.
      this.providesExplorePresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesExplorePresenterFactory.create(presentersModule));
      this.exploreFragmentMembersInjector = ExploreFragment_MembersInjector.create(provideEventBusProvider, providesExplorePresenterProvider);
      this.questionsTabFragmentMembersInjector = QuestionsTabFragment_MembersInjector.create(provideEventBusProvider, providesExplorePresenterProvider);
      this.topTabFragmentMembersInjector = TopTabFragment_MembersInjector.create(provideEventBusProvider, providesExplorePresenterProvider);
      this.usersTabFragmentMembersInjector = UsersTabFragment_MembersInjector.create(provideEventBusProvider, providesExplorePresenterProvider);
      this.trendingFragmentMembersInjector = TrendingFragment_MembersInjector.create(provideEventBusProvider, providesExplorePresenterProvider);
      // The compose presenter is shared by the send and compose fragment injectors. Both fragments
      // get the same object when they are injected from one subcomponent.
      this.providesComposePresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesComposePresenterFactory.create(presentersModule));
      this.sendFragmentMembersInjector = SendFragment_MembersInjector.create(provideEventBusProvider, providesComposePresenterProvider);
      this.composeFragmentMembersInjector = ComposeFragment_MembersInjector.create(provideEventBusProvider, providesComposePresenterProvider);
      this.questionIdProvider = PresentersModule_QuestionIdFactory.create(presentersModule);
      // Four injectors capture this presenter: the comments fragment and the detail, stats and
      // image activities. For example, the detail and stats activities injected from one
      // subcomponent hold the same presenter, built with the question id seen on its first get().
      this.providesQuestionPresenterProvider = DoubleCheck.provider(PresentersModule_ProvidesQuestionPresenterFactory.create(presentersModule, questionIdProvider));
      this.commentsFragmentMembersInjector = CommentsActivity_CommentsFragment_MembersInjector.create(provideEventBusProvider, providesQuestionPresenterProvider);
      this.threadStatusProvider = PresentersModule_ThreadStatusFactory.create(presentersModule);
      // The thread status is read once, when the messages feed presenter is first created.
      this.providesMessagesFeedPresenterProvider = DoubleCheck.provider(PresentersModule_ProvideMessagesFeedPresenterFactory.create(presentersModule, threadStatusProvider));
      this.messageThreadsFragmentMembersInjector = MessageThreadsFragment_MembersInjector.create(provideEventBusProvider, providesMessagesFeedPresenterProvider);
      this.messagesDetailIdProvider = PresentersModule_MessagesDetailIdFactory.create(presentersModule);
      this.messagesThreadKnownProvider = PresentersModule_MessagesThreadKnownFactory.create(presentersModule);
      // The messages presenter needs both the detail id and the thread-known flag, and it reads
      // them once, when it is first created.
      this.provideMessagesPresenterProvider = DoubleCheck.provider(PresentersModule_ProvideMessagesPresenterFactory.create(presentersModule, messagesDetailIdProvider, messagesThreadKnownProvider));
      this.messagesFragmentMembersInjector = MessagesActivity_MessagesFragment_MembersInjector.create(provideEventBusProvider, provideMessagesPresenterProvider);
      // The create thread presenter and the profile presenter below take only the module, with no
      // other providers.
      this.createThreadPresenterProvider = DoubleCheck.provider(PresentersModule_CreateThreadPresenterFactory.create(presentersModule));
      this.usersFragmentMembersInjector = CreateThreadActivity_UsersFragment_MembersInjector.create(provideEventBusProvider, createThreadPresenterProvider);
      this.provideProfilePresenterProvider = DoubleCheck.provider(PresentersModule_ProvideProfilePresenterFactory.create(presentersModule));
      this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(provideEventBusProvider, provideProfilePresenterProvider);
      this.questionImageActivityMembersInjector = QuestionImageActivity_MembersInjector.create(provideEventBusProvider, providesQuestionPresenterProvider);
      this.questionStatsActivityMembersInjector = QuestionStatsActivity_MembersInjector.create(provideEventBusProvider, providesQuestionPresenterProvider);
      this.questionDetailActivityMembersInjector = QuestionDetailActivity_MembersInjector.create(provideEventBusProvider, providesQuestionPresenterProvider);
    }

    /**
     * Sets the event bus and the cached phone presenter. Each inject in this subcomponent pairs
     * the shared bus with one cached presenter.
     */
    @Override
    public void inject(PhoneFragment phoneFragment) {
      phoneFragmentMembersInjector.injectMembers(phoneFragment);
    }

    @Override
    public void inject(CodeFragment codeFragment) {
      codeFragmentMembersInjector.injectMembers(codeFragment);
    }

    @Override
    public void inject(BasicFragment basicFragment) {
      basicFragmentMembersInjector.injectMembers(basicFragment);
    }

    @Override
    public void inject(AdditionalFragment additionalFragment) {
      additionalFragmentMembersInjector.injectMembers(additionalFragment);
    }

    @Override
    public void inject(QuestionsFeedFragment questionsFeedFragment) {
      questionsFeedFragmentMembersInjector.injectMembers(questionsFeedFragment);
    }

    @Override
    public void inject(UsersFeedFragment usersFeedFragment) {
      usersFeedFragmentMembersInjector.injectMembers(usersFeedFragment);
    }

    @Override
    public void inject(LocalFeedFragment localFeedFragment) {
      localFeedFragmentMembersInjector.injectMembers(localFeedFragment);
    }

    /**
     * Gives the explore fragment the same presenter that its four tab fragments receive from this
     * subcomponent.
     */
    @Override
    public void inject(ExploreFragment exploreFragment) {
      exploreFragmentMembersInjector.injectMembers(exploreFragment);
    }

    @Override
    public void inject(QuestionsTabFragment questionsTabFragment) {
      questionsTabFragmentMembersInjector.injectMembers(questionsTabFragment);
    }

    @Override
    public void inject(TopTabFragment topTabFragment) {
      topTabFragmentMembersInjector.injectMembers(topTabFragment);
    }

    @Override
    public void inject(UsersTabFragment usersTabFragment) {
      usersTabFragmentMembersInjector.injectMembers(usersTabFragment);
    }

    @Override
    public void inject(TrendingFragment trendingFragment) {
      trendingFragmentMembersInjector.injectMembers(trendingFragment);
    }

    @Override
    public void inject(SendFragment sendFragment) {
      sendFragmentMembersInjector.injectMembers(sendFragment);
    }

    @Override
    public void inject(ComposeFragment composeFragment) {
      composeFragmentMembersInjector.injectMembers(composeFragment);
    }

    /**
     * Gives the comments fragment the presenter it shares with the three question activities
     * below.
     */
    @Override
    public void inject(CommentsActivity.CommentsFragment commentsFragment) {
      commentsFragmentMembersInjector.injectMembers(commentsFragment);
    }

    @Override
    public void inject(MessageThreadsFragment messageThreadsFragment) {
      messageThreadsFragmentMembersInjector.injectMembers(messageThreadsFragment);
    }

    /**
     * Gives the messages fragment the presenter built from the module's detail id and thread-known
     * flag.
     */
    @Override
    public void inject(MessagesActivity.MessagesFragment messagesFragment) {
      messagesFragmentMembersInjector.injectMembers(messagesFragment);
    }

    @Override
    public void inject(CreateThreadActivity.UsersFragment usersFragment) {
      usersFragmentMembersInjector.injectMembers(usersFragment);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
      editProfileActivityMembersInjector.injectMembers(editProfileActivity);
    }

    @Override
    public void inject(QuestionImageActivity questionImageActivity) {
      questionImageActivityMembersInjector.injectMembers(questionImageActivity);
    }

    @Override
    public void inject(QuestionStatsActivity questionStatsActivity) {
      questionStatsActivityMembersInjector.injectMembers(questionStatsActivity);
    }

    /**
     * Gives the detail activity the same cached presenter as the comments fragment, image activity
     * and stats activity.
     */
    @Override
    public void inject(QuestionDetailActivity questionDetailActivity) {
      questionDetailActivityMembersInjector.injectMembers(questionDetailActivity);
    }
  }

  /**
   * Builds repositories over the local Realm store and the remote API. Unlike the other
   * subcomponents, it wraps nothing in DoubleCheck, so each injection resolves new data sources
   * and repositories. Only the API, job manager, event bus and trophy list it borrows from the
   * outer component are shared.
   */
  private final class RepositoryComponentImpl implements RepositoryComponent {
    /**
     * Provider fields without a type argument hold data source factories. They are only passed on
     * to the repository factories.
     */
    private Provider remoteDataSourceProvider;

    /**
     * Uncached, so every data source construction calls the repository module's Realm method
     * again.
     */
    private Provider<Realm> realmProvider;

    private Provider localDataSourceProvider;

    /**
     * Five presenter injectors capture this provider: questions feed, local feed, question,
     * explore and compose. Because it is uncached, each of those injections gets its own questions
     * repository.
     */
    private Provider<QuestionsRepository> questionsRepositoryProvider;

    private MembersInjector<QuestionsFeedPresenter> questionsFeedPresenterMembersInjector;

    private Provider localDataSourceProvider3;

    private Provider remoteDataSourceProvider2;

    private Provider<UsersRepository> usersRepositoryProvider;

    private MembersInjector<UsersFeedPresenter> usersFeedPresenterMembersInjector;

    private Provider<LocalDataSource> localDataSourceProvider4;

    private Provider<com.peltavio.android.app.yesno.repository.profile.RemoteDataSource> remoteDataSourceProvider3;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider localDataSourceProvider5;

    private Provider<com.peltavio.android.app.yesno.repository.locations.RemoteDataSource> remoteDataSourceProvider4;

    private Provider<LocationsRepository> locationsRepositoryProvider;

    /**
     * The main activity's injector captures the event bus and the profile and locations
     * repositories.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<LocalFeedPresenter> localFeedPresenterMembersInjector;

    private MembersInjector<QuestionPresenter> questionPresenterMembersInjector;

    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

    private Provider localDataSourceProvider6;

    private Provider remoteDataSourceProvider5;

    private Provider<ExploreRepository> exploreRepositoryProvider;

    private MembersInjector<ExplorePresenter> explorePresenterMembersInjector;

    private MembersInjector<ComposePresenter> composePresenterMembersInjector;

    private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

    private Provider<RemoteDataSource> remoteDataSourceProvider6;

    private Provider localDataSourceProvider7;

    private Provider<MessagesRepository> messagesRepositoryProvider;

    private MembersInjector<MessagesFeedPresenter> messagesFeedPresenterMembersInjector;

    private MembersInjector<MessagesPresenter> messagesPresenterMembersInjector;

    private MembersInjector<CreateThreadPresenter> createThreadPresenterMembersInjector;

    private MembersInjector<FollowUserReceiver> followUserReceiverMembersInjector;

    /**
     * Every Realm lookup in this subcomponent goes through this module. The constructor rejects
     * null.
     */
    private final RepositoryModule repositoryModule;

    private RepositoryComponentImpl(RepositoryModule repositoryModule) {
      // A null module throws a NullPointerException here, before initialize runs.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      initialize();
    }

    /**
     * Each repository is preceded by its local and remote data source providers, and every
     * injector follows the repositories it captures. For example, injecting one ExplorePresenter
     * resolves the locations, questions, users and explore repositories once each. That means four
     * local data sources, four Realm lookups and four remote data sources, all sharing the one
     * cached API, plus the shared JobManager.
     */
    private void initialize() {
      this.remoteDataSourceProvider = RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      this.realmProvider = RepositoryModule_RealmFactory.create(repositoryModule);
      this.localDataSourceProvider = LocalDataSource_Factory.create(realmProvider);
      // Argument order matters: this factory takes the remote source first and the local one
      // second, while the users and locations factories take the local source first. These fields
      // are raw Providers, so a swap would still compile and would only fail at run time.
      this.questionsRepositoryProvider = QuestionsRepository_Factory.create(remoteDataSourceProvider, localDataSourceProvider);
      this.questionsFeedPresenterMembersInjector = QuestionsFeedPresenter_MembersInjector.create(questionsRepositoryProvider, jobManagerProvider);
      this.localDataSourceProvider3 = com.peltavio.android.app.yesno.repository.users.LocalDataSource_Factory.create(realmProvider);
      this.remoteDataSourceProvider2 = com.peltavio.android.app.yesno.repository.users.RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      this.usersRepositoryProvider = UsersRepository_Factory.create(localDataSourceProvider3, remoteDataSourceProvider2);
      // The users feed presenter gets a new users repository plus the shared JobManager on each
      // injection.
      this.usersFeedPresenterMembersInjector = UsersFeedPresenter_MembersInjector.create(usersRepositoryProvider, jobManagerProvider);
      this.localDataSourceProvider4 = com.peltavio.android.app.yesno.repository.profile.LocalDataSource_Factory.create(realmProvider);
      this.remoteDataSourceProvider3 = com.peltavio.android.app.yesno.repository.profile.RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      // The profile repository is the first one here that also takes the shared JobManager. Its
      // arguments are local, remote, then the manager.
      this.profileRepositoryProvider = ProfileRepository_Factory.create(localDataSourceProvider4, remoteDataSourceProvider3, jobManagerProvider);
      this.localDataSourceProvider5 = com.peltavio.android.app.yesno.repository.locations.LocalDataSource_Factory.create(realmProvider);
      this.remoteDataSourceProvider4 = com.peltavio.android.app.yesno.repository.locations.RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      this.locationsRepositoryProvider = LocationsRepository_Factory.create(localDataSourceProvider5, remoteDataSourceProvider4);
      // The main activity receives the shared event bus and new profile and locations repositories
      // on each injection.
      this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideEventBusProvider, profileRepositoryProvider, locationsRepositoryProvider);
      this.localFeedPresenterMembersInjector = LocalFeedPresenter_MembersInjector.create(questionsRepositoryProvider, locationsRepositoryProvider, jobManagerProvider, provideEventBusProvider);
      this.questionPresenterMembersInjector = QuestionPresenter_MembersInjector.create(questionsRepositoryProvider, locationsRepositoryProvider, profileRepositoryProvider, jobManagerProvider);
      // The profile fragment mixes scopes: a new profile repository each time, but the outer
      // component's cached trophy list and event bus.
      this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(provideEventBusProvider, profileRepositoryProvider, trophyListProvider);
      this.localDataSourceProvider6 = com.peltavio.android.app.yesno.repository.explore.LocalDataSource_Factory.create(realmProvider);
      this.remoteDataSourceProvider5 = com.peltavio.android.app.yesno.repository.explore.RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      this.exploreRepositoryProvider = ExploreRepository_Factory.create(localDataSourceProvider6, remoteDataSourceProvider5);
      // The explore presenter captures four repositories and the JobManager, the largest set of
      // inputs in this subcomponent.
      this.explorePresenterMembersInjector = ExplorePresenter_MembersInjector.create(locationsRepositoryProvider, questionsRepositoryProvider, usersRepositoryProvider, exploreRepositoryProvider, jobManagerProvider);
      this.composePresenterMembersInjector = ComposePresenter_MembersInjector.create(usersRepositoryProvider, locationsRepositoryProvider, questionsRepositoryProvider, jobManagerProvider);
      this.profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create(profileRepositoryProvider, jobManagerProvider);
      this.remoteDataSourceProvider6 = com.peltavio.android.app.yesno.repository.messages.RemoteDataSource_Factory.create(provideYesNoAPIProvider);
      this.localDataSourceProvider7 = com.peltavio.android.app.yesno.repository.messages.LocalDataSource_Factory.create(realmProvider);
      // The messages factory takes the remote source, then the local source, then the shared
      // JobManager.
      this.messagesRepositoryProvider = MessagesRepository_Factory.create(remoteDataSourceProvider6, localDataSourceProvider7, jobManagerProvider);
      this.messagesFeedPresenterMembersInjector = MessagesFeedPresenter_MembersInjector.create(messagesRepositoryProvider);
      // The messages feed and messages presenters each receive only a messages repository, with no
      // JobManager.
      this.messagesPresenterMembersInjector = MessagesPresenter_MembersInjector.create(messagesRepositoryProvider);
      this.createThreadPresenterMembersInjector = CreateThreadPresenter_MembersInjector.create(usersRepositoryProvider);
      // The follow receiver gets a new users repository on each injection, the same kind the
      // create thread presenter receives.
      this.followUserReceiverMembersInjector = FollowUserReceiver_MembersInjector.create(usersRepositoryProvider);
    }

    /**
     * Sets a new questions repository and the shared JobManager on the feed presenter.
     */
    @Override
    public void inject(QuestionsFeedPresenter questionsFeedPresenter) {
      questionsFeedPresenterMembersInjector.injectMembers(questionsFeedPresenter);
    }

    @Override
    public void inject(UsersFeedPresenter usersFeedPresenter) {
      usersFeedPresenterMembersInjector.injectMembers(usersFeedPresenter);
    }

    /**
     * Each call builds new profile and locations repositories for the activity, with the Realm
     * lookups that those involve.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(LocalFeedPresenter localFeedPresenter) {
      localFeedPresenterMembersInjector.injectMembers(localFeedPresenter);
    }

    @Override
    public void inject(QuestionPresenter questionPresenter) {
      questionPresenterMembersInjector.injectMembers(questionPresenter);
    }

    /**
     * Injects a fresh profile repository alongside the cached trophy list and event bus.
     */
    @Override
    public void inject(ProfileFragment profileFragment) {
      profileFragmentMembersInjector.injectMembers(profileFragment);
    }

    @Override
    public void inject(ExplorePresenter explorePresenter) {
      explorePresenterMembersInjector.injectMembers(explorePresenter);
    }

    @Override
    public void inject(ComposePresenter composePresenter) {
      composePresenterMembersInjector.injectMembers(composePresenter);
    }

    @Override
    public void inject(ProfilePresenter profilePresenter) {
      profilePresenterMembersInjector.injectMembers(profilePresenter);
    }

    @Override
    public void inject(MessagesFeedPresenter messagesFeedPresenter) {
      messagesFeedPresenterMembersInjector.injectMembers(messagesFeedPresenter);
    }

    @Override
    public void inject(MessagesPresenter messagesPresenter) {
      messagesPresenterMembersInjector.injectMembers(messagesPresenter);
    }

    @Override
    public void inject(CreateThreadPresenter createThreadPresenter) {
      createThreadPresenterMembersInjector.injectMembers(createThreadPresenter);
    }

    @Override
    public void inject(FollowUserReceiver followUserReceiver) {
      followUserReceiverMembersInjector.injectMembers(followUserReceiver);
    }

    /**
     * Builds the repository by calling the factories' construction methods directly instead of
     * going through the stored provider. The result has the same shape: on every call, a new
     * repository over a new remote source on the cached API and a new local source on a freshly
     * requested Realm.
     */
    @Override
    public QuestionsRepository getQuestionsRepository() {
      return QuestionsRepository_Factory.newQuestionsRepository(RemoteDataSource_Factory.newRemoteDataSource(provideYesNoAPIProvider.get()), LocalDataSource_Factory.newLocalDataSource(realmProvider.get()));
    }

    /**
     * Follows the same pattern, except that the profile remote data source is created with new
     * directly. The repository also receives the shared JobManager.
     */
    @Override
    public ProfileRepository getProfileRepository() {
      return ProfileRepository_Factory.newProfileRepository(com.peltavio.android.app.yesno.repository.profile.LocalDataSource_Factory.newLocalDataSource(realmProvider.get()), new com.peltavio.android.app.yesno.repository.profile.RemoteDataSource(provideYesNoAPIProvider.get()), jobManagerProvider.get());
    }

    /**
     * Local source first, then remote, matching the users factory's parameter order. Both are new
     * on every call.
     */
    @Override
    public UsersRepository getUsersRepository() {
      return UsersRepository_Factory.newUsersRepository(com.peltavio.android.app.yesno.repository.users.LocalDataSource_Factory.newLocalDataSource(realmProvider.get()), com.peltavio.android.app.yesno.repository.users.RemoteDataSource_Factory.newRemoteDataSource(provideYesNoAPIProvider.get()));
    }

    /**
     * A new trophy repository per call over a new profile local data source.
     */
    @Override
    public TrophyRepository getTrophyRepository() {
      // Uses the same profile local data source type as getProfileRepository, but each call does
      // its own Realm lookup, so the two never share a data source object.
      return new TrophyRepository(com.peltavio.android.app.yesno.repository.profile.LocalDataSource_Factory.newLocalDataSource(realmProvider.get()));
    }
  }

  /**
   * Collects the modules for one component. The application and network modules must be supplied,
   * the yes-no module may be, and the fabric and extras modules have no setter, so they are always
   * default instances.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private YesNoModule yesNoModule;

    private FabricModule fabricModule;

    private ExtrasModule extrasModule;

    private Builder() {
    }

    /**
     * Checks the required modules in order. For example, builder().networkModule(n).build() throws
     * IllegalStateException with the application module's canonical name followed by " must be
     * set", before the network module is even looked at.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Modules without required state fall back to default instances.
      if (yesNoModule == null) {
        this.yesNoModule = new YesNoModule();
      }
      if (fabricModule == null) {
        // There is no setter for this module, so this branch always runs on the first build().
        this.fabricModule = new FabricModule();
      }
      if (extrasModule == null) {
        this.extrasModule = new ExtrasModule();
      }
      // Each build() makes an independent component. Calling it twice on one builder gives two
      // event buses, two job managers and so on, even though the module objects are the same.
      return new DaggerAppComponent(this);
    }

    /**
     * Required. A null argument throws a NullPointerException here, not later at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Required as well. Its module feeds the Gson, OkHttp client and Retrofit providers, and a
     * null argument is rejected here.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional. If this is never called, build() substitutes a default YesNoModule. A null
     * argument is still rejected here.
     */
    public Builder yesNoModule(YesNoModule yesNoModule) {
      this.yesNoModule = Preconditions.checkNotNull(yesNoModule);
      return this;
    }
  }
}
