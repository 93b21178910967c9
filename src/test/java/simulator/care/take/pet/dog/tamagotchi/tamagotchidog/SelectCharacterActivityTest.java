/*
 * Checks the existing-dog screen. For each level it checks the name, the age label, the standing
 * picture and the stage that play starts. It also covers the dead level, the new-dog button that
 * wipes the save, and the back dialog with its No, Yes and Rate buttons. rate registers resolve
 * info for chosen store links, so only those links can be started, then taps Rate.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectCharacterActivityTest {

    static SelectCharacterActivity openWithDog(int level, int months, int years) {
        Screens.saveDog(level, months, years);
        return Robolectric.setupActivity(SelectCharacterActivity.class);
    }

    @Test
    public void eachLevelShowsItsAgeAndPictureAndPlayOpensItsStage() {
        Class<?>[] stages = {BabyPlayActivity.class, PuppyPlayActivity.class, TeenPlayActivity.class,
                GrownPlayActivity.class, OldPlayActivity.class};
        int[] pictures = {R.drawable.small_stand, R.drawable.small_stand, R.drawable.medium_stand,
                R.drawable.big_stand, R.drawable.old_stand};
        // Levels 0 to 2 show months and levels 3 and 4 show years, taken from the saved pairs
        // below.
        String[] ages = {"1 months", "3 months", "9 months", "5 years", "12 years"};
        int[][] saved = {{1, 0}, {3, 0}, {9, 0}, {12, 5}, {12, 12}};

        for (int level = 0; level < 5; level++) {
            SelectCharacterActivity select = openWithDog(level, saved[level][0], saved[level][1]);
            assertEquals("Rex", Screens.text(select, R.id.petName));
            assertEquals(ages[level], Screens.text(select, R.id.petAge));
            assertEquals(pictures[level], Screens.picture(select));

            select.findViewById(R.id.playLayout).performClick();
            Intent started = shadowOf(select).getNextStartedActivity();
            assertEquals(stages[level].getName(), started.getComponent().getClassName());
            // Play is expected to close this screen as well as start the stage.
            assertTrue(select.isFinishing());
        }
    }

    @Test
    public void theDeadDogShowsTheDeathPictureAndNoPlayButton() {
        // Level 5 is the dead dog: the play button is gone and the second death picture is shown.
        SelectCharacterActivity select = openWithDog(5, 12, 13);

        assertEquals(View.GONE, select.findViewById(R.id.playLayout).getVisibility());
        assertEquals(R.drawable.death_2, Screens.picture(select));
    }

    @Test
    public void theNewDogButtonWipesTheDogSoTheSplashOpensTheCreateScreenAgain() {
        SelectCharacterActivity select = openWithDog(2, 9, 0);
        // A nonzero step is saved so the wipe can be seen removing progress as well.
        Screens.prefs().edit().putInt("step", 3).commit();

        select.findViewById(R.id.homeLayout).performClick();

        Screens.next(select, CreateCharacterActivity.class);
        // Every key written by saveDog must be gone, including years.
        for (String key : new String[] {"dog", "dogname", "level", "step", "months", "years"}) {
            assertFalse(key, Screens.prefs().contains(key));
        }
        // With "dog" removed, the splash is expected to open the create screen again.
        assertEquals(CreateCharacterActivity.class.getName(), IntroActivityTest.screenAfterSplash());
    }

    private static AlertDialog quitDialog(SelectCharacterActivity select) {
        select.onBackPressed();
        // The cast expects the support AlertDialog as the latest shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets work posted by the click, such as dismissing or finishing, run before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backAsksFirstAndOnlyYesLeaves() {
        SelectCharacterActivity select = openWithDog(0, 1, 0);

        AlertDialog dialog = quitDialog(select);
        // The neutral button is No and the negative button is Rate, leaving positive as the button
        // that quits.
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        tap(dialog, DialogInterface.BUTTON_NEUTRAL);
        // No closes only the dialog, and the screen keeps running. Yes finishes the screen.
        assertFalse(dialog.isShowing());
        assertFalse(select.isFinishing());

        tap(quitDialog(select), DialogInterface.BUTTON_POSITIVE);
        assertTrue(select.isFinishing());
    }

    /**
     * Both links end with this app's package, taken from the generated R class.
     */
    private static final String MARKET = "market://details?id=" + R.class.getPackage().getName();
    private static final String WEB =
            "http://play.google.com/store/apps/details?id=" + R.class.getPackage().getName();

    /** Rates with only the apps that answer {@code answered} links installed. */
    private static Intent rate(String... answered) {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // answers, so only links added below can be started.
        shadowOf(app).checkActivities(true);
        for (String link : answered) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // A made-up viewer app is registered for each link given, so answered decides which
            // store links resolve.
            info.activityInfo.packageName = "viewer.app";
            info.activityInfo.name = "viewer.app.View";
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
        }
        SelectCharacterActivity select = openWithDog(0, 1, 0);
        tap(quitDialog(select), DialogInterface.BUTTON_NEGATIVE);
        Intent started = shadowOf(select).getNextStartedActivity();
        // Rate must start exactly one screen.
        assertNull(shadowOf(select).getNextStartedActivity());
        return started;
    }

    @Test
    public void rateOpensTheMarketPageOfThisApp() {
        // With both links answered, the market link is expected to be chosen.
        Intent started = rate(MARKET, WEB);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(MARKET, started.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoMarketAppAnswers() {
        // With only the web link answered, Rate is expected to open the web page instead.
        Intent started = rate(WEB);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(WEB, started.getDataString());
    }
}
