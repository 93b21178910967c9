package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Moves the tests from screen to screen as the app does. */
class Screens {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Saves a dog named Rex at the start of a step, as the stages leave it. */
    static void saveDog(int level, int months, int years) {
        // Years are always written, even for month stages. commit() writes before the next
        // activity reads.
        prefs().edit().putInt("dog", 0).putString("dogname", "Rex").putInt("level", level)
                .putInt("step", 0).putInt("months", months).putInt("years", years).commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource that the screen's main picture shows. */
    static int picture(Activity activity) {
        // This reads the resource id that Robolectric records when a drawable is loaded from a
        // resource.
        return shadowOf(((ImageView) activity.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen that {@code from} started last, after checking that it is {@code expected}. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue; with none started, the call
        // below fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new screen gets the same extras as in the app.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
