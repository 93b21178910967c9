/*
 * Times the splash screen. screenAfterSplash idles the main looper to 1 ms short of five seconds
 * after setup began and checks that nothing has started. It then idles 1 ms more and returns the
 * class name of the started screen. A saved "dog" key decides between the create screen and the
 * existing-dog screen.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    static String screenAfterSplash() {
        long start = SystemClock.uptimeMillis();
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        // The wait is measured from before setup, so time spent in setup is subtracted. For
        // example, if setup took 30 ms, the looper idles 4969 ms.
        ShadowLooper.idleMainLooper(start + 4999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(intro).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        return shadowOf(intro).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensTheCreateScreenAfterFiveSecondsWhenNoDogIsSaved() {
        assertEquals(CreateCharacterActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void splashOpensTheExistingDogScreenWhenADogIsSaved() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("dog", 0).commit();
        assertEquals(SelectCharacterActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void leavingTheSplashBeforeFiveSecondsOpensNoOtherScreen() {
        ActivityController<IntroActivity> splash = Robolectric.buildActivity(IntroActivity.class).setup();
        splash.get().onBackPressed();
        // Back plus a full teardown happen before five seconds pass. Idling afterwards must start
        // no screen at all, as the application shadow shows.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
