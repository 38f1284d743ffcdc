/*
 * Turns a list of responses into yes/no counts, split by the profile's gender and by age bracket,
 * and then works out each share as a percentage of the answered total. The constructor is private,
 * so fromResponses is the way to build one. It calls tally once per response and then calls
 * computePercentages once, because every percentage divides by the final total. The counters and
 * the four age arrays are public mutable fields that both steps write to.
 */
package com.peltavio.android.app.yesno.model;

import com.peltavio.android.app.yesno.helper.SimpleDate;
import com.peltavio.android.app.yesno.util.Utils;

import java.util.Date;
import java.util.List;

public class Stats {

    public int total;

    public int yesCount;
    public int noCount;
    public float yesPercent;
    public float noPercent;

    public float femalePercent;
    public int femaleCount;
    public int femaleYesCount;
    public int femaleNoCount;

    public float malePercent;
    public int maleCount;
    public int maleYesCount;
    public int maleNoCount;

    /**
     * Counts answered responses whose profile gender is null.
     */
    public int unknownGenderCount;
    public float unknownGenderPercent;
    public int unknownGenderYesCount;
    public int unknownGenderNoCount;

    /**
     * Counts answered responses with a null birth date and also those whose age falls outside 15
     * to 54, so a respondent aged 60 lands here as well.
     */
    public int unknownAgeCount;
    public float unknownAgePercent;
    public int unknownAgeYesCount;
    public int unknownAgeNoCount;

    //[0=yes, 1=no, percent]
    public float[] ageGroup15To24 = new float[3];
    public float[] ageGroup25To34 = new float[3];
    public float[] ageGroup35To44 = new float[3];
    public float[] ageGroup45To54 = new float[3];

    private Stats() {
    }

    /**
     * A null list is treated like an empty one: no tallying runs, but computePercentages is still
     * called with total at zero.
     */
    public static Stats fromResponses(List<Response> responses) {
        Stats stats = new Stats();
        if (responses != null) {
            for (Response response : responses) {
                stats.tally(response);
            }
        }
        stats.computePercentages();
        return stats;
    }

    private void tally(Response response) {
        // A response with a null answer is skipped entirely and never adds to total or to any
        // bucket.
        if (response.getAnswer() != null) {
            total++;
            // Any answer that is not the yes constant's name counts as no.
            boolean isYes = response.getAnswer().equals(Answer.Type.yes.name());

            if (isYes) {
                yesCount++;
            } else {
                noCount++;
            }

            // getProfile must be non-null here, or a NullPointerException is thrown.
            String gender = response.getProfile().getGender();
            Date birthDate = response.getProfile().getBirthDate();

            //gender stats
            if (gender == null) {
                unknownGenderCount++;
                if (isYes) {
                    unknownGenderYesCount++;
                } else {
                    unknownGenderNoCount++;
                }
            } else if (gender.equals(User.Gender.male.name())) {
                maleCount++;
                if (isYes) {
                    maleYesCount++;
                } else {
                    maleNoCount++;
                }
            } else {
                femaleCount++;
                if (isYes) {
                    femaleYesCount++;
                } else {
                    femaleNoCount++;
                }
            }

            //age group stats
            if (birthDate == null) {
                unknownAgeCount++;
                if (isYes) {
                    unknownAgeYesCount++;
                } else {
                    unknownAgeNoCount++;
                }
            } else {
                SimpleDate birthSd = new SimpleDate(birthDate);
                // Age is measured against the current date when tally runs, so the same response
                // can move to another bracket on a later day.
                SimpleDate now = new SimpleDate(new Date());
                int ageY = birthSd.yearsBetween(now);

                float[] ageGroupArray = null;

                // Brackets include both ends, so age 24 goes to 15 to 24 and age 25 goes to 25 to
                // 34; ages under 15 or over 54 go to the else branch and count as unknown age.
                if (isInRange(15, 24, ageY)) {
                    ageGroupArray = ageGroup15To24;
                } else if (isInRange(25, 34, ageY)) {
                    ageGroupArray = ageGroup25To34;
                } else if (isInRange(35, 44, ageY)) {
                    ageGroupArray = ageGroup35To44;
                } else if (isInRange(45, 54, ageY)) {
                    ageGroupArray = ageGroup45To54;
                } else {
                    unknownAgeCount++;
                    if (isYes) {
                        unknownAgeYesCount++;
                    } else {
                        unknownAgeNoCount++;
                    }
                }

                if (ageGroupArray != null) {
                    if (isYes) {
                        // The counts are stored as floats so they can share the array with the
                        // percentage in slot 2.
                        ageGroupArray[0]++;
                    } else {
                        ageGroupArray[1]++;
                    }
                }
            }
        }
    }

    private void computePercentages() {
        // Every percentage uses total, the number of answered responses, as its denominator, with
        // 2 passed as the last argument.
        malePercent = Utils.calculatePercentage(maleCount, total, 2);
        femalePercent = Utils.calculatePercentage(femaleCount, total, 2);
        unknownGenderPercent = Utils.calculatePercentage(unknownGenderCount, total, 2);
        unknownAgePercent = Utils.calculatePercentage(unknownAgeCount, total, 2);

        yesPercent = Utils.calculatePercentage(yesCount, total, 2);
        noPercent = Utils.calculatePercentage(noCount, total, 2);

        // A bracket's share is its yes plus no count over total; for example, 3 yes and 1 no out
        // of 10 answered responses gives the percentage of 4 out of 10.
        ageGroup15To24[2] = Utils.calculatePercentage(ageGroup15To24[0] + ageGroup15To24[1], total, 2);
        ageGroup25To34[2] = Utils.calculatePercentage(ageGroup25To34[0] + ageGroup25To34[1], total, 2);
        ageGroup35To44[2] = Utils.calculatePercentage(ageGroup35To44[0] + ageGroup35To44[1], total, 2);
        ageGroup45To54[2] = Utils.calculatePercentage(ageGroup45To54[0] + ageGroup45To54[1], total, 2);
    }

    private boolean isInRange(int startY, int endY, int ageY) {
        return ageY >= startY && ageY <= endY;
    }

}
