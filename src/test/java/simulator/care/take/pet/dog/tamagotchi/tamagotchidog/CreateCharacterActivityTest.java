/*
 * Robolectric checks for creating a dog. createDog types a name into the naming form, taps play,
 * and opens the baby stage that the form started through Screens.next. The saved preferences and
 * the labels of the following screens are then compared with the typed name.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateCharacterActivityTest {

    private static BabyPlayActivity createDog(CreateCharacterActivity create, String name) {
        ((EditText) create.findViewById(R.id.petName)).setText(name);
        create.findViewById(R.id.playLayout).performClick();
        return Screens.next(create, BabyPlayActivity.class);
    }

    @Test
    public void theNamedDogIsSavedAsAOneMonthBabyAndTheBabyStageShowsIt() {
        BabyPlayActivity baby = createDog(Robolectric.setupActivity(CreateCharacterActivity.class), "Rex");

        assertEquals("Rex", Screens.prefs().getString("dogname", null));
        assertEquals(0, Screens.prefs().getInt("dog", -1));
        assertEquals(0, Screens.prefs().getInt("level", -1));
        assertEquals(0, Screens.prefs().getInt("step", -1));
        assertEquals(1, Screens.prefs().getInt("months", -1));
        // The baby stage is expected to show the saved name, and the one-month age as "1 months".
        assertEquals("Rex", Screens.text(baby, R.id.petName));
        assertEquals("1 months", Screens.text(baby, R.id.petAge));
    }

    @Test
    public void aSecondDogMadeThroughTheNewDogButtonKeepsItsOwnName() {
        BabyPlayActivity first = createDog(Robolectric.setupActivity(CreateCharacterActivity.class), "Rex");
        // Back from the baby stage must lead to the existing-dog screen, whose home area starts
        // the naming form for a second dog.
        first.onBackPressed();
        SelectCharacterActivity select = Screens.next(first, SelectCharacterActivity.class);
        select.findViewById(R.id.homeLayout).performClick();
        BabyPlayActivity second = createDog(Screens.next(select, CreateCharacterActivity.class), "Bella");

        assertEquals("Bella", Screens.text(second, R.id.petName));
        second.onBackPressed();
        SelectCharacterActivity again = Screens.next(second, SelectCharacterActivity.class);
        // The existing-dog screen must also show the second name and a fresh one-month age, so no
        // label keeps the first dog.
        assertEquals("Bella", Screens.text(again, R.id.petName));
        assertEquals("1 months", Screens.text(again, R.id.petAge));
    }
}
