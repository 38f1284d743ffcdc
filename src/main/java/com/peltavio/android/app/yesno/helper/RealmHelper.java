/*
 * Writes objects received from the API into Realm, merging them with stored rows so local links
 * and fields survive. Most methods take a Realm already in a write transaction, since they create
 * and copy objects. updateQuestionsOfType opens its own Realm and runs an asynchronous
 * transaction. Wherever an incoming object names a user, a stored User row with that id is reused,
 * so the same user is not copied twice.
 */
package com.peltavio.android.app.yesno.helper;

import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageAttachment;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.List;

import timber.log.Timber;

public class RealmHelper {

    /**
     * Returns one more than the largest stored id, or 0 for an empty table: ids 0 to 41 give 42.
     * Call it within the transaction that inserts the row, since Realm runs write transactions one
     * at a time.
     */
    public static <E extends RealmModel> long nextId(Realm realm, Class<E> modelClass) {
        Number maxId = realm.where(modelClass).max("id");
        return (maxId != null) ? maxId.longValue() + 1 : 0;
    }

    public static void updateMessageAttachments(Realm realm, List<Message> messages) {
        Timber.d("Updating messages...");

        for (Message message : messages) {
            // When no attachment carries this message id, the link is set to null.
            MessageAttachment attachment = realm.where(MessageAttachment.class)
                    .equalTo("messageId", message.getId())
                    .findFirst();

            // The message is upserted first, and the link is set on the managed copy that call
            // returns.
            realm.copyToRealmOrUpdate(message).setAttachment(attachment);
        }
    }

    public static void saveThreads(Realm realm, List<MessageThread> threads) {
        // The current user's id decides which last messages are marked sent.
        long ownUserId = AccountUtils.getUserId();
        for (MessageThread rt : threads) {
            saveThread(realm, rt, ownUserId);
        }
    }

    /**
     * Updates the stored thread with this id or creates one. Either way the last message is
     * upserted and marked sent when its userId equals userId, else received. Subject, status,
     * users and title come from the incoming thread. An existing thread keeps its createdAt and
     * preview; a new one gets Config.defaultDate as preview. updatedAt follows the last message's
     * created date and is left as is when there is none.
     */
    public static MessageThread saveThread(Realm realm, MessageThread thread, long userId) {
        Message lastMessage = null;
        final String subject = thread.getSubject();

        MessageThread dbThread = realm.where(MessageThread.class).equalTo("id", thread.getThreadId()).findFirst();

        if (dbThread != null) {
            if (thread.getLastMessage() != null) {
                lastMessage = realm.copyToRealmOrUpdate(thread.getLastMessage());
                dbThread.setLastMessage(lastMessage);
                dbThread.setUpdatedAt(lastMessage.getCreated());
                lastMessage.setStatus(lastMessage.getUserId() == userId
                        ? Message.Status.sent.name()
                        : Message.Status.received.name());
            }

            dbThread.setSubject(subject);
            dbThread.setStatus(thread.getStatus());
            dbThread.setUsers(toRealmUsers(realm, thread.getUsers()));
            dbThread.setTitle(joinUserNames(thread.getUsers()));
        } else {
            if (thread.getLastMessage() != null) {
                lastMessage = realm.copyToRealmOrUpdate(thread.getLastMessage());
                lastMessage.setStatus(lastMessage.getUserId() == userId
                        ? Message.Status.sent.name()
                        : Message.Status.received.name());
            }

            dbThread = realm.createObject(MessageThread.class, thread.getThreadId());
            dbThread.setCreatedAt(thread.getCreatedAt());
            dbThread.setLastMessage(lastMessage);
            dbThread.setSubject(subject);
            dbThread.setTitle(joinUserNames(thread.getUsers()));
            dbThread.setStatus(thread.getStatus());
            if (lastMessage != null) {
                dbThread.setUpdatedAt(lastMessage.getCreated());
            }

            dbThread.setUsers(toRealmUsers(realm, thread.getUsers()));
            dbThread.setPreview(Config.defaultDate);
        }
        return dbThread;
    }

    /**
     * Nicknames in list order, comma separated: Ann and Bo give "Ann, Bo"; an empty list gives an
     * empty string.
     */
    private static String joinUserNames(List<User> users) {
        StringBuilder stringBuilder = new StringBuilder();

        for (User user : users) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(", ");
            }

