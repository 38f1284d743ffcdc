/*
 * Shows the questions feed for the current location, for the LocalType passed as a fragment
 * argument. The presenter drives the location state. showLocationRequest reveals the no-location
 * layout. showLocation stores the location and, the first time with permission granted, asks for
 * page 0. Questions arrive through showQuestions into the adapter, and onViewCreated wires
 * scrolling to the end and pull-to-refresh to the presenter. Answers tapped in the list play a
 * sound, record an event and go to the presenter.
 */
package com.peltavio.android.app.yesno.ui.questions.feed.local;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.BaseRecyclerAdapter;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.ui.base.PermissionSwipeLoadingListFragment;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedAdapter;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.widget.SwipeRecyclerView;

import java.util.List;

import timber.log.Timber;

/**
 * Fragment listing questions for the current location
 */
public class LocalFeedFragment extends PermissionSwipeLoadingListFragment<LocalFeedContract.QuestionsPresenter>
        implements QuestionsFeedAdapter.OnQuestionAnsweredListener, LocalFeedContract.View {

    /**
     * Bundle key that holds the LocalType name; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_TYPE = "arg_type";

    @BindView(R.id.layout_no_location)
    View mLocationLayout;

    private Question.LocalType localType;
    private Question.Type type;
    /**
     * Exists only between onStart and onStop and is null at other times.
     */
    private MediaPlayer player;
    /**
     * Becomes true the first time showLocation requests page 0, so later location updates neither
     * reload the list nor show the loader again.
     */
    private boolean locationProcessed = false;

    private QuestionsFeedAdapter adapter;

    /**
     * Creates a fragment for the given local feed type
     */
    public static LocalFeedFragment newInstance(Question.LocalType localType) {
        LocalFeedFragment fragment = new LocalFeedFragment();
        Bundle args = new Bundle();
        // Stored with toString and parsed with valueOf in onCreate, which works while LocalType's
        // toString returns the constant name.
        args.putString(ARG_TYPE, localType.toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = Question.Type.local_questions;
        localType = Question.LocalType.valueOf(getArguments().getString(ARG_TYPE));

        adapter = new QuestionsFeedAdapter(getContext(), this);
        adapter.setExploreMode(true);
        adapter.setHighlightTitle(true);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(view, position);
            }
        });
    }

    void onItemClicked(View view, int position) {
        QuestionDetailActivity.start(getContext(), adapter.getItemId(position), true);
    }

    @Override
    public void onStart() {
        super.onStart();
        player = MediaPlayer.create(getContext(), R.raw.new_answer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_questions_feed, container, false);
        // getReferences reads localType, so onCreate must have set it before the view is created.
        initViews(view, getReferences());

        inflatePermissionView(view, getPermissionReferences());

        ButterKnife.bind(this, view);

        // The no-location layout starts hidden; showLocationRequest reveals it and showLocation
        // hides it again.
        UIUtils.setVisible(mLocationLayout, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAdapter(adapter);
        // Prepare list load More handler
        getRecyclerView().setOnLoadMoreListener(new SwipeRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final int page, final int totalItemsCount) {
                LocalFeedFragment.this.onLoadMore(page, totalItemsCount);
            }
        });
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LocalFeedFragment.this.onRefresh();
            }
        });
    }

    void onLoadMore(final int page, final int totalItemsCount) {
        // Nothing is requested until at least 4 items are listed. The limit is the current count
        // plus 10, so 20 listed items ask for up to 30.
        if (totalItemsCount >= 4) {
            Timber.d("Request to load more, page %d totalItemsCount %d", page, totalItemsCount);

            presenter.loadMoreQuestions(localType, totalItemsCount + 10);
        }
    }

    void onRefresh() {
        presenter.reloadQuestions(localType);
    }

    @Override
    protected LoadingListFragment.References getReferences() {

        // The empty-state text depends on the feed: latest uses questions_empty_local, and every
        // other LocalType uses questions_empty_closest.
        return new LoadingListFragment.References(R.drawable.ic_yesno_stack,
                localType.equals(Question.LocalType.latest) ? R.string.questions_empty_local : R.string.questions_empty_closest);
    }

    @Override
    protected PermissionSwipeLoadingListFragment.PermissionReferences getPermissionReferences() {
        return new PermissionSwipeLoadingListFragment.PermissionReferences(Manifest.permission.ACCESS_FINE_LOCATION,
                R.string.permission_grant_location_title,
                2130903093,
                R.string.permission_share,
                R.string.permission_grant_location_description);
    }

    @Override
    protected void onPermissionGranted(String permission) {
        // Only the fine location permission is handled here; it starts LocationProvider for the
        // activity and hides the permission prompt.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("Location granted!!!");
            LocationProvider.start(getActivity());
            hidePermissionView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing frees the player, and nulling it makes onQuestionAnswered skip the sound until
        // onStart creates a new player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    protected PresentersModule createPresentersModule() {
        // Built with the type fixed in onCreate, so the presenter receives local_questions.
        return new PresentersModule(getChildFragmentManager(), type);
    }

    @Override
    public void showLocationRequest() {
        setLoadingVisible(false);

        // The loader is hidden in every case, but the no-location layout appears only once
        // permission has been granted.
        if (permissionGranted) {
            Timber.v("Waiting for location");

            UIUtils.setVisible(mLocationLayout, true);
        }
    }

    /**
     * Called with a resolved location. It shows the loader only before the first load, hides the
     * no-location layout, uses the location name as the activity title and stores the location id
     * and name through AccountUtils.
     */
    @Override
    public void showLocation(Location location) {
        // Load the list!
        setLoadingVisible(!locationProcessed);
        Timber.v("Location acquired %s", localType.name());

        UIUtils.setVisible(mLocationLayout, false);

        UIUtils.setActivityTitle(this, location.getLocationName());

        // Save for submit
        AccountUtils.setLastLocationId(location.getLocationId());
        AccountUtils.setLastLocationName(location.getLocationName());

        // For example, the first call with permission granted hides the list and loads page 0; any
        // later call only refreshes the title and the stored location.
        if (permissionGranted && !locationProcessed) {
            Timber.i("Processing location %s", localType.name());
            setListShown(false);
            locationProcessed = true;
            presenter.loadQuestionsPage(0, localType);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        setSwipeRefreshing(isRefreshing);
    }

    @Override
    public void setLoadingVisible(boolean show) {
        // Loading and list visibility are inverse, so showing the loader hides the list.
        setListShown(!show);
    }

    @Override
    public void showMessage(int resId) {
        MessageUtils.showMessage(getContext(), resId);
    }

    @Override
    public void showQuestions(List<Question> questions) {
        adapter.setItems(questions);
        // The adapter always receives the list, but the list is revealed only when it holds at
        // least one question; a null or empty list leaves visibility unchanged.
        if (questions != null && !questions.isEmpty()) {
            setListShown(true);
        }
    }

    @Override
    public void showReceivedCount(int count) {

    }

    @Override
    public void onQuestionAnswered(Question question, Answer.Type answer) {
        // Records the answer name, with from set to list, before the sound plays.
        MixPanelUtils.trackEventWithProperties("question_answer", new String[]{"answer", "from"}, new String[]{answer.name(), "list"});
        // Play feedback sound
        if (player != null) {
            player.start();
        }

        // The presenter saves the answer and queues it for background processing.
        presenter.answerQuestion(question, answer);
    }

}
