/*
 * Follows a dead dog from the screen between stages to the end screen and then to the existing-dog
 * screen. The dog is saved at level 5 with 12 months and 13 years.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EndGameActivityTest {

    @Test
    public void theEndOfTheGameShowsTheDeathAndTheLastScreenLeadsToTheDeadDog() {
        Screens.saveDog(5, 12, 13);
        InterPlayActivity inter = Robolectric.setupActivity(InterPlayActivity.class);
        String end = inter.getString(R.string.title_end_first) + " Rex " + inter.getString(R.string.title_end_second);
        assertEquals(end, Screens.text(inter, R.id.title));
        // The old sitting picture is shown first. Running the main looper for 2.5 seconds lets the
        // scheduled change to the first death picture happen.
        assertEquals(R.drawable.old_sit, Screens.picture(inter));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.death_1, Screens.picture(inter));

        inter.findViewById(R.id.playLayout).performClick();
        EndGameActivity last = Screens.next(inter, EndGameActivity.class);

        assertEquals(end, Screens.text(last, R.id.title));
        // The end screen repeats the same title and shows the second death picture. The
        // existing-dog screen reached from it hides the play button.
        assertEquals(R.drawable.death_2, Screens.picture(last));

        last.findViewById(R.id.homeLayout).performClick();
        SelectCharacterActivity select = Screens.next(last, SelectCharacterActivity.class);
        assertEquals(View.GONE, select.findViewById(R.id.playLayout).getVisibility());
    }
}
