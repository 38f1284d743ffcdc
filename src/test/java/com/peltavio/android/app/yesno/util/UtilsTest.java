/*
 * Checks small helpers the app relies on: answer statistics and number formatting, the country
 * list, and the users list filter, all under the en-US locale set by the Config qualifier.
 */
package com.peltavio.android.app.yesno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.model.Country;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.Stats;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.ui.users.UsersFeedAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Extends AppTest only so that the app, booted from the manifest, reads the API stand-in's address first. */
@Config(qualifiers = "en-rUS")
public class UtilsTest extends AppTest {

    @Test
    public void statsAndVoteCountsShowSharesOfAllAnswersAndGroupedCounts() {
        Calendar thirtyYearsAgo = Calendar.getInstance();
        thirtyYearsAgo.add(Calendar.YEAR, -30);

        Stats stats = Stats.fromResponses(Arrays.asList(
                response("yes", "male", thirtyYearsAgo.getTime()),
                response("yes", null, null),
                response("no", "female", null)));

        // Two of the three answers are yes and one is no, so 2/3 shows as 66.67 and 1/3 as 33.33;
        // with a tolerance of 0, the rounding to two decimals must match exactly.
        assertEquals(66.67f, stats.yesPercent, 0f);
        assertEquals(33.33f, stats.noPercent, 0f);
        // The thirty-year-old man's answer lands in element 2 of the 25 to 34 group as 1 of all 3
        // answers, 33.33, not as a share of that group.
        assertEquals(33.33f, stats.ageGroup25To34[2], 0f);
        // Two answers have no birth date: 2 of 3 gives 66.67.
        assertEquals(66.67f, stats.unknownAgePercent, 0f);
        // a question nobody answered yet
        assertEquals(0f, Utils.calculatePercentage(0, 0, 2), 0f);
        // The en-US qualifier gives a comma as the thousands separator.
        assertEquals("12,345", Utils.formatNumber(12345));
    }

    @Test
    public void countriesAreReadFromTheArraySortedByName() {
        List<Country> countries = LocationUtils.getCountries();

        assertTrue(countries.size() > 1);
        // Each name is no greater than the next by String.compareTo, so the list is sorted by
        // name.
        for (int i = 1; i < countries.size(); i++) {
            assertTrue(countries.get(i - 1).getName().compareTo(countries.get(i).getName()) <= 0);
        }
        Country us = countries.get(indexOfName(countries, "United States"));
        assertEquals("1", us.getDialCode());
        assertEquals("US", us.getCountryCode());
    }

    @Test
    public void usersFilterShowsMatchesUntilCleared() {
        UsersFeedAdapter adapter = new UsersFeedAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(Arrays.asList(user("anna"), user("bob"), user("Joanne")));

        // ANN matches anna and Joanne but not bob, so the match ignores case and may sit inside
        // the name; the kept items stay in order, with Joanne second.
        adapter.getFilter().applyFilter("ANN");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Joanne", adapter.getItem(1).getSubTitle());

        adapter.getFilter().clearFilter();
        assertEquals(3, adapter.getItemCount());
    }

    /**
     * A null gender or birth date stands for an answer whose profile does not give it.
     */
    private static Response response(String answer, String gender, Date birthDate) {
        User profile = new User();
        profile.setGender(gender);
        profile.setBirthDate(birthDate);
        Response response = new Response();
        response.setAnswer(answer);
        response.setProfile(profile);
        return response;
    }

    private static User user(String nickname) {
        User user = new User();
        user.setNickname(nickname);
        return user;
    }

    private static int indexOfName(List<Country> countries, String name) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().equals(name)) return i;
        }
        throw new AssertionError(name + " missing");
    }
}
