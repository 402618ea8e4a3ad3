/*
 * Holds the avatar image, sender name and message text views of one chat row, so a RecyclerView
 * adapter can fill them each time the row is rebound.
 */
package mivo.tv.ui.main.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mivo.tv.R;

public class FirebaseChatHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnailImageView;
    public TextView senderView;
    public TextView bodyView;

    /**
     * The three ids must exist in the row layout passed in, or the matching field is null.
     */
    public FirebaseChatHolder(View itemView) {
        super(itemView);
        thumbnailImageView = (ImageView) itemView.findViewById(R.id.img_chat);
        senderView = (TextView) itemView.findViewById(R.id.txt_name_chat);
        bodyView = (TextView) itemView.findViewById(R.id.txt_message_chat);
    }

}
