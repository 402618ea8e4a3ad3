/*
 * Binds one chat message to a RecyclerView row and reacts to taps and long presses on it.
 * populateData picks a layout from the message's flags. Gig rows and order rows share the gig
 * layout but are styled differently, and every other message renders the HTML from
 * MivoChat.getChatBodyTextHTMLString into bodyView, with getDrawable supplying the inline crown
 * and heart images that HTML names. A tap on a failed plain message requests a resend through
 * EventBus, and a long press on the live screen posts a pin request.
 */
package mivo.tv.ui.chat;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.PinChatEvent;
import mivo.tv.util.event.RetrySendChatEvent;
import mivo.tv.util.singleton.FirebaseServerManager;

import org.greenrobot.eventbus.EventBus;

public class FirebaseChatHolder extends RecyclerView.ViewHolder implements Html.ImageGetter, View.OnLongClickListener {
    public ImageView thumbnailImageView;
    public TextView senderView;
    public TextView bodyView;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    /**
     * The message from the latest populateData call; the tap listener and onLongClick read it when
     * the event fires, so a recycled row acts on the message it shows now.
     */
    private MivoChat currentMivoChat;
    public CircleImageView userImage;
    public TextView txtMessageGig, txtPostTimeGig, txtNameUserGig, txtStatusGig;
    public LinearLayout layoutGig, layoutNonGig;
    /**
     * Read in the constructor before any bind, so they keep the layout's own styling after an
     * order row has overwritten the colours and typeface.
     */
    private ColorStateList defaultMessageGigColors, defaultNameGigColors, defaultPostTimeGigColors;
    private Typeface defaultNameGigTypeface;


    /**
     * The row layout must hold both the gig and non-gig groups with all of these ids, because text
     * colours are read from the gig views straight away.
     */
    public FirebaseChatHolder(View v) {
        super(v);
        thumbnailImageView = (ImageView) itemView.findViewById(R.id.img_chat);
        senderView = (TextView) itemView.findViewById(R.id.txt_name_chat);
        bodyView = (TextView) itemView.findViewById(R.id.txt_message_chat);
        userImage = itemView.findViewById(R.id.image_user);

        txtMessageGig = itemView.findViewById(R.id.txt_message_chat_gig);
        txtPostTimeGig = itemView.findViewById(R.id.txt_timepost_chat_gig);
        txtNameUserGig = itemView.findViewById(R.id.txt_name_chat_gig);
        txtStatusGig = itemView.findViewById(R.id.txt_status_gig);
        layoutGig = itemView.findViewById(R.id.layout_gig);
        layoutNonGig = itemView.findViewById(R.id.layout_non_gig);
        defaultMessageGigColors = txtMessageGig.getTextColors();
        defaultNameGigColors = txtNameUserGig.getTextColors();
        defaultPostTimeGigColors = txtPostTimeGig.getTextColors();
        defaultNameGigTypeface = txtNameUserGig.getTypeface();

        // Long presses are wired only on the non-gig views, so gig and order rows never reach
        // onLongClick.
        thumbnailImageView.setOnLongClickListener(this);
        senderView.setOnLongClickListener(this);
        bodyView.setOnLongClickListener(this);

    }

