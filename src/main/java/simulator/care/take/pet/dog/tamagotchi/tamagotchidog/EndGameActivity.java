/*
 * Shows the last screen of a game. The title joins two string resources around the saved dog name.
 * A tap on the home area opens the existing-dog screen and closes this one.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Last screen of the game: the end picture and text with the dog's name, and a way back to the
 * existing-dog screen.
 */
public class EndGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_game);

        // The empty default means a missing name still builds a title, just with two spaces
        // between the two resource strings.
        String dogName = PreferenceManager.getDefaultSharedPreferences(this).getString("dogname", "");
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.title_end_first) + " " + dogName + " "
                + getResources().getString(R.string.title_end_second));

        findViewById(R.id.homeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EndGameActivity.this, SelectCharacterActivity.class);
                startActivity(i);
                finish();
            }
        });
    }
}
