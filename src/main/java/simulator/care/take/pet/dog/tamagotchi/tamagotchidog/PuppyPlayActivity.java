/*
 * Runs one stage of a puppy-care game: it shows a puppy picture, waits for the player to tap the
 * matching care button, and answers in a chat list. Progress lives in the fields step, months and
 * actionNumber. step and months are loaded from and saved to the default SharedPreferences.
 * Control moves only through delayed runnables on the static handlers: playGame starts the current
 * step's pose, a correct tap starts an animation chain that ends in nextStep, and nextStep either
 * starts the next step or sends the puppy to the vet. A correct vet tap saves level 2 and opens
 * InterPlayActivity.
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

public class PuppyPlayActivity extends AppCompatActivity {
    /**
     * These icons act as the action buttons; addListeners attaches their click handlers, except
     * for clean, which gets no listener in this class.
     */
    ImageView mainImage, clean, walk, feed, play, train, vet;
    TextView dogAgeLabel, dogNameLabel;
    int dogSelected;
    String dogName;
    /**
     * Never reassigned here, so every pose uses index 0 of each StaticData picture array.
     */
    int dogAgeDefined = 0;
    int dogAge;
    /**
     * Index of the current action within a stage, 0 to stageStepCount; it is saved in preferences
     * after every nextStep.
     */
    int step = 0;

    // action the puppy is waiting for:
    // 2 - walk
    // 3 - feed
    // 4 - play
    // 5 - training
    // 6 - vet
    int actionNumber = 0;
    /**
     * Age in months, starting at 1 when nothing is saved and capped at 6; reaching 6 sends the
     * puppy to the vet.
     */
    int months;

    /**
     * Last step index of a stage; playGameSmall sets it to 3 before any nextStep can read it.
     */
    int stageStepCount;

    AdView adv;
    AdRequest adRequest;

    /**
     * Reloaded from resources on every chatWithDog call and indexed by event number.
     */
    String[] dogTextGood;
    String[] dogTextBad;
    String[] dogTextAfter;
    String[] humanText;

    private RecyclerView mMessageRecycler;
    private MessageListAdapter mMessageAdapter;
    /**
     * Parallel to mMessageType: entry i holds the text and mMessageType entry i holds its sender,
     * where 1 is the dog and 2 is the human.
     */
    ArrayList<String> messageList = new ArrayList<>();
    ArrayList<Integer> mMessageType = new ArrayList<>();

    /**
     * Both handlers are static and shared by every instance of this activity. Pending runnables
     * therefore outlive the instance unless they are removed, as onBackPressed, the vet action and
     * onDestroy do.
     */
    static Handler handler = new Handler();
    static Handler waiter = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game_horizontal);

        adv = (AdView) findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        // The ad request is built and loaded before any game state is read.
        adv.loadAd(adRequest);

        //load saved dog state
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

        // Grays the clean icon, which has no action in this stage.
        disableActions();

        //add names and photos
        resetNames();
        resetPhotos();
        dogNameLabel.setText(dogName);

        //start game
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playGame();
            }
        }, 3000);

    }

    public void disableActions() {
        clean.setBackgroundResource(R.drawable.circle_gray);
    }

    /**
     * this animate chat with puppy,
     * if human is typing, than it simulate chat by random text
     */
    public void chatWithDog(int correct, int chatter, int eventNumber) {

        //load texts from string-arrays
        dogTextGood = this.getResources().getStringArray(R.array.dog_texts_good);
        dogTextBad = this.getResources().getStringArray(R.array.dog_texts_bad);
        dogTextAfter = this.getResources().getStringArray(R.array.dog_texts_good_after);
        // Event numbers are 0 clean, 1 walk, 2 feed, 3 play, 4 train, 5 vet, which is actionNumber
        // minus one for the actions 2 to 6.
        switch (eventNumber) {
            case 0:
                humanText = this.getResources().getStringArray(R.array.human_texts_clean);
                break;
            case 1:
                humanText = this.getResources().getStringArray(R.array.human_texts_walk);
                break;
            case 2:
                humanText = this.getResources().getStringArray(R.array.human_texts_feed);
                break;
            case 3:
                humanText = this.getResources().getStringArray(R.array.human_texts_play);
                break;
            case 4:
                humanText = this.getResources().getStringArray(R.array.human_texts_train);
                break;
            case 5:
                humanText = this.getResources().getStringArray(R.array.human_texts_vet);
                break;
        }

        //if user do something right or wrong, dog say it first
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

            //or human says a random phrase for the action
            messageList.add(humanText[r.nextInt(humanText.length)]);

            mMessageType.add(2);
        }

        // Keeps only the last 10 messages, removing from both lists together so each text stays
        // paired with its sender type.
        while (messageList.size() > 10) {
            messageList.remove(0);
            mMessageType.remove(0);
        }
        // A new adapter and layout manager are set on every call instead of notifying the old
        // adapter.
        mMessageAdapter = new MessageListAdapter(this, messageList, mMessageType, dogName);

        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);
        // The list holds at least the message just added, so the last position is never negative.
        mMessageRecycler.smoothScrollToPosition(mMessageRecycler.getAdapter().getItemCount() - 1);
    }

    /**
     * After 1 s the standing pose fades in and the dog's training text is posted three times, 500
     * ms apart, while actionNumber 5 waits for the train tap.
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

                mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
                AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 4);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatWithDog(0, 1, 4);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chatWithDog(0, 1, 4);
                            }
                        }, 500);
                    }
                }, 500);

            }
        }, 1000);
    }

    /**
     * Training method of a child, animates sit/stand/lay/sit poses, then sleep
     */
    public void train() {
        // One fade-in is reused for every pose. The poses are sit, stand, lay and sit at 1 s
        // intervals, then sleep one second later, so a train tap reaches nextStep after about 5 +
        // 2 + 6 + 2 = 15 s.
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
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
                                        }, 1000);
                                    }
                                }, 1000);
                            }
                        }, 1000);
                    }
                }, 1000);

            }
        }, 1000);
    }

    /**
     * Shows the puppy waiting to play.
     */
    public void play() {
        // Waits 3 s, longer than the 1 s used by walk and feed, before showing the play pose and
        // the dog's play text.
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
     * Shows the vet picture and waits for the vet action
     */
    public void vet() {
        // Runs at once, with no delay, so the vet button is armed as soon as nextStep calls this.
        actionNumber = 6;
        chatWithDog(0, 1, 5);
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);

        // The new picture is set right away; the second animation fades it in from transparent
        // after a 300 ms offset.
        mainImage.setImageResource(StaticData.dogPicturesVet[dogAgeDefined]);
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);
    }

    /**
     * Shows the hungry puppy, so the pet waits for feeding
     */
    //Task - feed the puppy
    public void feedDog() {
        // After 1 s shows the pre-feeding picture and the dog's feed text; the feed tap then calls
        // fed.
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
     * animates feeding
     */
    public void fed() {

        // A feed tap takes 2 s with the after-feeding picture, then 2 s with the pre-feeding
        // picture and the dog's after text, then waitForNext adds 5 s, so nextStep comes about 9 s
        // after the tap.
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);

        mainImage.setImageResource(StaticData.dogPicturesFeedAfter[dogAgeDefined]);
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        //add time, during which pet need to eat
        mainImage.startAnimation(animation2);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Clears the fill-after state of the last animation before the fade is replayed on
                // the swapped picture.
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
     * animates sleep
     */
    public void sleep() {

        // Reached from a play tap and from the end of train; 2 s later the sleeping pose shows, 6
        // s after that wakeUp runs, and wakeUp reaches nextStep 2 s later, about 10 s in all.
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
     * animates wake up
     */
    public void wakeUp() {

        // Shows the sitting pose and ends the sleep chain by advancing the step after 2 s.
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
     * animates walk
     */
    public void walk() {

        // After 1 s shows the walking pose and the dog's walk text while actionNumber 2 waits for
        // the walk tap.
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
                chatWithDog(0, 1, 1);
            }
        }, 1000);

    }

    /**
     * Shows the standing puppy and moves to the next step after a pause
     */
    public void waitForNext() {
        // Sets the standing picture with only a fade-in, then moves on after 5 s; walk and fed end
        // here.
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
        }, 5000);


    }

    /**
     * registers the action listeners and starts the current step
     */
    public void playGame() {
        // addListeners runs before the step starts because each correct tap removes its own
        // listener; registering all of them again restores the button for the new step.
        addListeners();
        playGameSmall();
    }

    /**
     * advances the step; after the last step the puppy grows by 3 months,
     * at 6 months it goes to the vet
     */
    public void nextStep() {

        // Incremented before the wrap check, so finishing step 3 gives 4, which exceeds
        // stageStepCount and starts a new stage.
        step++;
        // The step runs 0..stageStepCount, so a stage is four actions (walk, feed, play, train).
        // Finishing step 3 wraps to 0 and adds 3 months, up to 6. For example, 3 months becomes 6
        // after the fourth action, and the default of 1 goes 1, 4, 6.
        if (step > stageStepCount) {
            step = 0;
            // Once months is 6 the stage wraps without changing the age.
            if (months < 6) {
                months = Math.min(months + 3, 6);
                dogAge = months;
                resetNames();
                // At 6 months the age label is updated but not animated, since the vet screen
                // follows at once.
                if (months != 6) {
                    animateAgeChange();
                }
            }

        }
        // When months reaches 6 every later step leads to the vet; step is reset so that step 0
        // and months 6 are what writeDogPref saves.
        if (months == 6) {
            vet();
            step = 0;
        } else {

            playGame();
        }
        // Saved after every step, so a restarted screen resumes at the saved step and age.
        writeDogPref();
    }

    /**
     * small playing
     */

    public void playGameSmall() {
        stageStepCount = 3;
        // For a step outside 0 to 3 nothing starts and actionNumber keeps its earlier value.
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
                actionNumber = 4;
                play();
                break;
            case 3:
                actionNumber = 5;
                beforeTraining();
                break;

        }

    }

    /**
     * Posts the dog's after text 700 ms later on the separate waiter handler, so the human phrase
     * from the tap shows first.
     */
    public void delayedChat(final int i) {
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatWithDog(2, 1, i);
            }
        }, 700);
    }

    /**
     * Sets the new age text, then fades the age label in over 300 ms.
     */
    public void animateAgeChange() {
        resetNames();
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        dogAgeLabel.startAnimation(animation2);

    }

    public void resetNames() {
        // Reads dogAge, so callers must update dogAge before calling this.
        dogAgeLabel.setText(dogAge + " " + this.getResources().getString(R.string.months));

    }

    /**
     * Uses index 0 directly rather than dogAgeDefined; the picture fades in after a 300 ms offset.
     */
    public void resetPhotos() {
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.setImageResource(StaticData.dogPicturesStand[0]);
        mainImage.startAnimation(animation2);
    }


    /**
     * Each listener checks actionNumber. A matching tap posts a human phrase, starts the reply
     * chain and removes its own listener, so repeated taps do nothing until the next playGame. A
     * wrong tap posts the dog's bad text and keeps the listener.
     */
    public void addListeners() {


        walk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 2) {
                    chatWithDog(0, 2, 1);
                    delayedChat(1);
                    waitForNext();
                    walk.setOnClickListener(null);
                } else {
                    //bad actions
                    chatWithDog(1, 1, 1);

                }
            }
        });
        train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 5) {
                    chatWithDog(0, 2, 4);
                    delayedChat(4);
                    train();
                    train.setOnClickListener(null);
                } else {
                    //bad actions
                    chatWithDog(1, 1, 4);

                }
            }
        });
        feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No delayedChat call here, because fed posts the after text itself 2 s later.
                if (actionNumber == 3) {
                    chatWithDog(0, 2, 2);
                    fed();
                    feed.setOnClickListener(null);
                } else {
                    //bad actions
                    chatWithDog(1, 1, 2);

                }

            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionNumber == 4) {
                    chatWithDog(0, 2, 3);
                    delayedChat(3);
                    sleep();
                    play.setOnClickListener(null);
                } else {
                    //bad actions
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
                    // After 3 s every pending runnable on handler is dropped, InterPlayActivity is
                    // started, level 2 is saved and the screen finishes; the 700 ms waiter message
                    // has run by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacksAndMessages(null);
                            Intent i = new Intent(PuppyPlayActivity.this, InterPlayActivity.class);
                            startActivity(i);
                            //writePref
                            writeLevelPref();
                            finish();
                        }
                    }, 3000);


                } else {
                    //bad actions
                    chatWithDog(1, 1, 5);

                }

            }
        });

    }

    /**
     * automatic check dog pref to chose a dog, and get some default state
     */
    public void getDogPref() {
        // Defaults are dog 0, an empty name, step 0 and 1 month; dogAge is copied from months so
        // the label matches.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        dogSelected = prefs.getInt("dog", 0);
        dogName = prefs.getString("dogname", "");
        step = prefs.getInt("step", 0);
        months = prefs.getInt("months", 1);
        dogAge = months;

    }

    /**
     * automatic saving the current dog stats
     */
    public void writeDogPref() {
        // commit writes synchronously, so the saved step and months are on disk before the next
        // delayed step runs; level stays 1 while in this stage.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("months", months);
        editor.putInt("level", 1);
        editor.commit();
    }

    /**
     * saves the dog stats and moves on to the next level
     */
    public void writeLevelPref() {
        // Same keys as writeDogPref, but level 2 marks this stage as finished.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("months", months);
        editor.putInt("level", 2);
        editor.commit();
    }


    @Override
    public void onBackPressed() {
        // Both static handlers are cleared before leaving, so no queued step or chat runs against
        // this finished screen.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        Intent i = new Intent(PuppyPlayActivity.this, SelectCharacterActivity.class);
        startActivity(i);
        finish();
        // The interstitial calls run after finish on the IntAds class and a new IntAds instance.
        IntAds.showInt();
        IntAds intAds = new IntAds();
        intAds.start(PuppyPlayActivity.this);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without back or the vet, as when it is recreated, stops its game here.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
