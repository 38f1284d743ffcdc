/*
 * Reads and writes questions and comments in a Realm database that is held until close().
 * loadQuestion queries synchronously. The comment and location loads start async sorted queries,
 * keep them in fields, and deliver results through a change listener that fires once and then
 * removes itself. Every write goes through executeTransactionAsync, which passes its own Realm
 * into the transaction; each body therefore queries through that parameter, which shadows the
 * field. Writes tied to the current user find that user by AccountUtils.getUserId().
 */
package com.peltavio.android.app.yesno.repository.questions;

import android.text.format.DateUtils;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.RealmHelper;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class LocalDataSource implements QuestionsDataSource {

  /**
   * The Realm passed in at construction. Most methods query or write through it, and close()
   * releases it.
   */
  private Realm realm;

  /**
   * Kept in a field so the pending async query and its listener stay strongly referenced until the
   * load finishes. Each new load replaces the previous value.
   */
  private RealmResults<Question> questionResults;
  private RealmResults<Comment> commentResults;

  LocalDataSource(Realm realm) {
    this.realm = realm;
  }

  @Override
  public void close() {
    // If the realm is null or already closed, close() does nothing, so calling it a second time
    // has no effect.
    if (realm != null && !realm.isClosed()) {
      Timber.w("Questions local - closing realm instance");
      realm.close();
    }
  }

  @Override
  public void loadQuestion(long questionId, LoadQuestionCallbacks callbacks) {
    // Runs synchronously on the calling thread. findFirst yields null when no question has this
    // id, and that null is passed to the callback with the flag true.
    Question result = realm.where(Question.class)
                           .equalTo("id", questionId)
                           .findFirst();
    callbacks.onQuestionLoaded(result, true);
  }

  @Override
  public void loadComments(final long questionId,
                           int offset,
                           Comment.Sort sort,
                           boolean storeComments,
                           final LoadCommentsCallbacks callbacks) {
    RealmQuery<Comment> commentsQuery = realm.where(Comment.class);

    commentsQuery.equalTo("questionId", questionId);
    // Comment.Sort.newest orders by createdDate descending; any other sort value orders ascending.
    commentResults = commentsQuery.findAllSortedAsync("createdDate", sort.equals(Comment.Sort.newest) ? Sort.DESCENDING : Sort.ASCENDING);

    commentResults.addChangeListener(new RealmChangeListener<RealmResults<Comment>>() {
      @Override
      public void onChange(RealmResults<Comment> results) {
        // The listener can fire before the async query finishes, so results are delivered only
        // once isLoaded is true. Removing the listener afterwards keeps later comment changes from
        // calling the callbacks again.
        if (results.isLoaded()) {
          Timber.d("Found %d comments for question with ID %d", results.size(), questionId);
          callbacks.onCommentsLoaded(results);
          results.removeChangeListener(this);
        }
      }
    });
  }

  @Override
  public void loadQuestionsByLocation(Question.Type type,
                                      long lastQuestionId,
                                      Integer locationId,
                                      Question.LocalType localType,
                                      LoadQuestionsCallbacks callbacks) {
    // localType may be null; in that case an empty string is logged in its place.
    Timber.d("Fetching database for %s -> %s questions...", type.name(), localType != null ? localType.name() : "");
    RealmQuery<Question> query = realm.where(Question.class);
    // Create arrays to use with dynamic sort method
    List<String> fields = new ArrayList<>();
    // fields and sorts are paired by index and must stay the same length. With a location the sort
    // is ["featured", "createdAt"] with [DESCENDING, DESCENDING]; otherwise it is ["createdAt"] with
    // [DESCENDING].
    List<Sort> sorts = new ArrayList<>();

    // With a location, the query filters by locationId and ignores type. Without one, it filters
    // only by the type's name.
    if (locationId != null) {
      query.equalTo("locationId", locationId);
      if (localType != null && localType.equals(Question.LocalType.popular)) {
        // Last week
        Date date = new Date(System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS);
        query.greaterThan("createdAt", date);
      }
      // Prioritize featured questions
      fields.add("featured");
      sorts.add(Sort.DESCENDING);

    } else {
      query.equalTo("type", type.name());
    }

    // Add created as the last sorting field
    fields.add("createdAt");
    sorts.add(Sort.DESCENDING);

    // findAllSortedAsync takes the sort fields and directions as parallel arrays, so both lists
    // are copied into arrays of their own size.
    String[] fieldsArray = new String[fields.size()];
    Sort[] sortsArray = new Sort[sorts.size()];
    fields.toArray(fieldsArray);
    sorts.toArray(sortsArray);

    questionResults = query.findAllSortedAsync(fieldsArray, sortsArray);
    questionResults.addChangeListener(new RealmChangeListener<RealmResults<Question>>() {
      @Override
      public void onChange(RealmResults<Question> results) {
        if (results.isLoaded()) {
          Timber.d("Found %d %s questions!", results.size(), type.name());
          // The callback receives the results argument of this load.
          callbacks.onQuestionsLoaded(results);
          // The listener is removed after the first loaded delivery, so later changes to the
          // question table do not call the callback again.
          results.removeChangeListener(this);
        }
      }
    });
  }

  @Override
  public void loadQuestions(Question.Type type, long lastQuestionId, int limit, LoadQuestionsCallbacks callbacks) {
    // No need
  }

  @Override
  public void loadLocalQuestions(Integer locationId,
                                 Question.LocalType localType,
                                 int limit,
                                 LoadQuestionsCallbacks callbacks) {
    // No need
  }

  @Override
  public void saveQuestion(final Question question, final SaveQuestionCallbacks callbacks) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // The callback runs inside the async transaction on Realm's thread, before the commit, and
        // gets the object RealmHelper returns. A null callbacks argument is allowed.
        Question realmQuestion = RealmHelper.saveQuestion(realm, question);
        if (callbacks != null) {
          callbacks.onQuestionSaved(realmQuestion, true);
        }
      }
    });
  }

  @Override
  public void saveQuestionWithCategories(final Question question, final List<Category> categories,
                                         final SaveQuestionCallbacks callbacks) {
    realm.executeTransactionAsync(new Realm.Transaction() {
              @Override
              public void execute(Realm realm) {
                Timber.d("Question %s added to realm", question.getTitle());
                // copyToRealmOrUpdate inserts the question or replaces the row with the same
                // primary key. If no User has the current id, findFirst yields null and the author
                // is set to null.
                Question realmQuestion = realm.copyToRealmOrUpdate(question);
                RealmQuery<User> userQuery = realm.where(User.class);
                User currentUser = userQuery.equalTo("id", AccountUtils.getUserId()).findFirst();
                realmQuestion.setAuthor(currentUser);

                // Categories are replaced only when the list is non-empty; a null or empty list
                // keeps whatever the copied question already carries.
                if (categories != null && !categories.isEmpty()) {
                  realmQuestion.setCategories(RealmHelper.toRealmCategories(realm, categories));
                }
              }
            },
            () -> callbacks.onQuestionSaved(question, true), // Success
            throwable -> callbacks.onError(R.string.server_error)); // Error
  }

  @Override
  public void storeQuestions(Question.Type type, List<Question> questions) {
    // This write goes through RealmHelper with only the type and the list; the held realm is not
    // passed.
    RealmHelper.updateQuestionsOfType(type, questions);
  }

  @Override
  public void saveLinkPreview(final long questionId, final String linkTitle, final String linkImageUrl, final String linkThumbnailUrl) {
    realm.executeTransactionAsync(realm -> {
      Timber.d("Saving link info for question %d ", questionId);
      // If no question has this id, the link data is dropped without any notice.
      Question question = realm.where(Question.class)
                               .equalTo("id", questionId)
                               .findFirst();
      if (question != null) {
        question.setShareText(linkTitle);
        question.setShareTitle(linkImageUrl);
        question.setShareLink(linkThumbnailUrl);
      }
    });
  }

  @Override
  public void saveComment(final Comment comment) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // The comment is inserted or replaced by primary key before its author is linked.
        Comment savedComment = realm.copyToRealmOrUpdate(comment);
        RealmQuery<User> userQuery = realm.where(User.class);

        // Find user or create new
        long userId = AccountUtils.getUserId();
        User user = userQuery.equalTo("id", userId)
                             .findFirst();
        if (user == null) {
          // If no User row exists yet, one is created with the current id as its primary key and
          // filled from the Profile that has the same id.
          user = realm.createObject(User.class, userId);
          RealmQuery<Profile> profileQuery = realm.where(Profile.class);
          Profile profile = profileQuery.equalTo("id", userId).findFirst();
          user.copyFromProfile(profile);
        }

        savedComment.setAuthor(user);

        // Update comment count in question
        RealmQuery<Question> questionQuery = realm.where(Question.class);
        Question question = questionQuery.equalTo("id", comment.getQuestionId()).findFirst();
        if (question != null) {
          // The comment count goes up by one on each call. If the question is not in the database,
          // no count changes.
          question.setCommentCount(question.getCommentCount() + 1);
        }
      }
    });
  }

  @Override
  public void saveComments(final List<Comment> comments) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // The whole list is written in a single async transaction through RealmHelper.
        RealmHelper.saveComments(realm, comments);
      }
    });
  }

  @Override
  public void saveMyAnswer(final long questionId, final String answer) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        Question question = realm.where(Question.class)
                                 .equalTo("id", questionId)
                                 .findFirst();
        if (question != null) {
          question.setMyAnswer(answer);

          // Find result with current user (if available)
          long userId = AccountUtils.getUserId();
          boolean found = false;
          // The loop stops at the first response whose profile id equals the current user's id,
          // and only that response's answer is changed.
          for (Response result : question.getResponses()) {
            if (result.getProfile().getId() == userId) {
              Timber.d("Response found...editing it");
              result.setAnswer(answer);
              found = true;
              break;
            }
          }

          if (!found) {
            // Create local response
            Timber.d("Response was not found during answering question...creating new one");
            User author = realm.where(User.class)
                               .equalTo("id", AccountUtils.getUserId())
                               .findFirst();
            // A new Response is created without a primary key and linked to the current User,
            // which is null if no such row exists. It is then appended to the question's
            // responses.
            Response response = realm.createObject(Response.class);
            response.setAnswer(answer);
            response.setProfile(author);
            question.getResponses().add(response);
          }
        }
      }
    });
  }

  @Override
  public void removeQuestion(final long id) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        Question question = realm.where(Question.class)
                                 .equalTo("id", id)
                                 .findFirst();
        if (question != null) {
          // The question is only marked as deleted: the row stays, and only its deleted flag
          // changes.
          question.setDeleted(true);
        }
      }
    });
  }

  @Override
  public void readQuestion(final long id, final ReadQuestionCallbacks callbacks) {
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        Question question = realm.where(Question.class)
                                 .equalTo("id", id)
                                 .findFirst();
        if (question != null) {
          // For a received question, a non-null author means it counts as already read: the
          // callback gets false and nothing changes. Otherwise the type becomes the string "read"
          // and the callback gets true. These callbacks run inside the async transaction on
          // Realm's thread.
          if (question.getType().equals(Question.Type.received.name())) {
            if (question.getAuthor() != null) {
              if (callbacks != null) {
                callbacks.onQuestionRead(false);
              }
              return;
            }
            question.setType("read");
            if (callbacks != null) {
              callbacks.onQuestionRead(true);
            }

          } else if (question.getType().equals(Question.Type.my_questions.name())) {
            // For my_questions, unreadAnswers 0 means already read. Any other count is reset to 0
            // and reported as newly read.
            if (question.getUnreadAnswers() == 0) {
              if (callbacks != null) {
                callbacks.onQuestionRead(false);
              }
              return;
            }
            question.setUnreadAnswers(0);
            if (callbacks != null) {
              callbacks.onQuestionRead(true);
            }
          } else {
            // Neither this branch nor a missing question calls the callbacks.
            Timber.w("Local question can't be marked as read");
          }
        }
      }
    });
  }
}
