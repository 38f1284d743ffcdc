/*
 * Explore tab that shows a grid of categories and a flow of trending hashtags, and turns a tap on
 * either into a search by posting a SearchQueryEvent on the event bus. Categories come from the
 * app component once the activity exists. Hashtags are requested from the presenter on every start
 * and drawn by showHashTags. Each tag view is mapped to its text in tagViews, so one shared click
 * listener can tell which tag was tapped. ButterKnife fills the four view fields in onCreateView.
 */
package com.peltavio.android.app.yesno.ui.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.CategoryAdapter;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class TrendingFragment extends BasePresenterFragment<ExploreContract.Presenter>
        implements CategoryAdapter.OnSelectChangeListener, ExploreContract.View {
    @BindView(R.id.grid)   GridView                mGrid;
    @BindView(R.id.hashTagContainer)   FlowLayout              mHashTagsContainer;
    @BindView(R.id.loading)   AVLoadingIndicatorView  mLoading;
    /**
     * Shown when the hashtag list is null or empty, and hidden when the list has entries.
     */
    @BindView(R.id.emptyHashTagsView)   TextView                mNoHashTags;

    private List<Category>          categories;
    /**
     * Keys are the views created in showHashTags. The map is cleared together with the container,
     * so a tap can only resolve to a tag from the latest list.
     */
    private HashMap<View, String>   tagViews        = new HashMap<>();
    /**
     * One listener instance is shared by every tag view, and the view passed in is the lookup key
     * into tagViews.
     */
    private View.OnClickListener    tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTagClicked(v);
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // UI Callbacks / Listeners
    ///////////////////////////////////////////////////////////////////////////

    void onTagClicked(View v) {
        // Turns the tapped view back into its tag text and starts a search with it.
        searchFor(tagViews.get(v));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment interaction
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager());
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_explore_trending, container, false);

        // Binds the annotated fields to views inside root; they stay null until this runs, so
        // nothing may use them earlier.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so hashtags reload each time the tab comes back; the reply comes
        // through showHashTags.
        presenter.loadHashTags();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loaded once the activity is created. The same list backs the grid and the index lookups
        // in onSelectChanged.
        categories = App.get(getContext()).getAppComponent().getCategories();
        mGrid.setAdapter(new CategoryAdapter(getContext(), categories, this));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSelectChanged(boolean selected, int categoryId) {
        // The category id is one ahead of the list index: id 1 is categories[0], and id
        // 0 would throw IndexOutOfBoundsException. The selected flag is not read, so deselecting
        // also searches.
        Timber.v("Selected category: %s", categories.get(categoryId - 1));
        eventBus.post(new ExploreFragment.SearchQueryEvent(categories.get(categoryId - 1).category));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void searchFor(String query) {
        // A plain post, not sticky, so only subscribers registered at that moment receive the
        // query.
        eventBus.post(new ExploreFragment.SearchQueryEvent(query));
    }

    ///////////////////////////////////////////////////////////////////////////
    // ExploreContract.View implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showMessage(int messageId) {
        MessageUtils.showMessage(getContext(), messageId);
    }

    @Override
    public void showExploreResults(List<User> users, List<Question> questions) {
        // Not used...
    }

    @Override
    public void showHashTags(List<HashTag> hashTags) {
        // A null list shows the empty-tags text and leaves the loading indicator and any existing
        // tags as they are. Any list, even an empty one, hides the indicator and rebuilds the
        // tags.
        if (hashTags == null) {
            UIUtils.setVisible(mNoHashTags, true);
        } else {
            UIUtils.setVisible(mLoading, false);
            UIUtils.setVisible(mNoHashTags, hashTags.isEmpty());

            tagViews.clear();
            mHashTagsContainer.removeAllViews();
            // Tags are added in list order, and each is remembered by the view that addTag
            // returns; two tags with the same text get separate views that both map to that text.
            for (HashTag tag : hashTags) {
                TextView tagView = mHashTagsContainer.addTag(tag.getTag(), tagClickListener);
                tagViews.put(tagView, tag.getTag());
            }
        }
    }

    @Override
    public void showFollowingUsers(List<User> followedUsers) {
        // Not used...
    }
}
