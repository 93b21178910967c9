package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndGameActivityTest {

    @Test
    public void theLastScreenShowsTheEndAndLeadsToTheDeadDog() {
        Screens.prefs().edit().putInt("dog", 0).putString("dogname", "Rex").putInt("level", 5)
                .putInt("years", 13).commit();
        InterPlayActivity inter = Robolectric.setupActivity(InterPlayActivity.class);
        inter.findViewById(R.id.playLayout).performClick();
        EndGameActivity end = Screens.next(inter, EndGameActivity.class);

        assertEquals(end.getString(R.string.title_end_first) + " Rex " + end.getString(R.string.title_end_second),
                Screens.text(end, R.id.title));
        assertEquals(R.drawable.death_2, Screens.picture(end));

        end.findViewById(R.id.homeLayout).performClick();
        SelectCharacterActivity select = Screens.next(end, SelectCharacterActivity.class);
        assertEquals(View.GONE, select.findViewById(R.id.playLayout).getVisibility());
    }
}