            stringBuilder.append(user.getNickname());
        }

        return stringBuilder.toString();
    }

    private static RealmList<User> toRealmUsers(Realm realm, List<User> users) {
        final RealmList<User> realmUsers = new RealmList<>();

        for (User user : users) {
            // A stored user is reused without taking the incoming fields; only unknown users are
            // copied. Queries see rows copied earlier in the same transaction, so a user listed
            // twice is copied once.
            User realmUser = realm.where(User.class).equalTo("id", user.getId()).findFirst();
            realmUsers.add(realmUser != null ? realmUser : realm.copyToRealm(user));
        }

        return realmUsers;
    }

    public static Profile saveProfile(Realm realm, Profile profileFromApi) {
        // The stored profile is found by the signed-in user's id, not by the incoming profile's
        // id.
        Profile dbProfile = realm.where(Profile.class).equalTo("id", AccountUtils.getUserId()).findFirst();
        if (dbProfile == null) {
            dbProfile = realm.copyToRealmOrUpdate(profileFromApi);
        } else {
            // Trophies are rebuilt from the API list, upserting each one.
            dbProfile.copyFrom(profileFromApi);

            RealmList<Trophy> trophies = toRealmTrophies(realm, profileFromApi.getTrophies());
            dbProfile.setTrophies(trophies);
        }

        // Makes sure a User row exists for the profile's user id, then copies the stored profile's
        // fields into it.
        User userInProfile = realm.where(User.class).equalTo("id", profileFromApi.getUserId()).findFirst();
        if (userInProfile == null) {
            userInProfile = realm.createObject(User.class, profileFromApi.getUserId());
        }

        userInProfile.copyFromProfile(dbProfile);
        return dbProfile;
    }

    private static RealmList<Trophy> toRealmTrophies(Realm realm, List<Trophy> trophies) {
        RealmList<Trophy> realmTrophies = new RealmList<>();

        for (Trophy trophy : trophies) {
            realmTrophies.add(realm.copyToRealmOrUpdate(trophy));
        }

        return realmTrophies;
    }

    public static void saveComments(Realm realm, List<Comment> comments) {
        // The logged question id is taken from the first comment, or -1 for an empty list.
        Timber.v("Saving comments for question %d...", !comments.isEmpty() ? comments.get(0).getQuestionId() : -1L);

        for (Comment comment : comments) {
            // A known author replaces the comment's own author object; an unknown one is inserted
            // before the comment is upserted.
            User user = realm.where(User.class).equalTo("id", comment.getAuthor().getId()).findFirst();
            if (user != null) {
                comment.setAuthor(user);
            } else {
                realm.insert(comment.getAuthor());
            }

            realm.copyToRealmOrUpdate(comment);
        }
    }

    /**
     * Merge rules for a stored question: the local answer survives when the API has none, and a
     * response from the current user is added for it. A stored author survives when the API has
     * none. A stored unreadAnswers of 0 stays 0. Responses and categories are rebuilt from the API
     * data.
     */
    public static Question saveQuestion(Realm realm, Question questionFromApi) {
        Question dbQuestion = realm.where(Question.class).equalTo("id", questionFromApi.getQuestionId()).findFirst();
        // knownAuthor is the stored question's user, or else a stored User matching the incoming
        // author's id; it picks between the three branches below.
        User knownAuthor = null;
        if (dbQuestion != null) {
            knownAuthor = dbQuestion.getUser();
        } else {
            User user = questionFromApi.getUser() == null ? null : realm.where(User.class).equalTo("id", questionFromApi.getUser().getId()).findFirst();
            if(user != null) {
                knownAuthor = user;
            }
        }

        if (dbQuestion != null) {
            final String myAnswer = dbQuestion.getMyAnswer();

            if (myAnswer != null && questionFromApi.getMyAnswer() == null) {
                questionFromApi.setMyAnswer(myAnswer);

                // The local response is added only when the current user has a User row.
                User me = realm.where(User.class).equalTo("id", AccountUtils.getUserId()).findFirst();
                if (me != null) {
                    Response localResponse = realm.createObject(Response.class);
                    localResponse.setAnswer(myAnswer);
                    localResponse.setProfile(me);
                    questionFromApi.getResponses().add(localResponse);
                }
            }

            if(dbQuestion.getAuthor() != null && questionFromApi.getAuthor() == null) {
                questionFromApi.setAuthor(dbQuestion.getAuthor());
            }

            // Example: stored 0 and API 3 keep 0; stored 2 and API 3 take 3.
            if(dbQuestion.getUnreadAnswers() == 0 && questionFromApi.getUnreadAnswers() != 0) {
                questionFromApi.setUnreadAnswers(0);
            }

            dbQuestion.copyCoreFrom(questionFromApi);
            // Old response rows are deleted, not just unlinked, before the list is rebuilt.
            dbQuestion.getResponses().deleteAllFromRealm();
            RealmList<Response> responses = toRealmResponses(realm, questionFromApi.getResponses());
            dbQuestion.setResponses(responses);

            RealmList<Category> categories = RealmHelper.toRealmCategories(realm, questionFromApi.getCategories());
            dbQuestion.setCategories(categories);
        } else if(knownAuthor != null) {
            Timber.d("Question did not exist, inserting new record with existing author!");

            // Creating the row by id and linking the stored user keeps the incoming author from
            // being copied over the stored one.
            dbQuestion = realm.createObject(Question.class, questionFromApi.getQuestionId());
            dbQuestion.copyExtendedFrom(questionFromApi);
            dbQuestion.getResponses().deleteAllFromRealm();

            RealmList<Response> responses = toRealmResponses(realm, questionFromApi.getResponses());
            dbQuestion.setResponses(responses);

            RealmList<Category> categories = RealmHelper.toRealmCategories(realm, questionFromApi.getCategories());
            dbQuestion.setCategories(categories);

            dbQuestion.setUser(knownAuthor);
        } else {
            Timber.d("No question nor author existed, inserting new record!");

            // With neither question nor author stored, the whole incoming object graph is
            // upserted.
            dbQuestion = realm.copyToRealmOrUpdate(questionFromApi);
        }

        return dbQuestion;
    }

    /**
     * Responses without a profile are dropped: three incoming with one missing profile give two. A
     * response whose profile is stored becomes a new row pointing at that User; otherwise it is
     * copied with its own profile.
     */
    private static RealmList<Response> toRealmResponses(Realm realm, List<Response> responses) {
        RealmList<Response> realmResponses = new RealmList<>();

        for (Response response : responses) {
            if (response.getProfile() != null) {
                User profile = realm.where(User.class).equalTo("id", response.getProfile().getId()).findFirst();
                Response realmResponse = profile != null
                        ? realm.createObject(Response.class)
                        : realm.copyToRealm(response);

                if(profile != null) {
                    realmResponse.setAnswer(response.getAnswer());
                    realmResponse.setProfile(profile);
                }

                realmResponses.add(realmResponse);
            }
        }

        return realmResponses;
    }

    public static RealmList<Category> toRealmCategories(Realm realm, List<Category> categories) {
        RealmList<Category> realmCategories = new RealmList<>();

        for (Category category : categories) {
            // Each category is upserted, so incoming fields overwrite stored ones.
            realmCategories.add(realm.copyToRealmOrUpdate(category));
        }

        return realmCategories;
    }

    /**
     * Returns once the transaction is scheduled; the write runs on a background thread, where the
     * questions are read. Unlike saveQuestion, responses are not touched, and a question with no
     * stored row or author is inserted as is.
     */
    public static void updateQuestionsOfType(final Question.Type type, final List<Question> questions) {
        Realm dbRealm = Realm.getDefaultInstance();
        try {
        dbRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Timber.d("Updating questions of type %s", type.name());

                // For local_questions the stored type is kept. Any other type overwrites it
                // with the incoming type.
                boolean isLocalFetch = type.equals(Question.Type.local_questions);
                for (Question question : questions) {
                    Question dbQuestion = realm.where(Question.class).equalTo("id", question.getQuestionId()).findFirst();
                    User knownAuthor = null;
                    String existingType = null;

                    if (dbQuestion != null) {
                        // The stored type is read before copyCoreFrom runs, so a local fetch can
                        // restore it whatever copyCoreFrom changes.
                        knownAuthor = dbQuestion.getUser();
                        existingType = dbQuestion.getType();
                    } else {
                        User user = question.getUser() == null ? null : realm.where(User.class).equalTo("id", question.getUser().getId()).findFirst();
                        if(user != null) {
                            knownAuthor = user;
                        }
                    }

                    if (dbQuestion != null) {
                        dbQuestion.copyCoreFrom(question);
                        // local fetches keep the stored type
                        dbQuestion.setType(isLocalFetch ? existingType : question.getType());

                        RealmList<Category> categories = RealmHelper.toRealmCategories(realm, question.getCategories());
                        dbQuestion.setCategories(categories);
                    } else if(knownAuthor != null) {
                        dbQuestion = realm.createObject(Question.class, question.getQuestionId());
                        dbQuestion.copyExtendedFrom(question);
                        dbQuestion.setUser(knownAuthor);

                        RealmList<Category> categories = RealmHelper.toRealmCategories(realm, question.getCategories());
                        dbQuestion.setCategories(categories);
                    } else {
                        // insertOrUpdate writes the whole incoming graph without returning a
                        // managed object.
                        realm.insertOrUpdate(question);
                    }
                }
            }
        });
        } finally {
            dbRealm.close();
        }
    }
}
