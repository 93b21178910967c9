/*
 * Shows a splash layout for five seconds, then opens character selection if a dog is stored in
 * default shared preferences, or character creation if not.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before leaving the splash.
     */
    int SPLASH_TIME_OUT = 5000;
    boolean dogCreated = false;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Read before the delayed task is posted, so dogCreated is already set when the task runs.
        getDogPref();
        IntAds intAds = new IntAds();
        intAds.start(IntroActivity.this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over

                if (dogCreated){
                    Intent i = new Intent(IntroActivity.this,SelectCharacterActivity.class);
                    startActivity(i);
                    finish();

                }
                else {
                    Intent i = new Intent(IntroActivity.this, CreateCharacterActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // Closing the splash, by back or when it is recreated, before the timer is over cancels
        // the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getDogPref(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "dog" key yields -1, so any stored value of 0 or above counts as a created
        // dog.
        int dog = prefs.getInt("dog",-1);
        if (dog >= 0){
            dogCreated = true;
        }
    }

    /**
     * Overwrites the stored dog with fixed values: index 0, a fixed name, level 4, step 0, 12
     * months and 11 years. commit() writes synchronously, and afterwards getDogPref sees a created
     * dog.
     */
    public void writeDogPref(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("dog",0);
        editor.putString("dogname","Tester");
        editor.putInt("level",4);
        editor.putInt("step",0);
        editor.putInt("months",12);
        editor.putInt("years",11);
        editor.commit();

    }
}
