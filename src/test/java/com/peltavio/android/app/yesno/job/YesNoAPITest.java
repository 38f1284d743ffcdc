/*
 * Takes the app graph's YesNoAPI by injecting a job and reading its `api` field, then makes calls
 * synchronously with `execute`. Without a stored session the profile call is refused with 403.
 * After sign-in, a trophy is earned and the profile is read back to check the user id, the trophy
 * id and an earned date close to now. That date check shows the dates are read correctly. Last, an
 * EarnTrophyJob runs through the JobManager, and the test waits until the server lists a second
 * trophy.
 */
package com.peltavio.android.app.yesno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.EarnTrophyRequest;
import com.peltavio.android.app.yesno.io.request.GetProfileRequest;
import com.peltavio.android.app.yesno.io.response.BooleanResponse;
import com.peltavio.android.app.yesno.model.Profile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The graph's YesNoAPI (NetworkModule's OkHttp, Gson and Retrofit) against the API stand-in. */
public class YesNoAPITest extends AppTest {

    @Test
    public void callsCarryTheSessionAndReadTheAnswersDatesAndBooleans() throws Exception {
        // The job only serves as an injection target to reach the graph's `api`.
        GetQuestionJob job = new GetQuestionJob(1);
        App.get(RuntimeEnvironment.getApplication()).getAppComponent().inject(job);
        YesNoAPI api = job.api;

        // no stored session: no API-UUID header, and the server refuses
        Response<?> refused = api.getProfile(new GetProfileRequest()).execute();
        assertFalse(refused.isSuccessful());
        assertEquals(403, refused.code());

        long userId = signIn("+12025550162", true);
        Response<BooleanResponse> earned = api.earnTrophy(new EarnTrophyRequest(3)).execute();
        assertTrue(earned.body().result);
        Profile profile = api.getProfile(new GetProfileRequest()).execute().body().result;
        assertEquals(userId, profile.getUserId());
        assertEquals(3, profile.getTrophies().get(0).getTrophyId());
        long earnedAt = profile.getTrophies().get(0).getEarnedAt().getTime();
        // A date read in the wrong zone or unit would miss the current time by far more than one
        // minute.
        assertTrue(Math.abs(System.currentTimeMillis() - earnedAt) < 60_000);

        // the job reports a trophy as the call does
        App.get(RuntimeEnvironment.getApplication()).getAppComponent().getJobManager().addJobInBackground(new EarnTrophyJob(5));
        // The job runs in the background, so the test polls the server's profile until a second
        // trophy is listed.
        waitFor(() -> server.profile("+12025550162").getAsJsonArray("trophies").size() == 2);
    }
}
