/*
 * Runs the first, puppy stage of the dog game as a timed script: each round asks for one care
 * action, waits for the matching button tap, and then advances a step counter that is saved to
 * shared preferences. onCreate loads the saved step and month, then after 3 seconds playGame
 * attaches the button listeners and starts the action chosen by step. Each action posts delayed
 * picture swaps on the shared handler and appends dog or owner lines to a ten-message chat list
 * shown in the RecyclerView. After three steps per month, the age rises until month 3, when the
 * vet action replaces the cycle; a correct vet tap saves level 1 and opens InterPlayActivity.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class BabyPlayActivity extends AppCompatActivity {

    /**
     * Both labels are filled from prefs: the name once in onCreate, the age in resetNames whenever
     * months changes.
     */
    TextView dogNameLabel, dogAgeLabel;
    /**
     * Reloaded from resources on every chatWithDog call; the dog arrays are indexed by event
     * number, while humanText is picked by event and then read at a random index.
     */
    String[] dogTextGood, dogTextBad, dogTextAfter, humanText;

    /**
     * Both handlers are static, so callbacks queued here outlive a finished instance.
     * onBackPressed, the vet exit and onDestroy clear them so stale runnables don't touch old
     * views.
     */
    static Handler handler = new Handler();
    static Handler waiter = new Handler();

    /**
     * Stays 0 in this class, so every StaticData picture array is read at index 0.
     */
    int dogAgeDefined = 0;
    /**
     * Position within the current month, 0 to stageStepCount; it is loaded from and saved to the
     * "step" preference so a restarted screen resumes the same action.
     */
    int step = 0;
    /**
     * The event the listeners accept as correct: 3 feed, 1 clean, 4 play, 6 vet; any other button
     * tap while it is set gives the dog's "bad" reply.
     */
    int actionNumber = 0;

    String dogName;
    int dogAge;
    /**
     * Age in months, loaded with default 1 and copied into dogAge; reaching 3 switches the game to
     * the vet ending.
     */
    int months;
    /**
     * Set to 2 by playGameVerySmall, so three steps (0, 1, 2) make up each month.
     */
    int stageStepCount;
    int dogSelected;
    ImageView mainImage, clean, feed, walk, play, vet, train;

    /**
     * Kept in lockstep with mMessageType: index i of both lists describes the same chat row, so
     * they must always be added to and trimmed together.
     */
    ArrayList<String> messageList = new ArrayList<>();
    /**
     * Row kind per message: 1 for a dog line, 2 for an owner line.
     */
    ArrayList<Integer> mMessageType = new ArrayList<>();

    private RecyclerView mMessageRecycler;
    private MessageListAdapter mMessageAdapter;

    AdView adv;
    AdRequest adRequest;
    Integer photoThumb = R.drawable.clean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game_horizontal);

        adv = (AdView) findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder()
                .build();
        adv.loadAd(adRequest);

        // Must run before resetNames and the name label below, which read dogAge and dogName
        // loaded here.
        getDogPref();

        mainImage = (ImageView) findViewById(R.id.image);

        clean = (ImageView) findViewById(R.id.clean);
        walk = (ImageView) findViewById(R.id.walk);
        feed = (ImageView) findViewById(R.id.feed);
        play = (ImageView) findViewById(R.id.play);
        train = (ImageView) findViewById(R.id.train);
        vet = (ImageView) findViewById(R.id.vet);

        dogNameLabel = (TextView) findViewById(R.id.petName);
        dogAgeLabel = (TextView) findViewById(R.id.petAge);

        mMessageRecycler = (RecyclerView) findViewById(R.id.reyclerview_message_list);

        // Walk and train get a gray background and have no listeners in this class, so only clean,
        // feed, play and vet respond.
        disableActions();
        resetNames();
        resetPhotos();
        dogNameLabel.setText(dogName);

        // The 3-second pause lets the standing picture fade in before the first request appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playGame();
            }
        }, 3000);
    }

    public void disableActions () {
        walk.setBackgroundResource(R.drawable.circle_gray);
        train.setBackgroundResource(R.drawable.circle_gray);
    }

    /**
     * Appends one chat line and redraws the list. With chatter 1, correct picks the dog array: 0
     * good, 1 bad, 2 after, each read at eventNumber. Any other chatter adds a random owner line
     * for that event. For example, chatWithDog(1, 1, 2) adds dogTextBad[2] as type 1.
     */
    public void chatWithDog (final int correct, final int chatter, int eventNumber) {

        dogTextGood = getResources().getStringArray(R.array.dog_texts_good);
        dogTextBad = getResources().getStringArray(R.array.dog_texts_bad);
        dogTextAfter = getResources().getStringArray(R.array.dog_texts_good_after);

        // Only events 0 to 5 pick an owner array; for any other event humanText keeps its previous
        // value.
        switch (eventNumber) {
            case 0:
                humanText = getResources().getStringArray(R.array.human_texts_clean);
                break;
            case 1:
                humanText = getResources().getStringArray(R.array.human_texts_walk);
                break;
            case 2:
                humanText = getResources().getStringArray(R.array.human_texts_feed);
                break;
            case 3:
                humanText = getResources().getStringArray(R.array.human_texts_play);
                break;
            case 4:
                humanText = getResources().getStringArray(R.array.human_texts_train);
                break;
            case 5:
                humanText = getResources().getStringArray(R.array.human_texts_vet);
                break;
        }

        if (chatter == 1 && correct == 0) {
            messageList.add(dogTextGood[eventNumber]);
            mMessageType.add(1);
        } else if (chatter == 1 && correct == 1) {
            messageList.add(dogTextBad[eventNumber]);
            mMessageType.add(1);
        } else if (chatter == 1 && correct == 2) {
            messageList.add(dogTextAfter[eventNumber]);
            mMessageType.add(1);
        } else {
            Random r = new Random();
            messageList.add(humanText[r.nextInt(humanText.length)]);
            mMessageType.add(2);
        }

        // Caps the history at 10 rows by dropping the oldest entry from both lists, so an 11th
        // message removes message 0.
        while (messageList.size() > 10) {
            messageList.remove(0);
            mMessageType.remove(0);
        }

        // A new adapter is built on every call instead of notifying the old one, and the list then
        // scrolls to the newest row.
        mMessageAdapter = new MessageListAdapter(this, messageList, mMessageType, dogName);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);

        mMessageRecycler.smoothScrollToPosition(mMessageRecycler.getAdapter().getItemCount() - 1);
    }

    /**
     * Step 1 of a month: after 1 second it fades in one of two cleaning pictures at random and the
     * dog asks to be cleaned.
     */
    public void clean () {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Random r = new Random();
                int cleanPic = r.nextInt(2);

                // The fade-out and fade-in are built the same way in every action: 300 ms out,
                // then 300 ms in offset by 300 ms, with fillAfter keeping the final alpha.
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                mainImage.setImageResource(StaticData.dogPicturesClean[cleanPic]);

                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                chatWithDog(0, 1, 0);
            }
        }, 1000);
    }

    /**
     * Step 2 of a month: waits 3 seconds, shows the play picture and has the dog ask to play.
     */
    public void play () {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                mainImage.setImageResource(StaticData.dogPicturesPlay[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                chatWithDog(0, 1, 3);
            }
        }, 3000);
    }

    /**
     * Runs at once, not through the handler, and sets actionNumber to 6 so only the vet button now
     * counts as correct.
     */
    public void vet () {
        actionNumber = 6;

        chatWithDog(0, 1, 5);
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);

        mainImage.setImageResource(StaticData.dogPicturesVet[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);
    }

    /**
     * Step 0 of a month: after 1 second it shows the hungry picture and the dog asks for food.
     */
    public void feedDog () {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                chatWithDog(0, 1, 2);
            }
        }, 1000);
    }

    /**
     * Runs after a correct feed tap: shows the eating picture, then after 2 seconds switches back
     * to the before picture with the dog's thank-you line, and after 2 more seconds hands off to
     * waitForNext.
     */
    public void fed () {

        final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);

        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesFeedAfter[dogAgeDefined]);
        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same two animation objects are reused here, so any running one is cleared
                // before they start again.
                mainImage.clearAnimation();
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);
                mainImage.startAnimation(animation2);

                chatWithDog(2, 1, 2);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitForNext();
                    }
                }, 2000);
            }
        }, 2000);
    }

    /**
     * Runs after a correct play tap: 2 seconds later it shows the sleeping picture, and 6 seconds
     * after that wakeUp runs, so the round takes about 10 seconds before nextStep.
     */
    public void sleep () {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                mainImage.setImageResource(StaticData.dogPicturesSleep[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                // Event 6 has no owner array; only the dog line at index 6 is used.
                chatWithDog(0, 1, 6);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wakeUp();
                    }
                }, 6000);
            }
        }, 2000);
    }

    /**
     * Shows the sitting picture and, 2 seconds later, moves the game on through nextStep.
     */
    public void wakeUp () {

        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);

        mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextStep();
            }
        }, 2000);
    }

    /**
     * Common end of the clean and feed rounds: shows the standing picture with only a fade-in and
     * calls nextStep after 4 seconds.
     */
    public void waitForNext () {

        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextStep();
            }
        }, 4000);
    }

    /**
     * Called at the start of every round, so listeners cleared after a correct tap are attached
     * again before the next request.
     */
    public void playGame () {
        addListeners ();
        playGameVerySmall ();
    }

    /**
     * Advances one step and rolls the month over when all steps are done. Example: months 1, step
     * 2 becomes 3, which is above 2, so step resets to 0 and months becomes 2 with an animated
     * label. From months 2 the same roll gives 3; the label is updated without animation and vet
     * runs instead of another round.
     */
    public void nextStep () {
        step++;

        if (step > stageStepCount) {
            step = 0;
            if (months < 3) {
                months++;
                dogAge = months;
                resetNames();

                if (months != 3) {
                    animateAgeChange();
                }

            }
        }

        // Once months is 3, each call starts the vet request again and keeps step at 0.
        if (months == 3) {
            vet();
            step = 0;
        } else {
            playGame();
        }

        // Saved after every step with level 0, so leaving mid-game resumes from this step and
        // month.
        writeDogPref();
    }

    public void playGameVerySmall () {
        stageStepCount = 2;

        // Only steps 0 to 2 start an action; any other stored step starts none.
        switch (step) {
            case 0:
                actionNumber = 3;
                feedDog();
                break;
            case 1:
                actionNumber = 1;
                clean();
                break;
            case 2:
                actionNumber = 4;
                play();
                break;
        }
    }

    /**
     * Posts on the separate waiter handler so the dog's "after" reply lands 700 ms after the
     * owner's line.
     */
    public void delayedChat (final int i) {
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatWithDog(2, 1, i);
            }
        }, 700 );
    }

    public void animateAgeChange () {
        resetNames();

        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        dogAgeLabel.startAnimation(animation2);
    }

    /**
     * Text is dogAge followed by the localized "months" string, for example "2 months".
     */
    public void resetNames () {
        dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.months));
    }

    public void resetPhotos () {

        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        mainImage.setImageResource(StaticData.dogPicturesStand[0]);
        mainImage.startAnimation(animation2);
    }

    public void addListeners () {

        // A correct tap unhooks its own listener so repeated taps during the delayed follow-up
        // cannot start the sequence twice; a wrong tap only adds the dog's complaint.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 1) {
                    chatWithDog(0, 2, 0);
                    delayedChat(0);
                    waitForNext();
                    clean.setOnClickListener(null);
                } else {
                    chatWithDog(1, 1, 0);
                }
            }
        });
        feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 3) {
                    chatWithDog(0, 2, 2);
                    fed();
                    feed.setOnClickListener(null);
                } else {
                    chatWithDog(1, 1, 2);
                }
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The correct play tap leads to sleep, which ends in wakeUp and then nextStep.
                if (actionNumber == 4) {
                    chatWithDog(0, 2, 3);
                    delayedChat(3);
                    sleep();
                    play.setOnClickListener(null);
                } else {
                    chatWithDog(1, 1, 3);
                }
            }
        });
        vet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 6) {
                    chatWithDog(0, 2, 5);
                    delayedChat(5);
                    vet.setOnClickListener(null);

                    // Three seconds later it drops every pending callback on handler, opens the
                    // next stage, and saves level 1 before this screen finishes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacksAndMessages(null);
                            Intent i = new Intent(BabyPlayActivity.this, InterPlayActivity.class);
                            startActivity(i);
                            writeLevelPref();
                            finish();
                        }
                    }, 3000);
                } else {
                    chatWithDog(1, 1, 5);
                }
            }
        });
    }

    /**
     * Defaults for a first run: dog 0, empty name, step 0, month 1.
     */
    public void getDogPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        dogSelected = preferences.getInt("dog", 0);
        dogName = preferences.getString("dogname", "");
        step = preferences.getInt("step", 0);
        months = preferences.getInt("months", 1);

        dogAge = months;
    }

    /**
     * commit writes synchronously, so the values are stored before the next round begins.
     */
    public void writeDogPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("step", step);
        editor.putInt("months", months);
        editor.putInt("level", 0);

        editor.commit();
    }

    /**
     * Same keys as writeDogPref but with level 1, marking this stage as finished for whatever
     * screen reads "level".
     */
    public void writeLevelPref () {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("step", step);
        editor.putInt("months", months);
        editor.putInt("level", 1);

        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Both static handlers are cleared before leaving, so no queued round fires after this
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);

        Intent i = new Intent(BabyPlayActivity.this, SelectCharacterActivity.class);
        startActivity(i);
        finish();

        IntAds.showInt();
        IntAds intAds = new IntAds();
        intAds.start(BabyPlayActivity.this);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without back or the vet, as when it is recreated, stops its game here.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
