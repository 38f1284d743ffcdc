/*
 * Checks that the application's dependency graph wires the login screen, its phone fragment and
 * presenter, and a background job to shared members. The graph is read first, then the login
 * activity is built and inspected. Then a signed-in session lets a queued profile update reach the
 * test server.
 */
package com.peltavio.android.app.yesno.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonElement;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.component.AppComponent;
import com.peltavio.android.app.yesno.job.UpdateProfileJob;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;
import com.peltavio.android.app.yesno.ui.login.PhoneFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** App.onCreate's graph injects the screens, their presenters and the queued jobs. */
public class InjectionTest extends AppTest {

    @Test
    public void screensPresentersAndJobsGetTheGraphsMembers() {
        AppComponent graph = App.get(RuntimeEnvironment.getApplication()).getAppComponent();
        JobManager jobManager = graph.getJobManager();
        // Asking twice and getting the same object shows the graph holds one job manager, and the
        // job queued below goes through that same one.
        assertSame(jobManager, graph.getJobManager());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneFragment phone = (PhoneFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertSame(EventBus.getDefault(), login.eventBus);
        assertSame(login.eventBus, phone.eventBus);
        // The presenter's view being the fragment itself shows the presenter was attached to the
        // very fragment that was injected.
        assertSame(phone, ((BasePresenter<?>) phone.presenter).getView());

        // the job manager's injector hands a queued job the graph's YesNoAPI, which carries the session
        String phoneNumber = "+12025550163";
        signIn(phoneNumber, true);
        jobManager.addJobInBackground(new UpdateProfileJob("ann_b", "Ann", "Bee"));
        // The job runs off the test thread, so the test polls the server's profile instead of
        // checking right after queueing.
        waitFor(() -> "ann_b".equals(nickname(phoneNumber)));
        assertEquals("Bee", server.profile(phoneNumber).get("lastname").getAsString());
    }

    /**
     * Reads the nickname from the server's copy of the profile; a missing or JSON null field gives
     * null, so polling keeps waiting.
     */
    private static String nickname(String phoneNumber) {
        JsonElement nickname = server.profile(phoneNumber).get("nickname");
        return nickname != null && !nickname.isJsonNull() ? nickname.getAsString() : null;
    }
}
