/*
 * Lets the user pick who receives a question and sends it through the presenter. The choices are
 * all app users, nearby users at a chosen location, Twitter, Facebook, and single users. The text,
 * image, link and categories come in as fragment arguments from newInstance and are passed on
 * unchanged when the user taps send. When the presenter calls showUsers, the header rows and two
 * user adapters are merged into one list, and showLocations settles the location id. Each checkbox
 * handler updates its flags and selectedRecipients, then calls updateRecipientsText, which
 * rebuilds the summary line and slides the recipients panel in or out. Icepick saves the five
 * @State flags, and onViewCreated puts the header checks back after recreation.
 */
package com.peltavio.android.app.yesno.ui.compose;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.twitter.sdk.android.core.TwitterSession;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.helper.FacebookHelper;
import com.peltavio.android.app.yesno.helper.LocationProvider;
import com.peltavio.android.app.yesno.helper.TwitterHelper;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.permissions.AppSettingsDialogFragment;
import com.peltavio.android.app.yesno.permissions.PermissionUtils;
import com.peltavio.android.app.yesno.ui.base.LoadingListFragment;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.CustomAnimator;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.peltavio.android.app.yesno.util.LocationUtils;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.RealmUtils;
import com.peltavio.android.app.yesno.util.UIUtils;
import com.peltavio.android.app.yesno.widget.SendHeader;
import com.peltavio.android.app.yesno.widget.TypefaceTextView;

import icepick.Icepick;
import icepick.State;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import timber.log.Timber;

public class SendFragment extends LoadingListFragment<ComposeContract.Presenter> implements ComposeContract.View {

    /**
     * Passed to requestPermissions; onRequestPermissionsResult below reacts to the grant results
     * alone.
     */
    private static final int LOC_PERM_REQUEST_CODE = 144;

    @State
    boolean mYNChecked;

    @State
    boolean mLocalChecked;

    @State
    boolean mFBChecked;

    @State
    boolean mTwitterChecked;

    @BindView(R.id.recipients)
    TextView mRecipients;

    @BindView(R.id.recipients_panel)
    View mRecipientsPanel;

    /**
     * True while the recipients panel is slid into view; updateRecipientsText uses it so the slide
     * animation runs only when the count changes between zero and non-zero.
     */
    @State
    boolean mRecipientsPanelShown;

    private View localUsersHeaderView;
    private View friendsHeaderView;

    private SendHeader ynHeader;
    private SendHeader localHeader;
    private SendHeader twitterHeader;
    private SendHeader facebookHeader;
    private UsersAdapter localUsersAdapter;
    private UsersAdapter friendsAdapter;
    /**
     * -1 means no location has been picked; showLocations fills it once and the location menu
     * overwrites it. It is sent as it stands, even when it is still -1.
     */
    private int locationId = -1;
    private boolean hasLocationPermission;
    /**
     * Set only by showLocations; until then the nearby checkbox is forced back off.
     */
    private boolean locationReady;
    /**
     * Maps a user id to a nickname, so checking the same user twice keeps one entry.
     * LongSparseArray keeps its keys sorted, so names are listed in ascending id order.
     */
    LongSparseArray<String> selectedRecipients;

    /**
     * The action bar height, used as the off-screen Y offset when the panel slides.
     */
    private int panelHeight;

    private ComposeListener composeListener;

