package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Plays a growth stage as a person would: waits for the dog to ask, then taps what it asks for. */
class Stage {
    /** Event numbers of the dog's lines, and the button of each. */
    static final int CLEAN = 0, WALK = 1, FEED = 2, PLAY = 3, TRAIN = 4, VET = 5;
    /**
     * Same order as the event numbers, which also index the prompt and complaint arrays.
     */
    static final int[] BUTTONS = {R.id.clean, R.id.walk, R.id.feed, R.id.play, R.id.train, R.id.vet};

    final Activity activity;
    final String[] prompts;

    Stage(Activity activity) {
        this.activity = activity;
        // The old stage takes its prompts from its own array.
        prompts = activity.getResources().getStringArray(
                activity instanceof OldPlayActivity ? R.array.dog_texts_good_old : R.array.dog_texts_good);
    }

    Stage(Class<? extends Activity> screen) {
        this(Robolectric.buildActivity(screen).setup().get());
    }

    /** A chat row as the list shows it: its text and the sender's picture. */
    static class Row {
        final String text;
        final int sender;

        Row(String text, int sender) {
            this.text = text;
            this.sender = sender;
        }
    }

    List<Row> chat() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.reyclerview_message_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Row> rows = new ArrayList<>();
        // With no adapter yet, the chat is empty.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each row gets a new bound holder, so rows off screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ImageView thumb = (ImageView) holder.itemView.findViewById(R.id.userThumb);
            rows.add(new Row(((TextView) holder.itemView.findViewById(R.id.dogChat)).getText().toString(),
                    shadowOf(thumb.getDrawable()).getCreatedFromResId()));
        }
        return rows;
    }

    String lastLine() {
        List<Row> rows = chat();
        // Null when the chat is empty.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1).text;
    }

    String age() {
        return Screens.text(activity, R.id.petAge);
    }

    void tap(int event) {
        activity.findViewById(BUTTONS[event]).performClick();
    }

    /** Waits until the dog asks for one of {@code events} and returns the one it asks for. */
    int ask(int... events) {
        // Polls every 250 ms for up to 20 s of looper time, and only the last line counts, so an
        // earlier prompt never matches.
        for (int waited = 0; waited < 20000; waited += 250) {
            String last = lastLine();
            for (int event : events) {
                if (prompts[event].equals(last)) {
                    return event;
                }
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        fail("the dog did not ask for what was expected; last line: " + lastLine());
        // Never reached, since fail throws; the return keeps the compiler satisfied.
        return -1;
    }

    /** Waits until the dog asks for one of {@code events} and taps that button. */
    void answer(int... events) {
        tap(ask(events));
    }

    /** Lets the vet visit end and opens the screen between stages that the stage started. */
    InterPlayActivity next() {
        // Three seconds let the vet visit end before the next screen is started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Screens.next(activity, InterPlayActivity.class);
    }
}
