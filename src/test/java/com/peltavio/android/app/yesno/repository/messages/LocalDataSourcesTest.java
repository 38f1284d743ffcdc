/*
 * Exercises the Realm side of the repositories through a RepositoryComponent built on the default
 * Realm after sign-in. The lists passed to each load callback stay live: later saves, updates and
 * deletes show up in the same list object without loading again. That is why the checks keep
 * reading `get(0)` of the collected lists. Three groups are covered: users filtered to followers
 * and sorted by nickname, received questions newest first, and one thread's messages newest first.
 */
package com.peltavio.android.app.yesno.repository.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.di.module.RepositoryModule;
import com.peltavio.android.app.yesno.di.subcomponent.RepositoryComponent;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.questions.QuestionsDataSource;
import com.peltavio.android.app.yesno.repository.questions.QuestionsRepository;
import com.peltavio.android.app.yesno.repository.users.UsersDataSource;
import com.peltavio.android.app.yesno.repository.users.UsersRepository;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The Realm side of the repositories: stored rows, the app's sorted and filtered queries, live results. */
public class LocalDataSourcesTest extends AppTest {

    @Test
    public void questionsUsersAndMessagesAreStoredQueriedUpdatedAndDeleted() {
        signIn("+12025550161", true);
        Realm realm = Realm.getDefaultInstance();
        RepositoryComponent repositories = App.get(RuntimeEnvironment.getApplication()).getAppComponent()
                .createRepositoryComponent(new RepositoryModule(realm));

        // followers, sorted by nickname; a save under a known id updates that row in place
        UsersRepository users = repositories.getUsersRepository();
        // Bo is not a follower yet, so only al and zoe load.
        users.saveUsers(User.Type.follower, Arrays.asList(user(2, "zoe", true), user(3, "al", true), user(4, "bo", false)));
        List<List<User>> followers = new ArrayList<>();
        users.loadUsers(User.Type.follower, new UsersDataSource.SimpleLoadUsersCallbacks() {
            @Override
            public void onUsersLoaded(List<User> loaded) {
                followers.add(loaded);
            }
        });
        waitFor(() -> !followers.isEmpty());
        assertEquals("[al, zoe]", nicknames(followers.get(0)));
        // Saving id 4 again with follower set updates that row. It then joins the live list in
        // nickname order.
        users.saveUsers(User.Type.follower, Arrays.asList(user(4, "bo", true)));
        assertEquals("[al, bo, zoe]", nicknames(followers.get(0)));

        // received questions, newest first; stored again they change in place; removed ones are flagged
        QuestionsRepository questions = repositories.getQuestionsRepository();
        questions.storeQuestions(Question.Type.received, Arrays.asList(question(10, 2), question(11, 1)));
        List<List<Question>> received = new ArrayList<>();
        questions.loadQuestionsByLocation(Question.Type.received, 0, null, null, new QuestionsDataSource.SimpleLoadQuestionsCallbacks() {
            @Override
            public void onQuestionsLoaded(List<Question> loaded) {
                received.add(loaded);
            }
        });
        waitFor(() -> !received.isEmpty());
        // Question 11 is one day old and question 10 is two, so 11 comes first.
        assertEquals(Arrays.asList(11L, 10L), ids(received.get(0)));
        Question answered = question(10, 2);
        answered.setYesCount(5);
        questions.storeQuestions(Question.Type.received, Arrays.asList(question(12, 0), answered));
        assertEquals(Arrays.asList(12L, 11L, 10L), ids(received.get(0)));
        // Index 2 is question 10, now holding the updated yes count.
        assertEquals(5, received.get(0).get(2).getYesCount());
        questions.removeQuestion(11);
        // The removed question stays in the live list at index 1, flagged as deleted.
        assertTrue(received.get(0).get(1).isDeleted());

        // a thread's messages, newest first; a deleted message leaves the live result
        LocalDataSource messages = new LocalDataSource(realm);
        messages.addMessage(message(30, "hi", 2));
        messages.addMessage(message(31, "yo", 1));
        List<List<Message>> thread = new ArrayList<>();
        // The messages load for thread 20, the thread `message` gives every message.
        messages.loadMessages(20, 0, null, new MessagesDataSource.SimpleLoadMessagesCallbacks() {
            @Override
            public void onMessagesLoaded(List<Message> loaded, String lastFetch) {
                thread.add(loaded);
            }
        });
        waitFor(() -> !thread.isEmpty());
        assertEquals(2, thread.get(0).size());
        // "yo" is one minute old and "hi" two, so "yo" comes first.
        assertEquals("yo", thread.get(0).get(0).getText());
        messages.deleteMessage(31);
        // The deleted message leaves the live list.
        assertEquals(1, thread.get(0).size());
        assertEquals("hi", thread.get(0).get(0).getText());
        // Closes the Realm opened at the start of the test.
        realm.close();
    }

    private static User user(long id, String nickname, boolean follower) {
        User user = new User();
        // The id is set on the field directly.
        user.id = id;
        user.setNickname(nickname);
        user.setFollower(follower);
        return user;
    }

    private static Question question(long id, int daysAgo) {
        Question question = new Question();
        question.setQuestionId(id);
        question.setType(Question.Type.received.name());
        // The long literal keeps the product from overflowing int: 30 days is 2,592,000,000 ms,
        // beyond the int maximum of 2,147,483,647.
        question.setCreatedAt(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        // Every question is authored by user 2, zoe.
        question.setAuthor(user(2, "zoe", true));
        question.setCategories(new RealmList<>());
        return question;
    }

    private static Message message(long id, String text, int minutesAgo) {
        Message message = new Message();
        message.setId(id);
        message.setThreadId(20);
        message.setText(text);
        message.setCreated(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
        return message;
    }

    private static String nicknames(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) names.add(user.getNickname());
        return names.toString();
    }

    private static List<Long> ids(List<Question> questions) {
        List<Long> ids = new ArrayList<>();
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }
}
