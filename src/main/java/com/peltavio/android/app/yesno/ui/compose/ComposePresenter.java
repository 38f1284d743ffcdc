/*
 * Backs the compose screen by loading followed users and a group of locations through
 * repositories, caching both across view attachments, and turning a send request into a locally
 * saved question plus a background AddQuestionJob. The constructor opens a default Realm and
 * builds the repository component from it, and that component injects the repository and job
 * fields. Locations are kept as live Realm results whose change listener pushes them to the view
 * again. Users and save results arrive through the data-source callbacks this class implements.
 * close shuts the repositories and then the Realm.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.support.v4.util.LongSparseArray;

import com.birbit.android.jobqueue.JobManager;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.job.AddQuestionJob;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.locations.LocationsDataSource;
import com.peltavio.android.app.yesno.repository.locations.LocationsRepository;
import com.peltavio.android.app.yesno.repository.questions.QuestionsDataSource;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;
import com.peltavio.android.app.yesno.util.MixPanelUtils;
import com.peltavio.android.app.yesno.util.RealmUtils;
import com.peltavio.android.app.yesno.util.UsersUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ComposePresenter extends ComposeContract.Presenter
        implements LocationsDataSource.LoadLocationsGroupCallbacks,
        QuestionsDataSource.SaveQuestionCallbacks,
        UsersDataSource.LoadUsersCallbacks {
    /**
     * These fields are filled by the repository component injection in the constructor; they are
     * package-private so ComposePresenter_MembersInjector can assign them directly.
     */
    UsersRepository usersRepository;
    LocationsRepository locationsRepository;
    QuestionsRepository questionsRepository;
    JobManager jobManager;

    private List<User> users;
    private RealmResults<Location> locations;
    /**
     * Held in one field so the same listener object can be removed from old results in
     * onLocationsGroupLoaded; a newly created method reference would be a different object.
     */
    private RealmChangeListener<RealmResults<Location>> locationsListener
            = this::onLocationsChanged;
    private Realm realm;
    /**
     * Ids of users picked in earlier sends, read from saved storage at construction; only the keys
     * are ever read.
     */
    private LongSparseArray<Boolean> selectedUserIds;

    public ComposePresenter() {
        // The Realm must be opened before injection, because RepositoryModule is built from it;
        // close later releases this same instance.
        realm = Realm.getDefaultInstance();
        App.get(App.getAppContext()).getAppComponent()
                .createRepositoryComponent(new RepositoryModule(realm)).inject(this);
        selectedUserIds = UsersUtils.getSavedUserIds();
    }

    /**
     * The callback argument is ignored; the field holds the same live results the listener was
     * registered on.
     */
    void onLocationsChanged(RealmResults<Location> locations) {
        showLocations(this.locations);
    }

    @Override
    public void attachView(ComposeContract.View view) {
        super.attachView(view);
        if (this.users != null) {
            showUsers(this.users);
        }
        // Cached locations are reused only while locations.isValid() is true. Otherwise they are fetched
        // again.
        if (this.locations != null && this.locations.isValid()) {
            showLocations(this.locations);
        } else {
            loadLocations();
        }
    }

    @Override
    void sendQuestion(String questionText, boolean shareOnTwitter, boolean shareOnFacebook,
                        boolean hasLocation, int locationId, List<String> userIds,
                        String mediaPath, String link, List<Integer> categoryIds) {
        MixPanelUtils.trackEventWithProperties("question_add",
                new String[]{"mode"},
                new String[]{MixPanelUtils.getNetworkStatus()});
        Timber.v("Creating new question...");

        // One timestamp serves both the locally saved Question and the AddQuestionJob.
        long currentTimeMillis = System.currentTimeMillis();
        int userCount = 0;

        if (userIds != null) {
            userCount = userIds.size();
        }

        Double latitude = null;
        Double longitude = null;
        Integer matchedLocationId = null;
        // Coordinates and matchedLocationId are set only when locationId matches a loaded location. Otherwise
        // all three stay null even if hasLocation is true. If several locations share the id, the
        // last one wins.
        if (hasLocation && RealmUtils.hasResults(locations)) {
            // For example, locationId 7 with loaded ids 3, 7 and 9 takes the coordinates of the
            // entry with id 7, while locationId 8 leaves all three values null.
            for (Location location : locations) {
                if (location.getId() == locationId) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    matchedLocationId = locationId;
                }
            }
        }

        // Each Category carries only its id; a null or empty categoryIds gives an empty list
        // rather than null.
        List<Category> categories = new ArrayList<>();
        if (categoryIds != null) {
            for (Integer categoryId : categoryIds) {
                Category category = new Category();
                category.setCategoryId(categoryId);
                categories.add(category);
            }
        }

        // save account ids for later
        if (userIds != null && !userIds.isEmpty()) {
            LongSparseArray<Boolean> userMap = new LongSparseArray<>();
            for (String userId : userIds) {
                // Each id must parse as a long; a non-numeric id throws NumberFormatException and
                // stops the send before anything is saved or queued.
                userMap.put(Long.parseLong(userId), true);
            }
            UsersUtils.saveUserIds(userMap);
        }

        // The local Question gets the matched location id but not the coordinates; latitude and
        // longitude go only to the job.
        Question question = Question.create(currentTimeMillis, questionText, shareOnTwitter,
                shareOnFacebook, userCount, mediaPath, link, matchedLocationId);
        questionsRepository.saveQuestionWithCategories(question, categories, this);
        jobManager.addJobInBackground(new AddQuestionJob(currentTimeMillis,
                questionText, shareOnTwitter, shareOnFacebook, userIds, mediaPath, link,
                matchedLocationId, latitude, longitude, categoryIds));
    }

    @Override
    void start() {
        loadUsers();
    }

    @Override
    void loadUsers() {
        // A cached non-empty list is shown as is, while a null or empty list triggers a fresh load
        // of followed users.
        if (users != null && !users.isEmpty()) {
            showUsers(users);
        } else {
            usersRepository.loadUsers(User.Type.following, this);
        }
    }

    @Override
    void loadLocations() {
        locationsRepository.loadLocationsGroup(this);
    }

    private void showUsers(List<User> localUsers) {
        if (getView() != null) {
            List<User> selectedUserList = new ArrayList<>();
            // Example: saved ids 5 and 9 with loaded users 3 and 9 give a selected list holding
            // only user 9, in ascending order of the saved keys, while all loaded users go as the
            // second argument.
            if (selectedUserIds.size() != 0 && localUsers != null) {
                LongSparseArray<User> userMap
                        = new LongSparseArray<>();
                for (User user : localUsers) {
                    userMap.put(user.getId(), user);
                }
                for (int i = 0; i < selectedUserIds.size(); i++) {
                    User user = userMap.get(selectedUserIds.keyAt(i));
                    if (user != null) {
                        selectedUserList.add(user);
                    }
                }
            }
            getView().showUsers(selectedUserList, localUsers);
        }
    }

    private void showLocations(RealmResults<Location> locations) {
        if (getView() != null && RealmUtils.hasResults(locations)) {
            getView().showLocations(locations);
        }
    }

    @Override
    public void onUsersLoaded(List<User> users) {
        this.users = users;
        // An empty or null result is cached but not shown; onFinished shows it regardless, and a
        // null list yields an empty selection.
        if (this.users != null && !this.users.isEmpty()) {
            showUsers(users);
        }
    }

    @Override
    public void onFinished() {
        showUsers(this.users);
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void close() throws IOException {
        super.close();
        Timber.v("Closing compose presenter");
        usersRepository.close();
        locationsRepository.close();
        questionsRepository.close();
        // The Realm is closed only when realm.isClosed() returns false.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onQuestionSaved(Question question, boolean success) {
        // The view gets onQuestionPosted whatever the value of the success flag.
        if (getView() != null) {
            getView().onQuestionPosted();
        }
    }

    @Override
    public void onLocationsGroupLoaded(List<Location> locationList) {
        if (this.locations != null) {
            // Detaches from the previous results so that only the newest results trigger
            // onLocationsChanged.
            this.locations.removeChangeListener(locationsListener);
        }
        // The cast requires the repository to deliver live RealmResults; any other List type
        // throws ClassCastException here.
        this.locations = (RealmResults<Location>) locationList;
        this.locations.addChangeListener(locationsListener);
        showLocations(this.locations);
    }
}
