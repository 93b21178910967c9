/*
 * Runs the old-age stage of the dog game as a timed loop of care steps: each step asks for one
 * action (walk, feed, play or train, then vet), shows the matching picture and a dog chat line,
 * and waits for the player to tap the matching button. playGameOld sets step and actionNumber, and
 * the listeners from addListeners compare each tap against actionNumber. A correct tap starts a
 * chain of delayed Runnables on the static handlers that ends in nextStep or waitForNext. nextStep
 * advances the step, ages the dog by a year after the fourth step, re-arms the buttons and saves
 * progress to the default SharedPreferences. Answering the vet at the age limit moves on to
 * InterPlayActivity and records the next level, while back press and destruction drop every queued
 * callback.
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

public class OldPlayActivity extends AppCompatActivity {

    /**
     * Both handlers are static, so every instance of this activity shares them;
     * removeCallbacksAndMessages(null) on them drops every queued step of the game. waiter only
     * carries the 700 ms dog replies from delayedChat, and handler carries everything else.
     */
    static Handler handler = new Handler();
    static Handler waiter = new Handler();
    // ADS
    AdView adv;
    AdRequest adRequest;

    TextView dogAgeLabel;
    TextView dogNameLabel;
    ImageView mainImage;
    int dogAge;
    /**
     * Fixed index used for every StaticData picture array in this screen, so the pictures do not
     * follow dogAge.
     */
    int dogAgeDefined = 3;
    int dogSelected;
    String dogName;
    /**
     * Position in the four-step cycle 0..3 run by playGameOld; restored from and saved to the
     * "step" preference.
     */
    int step = 0;
    /**
     * Set to 3 by playGameOld; nextStep wraps step back to 0 once it goes past this.
     */
    int stageStepCount;
    /**
     * Which button counts as correct right now: 2 walk, 3 feed, 4 play, 5 train, 6 vet. No step
     * ever sets a value for the clean button.
     */
    int actionNumber = 0;
    /**
     * Age counter read from preferences; dogAge mirrors it and is what the label and the vet check
     * read.
     */
    int years;
    /**
     * Age limit, 13 or 14, chosen by setAgeLimit.
     */
    int deathYears;

    String[] dogTextGood;
    String[] dogTextBad;
    String[] dogTextAfter;
    String[] humanText;

    private RecyclerView mMessageRecycler;
    private MessageListAdapter mMessageAdapter;
    /**
     * Parallel lists: entry i's text and its sender type, 1 for lines from the dog_texts arrays
     * and 2 for human_texts, kept to the newest 10.
     */
    ArrayList<String> messageList = new ArrayList<String>();
    ArrayList<Integer> mMessageType = new ArrayList<Integer>();


    // BUTTONS
    ImageView clean;
    ImageView walk;
    ImageView feed;
    ImageView play;
    ImageView train;
    ImageView vet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game_horizontal);

        // ADS
        adv =(AdView)findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        adv.loadAd(adRequest);
        // Must run before resetNames and the name label, which read the dogAge and dogName it
        // fills.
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

        // These run after all the findViewById calls because each touches those views; resetPhotos
        // fades in the standing picture.
        disableActions();
        resetNames();
        resetPhotos();
        setAgeLimit();

        dogNameLabel.setText(dogName);

        // The first step starts 3 seconds after creation; playGame both arms the buttons and
        // starts the step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playGame();
            }
        },3000);

    }

    /**
     * Only the clean button is grayed, and it never gets a listener here.
     */
    public void disableActions() {
        clean.setBackgroundResource(R.drawable.circle_gray);
    }

    /**
     * nextInt(2) returns 0 or 1, so deathYears is 13 or 14, rolled again on every creation.
     */
    public void setAgeLimit() {
        Random r = new Random();
        int deathYearsRand = r.nextInt(2);
        deathYears = 13 + deathYearsRand;
    }

    /**
     * Appends one chat line and redisplays the list. chatter 1 adds a dog line at index
     * eventNumber from the array picked by correct (0 good, 1 bad, 2 after); any other chatter
     * adds a random human line for eventNumber 0..5. Events used: 0 clean, 1 walk, 2 feed, 3 play,
     * 4 train, 5 vet, and 6 from sleep for a dog line only.
     */
    public void chatWithDog(int correct, int chatter, int eventNumber) {
        dogTextGood = getResources().getStringArray(R.array.dog_texts_good_old);
        dogTextBad = getResources().getStringArray(R.array.dog_texts_bad);
        dogTextAfter = getResources().getStringArray(R.array.dog_texts_good_after_old);
        // eventNumber 6 matches no case and leaves humanText as the previous call set it; sleep
        // passes 6 only with chatter 1, where humanText is not read.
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
        // For example, chatWithDog(1,1,2) adds dogTextBad[2], the reply to a wrong tap during the
        // feed step.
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
        // Drops the oldest entries from both lists together so indices stay paired; with 11
        // entries, index 0 goes and 10 remain.
        while(messageList.size()>10) {
            messageList.remove(0);
            mMessageType.remove(0);
        }
        // A new adapter and layout manager are built on each call instead of updating the old
        // adapter.
        mMessageAdapter = new MessageListAdapter(this, messageList,mMessageType,dogName);

        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);
        // The list holds at least the line just added, so the target index is never below 0.
        mMessageRecycler.smoothScrollToPosition(mMessageRecycler.getAdapter().getItemCount()-1);
    }

    /**
     * After 1 s, shows the standing picture and the training prompt (event 4); the train button
     * already counts because playGameOld set actionNumber to 5.
     */
    public void beforeTraining() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                // Starting animation2 on the same view replaces animation1, so the picture set
                // here is what fades in after the 300 ms offset.
                mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                chatWithDog(0,1,4);
            }
        },1000);

    }

    /**
     * After a correct train tap, five chained 1 s posts show sit at 1 s, stand at 2 s, lay at 3 s
     * and sit at 4 s, then call sleep at 5 s; one fade-in object is reused for every pose.
     */
    public void train() {
        final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);
                mainImage.startAnimation(animation1);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
                        mainImage.startAnimation(animation1);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainImage.setImageResource(StaticData.dogPicturesLay[dogAgeDefined]);
                                mainImage.startAnimation(animation1);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);
                                        mainImage.startAnimation(animation1);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sleep();
                                            }
                                        },1000);
                                    }
                                },1000);
                            }
                        },1000);
                    }
                },1000);
            }
        },1000);

    }

    /**
     * Waits 3 s, longer than the other prompts, before the play picture and the play prompt (event
     * 3).
     */
    public void play() {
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

                chatWithDog(0,1,3);
            }
        },3000);
    }

    /**
     * Runs at once with no delay, unlike the other prompts; actionNumber is set to 6 here as well
     * as in playGameOld.
     */
    public void vet() {
        actionNumber = 6;
        chatWithDog(0,1,5);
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
     * After 1 s, shows the feed-before picture and the feed prompt (event 2).
     */
    public void feedDog() {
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

                chatWithDog(0,1,2);
            }
        },1000);
    }

    public void fed() {
        final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesFeedAfter[dogAgeDefined]);
        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // clearAnimation first, so the two animation objects from the first swap can start
                // again on the same view.
                mainImage.clearAnimation();
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);
                mainImage.startAnimation(animation2);
                chatWithDog(2,1,2);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sleep();
                    }
                },2000);
            }
        },2000);

    }

    /**
     * Queues the event-4 after line at 700 ms on waiter, shows the sleeping picture at 2 s and
     * calls wakeUp 6 s later. wakeUp adds 2 s before nextStep, so a train tap leads to the next
     * step at 5 + 2 + 6 + 2 = 15 s.
     */
    public void sleep() {
        delayedChat(4);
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

                chatWithDog(0,1,6);

                // SLEEP COMES - THEN WAKE UP
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wakeUp();
                    }
                },6000);
            }
        },2000);
    }

    /**
     * Shows the sitting picture and moves to the next step 2 s later.
     */
    public void wakeUp() {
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
        },2000);
    }

    /**
     * After 1 s, shows the walking picture and the walk prompt (event 1).
     */
    public void walk() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);

                mainImage.setImageResource(StaticData.dogPicturesWalk[dogAgeDefined]);
                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);

                chatWithDog(0,1,1);
            }
        },1000);
    }

    /**
     * Used after a vet step below the age limit: shows the standing picture and goes to the next
     * step after 4 s, with no sleep cycle.
     */
    public void waitForNext() {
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
        },4000);
    }

    /**
     * addListeners runs on every step because a correct tap sets its own listener to null;
     * re-adding restores it for later steps.
     */
    public void playGame() {
        addListeners();
        playGameOld();
    }

    /**
     * Trace: step 3 becomes 4, which is past 3, so step is 0 and years 5 becomes 6 with the label
     * faded in. From years 12 with deathYears 13, years becomes 13 but the label is not refreshed,
     * and years stops growing once it equals deathYears.
     */
    public void nextStep() {
        step++;
        if (step > stageStepCount) {
            step = 0;
            if (years<deathYears) {
                years = years + 1;
                dogAge = years;
                if (years != deathYears) {
                    animateAgeChange();
                }
            }
        }
        // Saving after playGame stores the step that is just starting, so a relaunch through
        // getDogPref resumes at that step.
        playGame();
        writeDogPref();
    }

    /**
     * Only steps 0 to 3 start an action. actionNumber is set before each delayed prompt, so the
     * matching button already counts during the 1 to 3 s wait. Step 2 picks play or training with
     * equal odds.
     */
    public void playGameOld() {
        stageStepCount = 3;
        switch (step) {
            case 0:
                actionNumber = 2;
                walk();
                break;
            case 1:
                actionNumber = 3;
                feedDog();
                break;
            case 2:
                Random r = new Random();
                int randomEvent = r.nextInt(2);
                switch (randomEvent) {
                    case 0: {
                        actionNumber = 4;
                        play();
                        break;
                    }
                    case 1: {
                        actionNumber = 5;
                        beforeTraining();
                        break;
                    }
                }
                break;
            case 3:
                actionNumber = 6;
                vet();
                break;
        }
    }

    /**
     * Adds the dog's after line for event i 700 ms later, on waiter rather than handler.
     */
    public void delayedChat(final int i) {
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatWithDog(2,1, i);
            }
        },700);
    }

    /**
     * Refreshes the label text first, then fades the label in.
     */
    public void animateAgeChange() {
        resetNames();
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        dogAgeLabel.startAnimation(animation2);
    }

    /**
     * Writes dogAge followed by a space and the years string, so dogAge 6 gives "6 " plus that
     * string.
     */
    public void resetNames() {
        dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.years));
    }

    public void resetPhotos() {
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
        mainImage.startAnimation(animation2);
    }

    /**
     * In each listener a correct tap adds a human line, starts the follow-up and removes its own
     * listener, so repeat taps in the same step do nothing. A wrong tap adds the dog's bad line
     * for that button's event and keeps the listener.
     */
    public void addListeners() {

        walk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walk and play follow the same path: the human line now, the dog's after line at
                // 700 ms, then the sleep cycle that leads to nextStep.
                if (actionNumber == 2) {
                    chatWithDog(0,2,1);
                    delayedChat(1);
                    sleep();
                    walk.setOnClickListener(null);
                } else {
                    chatWithDog(1,1,1);
                }

            }
        });

        train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No delayedChat here; train ends in sleep, which queues its own after line.
                if (actionNumber == 5) {
                    chatWithDog(0,2,4);
                    train();
                    train.setOnClickListener(null);
                } else {
                    chatWithDog(1,1,4);
                }
            }
        });

        feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feed path has no delayedChat; fed adds the event-2 after line itself 2 s
                // after the tap.
                if (actionNumber == 3) {
                    chatWithDog(0,2,2);
                    fed();
                    feed.setOnClickListener(null);
                } else {
                    chatWithDog(1,1,2);
                }
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionNumber == 4) {
                    chatWithDog(0,2,3);
                    delayedChat(3);
                    sleep();
                    play.setOnClickListener(null);
                } else {
                    chatWithDog(1,1,3);
                }
            }
        });

        vet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vet path skips the sleep cycle and ends either in the move to
                // InterPlayActivity or in waitForNext.
                if (actionNumber == 6) {
                    chatWithDog(0,2,5);
                    delayedChat(5);
                    vet.setOnClickListener(null);
                    // The activity ends on the vet step of the year just before deathYears, or of
                    // any later year when the saved years come from a run that rolled 14. For
                    // example, with deathYears = 13 the switch happens when dogAge is 12 (or 13).
                    if (dogAge >= deathYears-1) {
                        // The 3 s delay lets the last lines show; clearing handler drops any other
                        // queued step before the screen changes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacksAndMessages(null);
                                Intent i = new Intent(OldPlayActivity.this, InterPlayActivity.class);
                                startActivity(i);
                                // Stores years, which matches dogAge because getDogPref and
                                // nextStep set both to the same value.
                                writeLevelPref();
                                finish();
                            }
                        },3000);
                    } else {
                        waitForNext();
                    }
                } else {
                    chatWithDog(1,1,5);
                }

            }
        });

    }

    /**
     * Defaults when nothing is saved: dog 0, empty name, step 0 and years 1.
     */
    public void getDogPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dogSelected  = preferences.getInt("dog", 0);
        dogName = preferences.getString("dogname","");
        step = preferences.getInt("step",0);
        years = preferences.getInt("years",1);
        dogAge  = years;
    }

    /**
     * commit writes synchronously. Level 4 is written on every step, and level 5 only by
     * writeLevelPref.
     */
    public void writeDogPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("years", dogAge);
        editor.putInt("level", 4);
        editor.commit();
    }

    /**
     * Called only when leaving for InterPlayActivity, saving the final step and years with level
     * 5.
     */
    public void writeLevelPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("years", years);
        editor.putInt("level", 5);
        editor.commit();
    }

    /**
     * Clears both handlers before leaving so no queued Runnable touches this screen's views after
     * finish, then returns to SelectCharacterActivity and starts the IntAds calls.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        Intent i = new Intent(this, SelectCharacterActivity.class);
        startActivity(i);
        finish();
        IntAds.showInt();
        IntAds intAds = new IntAds();
        intAds.start(this);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without back or the vet, as when it is recreated, stops its game here.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