    /**
     * The four values are stored under the keys that onSendClicked reads back; the categories go
     * in as a Serializable ArrayList.
     */
    public static SendFragment newInstance(String text,
                                           String image,
                                           String link,
                                           ArrayList<Integer> permanentCategories) {
        SendFragment fragment = new SendFragment();
        Bundle args = new Bundle();
        args.putString("arg_text", text);
        args.putString("arg_image", image);
        args.putString("arg_link", link);
        args.putSerializable("arg_categories", permanentCategories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LoadingListFragment.References getReferences() {
        return new References(R.string.app_name);
    }

    @Override
    protected PresentersModule createPresentersModule() {
        return new PresentersModule(getChildFragmentManager());
    }

    @Override
    protected void injectPresenters(PresentersComponent presentersComponent) {
        presentersComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: without it a warning is logged and onQuestionPosted skips the
        // callback.
        if (context instanceof ComposeListener) {
            composeListener = (ComposeListener) context;
        } else {
            Timber.w("Parent activity do not implement ComposeListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity once detached.
        composeListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that onViewCreated sees the saved flags; a null bundle
        // on first creation changes nothing.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Not an @State field, so the chosen users start empty after every creation.
        selectedRecipients = new LongSparseArray<>();
        panelHeight = UIUtils.getActionBarSize(getContext());
        // The local users adapter reports checks to onFriendChecked, and the friends adapter
        // reports them to onLocalUserChecked.
        localUsersAdapter = new UsersAdapter(getContext(), (item, isChecked) -> {
            onFriendChecked(item, isChecked);
        });
        friendsAdapter = new UsersAdapter(getContext(), (item, isChecked) -> {
            onLocalUserChecked(item, isChecked);
        });
        setHasOptionsMenu(true);
    }

    /**
     * Marks the user in friendsAdapter, sets the "all" header to whether every friend is now
     * selected, and adds or removes the nickname.
     */
    void onFriendChecked(User user, boolean isChecked) {
        friendsAdapter.setItemChecked(user.getId(), isChecked);
        ynHeader.setChecked(friendsAdapter.allSelected());
        updateRecipient(isChecked, user.getId(), user.getNickname());
    }

    void onLocalUserChecked(User user, boolean isChecked) {
        localUsersAdapter.setItemChecked(user.getId(), isChecked);
        ynHeader.setChecked(friendsAdapter.allSelected());
        updateRecipient(isChecked, user.getId(), user.getNickname());
    }

    /**
     * put replaces the nickname for an id already present, and remove of an absent id does
     * nothing; the summary is always redrawn afterwards.
     */
    private void updateRecipient(boolean isChecked, long id, String nickname) {
        if (isChecked) {
            selectedRecipients.put(id, nickname);
        } else {
            selectedRecipients.remove(id);
        }
        updateRecipientsText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_send, container, false);
        initViews(root, getReferences());
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard stays hidden when the user comes back to this
        // screen.
        UIUtils.setSoftInputMode(getActivity(), WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the Icepick flags sit in the same bundle that onCreate later
        // restores from.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
        // Search filters only friendsAdapter; collapsing the search view clears the filter.
        UIUtils.setupSearchMenu(getContext(), menu, 2131296660, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                friendsAdapter.getFilter().clearFilter();
                return true;
            }
        }, new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                friendsAdapter.getFilter().applyFilter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query clears the filter rather than applying an empty one.
                if (!newText.isEmpty()) {
                    friendsAdapter.getFilter().applyFilter(newText);
                } else {
                    friendsAdapter.getFilter().clearFilter();
                }
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init location permission flag
        hasLocationPermission = PermissionUtils.hasPermission(getContext(), ACCESS_FINE_LOCATION);

        ynHeader = SendHeader.create(
                getContext(),
                getRecyclerView(),
                R.drawable.yesno_icon,
                R.string.all,
                this::onYnCheckedChanged);

        localHeader = SendHeader.create(
                getContext(),
                getRecyclerView(),
                R.drawable.ic_near_me,
                R.string.nearby,
                true,
                this::onLocalCheckedChanged);

        // Shows a loading hint when permission is held, or a prompt to enable location otherwise;
        // showLocations later replaces it with the location name.
        localHeader.subTitle.setText(hasLocationPermission ? R.string.loading : R.string.enable_location_services);

        twitterHeader = SendHeader.create(
                getContext(),
                getRecyclerView(),
                R.drawable.yesno_icon,
                R.string.twitter,
                this::onTwitterCheckedChanged);

        facebookHeader = SendHeader.create(
                getContext(),
                getRecyclerView(),
                R.drawable.yesno_icon,
                R.string.facebook,
                this::onFacebookCheckedChanged);

        localUsersHeaderView = createTitleView(R.string.nyn_users);
        friendsHeaderView = createTitleView(R.string.social_media_friends);

        // Only on recreation are the saved flags pushed back into the headers; the panel flag is
        // left to updateRecipientsText.
        if (savedInstanceState != null) {
            ynHeader.setChecked(mYNChecked);
            localHeader.setChecked(mLocalChecked);
            twitterHeader.setChecked(mTwitterChecked);
            facebookHeader.setChecked(mFBChecked);
        }
    }

    /**
     * Checking selects every user in both adapters but fills selectedRecipients only from
     * friendsAdapter, replacing the old map. Unchecking clears both adapters and empties the map.
     */
    void onYnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mYNChecked = isChecked;
        if (isChecked) {
            friendsAdapter.selectAll();
            localUsersAdapter.selectAll();
            selectedRecipients = friendsAdapter.getCheckedUserNames();
        } else {
            friendsAdapter.clearSelection();
            localUsersAdapter.clearSelection();
            selectedRecipients.clear();
        }
        updateRecipientsText();
    }

    /**
     * Without permission the box is forced off and permission is requested. With permission but
     * before locations have loaded, it is also forced off. Only once locationReady is true does
     * the flag follow the box.
     */
    void onLocalCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!hasLocationPermission) {
            buttonView.setChecked(false);
            requestLocationPermission();
            return;
        }
        if (locationReady) {
            mLocalChecked = isChecked;
            updateRecipientsText();
            return;
        }
        buttonView.setChecked(false);
    }

