/*
 * Plays each growth stage through the Stage helper, which polls the chat for the dog's request and
 * taps the matching button. Each stage check saves a dog at a level and age with Screens.saveDog
 * and reads the age label between rounds. After the vet visit it expects the saved level and age
 * of the next stage. Further checks cover stages started at the one-month default, recreation by
 * the system, wrong taps, the ten-row chat limit and resuming a saved step.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;
import static simulator.care.take.pet.dog.tamagotchi.tamagotchidog.Stage.*;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GrowthStagesTest {

    /**
     * Screens in level order, so index i is the stage for saved level i.
     */
    static final Class<?>[] STAGES = {BabyPlayActivity.class, PuppyPlayActivity.class,
            TeenPlayActivity.class, GrownPlayActivity.class, OldPlayActivity.class};

    @Test
    public void theBabyIsFedCleanedAndPlayedWithEachMonthUntilTheVetAtThreeMonths() {
        // Level 0 at one month and zero years is what the naming form leaves for a new dog.
        Screens.saveDog(0, 1, 0);
        Stage baby = new Stage(BabyPlayActivity.class);
        // Two rounds of feed, clean and play. The age is read just after each feed, when it should
        // still show that round's month: 1, then 2.
        for (String age : new String[] {"1 months", "2 months"}) {
            baby.answer(FEED);
            assertEquals(age, baby.age());
            baby.answer(CLEAN);
            baby.answer(PLAY);
        }
        baby.answer(VET);
        assertEquals("3 months", baby.age());

        // next() idles three seconds so the vet visit ends. The stage must then save level 1 and
        // keep months at 3.
        baby.next();
        assertEquals(1, Screens.prefs().getInt("level", -1));
        assertEquals(3, Screens.prefs().getInt("months", -1));
    }

    @Test
    public void thePuppyIsWalkedFedPlayedWithAndTrainedUntilTheVetAtSixMonths() {
        Screens.saveDog(1, 3, 0);
        Stage puppy = new Stage(PuppyPlayActivity.class);
        puppy.answer(WALK);
        assertEquals("3 months", puppy.age());
        puppy.answer(FEED);
        puppy.answer(PLAY);
        puppy.answer(TRAIN);
        // One round of walk, feed, play and train, then the vet, which moves the age from 3 to 6
        // months.
        puppy.answer(VET);
        assertEquals("6 months", puppy.age());

        puppy.next();
        assertEquals(2, Screens.prefs().getInt("level", -1));
        assertEquals(6, Screens.prefs().getInt("months", -1));
    }

    @Test
    public void theTeenTrainsTwiceEachSeasonUntilTheVetAtOneYear() {
        Screens.saveDog(2, 6, 0);
        Stage teen = new Stage(TeenPlayActivity.class);
        // Two seasons of walk, feed, train, play and train, starting at 6 and then 9 months. The
        // vet follows at 12.
        for (String age : new String[] {"6 months", "9 months"}) {
            teen.answer(WALK);
            assertEquals(age, teen.age());
            teen.answer(FEED);
            teen.answer(TRAIN);
            teen.answer(PLAY);
            teen.answer(TRAIN);
        }
        teen.answer(VET);
        assertEquals("12 months", teen.age());

        teen.next();
        assertEquals(3, Screens.prefs().getInt("level", -1));
        // Leaving the teen stage switches the age from months to years: level 3 and 1 year are
        // saved.
        assertEquals(1, Screens.prefs().getInt("years", -1));
    }

    @Test
    public void theGrownDogAgesTwoYearsAtATimeUntilTheVetAtEleven() {
        Screens.saveDog(3, 12, 1);
        Stage grown = new Stage(GrownPlayActivity.class);
        // years takes the values 1, 3, 5, 7 and 9. That is five rounds of two years each, so the
        // vet comes at 11.
        for (int years = 1; years < 11; years += 2) {
            grown.answer(WALK);
            assertEquals(years + " years", grown.age());
            grown.answer(FEED);
            // Passing two events accepts whichever of play or train the dog asks for first, and
            // taps that one.
            grown.answer(PLAY, TRAIN);
        }
        grown.answer(VET);
        assertEquals("11 years", grown.age());

        grown.next();
        assertEquals(4, Screens.prefs().getInt("level", -1));
        assertEquals(11, Screens.prefs().getInt("years", -1));
    }

    @Test
    public void theOldDogSeesTheVetEachYearAndTheLastVisitEndsTheGame() {
        Screens.saveDog(4, 12, 11);
        Stage old = new Stage(OldPlayActivity.class);
        // deathYears is read from the running activity. The loop plays one round per year from 11
        // up to the year before it. If deathYears were 13, rounds would run at 11 and 12.
        int lastYear = ((OldPlayActivity) old.activity).deathYears - 1;
        for (int years = 11; years <= lastYear; years++) {
            old.answer(WALK);
            assertEquals(years + " years", old.age());
            old.answer(FEED);
            old.answer(PLAY, TRAIN);
            old.answer(VET);
        }

        // After the last vet visit the stage saves level 5, with years left at the last played
        // year.
        old.next();
        assertEquals(5, Screens.prefs().getInt("level", -1));
        assertEquals(lastYear, Screens.prefs().getInt("years", -1));
    }

    @Test
    public void aPuppyOrTeenStartedFromTheOneMonthDefaultStillReachesItsVet() {
        // The puppy and teen stages are saved at levels 1 and 2, but with the one-month default
        // instead of their own start age.
        Class<?>[] stages = {PuppyPlayActivity.class, TeenPlayActivity.class};
        int[][] rounds = {{WALK, FEED, PLAY, TRAIN}, {WALK, FEED, TRAIN, PLAY, TRAIN}};
        String[] vetAges = {"6 months", "12 months"};
        for (int i = 0; i < stages.length; i++) {
            Screens.saveDog(i + 1, 1, 0);
            Stage stage = new Stage(stages[i].asSubclass(Activity.class));
            // Each pass waits for a walk or a vet request. A walk starts another round of that
            // stage's events, and the vet ends the loop. The assertion fails on a fifth round, so
            // a stage that never reaches the vet stops here instead of looping.
            for (int round = 0; stage.ask(WALK, VET) == WALK; round++) {
                assertTrue("no vet after " + round + " rounds", round < 4);
                for (int event : rounds[i]) {
                    stage.answer(event);
                }
            }
            // Whatever the start month, the vet is expected at the stage's usual end age of 6 or
            // 12 months.
            assertEquals(vetAges[i], stage.age());
        }
    }

    @Test
    public void aStageRecreatedByTheSystemLeavesNoGameRunningOnTheOldScreen() {
        for (int i = 0; i < STAGES.length; i++) {
            // All levels are saved at 3 months. Levels 0 to 2 get zero years and levels 3 and 4
            // get 11 years.
            Screens.saveDog(i, 3, i < 3 ? 0 : 11);
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(STAGES[i].asSubclass(Activity.class)).setup();
            // This Stage keeps the first instance, so its chat can still be read after recreate()
            // replaces the activity.
            Stage old = new Stage(screen.get());
            screen.recreate();
            // Waiting for the new instance's first request advances the looper. Meanwhile the old
            // instance's chat must show no line at all.
            new Stage(screen.get()).ask(i == 0 ? FEED : WALK);
            assertNull(old.lastLine());
        }
    }

    @Test
    public void aWrongTapGetsTheDogsComplaintAndTheAwaitedActionStaysAwaited() {
        // awaited[i] is the first request at level i: feed for the baby, walk for every other
        // stage. wrong[i] is a button tapped instead of it.
        int[] awaited = {FEED, WALK, WALK, WALK, WALK};
        int[] wrong = {PLAY, FEED, TRAIN, VET, FEED};
        // Human reply arrays are indexed by event number (CLEAN 0, WALK 1, FEED 2), which covers
        // every value in awaited.
        int[] humanTexts = {R.array.human_texts_clean, R.array.human_texts_walk, R.array.human_texts_feed};
        String[] complaints = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.dog_texts_bad);

        for (int i = 0; i < STAGES.length; i++) {
            Screens.saveDog(i, 3, i < 3 ? 0 : 11);
            Stage stage = new Stage(STAGES[i].asSubclass(Activity.class));
            stage.ask(awaited[i]);
            String age = stage.age();

            stage.tap(wrong[i]);
            // The complaint is the entry of dog_texts_bad at the wrong event's number, and the age
            // label must not change.
            assertEquals(complaints[wrong[i]], stage.lastLine());
            assertEquals(age, stage.age());

            stage.tap(awaited[i]);
            List<String> humanLines = Arrays.asList(
                    stage.activity.getResources().getStringArray(humanTexts[awaited[i]]));
            // The right tap then adds a line taken from that event's human reply array.
            assertTrue(humanLines.contains(stage.lastLine()));
        }
    }

    @Test
    public void theChatShowsHumanAndDogLinesInTheirOwnRowsAndKeepsTheLastTen() {
        Screens.saveDog(1, 3, 0);
        Stage puppy = new Stage(PuppyPlayActivity.class);
        puppy.answer(WALK);
        List<Stage.Row> rows = puppy.chat();
        // After one answered walk, row 0 is the dog's walk prompt with the dog picture, and row 1
        // is the human reply with the human picture.
        assertEquals(puppy.prompts[WALK], rows.get(0).text);
        assertEquals(R.drawable.chat_dog, rows.get(0).sender);
        assertEquals(R.drawable.chat_human, rows.get(1).sender);

        String[] complaints = puppy.activity.getResources().getStringArray(R.array.dog_texts_bad);
        int[] wrong = {FEED, PLAY, TRAIN, VET};
        // Twelve wrong taps cycle through feed, play, train and vet three times, and each tap adds
        // a dog complaint.
        for (int i = 0; i < 12; i++) {
            puppy.tap(wrong[i % wrong.length]);
        }
        rows = puppy.chat();
        assertEquals(10, rows.size());
        for (int i = 0; i < 10; i++) {
            // Only ten rows remain: the complaints of taps 2 to 11. So row i holds the complaint
            // for wrong[(i + 2) % 4], and row 0 is the train complaint.
            assertEquals(complaints[wrong[(i + 2) % wrong.length]], rows.get(i).text);
            assertEquals(R.drawable.chat_dog, rows.get(i).sender);
        }
    }

    @Test
    public void progressIsSavedAfterEachStepAndTheStageResumesThere() {
        // The grown dog starts at 1 year. One full round is played, then the next walk is answered
        // at 3 years.
        Screens.saveDog(3, 12, 1);
        Stage grown = new Stage(GrownPlayActivity.class);
        grown.answer(WALK);
        grown.answer(FEED);
        grown.answer(PLAY, TRAIN);
        grown.answer(WALK);
        // Once feed is being asked for, the walk step has been saved, so step 1 and 3 years are
        // expected.
        grown.ask(FEED);
        assertEquals(1, Screens.prefs().getInt("step", -1));
        assertEquals(3, Screens.prefs().getInt("years", -1));

        grown.activity.onBackPressed();
        SelectCharacterActivity select = Screens.next(grown.activity, SelectCharacterActivity.class);
        // Back, then play on the existing-dog screen, reopens the grown stage at the saved step.
        // It shows 3 years and asks for feed again.
        select.findViewById(R.id.playLayout).performClick();
        Stage again = new Stage(Screens.next(select, GrownPlayActivity.class));
        assertEquals("3 years", again.age());
        again.ask(FEED);
    }
}
