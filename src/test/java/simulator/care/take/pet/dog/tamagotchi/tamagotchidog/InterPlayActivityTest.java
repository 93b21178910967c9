/*
 * Checks the screen shown between growth stages for levels 1 to 4. For each level it checks the
 * title with the age reached, the header and three rows of needs, a picture that changes after 2.5
 * seconds, and the stage that play starts. open saves a dog named Rex and sets up the screen.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterPlayActivityTest {

    private static InterPlayActivity open(int level, int months, int years) {
        Screens.saveDog(level, months, years);
        return Robolectric.setupActivity(InterPlayActivity.class);
    }

    @Test
    public void eachLevelShowsItsAgeAndNeedsAndItsGrownPictureAndPlayOpensItsStage() {
        Class<?>[] stages = {PuppyPlayActivity.class, TeenPlayActivity.class, GrownPlayActivity.class,
                OldPlayActivity.class};
        // Saved months and years for levels 1 to 4, each at that stage's start age. From level 3
        // on, years replace months, so the title reads "1 years old".
        int[][] saved = {{3, 0}, {6, 0}, {12, 1}, {12, 11}};
        String[] ages = {"3 months old", "6 months old", "1 years old", "11 years old"};
        // before is the picture of the stage just finished and after is the picture of the stage
        // beginning. For level 1 both are the small sitting dog.
        int[] before = {R.drawable.small_sit, R.drawable.small_sit, R.drawable.medium_sit, R.drawable.big_sit};
        int[] after = {R.drawable.small_sit, R.drawable.medium_sit, R.drawable.big_sit, R.drawable.old_sit};

        for (int level = 1; level <= 4; level++) {
            InterPlayActivity inter = open(level, saved[level - 1][0], saved[level - 1][1]);
            Resources res = inter.getResources();
            assertEquals("Rex is now " + ages[level - 1], Screens.text(inter, R.id.title));
            assertEquals(res.getString(R.string.title_bottom_main), Screens.text(inter, R.id.bottomTextHeader));
            // Each row text comes from an array indexed by level - 1, so every array needs one
            // entry for each of levels 1 to 4.
            assertEquals(res.getStringArray(R.array.bottom_titles_1)[level - 1], Screens.text(inter, R.id.bottomTextRow1));
            assertEquals(res.getStringArray(R.array.bottom_titles_2)[level - 1], Screens.text(inter, R.id.bottomTextRow2));
            assertEquals(res.getStringArray(R.array.bottom_titles_3)[level - 1], Screens.text(inter, R.id.bottomTextRow3));
            assertEquals(before[level - 1], Screens.picture(inter));
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            assertEquals(after[level - 1], Screens.picture(inter));

            inter.findViewById(R.id.playLayout).performClick();
            // The started intent is only inspected and never opened, and each level opens its own
            // screen.
            assertEquals(stages[level - 1].getName(),
                    shadowOf(inter).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeAndBackLeadToTheExistingDogScreen() {
        // Home and back must both lead to the existing-dog screen. A fresh screen is opened for
        // each, because the first one has already navigated away.
        InterPlayActivity inter = open(2, 6, 0);
        inter.findViewById(R.id.homeLayout).performClick();
        Screens.next(inter, SelectCharacterActivity.class);

        inter = open(2, 6, 0);
        inter.onBackPressed();
        Screens.next(inter, SelectCharacterActivity.class);
    }
}
