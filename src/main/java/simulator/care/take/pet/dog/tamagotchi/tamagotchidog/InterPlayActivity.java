/*
 * Shows a screen between play sessions: it reads the dog's name, level and age from default shared
 * preferences, fills a title and three rows of tips for that level, and animates the dog picture.
 * For a level other than 1, the current picture fades out and a delayed task on the shared static
 * handler swaps in the next picture, or at level 5 a death image, and fades it in. Tapping play
 * opens the play screen for the level, while home and back open character selection. Each of these
 * clears the handler first, so the pending swap never fires after the screen closes.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InterPlayActivity extends AppCompatActivity {
    RelativeLayout play,home;
    TextView title, bottomTitle, bottomRow1, bottomRow2, bottomRow3;
    ImageView dogImage;
    String dogName;
    int dogAge,dogAgeIndicator,months,years;

    /**
     * Static, so one handler is shared by every instance of this screen;
     * removeCallbacksAndMessages(null) on it drops every pending task, not just this instance's.
     */
    static Handler handler = new Handler();
    boolean puppy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_play);

        IntAds.showInt();
        IntAds intAds = new IntAds();
        intAds.start(this);

        // Must run before setTextFields and the image setup below, which read dogAgeIndicator,
        // dogName and dogAge.
        getDogPref();

        play = (RelativeLayout) findViewById(R.id.playLayout);
        home = (RelativeLayout) findViewById(R.id.homeLayout);
        dogImage = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        bottomTitle = (TextView) findViewById(R.id.bottomTextHeader);
        bottomRow1 = (TextView) findViewById(R.id.bottomTextRow1);
        bottomRow2 = (TextView) findViewById(R.id.bottomTextRow2);
        bottomRow3 = (TextView) findViewById(R.id.bottomTextRow3);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                // Cancels the delayed picture swap so it cannot touch this screen after finish().
                handler.removeCallbacksAndMessages(null);
                // Level 2 maps to teen, 3 to grown, 4 to old and 5 to the end screen; 1 and any
                // other value fall to the puppy screen.
                switch(dogAgeIndicator){
                    case 2:
                        i = new Intent(InterPlayActivity.this,TeenPlayActivity.class);
                        break;
                    case 3:
                        i = new Intent(InterPlayActivity.this,GrownPlayActivity.class);
                        break;
                    case 4:
                        i = new Intent(InterPlayActivity.this,OldPlayActivity.class);
                        break;
                    case 5:
                        i = new Intent(InterPlayActivity.this,EndGameActivity.class);
                        break;
                    default:
                        i = new Intent(InterPlayActivity.this,PuppyPlayActivity.class);
                        break;
                }
                startActivity(i);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                Intent i = new Intent(InterPlayActivity.this,SelectCharacterActivity.class);
                startActivity(i);
                finish();
            }
        });

        setTextFields();

        if (dogAgeIndicator == 1){
            dogImage.setImageResource(StaticData.dogPicturesSit[0]);
        }
        else{
            // Starts from the previous stage's picture at index level minus 2, so level 3 shows
            // index 1 here and index 2 after the swap below.
            dogImage.setImageResource(StaticData.dogPicturesSit[dogAgeIndicator-2]);
            AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(1500);
            // The fade-out waits 1000 ms and runs 1500 ms, ending at 2500 ms, which matches the
            // post delay below, so the new picture appears just as the old one is gone; fill-after
            // keeps the view hidden until then.
            fadeOut.setStartOffset(1000);
            fadeOut.setFillAfter(true);
            dogImage.startAnimation(fadeOut);

            final AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(1500);
            fadeIn.setStartOffset(0);
            fadeIn.setFillAfter(true);

            // At level 5 the picture at index 3 gives way to the death image instead of a next
            // stage.
            if (dogAgeIndicator == 5){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dogImage.setImageResource(R.drawable.death_1);
                        dogImage.startAnimation(fadeIn);
                    }
                }, 2500);

            }
            else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dogImage.setImageResource(StaticData.dogPicturesSit[dogAgeIndicator - 1]);
                        dogImage.startAnimation(fadeIn);
                    }
                }, 2500);
            }
        }


    }

    public void setTextFields(){

        String titleStart = getResources().getString(R.string.title_text_pt_start);
        String titleMonths = getResources().getString(R.string.title_text_pt_months);
        String titleYears = getResources().getString(R.string.title_text_pt_years);
        String titleBottom = getResources().getString(R.string.title_bottom_main);
        String endGameFirst = getResources().getString(R.string.title_end_first);
        String endGameSecond = getResources().getString(R.string.title_end_second);


        String [] titleBottom1 = getResources().getStringArray(R.array.bottom_titles_1);
        String [] titleBottom2 = getResources().getStringArray(R.array.bottom_titles_2);
        String [] titleBottom3 = getResources().getStringArray(R.array.bottom_titles_3);

        switch (dogAgeIndicator){
            // Levels 1 and 2 label the age in months and 3 and 4 in years; level 5 replaces the
            // title with the end-game sentence, and other values leave the title as the layout set
            // it.
            case 1: title.setText(dogName + " " + titleStart + " " + dogAge + " " + titleMonths);break;
            case 2:title.setText(dogName + " " + titleStart + " " + dogAge + " " + titleMonths);break;
            case 3:title.setText(dogName + " " + titleStart + " " + dogAge + " " + titleYears);break;
            case 4:title.setText(dogName + " " + titleStart + " " + dogAge + " " + titleYears);break;
            case 5:title.setText(endGameFirst + " " + dogName + " " + endGameSecond);break;
        }

        // Each tip array is indexed by level minus 1; at level 5 the bottom texts keep their
        // layout values.
        if (dogAgeIndicator != 5) {
            bottomTitle.setText(titleBottom);
            bottomRow1.setText(titleBottom1[dogAgeIndicator - 1]);
            bottomRow2.setText(titleBottom2[dogAgeIndicator - 1]);
            bottomRow3.setText(titleBottom3[dogAgeIndicator - 1]);
        }

    }

    /**
     * When nothing is stored, the defaults are level 1, 1 month, 0 years and an empty name.
     */
    public void getDogPref(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dogName = prefs.getString("dogname","");
        dogAgeIndicator = prefs.getInt("level", 1);
        months = prefs.getInt("months", 1);
        years = prefs.getInt("years", 0);

        // Age counts months until years becomes nonzero: months 5 with years 0 gives 5, while
        // years 2 gives 2 whatever months holds.
        if (years == 0 ){
            dogAge = months;
        }
        else{
            dogAge = years;
        }

    }

    @Override
    public void onBackPressed() {
        // Clears pending swaps and goes to character selection rather than back to the previous
        // screen.
        handler.removeCallbacksAndMessages(null);
        Intent i = new Intent(InterPlayActivity.this,SelectCharacterActivity.class);
        startActivity(i);
        finish();
    }
}