    public void populateData(MivoChat mivoChat) {
        currentMivoChat = mivoChat;
        // Gig is tested before order, so a message flagged as both is drawn as a gig row.
        if (currentMivoChat.isChatForGig()) {
            layoutNonGig.setVisibility(View.GONE);
            layoutGig.setVisibility(View.VISIBLE);
            txtMessageGig.setText(currentMivoChat.getMessage());
            txtNameUserGig.setText(currentMivoChat.getName() + " \u2022 ");
            txtMessageGig.setTextColor(defaultMessageGigColors);
            txtNameUserGig.setTextColor(defaultNameGigColors);
            txtPostTimeGig.setTextColor(defaultPostTimeGigColors);
            txtNameUserGig.setTypeface(defaultNameGigTypeface);
            // The device timestamp must be a decimal millisecond count for new Date; an unset one
            // comes back as the empty string, which Long.parseLong rejects with a
            // NumberFormatException.
            txtPostTimeGig.setText(MivoInterfaceManager.getInstance().getTimeAgo(new Date(Long.parseLong(currentMivoChat.getDeviceTimestamp()))));
            // Delivery and approval replace the message set above with the video title, while
            // revision and rejection keep the message and only add a status label. Matching
            // ignores case, and a null or unrecognised type hides the label so none is left over
            // from a recycled row.
            if (currentMivoChat.getType() != null && currentMivoChat.getType().equalsIgnoreCase("delivery")) {
                txtMessageGig.setText(currentMivoChat.getVideoTitle());
                txtStatusGig.setVisibility(View.VISIBLE);
                txtStatusGig.setText(MivoApplication.getContext().getString(R.string.gig_deliveried));
            } else if (currentMivoChat.getType() != null && currentMivoChat.getType().equalsIgnoreCase("approval")) {
                txtMessageGig.setText(currentMivoChat.getVideoTitle());
                txtStatusGig.setVisibility(View.VISIBLE);
                txtStatusGig.setText(MivoApplication.getContext().getString(R.string.gig_approved));
            } else if (currentMivoChat.getType() != null && currentMivoChat.getType().equalsIgnoreCase("revision")) {
                txtStatusGig.setVisibility(View.VISIBLE);
                txtStatusGig.setText(MivoApplication.getContext().getString(R.string.request_modification));
            } else if (currentMivoChat.getType() != null && currentMivoChat.getType().equalsIgnoreCase("rejection")) {
                txtStatusGig.setVisibility(View.VISIBLE);
                txtStatusGig.setText(MivoApplication.getContext().getString(R.string.gig_rejected));
            } else {
                txtStatusGig.setVisibility(View.GONE);
            }
            // A missing URL loads the default profile drawable instead; dontAnimate turns off
            // Glide's transition when a recycled row's image is swapped.
            Glide.with(MivoApplication.getContext()).load(currentMivoChat.getProfilePictureUrl() != null ? currentMivoChat.getProfilePictureUrl() : R.drawable.pic_profile_def)
                    .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                    .into(userImage);

        } else if (currentMivoChat.isChatForOrder()) {
            layoutNonGig.setVisibility(View.GONE);
            layoutGig.setVisibility(View.VISIBLE);
            txtMessageGig.setText(currentMivoChat.getMessage());
            txtNameUserGig.setText(currentMivoChat.getUsername() + " \u2022 ");
            txtPostTimeGig.setText(MivoInterfaceManager.getInstance().getTimeAgo(new Date(Long.parseLong(currentMivoChat.getDeviceTimestamp()))));
            // Order rows never show a status label, and hiding it clears one left by an earlier
            // gig row.
            txtStatusGig.setVisibility(View.GONE);
            // Only order rows set grey text colours and a bold name here. Gig rows restore the
            // colours and typeface the layout gave them.
            txtMessageGig.setTextColor(MivoApplication.getContext().getResources().getColor(R.color.boulder));
            txtNameUserGig.setTextColor(MivoApplication.getContext().getResources().getColor(R.color.boulder));
            txtPostTimeGig.setTextColor(MivoApplication.getContext().getResources().getColor(R.color.boulder2));
            txtNameUserGig.setTypeface(null, Typeface.BOLD);
            Glide.with(MivoApplication.getContext()).load(currentMivoChat.getProfilePictureUrl() != null ? currentMivoChat.getProfilePictureUrl() : R.drawable.pic_profile_def)
                    .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                    .into(userImage);
        } else {
            layoutGig.setVisibility(View.GONE);
            layoutNonGig.setVisibility(View.VISIBLE);
            // Passing this holder as the ImageGetter makes each img tag in the body HTML resolve
            // through getDrawable below.
            bodyView.setText(Html.fromHtml(mivoChat.getChatBodyTextHTMLString(), FirebaseChatHolder.this, null));
            // A new listener is set on every bind and replaces the previous one.
            bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on messages that have not failed do nothing. On a failed one, the
                    // temporary copy is removed from its room before the retry event carries the
                    // same text to be sent again.
                    if (currentMivoChat.isFailed()) {
                        FirebaseServerManager.getInstance().removeTemporaryChatMessage(currentMivoChat.getChatRoom(), currentMivoChat);
                        EventBus.getDefault().post(new RetrySendChatEvent(currentMivoChat.getMessage()));
                    }
                }
            });
        }
    }


    @Override
    public Drawable getDrawable(String source) {
        // Only the two sources that MivoChat writes into its HTML are mapped. Any other source
        // leaves id at 0.
        int id = 0;
        if (source.equals("ic_crown.png")) {
            id = R.drawable.vip_orange_small;
        } else if (source.equals("love.png")) {
            id = R.drawable.heart_space;
        }
        // A single-level LevelListDrawable wraps the icon, and its bounds are set to the icon's
        // intrinsic size so the text span reserves that much space.
        LevelListDrawable d = new LevelListDrawable();
        Drawable icon = MivoApplication.getContext().getResources().getDrawable(id);
        d.addLevel(0, 0, icon);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        // shift the heart icon slightly to the left
        if (source.equals("love.png")) {
            // For example, with an intrinsic width of 40 the bounds run from -10 to 30. The width
            // stays 40, but the heart draws 10 pixels further left.
            d.setBounds(-10, 0, d.getIntrinsicWidth() - (10), d.getIntrinsicHeight());
        }

        return d;
    }

    @Override
    public boolean onLongClick(View view) {
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseUser = mFirebaseAuth.getCurrentUser();
        // Pinning is offered only while the stored chat activity equals LIVE_ACTIVITY, ignoring
        // case, and never for reaction messages.
        if (MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false).equalsIgnoreCase("LIVE_ACTIVITY")) {
            if (!currentMivoChat.getIsReaction()) {
                EventBus.getDefault().post(new PinChatEvent(currentMivoChat, ""));
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
