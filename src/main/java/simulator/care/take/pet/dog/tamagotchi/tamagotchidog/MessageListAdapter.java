/*
 * Feeds a chat list to a RecyclerView from two parallel lists: the message texts and, at the same
 * positions, a sender code. Code 2 gives a human row layout and any other code a dog row layout.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts to that holder and sets the text.
 */
package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * These initial lists are replaced in the constructor by the caller's own lists, not copies,
     * so later changes to them show up in getItemCount and binding once the RecyclerView is
     * notified.
     */
    private ArrayList<String> mMessageList = new ArrayList<>();
    private ArrayList<Integer> mMessageType = new ArrayList<>();

    private String dogName;

    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    public MessageListAdapter(Context context, ArrayList<String> messageList,ArrayList<Integer> m_MessageType, String _dogName) {
        mContext = context;
        mMessageList = messageList;
        mMessageType = m_MessageType;
        dogName = _dogName;
    }

    @Override
    public int getItemCount() {
        // The count comes from the message list only; the type list must have at least as many
        // entries, or getItemViewType throws IndexOutOfBoundsException.
        return mMessageList.size();
    }

    // Determine which layout to use based on the sender of the message
    @Override
    public int getItemViewType(int position) {
        Integer sender = mMessageType.get(position);
        // Only code 2 means sent by the human; 1, 0 or any other value shows as a dog message.
        if (sender.intValue() == 2) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    // Inflate the layout based on the viewType
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.human_row_view, parent, false);
            holder = new SentMessageHolder(view);

        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dog_row_view, parent, false);
            holder = new ReceivedMessageHolder(view);
        }

        return holder;
    }

    // Passes the message object to a ViewHolder so that the contents can be bound to UI.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String message = mMessageList.get(position);

        // Switches on the holder's own type, which matches the class created for it in
        // onCreateViewHolder, so each cast holds.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message);
        }
    }

    // Holder for a message row sent by the human
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText;
        ImageView sender;

        /**
         * The human avatar is set once when the row is built, since it is the same for every
         * message bound to it.
         */
        SentMessageHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.dogChat);
            sender = (ImageView) itemView.findViewById(R.id.userThumb);
            sender.setImageResource(R.drawable.chat_human);
        }

        void bind(String message) {
            messageText.setText(message);
        }
    }

    // Holder for a message row from the dog
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText;
        ImageView sender;

        /**
         * Both row layouts use the same view ids, so this holder differs from the sent one only in
         * the avatar it shows.
         */
        ReceivedMessageHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.dogChat);
            sender = (ImageView) itemView.findViewById(R.id.userThumb);
            sender.setImageResource(R.drawable.chat_dog);
        }

        void bind(String message) {
            messageText.setText(message);
        }
    }
}