    /**
     * The flag is set first and reset if there is no Twitter login; in that case a snackbar offers
     * the login, which re-checks the header on success.
     */
    void onTwitterCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mTwitterChecked = isChecked;
        if (!ensureTwitterLoggedIn()) {
            buttonView.setChecked(false);
            mTwitterChecked = false;
        }
        updateRecipientsText();
    }

    void onFacebookCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mFBChecked = isChecked;
        if (!ensureFacebookLoggedIn()) {
            buttonView.setChecked(false);
            mFBChecked = false;
        }
        updateRecipientsText();
    }


    @OnClick(R.id.send)
    void onSendClicked() {
        // Missing text is sent as an empty string.
        final String text = getArguments().getString("arg_text", "");

        // Channels are read from the headers' checked state, not the @State flags, and only
        // friendsAdapter's checked ids are sent as users.
        presenter.sendQuestion(text,
                twitterHeader.isChecked(),
                facebookHeader.isChecked(),
                localHeader.isChecked(),
                locationId,
                friendsAdapter.getCheckedIds(),
                getArguments().getString("arg_image"),
                getArguments().getString("arg_link"),
                getArguments().getIntegerArrayList("arg_categories"));
    }

    // ComposeContract.View

    @Override
    public void showUsers(List<User> localUsers, List<User> friends) {
        // A new merge adapter is built on each call. It holds the four header rows, then the local
        // section only when there are local users, then the friends title and friends. localUsers
        // must not be null.
        RecyclerViewMergeAdapter finalAdapter = new RecyclerViewMergeAdapter();
        localUsersAdapter.setItems(localUsers);
        friendsAdapter.setItems(friends);
        // Keeps the "all" header in step with the friends selection after the list is reloaded.
        ynHeader.setChecked(friendsAdapter.allSelected());
        finalAdapter.addView(ynHeader.rootView);
        finalAdapter.addView(localHeader.rootView);
        finalAdapter.addView(twitterHeader.rootView);
        finalAdapter.addView(facebookHeader.rootView);
        if (!localUsers.isEmpty()) {
            finalAdapter.addView(localUsersHeaderView);
            finalAdapter.addAdapter(localUsersAdapter);
        }
        finalAdapter.addView(friendsHeaderView);
        finalAdapter.addAdapter(friendsAdapter);
        setAdapter(finalAdapter);
        setListShown(true);
    }

    @Override
    public void showLocations(List<Location> locations) {
        // Does nothing without permission or without results. The list must be a RealmResults, or
        // the cast throws ClassCastException.
        if (hasLocationPermission && RealmUtils.hasResults((RealmResults) locations)) {
            // The location is picked once per fragment. For example, with no saved id (-1) and the
            // nearest location at id 7, id 7 and its name are saved and locationId becomes 7. If
            // no nearest location is found, the saved id stays -1 and so does locationId.
            if (locationId == -1) {
                if (AccountUtils.getLastLocationId() == -1L) {
                    Location nearest = LocationUtils.getNearestLocation(locations);
                    if (nearest != null) {
                        AccountUtils.setLastLocationId(nearest.getLocationId());
                        AccountUtils.setLastLocationName(nearest.getLocationName());
                    }
                }
                locationId = (int) AccountUtils.getLastLocationId();
            }
            locationReady = true;
            localHeader.subTitle.setText(AccountUtils.getLastLocationName());
            // From now on, tapping the nearby header opens the location picker for these
            // locations.
            localHeader.rootView.setOnClickListener(v -> {
                showLocationPicker(locations, v);
            });
        }
    }

    void showLocationPicker(List locations, View anchor) {
        // The menu is anchored to the nearby header's subtitle and marks the current locationId.
        LocationUtils.showLocationMenuWithFlag(getContext(), localHeader.subTitle, locationId, locations, false, item -> {
            return onLocationMenuItemClicked(item);
        }).show();
    }

    /**
     * The menu item id is taken as the location id. It changes only this fragment's choice, not
     * the value in AccountUtils, and returning true consumes the click.
     */
    boolean onLocationMenuItemClicked(MenuItem item) {
        localHeader.subTitle.setText(item.getTitle().toString());
        locationId = item.getItemId();
        return true;
    }

    @Override
    public void onQuestionPosted() {
        if (composeListener != null) {
            composeListener.onSubmitSuccess();
        }
        // Reports RESULT_OK to the caller and closes the activity.
        getActivity().setResult(AppCompatActivity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * count is the number of selected users plus one for each checked channel header. For example,
     * with only Twitter checked and users 5→"ann" and 9→"bob" selected, count is 3 and the text is
     * the Twitter label, then "ann", then "bob", joined by commas.
     */
    private void updateRecipientsText() {
        StringBuilder sb = new StringBuilder();
        int count = selectedRecipients.size();
        if (localHeader.isChecked()) {
            sb.append(getContext().getString(2131296574));
            ++count;
        }
        if (twitterHeader.isChecked()) {
            appendSeparator(sb);
            sb.append(getContext().getString(R.string.twitter));
            ++count;
        }
        if (facebookHeader.isChecked()) {
            appendSeparator(sb);
            sb.append(getContext().getString(R.string.facebook));
            ++count;
        }
        for (int i = 0; i < selectedRecipients.size(); i++) {
            appendSeparator(sb);
            sb.append(selectedRecipients.get(selectedRecipients.keyAt(i)));
        }

        // On the first non-zero count the panel slides from panelHeight to 0. When the count drops
        // to 0 it slides back out and returns early, so the old text stays visible while it hides.
        if (count > 0 && !mRecipientsPanelShown) {
            CustomAnimator.translateYAndShow(mRecipientsPanel, panelHeight, 0);
            mRecipientsPanelShown = true;
        } else if (count == 0 && mRecipientsPanelShown) {
            CustomAnimator.translateYAndHide(mRecipientsPanel, 0, panelHeight);
            mRecipientsPanelShown = false;
            return; // do not set text just hide
        }

        mRecipients.setText(sb.toString());
    }

    /**
     * Adds a comma only between items, never before the first one.
     */
    private void appendSeparator(StringBuilder sb) {
        if (sb.length() != 0) {
            sb.append(", ");
        }
    }

    /**
     * When the user is logged in this also redraws the summary; when not, it shows a snackbar
     * whose action starts the login.
     */
    private boolean ensureTwitterLoggedIn() {
        final boolean isLoggedIn = TwitterHelper.isLoggedIn();
        if (!isLoggedIn) {
            showSnackbar(R.string.twitter_not_logged_in, this::onTwitterLoginClicked);
        } else {
            updateRecipientsText();
        }
        return isLoggedIn;
    }

    void onTwitterLoginClicked(View v) {
        // On success an analytics event is logged and the header is checked again; on failure it
        // is unchecked and the error code is shown as a message.
        TwitterHelper.login(getActivity(), new TwitterHelper.SimpleTwitterLoginCallbacks() {
            @Override
            public void onLoginSuccess(TwitterSession session) {
                MixPanelUtils.trackEvent("account_social_twitter_log_in");
                twitterHeader.setChecked(true);
            }

            @Override
            public void onLoginError(int errorCode) {
                twitterHeader.setChecked(false);
                MessageUtils.showError(getContext(), errorCode);
            }
        });
    }

    private boolean ensureFacebookLoggedIn() {
        final boolean isLoggedIn = FacebookHelper.isLoggedIn();
        if (!isLoggedIn) {
            showSnackbar(R.string.facebook_not_logged_in, this::onFacebookLoginClicked);
        } else {
            updateRecipientsText();
        }
        return isLoggedIn;
    }

    void onFacebookLoginClicked(View v) {
        // A new helper is made per click. On success the header is checked and the summary is
        // redrawn explicitly.
        FacebookHelper.newInstance(this).logIn(false, new FacebookHelper.SimpleFacebookLoginCallbacks() {
            @Override
            public void onLoginSuccess(String accessToken, Set<String> declinedPermissions) {
                MixPanelUtils.trackEvent("account_social_facebook_log_in");
                facebookHeader.setChecked(true);
                updateRecipientsText();
            }

            @Override
            public void onLoginError(int errorCode) {
                facebookHeader.setChecked(false);
                MessageUtils.showError(getContext(), errorCode);
            }
        });
    }

    private void showSnackbar(int messageId, View.OnClickListener listener) {
        // Attached to the activity's R.id.content view, with a long duration and an action colored
        // in the accent color.
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(R.id.content),
                        getContext().getString(messageId),
                        Snackbar.LENGTH_LONG)
                .setAction(getContext().getString(R.string.facebook_log_in), listener);

        snackbar.setActionTextColor(UIUtils.getColor(getContext(), R.color.color_accent));
        snackbar.show();
    }

    private View createTitleView(int titleResId) {
        // Inflated against the recycler view for its layout params but not attached, because
        // showUsers adds it to the merge adapter.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_title, getRecyclerView(), false);
        TypefaceTextView title = (TypefaceTextView) view.findViewById(R.id.text);
        title.setText(titleResId);
        return view;
    }

    private void startLocationUpdates() {
        // Shows the loading hint again while the provider starts.
        localHeader.subTitle.setText(R.string.loading);
        LocationProvider.start(getActivity());
    }

    /**
     * When permission is already held, location updates start at once. Otherwise there are three
     * paths: if a rationale should be shown, the request is made directly; if DeviceUtils reports
     * the permission, an app settings dialog with the rationale is shown and nothing is requested;
     * otherwise DeviceUtils.grantLocationPermission runs before the request.
     */
    private void requestLocationPermission() {
        if (!hasLocationPermission) {
            if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{ACCESS_FINE_LOCATION}, LOC_PERM_REQUEST_CODE);
            } else {
                if (DeviceUtils.hasLocationPermission()) {
                    AppSettingsDialogFragment.show(getFragmentManager(), R.string.localization_permission_rationale, "com.peltavio.android.app.yesno", true);
                    return;
                }

                DeviceUtils.grantLocationPermission();
                requestPermissions(new String[]{ACCESS_FINE_LOCATION}, LOC_PERM_REQUEST_CODE);
            }
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code is accepted. Only when every result is granted does the flag turn true
        // and updates start; a denial changes nothing.
        if (PermissionUtils.allGranted(grantResults)) {
            hasLocationPermission = true;
            startLocationUpdates();
        }
    }
}
