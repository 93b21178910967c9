/*
 * Runs the teen stage of the dog game as a chain of timed steps posted to a shared Handler. Each
 * step shows a picture and a dog prompt, waits for the matching action button, plays a short
 * closing animation and then calls nextStep(). playGame() re-attaches the button listeners and
 * picks the action for the stored step, and actionNumber records which button is correct, so any
 * other button only gets a 'bad' reply. nextStep() advances the step, ages the dog three months
 * each time the five steps wrap, and saves progress to the default SharedPreferences. At twelve
 * months it switches to the vet step, whose click stores level 3 and opens InterPlayActivity.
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

public class TeenPlayActivity extends AppCompatActivity {

    TextView dogNameLabel, dogAgeLabel;
    /**
     * dogAgeDefined stays 1 and is the index into every StaticData picture array below. months is
     * the saved age and dogAge mirrors it for the label. stageStepCount is the last step index of
     * the stage and is set to 4 by playGameTeen().
     */
    int dogSelected, step, stageStepCount, dogAge, dogAgeDefined = 1, months;
    String dogName;
    ImageView mainImage, clean, walk, feed, play, train, vet;
    AdView adv;
    AdRequest adRequest;
    String[] dogTextGood, dogTextBad, dogTextAfter, humanText;
    /**
     * Code of the button the current step expects: 2 walk, 3 feed, 4 play, 5 train, 6 vet. It
     * starts at 0, which matches no button.
     */
    int actionNumber = 0;

    /**
     * Parallel lists: messageList holds the chat text and mMessageType the sender at the same
     * index, 1 for the dog and 2 for the human. chatWithDog() adds to and trims both together, so
     * they keep the same length.
     */
    ArrayList<String> messageList = new ArrayList<>();
    ArrayList<Integer> mMessageType = new ArrayList<>();
    private RecyclerView mMessageRecycler;
    private MessageListAdapter mMessageAdapter;

    /**
     * Both handlers are static and shared by every instance of this screen. Pending callbacks are
     * cleared in onBackPressed(), in the vet finish path and in onDestroy(), so no queued runnable
     * touches a destroyed instance's views.
     */
    static Handler handler = new Handler();
    static Handler waiter = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game_horizontal);
        adv = (AdView) findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        adv.loadAd(adRequest);
        // Prefs are read before any label or picture is set, because resetNames() shows dogAge and
        // playGame() later branches on the loaded step.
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

        // Only the clean button is greyed out, and addListeners() gives it no listener, so it
        // never reacts.
        disableActions();
        resetNames();
        resetPhotos();

        dogNameLabel.setText(dogName);

        // The game starts at the saved step after 3 s. Listeners are attached only then, so taps
        // before that do nothing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                playGame();
            }
        }, 3000);
    }

    public void disableActions(){
        clean.setBackgroundResource(R.drawable.circle_gray);
    }

    /**
     * Appends one chat line and redraws the list. With chatter 1 a dog line is added, and correct
     * picks the array: 0 the prompt, 1 the wrong-button reply, 2 the follow-up. Each array is
     * indexed by eventNumber: 0 clean, 1 walk, 2 feed, 3 play, 4 train, 5 vet, and 6 is the sleep
     * line used from sleep(). Any other chatter adds a random human line for eventNumber, which
     * the switch sets only for 0 to 5.
     */
    public void chatWithDog(int correct, int chatter, int eventNumber) {

        dogTextGood = getResources().getStringArray(R.array.dog_texts_good);
        dogTextBad = getResources().getStringArray(R.array.dog_texts_bad);
        dogTextAfter = getResources().getStringArray(R.array.dog_texts_good_after);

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

        // Keeps only the newest 10 messages. With 11 entries, index 0 is removed from both lists,
        // leaving 10, so the oldest line drops off.
        while (messageList.size() > 10) {
            messageList.remove(0);
            mMessageType.remove(0);
        }

        // A new adapter and layout manager are set on every call, so the list is rebuilt from the
        // current lists rather than updated in place.
        mMessageAdapter = new MessageListAdapter(this, messageList, mMessageType, dogName);

        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);

        // Scrolls to the line just added. The list is never empty here, because one item was added
        // above.
        mMessageRecycler.smoothScrollToPosition(mMessageRecycler.getAdapter().getItemCount() - 1);
    }

    /**
     * Train prompt: after 1 s it shows the standing picture, then posts the train prompt three
     * times, at 0, 500 and 1000 ms after that.
     */
    public void beforeTraining() {
        handler.postDelayed(new Runnable() {
            public void run() {

                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);

                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);

                // Starting animation2 replaces animation1 on the same view, so the new picture is
                // set at once and the fade-in that shows begins after its 300 ms offset.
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
     * Runs after a correct train tap. Every second it shows sit, stand, lay and sit with the same
     * fade-in, then calls sleep(). Timing from the tap: sit at 1 s, stand at 2 s, lay at 3 s, sit
     * at 4 s, sleep() at 5 s, the sleep picture at 7 s, wakeUp() at 13 s and nextStep() at 15 s.
     */
    public void train() {

        // Declared final so the nested runnables can reuse this one fade-in for each pose.
        final AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);

        handler.postDelayed(new Runnable() {
            public void run() {
                mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);
                mainImage.startAnimation(animation1);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
                        mainImage.startAnimation(animation1);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mainImage.setImageResource(StaticData.dogPicturesLay[dogAgeDefined]);
                                mainImage.startAnimation(animation1);
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);
                                        mainImage.startAnimation(animation1);
                                        handler.postDelayed(new Runnable() {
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
     * Play prompt: waits 3 s before showing the play picture and the dog line. The tap that ends
     * the step is handled in addListeners().
     */
    public void play() {
        handler.postDelayed(new Runnable() {
            public void run() {

                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);

                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesPlay[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);

                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 3);
            }
        }, 3000);

    }

    /**
     * Final step. It sets actionNumber to 6 at once, with no delay and no addListeners() call, so
     * it relies on the vet listener still attached from the last playGame(). That listener is
     * removed only by a correct vet tap.
     */
    public void vet() {
        actionNumber = 6;
        chatWithDog(0, 1, 5);

        AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);

        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesVet[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        mainImage.startAnimation(animation2);
    }

    /**
     * Feed prompt, shown 1 s after the step starts.
     */
    public void feedDog() {
        handler.postDelayed(new Runnable() {
            public void run() {


                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);

                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);

                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 2);
            }
        }, 1000);
    }

    /**
     * After a correct feed tap it shows the fed picture. After 2 s it returns to the before
     * picture with the follow-up line, and 2 s later calls waitForNext(), which waits 5 s more, so
     * nextStep() runs about 9 s after the tap.
     */
    public void fed() {
        final AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);

        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesFeedAfter[dogAgeDefined]);

        final AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            public void run() {
                // clearAnimation() drops the finished fill-after fade before the same two
                // animations are started again.
                mainImage.clearAnimation();
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);
                mainImage.startAnimation(animation2);
                chatWithDog(2, 1, 2);

                handler.postDelayed(new Runnable() {
                    public void run() {
                        waitForNext();
                    }
                }, 2000);
            }
        }, 2000);
    }

    /**
     * Shared ending for play and train: 2 s later it shows the sleeping picture and the sleep line
     * (index 6), then 6 s later calls wakeUp(), which moves on after 2 s more.
     */
    public void sleep() {
        handler.postDelayed(new Runnable() {
            public void run() {

                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);

                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesSleep[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);

                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 6);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        wakeUp();
                    }
                }, 6000);

            }
        }, 2000);
    }

    /**
     * Reached only through sleep(). It shows the sitting pose and advances the game 2 s later.
     */
    public void wakeUp() {

        AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);

        mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);

        mainImage.startAnimation(animation2);

        handler.postDelayed(new Runnable() {
            public void run() {
                nextStep();
            }
        }, 2000);
    }

    /**
     * Walk prompt, shown 1 s after the step starts.
     */
    public void walk() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);

                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesWalk[dogAgeDefined]);

                AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);

                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 1);
            }
        }, 1000);
    }

    /**
     * Sets the standing picture at once and calls nextStep() after 5 s. The walk tap and the end
     * of fed() both use it.
     */
    public void waitForNext() {

        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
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
     * Listeners are re-attached on every step, because a correct tap sets its own button's
     * listener to null.
     */
    public void playGame() {
        addListeners();
        playGameTeen();
    }

    /**
     * The step runs 0..stageStepCount (0..4). Going past 4 wraps to 0 and adds 3 months, capped at
     * 12. For example, starting from the stored default of 1, the ages go 1, 4, 7, 10, 12.
     */
    public void nextStep() {
        step++;
        if (step > stageStepCount) {
            step = 0;
            // Once months is 12, no more aging happens and only the vet branch below runs.
            if (months < 12) {
                months = Math.min(months + 3, 12);
                dogAge = months;
                resetNames();
                // At 12 months the label text is updated without the fade.
                if (months != 12) {
                    animateAgeChange();
                }
            }
        }

        // Any step that ends with months at 12 goes to the vet. This includes a resumed game whose
        // saved months is already 12: it replays its saved step once and then arrives here.
        if (months == 12) {
            vet();

        } else {
            playGame();
        }

        // Saved after every step, so leaving and reopening resumes at the next step and the
        // current age. Level is stored as 2.
        writeDogPref();
    }

    /**
     * Maps the step to its prompt: 0 walk, 1 feed, 2 and 4 train, 3 play. Coming from nextStep(),
     * the step is always 0 to 4; any other saved value matches no case and starts nothing.
     */
    public void playGameTeen() {
        stageStepCount = 4;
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
                actionNumber = 5;
                beforeTraining();
                break;
            case 3:
                actionNumber = 4;
                play();
                break;
            case 4:
                actionNumber = 5;
                beforeTraining();
                break;
        }
    }

    /**
     * Uses the separate waiter handler, so this 700 ms follow-up is only cancelled by
     * onBackPressed() and onDestroy().
     */
    public void delayedChat(final int i) {
        waiter.postDelayed(new Runnable() {
            @Override
            public void run() {
                // correct 2 selects the follow-up dog line for event i.
                chatWithDog(2, 1, i);
            }
        }, 700);

    }

    /**
     * Sets the new age text and fades the label in over 300 ms.
     */
    public void animateAgeChange() {
        resetNames();

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);

        dogAgeLabel.startAnimation(animation2);

    }

    /**
     * Reads dogAge, so nextStep() sets dogAge before calling this.
     */
    public void resetNames() {
        dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.months));
    }

    /**
     * Initial standing picture, faded in after a 300 ms offset.
     */
    public void resetPhotos() {

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
        mainImage.startAnimation(animation2);

    }


    /**
     * Each listener compares actionNumber with its own code. On a match it adds the human line for
     * that event and starts the step's closing sequence; walk, train, play and vet also schedule
     * the dog's follow-up through delayedChat(). It then detaches itself, so a second tap cannot
     * start the sequence twice. On a mismatch it only adds the dog's bad reply.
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
                    chatWithDog(1, 1, 4);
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
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Clears pending runnables on the main handler before leaving, so no
                            // queued step runs. The waiter's 700 ms follow-up was posted 3 s
                            // earlier, so it has already run.
                            handler.removeCallbacksAndMessages(null);
                            Intent i = new Intent(TeenPlayActivity.this, InterPlayActivity.class);
                            startActivity(i);
                            // commit() writes synchronously, so level 3, years 1 and the step are
                            // stored by the time this runnable returns, even though
                            // startActivity() was called first.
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
     * Defaults for a first run: step 0, months 1 and an empty name. dogAge starts equal to months.
     */
    public void getDogPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dogSelected = preferences.getInt("dog", 0);
        dogName = preferences.getString("dogname", "");
        step = preferences.getInt("step", 0);
        months = preferences.getInt("months", 1);
        dogAge = months;
    }

    public void writeDogPref() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("months", months);
        editor.putInt("level", 2);
        editor.commit();
    }

    /**
     * Marks the teen stage as done by storing level 3 with years set to 1. The stored months value
     * is left as it was.
     */
    public void writeLevelPref() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("years", 1);
        editor.putInt("level", 3);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Stops every pending step and follow-up before returning to character selection. Progress
        // saved by the last nextStep() stays, so reopening this screen resumes there.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        Intent i = new Intent(this,SelectCharacterActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without back or the vet, as when it is recreated, stops its game here.
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
