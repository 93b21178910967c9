/*
 * Shows the saved dog from the default shared preferences and lets the player either continue with
 * it or start over. getDogPref must run first in onCreate, because the labels, the picture and the
 * play listener all read the fields it fills. The level picks both the play screen and the
 * standing picture, and whether a year count is saved picks the age unit. Home clears the saved
 * dog and opens character creation. Back opens a quit dialog that can also open the store listing.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectCharacterActivity extends AppCompatActivity
{
    /**
     * True when the age is shown in months, which happens when the saved year count is zero; set
     * only by getDogPref.
     */
    boolean puppy = true;
    String dogName;
    /**
     * Holds months or years, depending on puppy.
     */
    int dogAge;
    int dogSelected;
    /**
     * Life stage read from preferences: 0 to 4 are the living stages and 5 is the death stage.
     */
    int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_character);

        // Must come before the level check and the labels below, since they read level, dogName,
        // dogAge and puppy as filled here.
        getDogPref();

        // At the death stage there is no play screen to go to, so the play option is hidden
        // instead of given a listener.
        if (level == 5)
        {
            findViewById(R.id.playLayout).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.playLayout).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent i;

                    // Each stage has its own play activity; any level outside 0 to 4 falls back to
                    // the baby screen, the same as level 0.
                    switch (level)
                    {
                        case 0:
                            i = new Intent(SelectCharacterActivity.this, BabyPlayActivity.class);
                            break;

                        case 1:
                            i = new Intent(SelectCharacterActivity.this, PuppyPlayActivity.class);
                            break;

                        case 2:
                            i = new Intent(SelectCharacterActivity.this, TeenPlayActivity.class);
                            break;

                        case 3:
                            i = new Intent(SelectCharacterActivity.this, GrownPlayActivity.class);
                            break;

                        case 4:
                            i = new Intent(SelectCharacterActivity.this, OldPlayActivity.class);
                            break;

                        default:
                            i = new Intent(SelectCharacterActivity.this, BabyPlayActivity.class);
                            break;
                    }

                    startActivity(i);
                    // Finishing removes this screen from the back stack, so back from the play
                    // screen does not land here.
                    finish();
                }
            });
        }

        findViewById(R.id.homeLayout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With the keys removed, the next getDogPref reads the defaults: level 0, months
                // 1, years 0, an empty name.
                deleteDogPref();

                Intent i = new Intent(SelectCharacterActivity.this, CreateCharacterActivity.class);
                startActivity(i);
                finish();

                IntAds.showInt();
                IntAds intAds = new IntAds();
                intAds.start(SelectCharacterActivity.this);
            }
        });


        TextView dogNameLabel = (TextView) findViewById(R.id.petName);
        dogNameLabel.setText(dogName);
        // Runs after getDogPref so the age label and picture use the loaded values.
        resetNames();
    }

    public void resetNames()
    {
        TextView dogAgeLabel = (TextView) findViewById(R.id.petAge);

        // For example, months 7 and years 0 show "7" plus the months string; years 2 shows "2"
        // plus the years string, whatever the month count.
        if (puppy)
        {
            dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.months));
        }
        else
        {
            dogAgeLabel.setText(dogAge + " " + getResources().getString(R.string.years));
        }

        ImageView dogImage = (ImageView) findViewById(R.id.image);

        // Levels 0 and 1 share the first standing picture, and levels 2 to 4 map to indexes 1 to
        // 3. Level 5 uses the death drawable, and any other value leaves the image as the layout
        // set it.
        if (level == 0)
        {
            dogImage.setImageResource(StaticData.dogPicturesStand[0]);
        }
        else if (level == 1)
        {
            dogImage.setImageResource(StaticData.dogPicturesStand[0]);
        }
        else if (level == 2)
        {
            dogImage.setImageResource(StaticData.dogPicturesStand[1]);
        }
        else if (level == 3)
        {
            dogImage.setImageResource(StaticData.dogPicturesStand[2]);
        }
        else if (level == 4)
        {
            dogImage.setImageResource(StaticData.dogPicturesStand[3]);
        }
        else if (level == 5)
        {
            dogImage.setImageResource(R.drawable.death_2);
        }
    }

    public void getDogPref()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        level = preferences.getInt("level", 0);
        dogSelected = preferences.getInt("dog", 0);
        dogName = preferences.getString("dogname", "");
        // With nothing saved, these defaults make the dog read as a 1 month puppy.
        int ageMonths = preferences.getInt("months", 1);
        int ageYear = preferences.getInt("years", 0);

        // A nonzero year count always wins, and the month count is then ignored.
        if (ageYear == 0)
        {
            puppy = true;
            dogAge = ageMonths;
        }
        else
        {
            puppy = false;
            dogAge = ageYear;
        }
    }

    public void deleteDogPref()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        // Removes every key getDogPref reads, plus "step".
        editor.remove("step");
        editor.remove("months");
        editor.remove("years");
        editor.remove("level");
        editor.remove("dog");
        editor.remove("dogname");

        // commit writes synchronously, so the values are gone before the creation screen starts.
        editor.commit();
    }

    @Override
    public void onBackPressed()
    {
        quitAppDialog();
    }

    public void quitAppDialog()
    {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(SelectCharacterActivity.this, R.style.AppCompatAlertDialogStyle);
        quitDialog.setTitle(getResources().getString(R.string.quit));

        // The neutral button only closes the dialog, the positive one closes this screen, and the
        // negative one opens the rating page.
        quitDialog.setNeutralButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int i)
            {
                dialog.dismiss();
            }
        });

        quitDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });

        quitDialog.setNegativeButton(getResources().getString(R.string.rate), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                rateApp();
            }
        });
        quitDialog.show();
    }

    public void rateApp()
    {
        Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of the history, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            // Used when no installed app handles the market scheme; it opens the same listing
            // through a web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
        }
    }
}
