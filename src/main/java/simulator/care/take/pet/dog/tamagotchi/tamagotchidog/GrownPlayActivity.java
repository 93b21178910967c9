/*
 * Runs the grown-dog stage as a timed loop on the main thread: playGame arms the action buttons
 * and playGameGrown picks a task from step, and that task's animation runs through postDelayed
 * calls chained on the static handler. A correct button tap leads on through waitForNext, fed,
 * sleep or wakeUp, each of which ends in nextStep. nextStep advances step, adds two years after
 * every three steps, saves progress, and either loops or, at eleven years, switches to the vet
 * task. Taps are judged by comparing the shared actionNumber with each button's code, and every
 * line of dialogue goes into a capped chat list shown in the RecyclerView.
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

public class GrownPlayActivity extends AppCompatActivity {
    TextView dogNameLabel, dogAgeLabel;
    ImageView mainImage, clean, walk, feed, play, train, vet;
    String dogName;
    String[] dogTextGood, dogTextBad, dogTextAfter, humanText;
    /**
     * actionNumber holds the code of the action the game currently expects: 2 walk, 3 feed, 4
     * play, 5 train, 6 vet. The click listeners compare against it. years and dogAge carry the
     * same age, and the label shows dogAge.
     */
    int dogSelected, step, actionNumber, years, dogAge;
    /**
     * Both handlers are static, so pending callbacks outlive this instance. onBackPressed, the vet
     * exit and onDestroy clear them, so no queued step runs against a destroyed activity.
     */
    static Handler handler = new Handler();
    static Handler waiter = new Handler();

    AdView adv;
    AdRequest adRequest;

    /**
     * Used as the index into every StaticData picture array in this class. Nothing here changes
     * it, so every pose is drawn from the same slot.
     */
    int dogAgeDefined = 2;
    /**
     * Highest step index in one age stage. playGameGrown sets it to 2, so each stage runs steps 0,
     * 1 and 2 before the age rises.
     */
    int stageStepCount;

    /**
     * messageList and mMessageType are parallel: entry i of mMessageType is 1 for a dog line and 2
     * for a human line of text i. They must always be added to and trimmed together.
     */
    ArrayList<String> messageList = new ArrayList<>();
    ArrayList<Integer> mMessageType = new ArrayList<>();

    private RecyclerView mMessageRecycler;
    private MessageListAdapter mMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDogPref below reloads step from preferences, so a saved step overrides this zero.
        step = 0;
        actionNumber = 0;

        setContentView(R.layout.activity_play_game_horizontal);

        adv = (AdView) findViewById(R.id.adView1);
        adRequest = new AdRequest.Builder().build();
        adv.loadAd(adRequest);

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


        // Only the clean button is greyed. addListeners never gives clean a listener, so it stays
        // inert.
        disableActions();
        resetNames();
        resetPhotos();

        dogNameLabel.setText(dogName);
        // The first game step starts three seconds after the screen opens. Until then no button
        // has a listener.
        handler.postDelayed(new Runnable() {
            public void run() {
                playGame();
            }
        }, 3000);
    }


    public void disableActions() {
        clean.setBackgroundResource(R.drawable.circle_gray);
    }


    /**
     * Appends one chat line and redraws the list. With chatter 1 it adds the dog's text at
     * eventNumber: correct 0 gives the good line, 1 the bad line and 2 the after line. Any other
     * chatter adds a random human line for the event, with type 2. The dog arrays are indexed
     * directly by eventNumber, so each needs an entry at every event passed in. sleep passes 6, so
     * dog_texts_good needs at least seven entries.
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
            // Any other event keeps whichever humanText was loaded last. In this class the human
            // branch is only reached with events 1 to 5.
            default:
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

        // Keeps only the ten newest lines by dropping from the front of both lists at once. For
        // example, an eleventh add removes index 0 once, and the pairs stay aligned.
        while (messageList.size() > 10) {
            messageList.remove(0);
            mMessageType.remove(0);
        }


        // A fresh adapter is built on every call instead of notifying the old one. It gets the
        // current lists and the dog name.
        mMessageAdapter = new MessageListAdapter(this, messageList, mMessageType, dogName);
        mMessageRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecycler.setAdapter(mMessageAdapter);
        // The list always has at least one item here, because a line was just added, so the index
        // is never negative.
        mMessageRecycler.smoothScrollToPosition(mMessageRecycler.getAdapter().getItemCount() - 1);


    }

    /**
     * After one second it shows the standing pose, then posts the dog's training prompt three
     * times, 500 ms apart. The train button is only answered correctly while actionNumber is 5.
     */
    public void beforeTraining() {
        handler.postDelayed(new Runnable() {
            public void run() {
                final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 4);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        chatWithDog(0, 1, 4);
                        handler.postDelayed(new Runnable() {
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
     * Runs after a correct train tap. One fade-in is reused for each pose change. Timing from the
     * tap: sit at 1 s, stand at 2 s, lay at 3 s, sit at 4 s, then sleep at 5 s. sleep shows the
     * sleeping picture at 7 s, wakeUp runs at 13 s and nextStep at 15 s.
     */
    public void train() {

        final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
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
     * Shows the play picture after one second with the dog's play prompt. The loop then waits for
     * a play tap, which calls sleep.
     */
    public void play() {
        handler.postDelayed(new Runnable() {
            public void run() {
                final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesPlay[dogAgeDefined]);
                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 3);
            }
        }, 1000);
    }


    /**
     * Reached from nextStep once years is 11. Unlike the other tasks, nothing is posted
     * afterwards: the game stays here until the vet button is tapped.
     */
    public void vet() {
        actionNumber = 6;

        chatWithDog(0, 1, 5);
        final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesVet[dogAgeDefined]);
        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);

    }

    /**
     * The first half of feeding. It shows the before picture and the prompt, and waits for a feed
     * tap that calls fed.
     */
    public void feedDog() {
        handler.postDelayed(new Runnable() {
            public void run() {
                final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);
                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 2);
            }
        }, 1000);
    }

    /**
     * After the feed tap it shows the after picture. Two seconds later it returns to the before
     * picture and adds the dog's after line, and two seconds after that waitForNext takes over.
     * nextStep therefore comes about nine seconds after the tap.
     */
    public void fed() {
        final AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);
        mainImage.setImageResource(StaticData.dogPicturesFeedAfter[dogAgeDefined]);
        final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(300);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);
        handler.postDelayed(new Runnable() {
            public void run() {
                // Clears the fill-after fade state left from the earlier run so that both reused
                // animations can start again.
                mainImage.clearAnimation();
                mainImage.startAnimation(animation2);
                mainImage.setImageResource(StaticData.dogPicturesFeedBefore[dogAgeDefined]);
                mainImage.startAnimation(animation1);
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
     * Shared by play and train. After two seconds it shows the sleeping picture, then wakes the
     * dog six seconds later.
     */
    public void sleep() {

        handler.postDelayed(new Runnable() {
            public void run() {
                final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesSleep[dogAgeDefined]);
                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                // Event 6 falls to the switch default and uses the good dog line at index 6. No
                // human line is involved.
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
     * The end of the sleep chain. It shows the sit pose and advances the step two seconds later.
     */
    public void wakeUp() {
        final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(300);
        animation1.setStartOffset(0);
        animation1.setFillAfter(true);
        mainImage.startAnimation(animation1);
        mainImage.setImageResource(StaticData.dogPicturesSit[dogAgeDefined]);
        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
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
     * Shows the walk picture after one second with the dog's walk prompt. A walk tap then calls
     * waitForNext.
     */
    public void walk() {
        handler.postDelayed(new Runnable() {
            public void run() {
                final AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
                animation1.setDuration(300);
                animation1.setStartOffset(0);
                animation1.setFillAfter(true);
                mainImage.startAnimation(animation1);
                mainImage.setImageResource(StaticData.dogPicturesWalk[dogAgeDefined]);
                final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
                animation2.setDuration(300);
                animation2.setStartOffset(300);
                animation2.setFillAfter(true);
                mainImage.startAnimation(animation2);
                chatWithDog(0, 1, 1);

            }
        }, 1000);
    }


    /**
     * Restores the standing pose and moves to the next step after five seconds. It is called
     * directly by the walk tap and at the end of fed.
     */
    public void waitForNext() {
        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        mainImage.startAnimation(animation2);
        handler.postDelayed(new Runnable() {
            public void run() {
                nextStep();
            }
        }, 5000);
    }

    /**
     * Runs on every step. Re-adding the listeners restores any button whose listener a correct tap
     * set to null.
     */
    public void playGame() {
        addListeners();
        playGameGrown();
    }

    /**
     * Example starting at years 1: steps 0, 1 and 2 run, step 3 exceeds 2, so step resets and
     * years becomes 3. Stages go 1, 3, 5, 7, 9, 11, and only the value 11 sends the game to vet.
     */
    public void nextStep() {
        step++;
        if (step > stageStepCount) {
            step = 0;
            if (years < 11) {
                years = years + 2;
                dogAge = years;
                resetNames();
                // At 11 the label text is updated without the fade, and the vet task follows at
                // once.
                if (years != 11) {
                    animateAgeChange();
                }
            }
        }

        if (years == 11) {
            vet();
        } else {
            playGame();
        }
        // Progress is saved after each step, so leaving mid-stage resumes at the same step and
        // age.
        writeDogPref();
    }

    public void playGameGrown() {
        stageStepCount = 2;
        // step can only be 0 to 2 here because nextStep resets it above stageStepCount. A larger
        // saved step would match no case, and no task or timer would start.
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
                // nextInt(2) yields 0 or 1, so the third step is play or training with equal odds.
                int randomEvent = r.nextInt(2);
                switch (randomEvent) {
                    case 0:
                        actionNumber = 4;
                        play();
                        break;
                    case 1:
                        actionNumber = 5;
                        beforeTraining();
                        break;
                    default:
                        break;
                }
                break;

        }
    }

    public void delayedChat(final int i) {
        waiter.postDelayed(new Runnable() {
            public void run() {
                chatWithDog(2, 1, i);
            }
        }, 700);
    }


    /**
     * The label text is set again, then faded in to mark the new age.
     */
    public void animateAgeChange() {
        resetNames();
        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(0);
        animation2.setFillAfter(true);
        dogAgeLabel.startAnimation(animation2);

    }

    public void resetNames() {
        // Shows dogAge followed by the localized "years" string.
        dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.years));

    }


    public void resetPhotos() {

        final AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        animation2.setStartOffset(300);
        animation2.setFillAfter(true);
        mainImage.setImageResource(StaticData.dogPicturesStand[dogAgeDefined]);
        mainImage.startAnimation(animation2);

    }


    /**
     * Each correct tap posts the human line, starts that action's follow-up, and removes its own
     * listener so that repeated taps cannot start the chain twice. Any tap that does not match
     * actionNumber only adds the dog's bad line.
     */
    public void addListeners() {

        walk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                // Feeding has no delayedChat. fed adds the dog's after line itself, two seconds
                // later.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                if (actionNumber == 6) {
                    chatWithDog(0, 2, 5);
                    delayedChat(5);
                    vet.setOnClickListener(null);

                    // Three seconds later it drops every pending main-handler callback, opens the
                    // next screen, saves level 4 and closes this one.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            handler.removeCallbacksAndMessages(null);
                            Intent i = new Intent(GrownPlayActivity.this, InterPlayActivity.class);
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
     * The defaults give dog 0, an empty name, step 0 and one year of age when nothing has been
     * saved.
     */
    public void getDogPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        dogSelected = preferences.getInt("dog", 0);
        dogName = preferences.getString("dogname", "");
        step = preferences.getInt("step", 0);
        years = preferences.getInt("years", 1);
        dogAge = years;

    }

    /**
     * Stores the current step and age and marks level 3. commit writes synchronously before
     * returning.
     */
    public void writeDogPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("years", dogAge);
        editor.putInt("level", 3);
        editor.commit();
    }

    /**
     * The same save as writeDogPref, except it marks level 4 for the screen that follows the vet
     * visit.
     */
    public void writeLevelPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("step", step);
        editor.putInt("years", years);
        editor.putInt("level", 4);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        waiter.removeCallbacksAndMessages(null);
        Intent i = new Intent(GrownPlayActivity.this, SelectCharacterActivity.class);
        startActivity(i);
        finish();
        // Shows the current interstitial only if one has loaded. It then builds a fresh one on the
        // static field, which starts loading for the next time.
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
