/*
 * Lets the player name a new dog. A tap on the play area writes a fresh save to the default shared
 * preferences, then starts the baby stage and closes this screen. The save is written before the
 * next screen starts.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Screen that names a new dog: it saves the dog as a one-month baby and opens the baby stage.
 */
public class CreateCharacterActivity extends AppCompatActivity {
    EditText dogNameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_character);

        dogNameField = (EditText) findViewById(R.id.petName);

        findViewById(R.id.playLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeDogPref();
                Intent i = new Intent(CreateCharacterActivity.this, BabyPlayActivity.class);
                startActivity(i);
                // finish() closes the naming form, so it is not left underneath the baby stage.
                finish();
            }
        });
    }

    public void writeDogPref() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // The dog starts at level 0, step 0 and one month old. The name is stored exactly as
        // typed, even when the text is empty.
        editor.putInt("dog", 0);
        editor.putString("dogname", dogNameField.getText().toString());
        editor.putInt("level", 0);
        editor.putInt("step", 0);
        editor.putInt("months", 1);
        // commit() writes synchronously, so the values are stored before the baby stage is
        // started.
        editor.commit();
    }
}
