/*
 * Binds chat messages to rows of a list view. getView reuses rows through a view holder and builds
 * each line as HTML: the sender's name in bold, colored by hashing the name into the
 * username_colors resource array, then a grey colon and the escaped message. Names with a space
 * are cut to a first name plus a last initial. E-mail addresses are cut to their local part, split
 * on '.', '-' or '_'. add drops the oldest message once 50 are held, and addHistoryChat swaps in a
 * whole list. Each change calls notifyDataSetChanged so the view redraws.
 */
package mivo.tv.old.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.ui.chat.MivoChat;

public class MivoChatAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. add and clear change it in place, and addHistoryChat replaces
     * it with the response's list.
     */
    ArrayList<MivoChat> messageList;
    Context messageContext;
    /**
     * Starts as six zero slots. getUsernameColor takes its hash modulo the current length, then
     * overwrites this field with the username_colors resource array.
     */
    private int[] arrayColor = new int[6];
    /**
     * Holds the HTML name prefix for the row being bound. Each getView call rebuilds it before
     * use, so nothing carries over between rows.
     */
    private String username_chat = "";


    public MivoChatAdapter(Context context, ArrayList<MivoChat> list) {
        this.messageList = list;
        this.messageContext = context;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; if the list has items, a position out of range
        // still throws from ArrayList.get.
        return (messageList.size() > 0) ? messageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A new row is inflated once and its views are cached in the tag; recycled rows read the
        // cached views back and skip findViewById.
        if (convertView == null) {
            LayoutInflater messageInflater = (LayoutInflater) messageContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = messageInflater.inflate(R.layout.chat_list_item, null);
            holder = new MessageViewHolder();
            holder.thumbnailImageView = (ImageView) convertView
                    .findViewById(R.id.img_chat);
            holder.senderView = (TextView) convertView
                    .findViewById(R.id.txt_name_chat);
            holder.bodyView = (TextView) convertView
                    .findViewById(R.id.txt_message_chat);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        MivoChat message = (MivoChat) getItem(position);
        if (message != null) {
            if (message.getName() != null) {
                // The name goes through htmlText before it is wrapped in bold and color tags, so
                // markup typed into a name shows as plain text.
                this.username_chat = "<b><font color=\"" + getUsernameColor(convertView, message.getName()) + "\">" + htmlText(message.getName()) + "</font></b><font color=\"#C4C4C4\">: </font>";
            } else {
                this.username_chat = "";
            }
            if (message.getMessage() != null) {
                try {
                    holder.bodyView.setText(Html.fromHtml("\u200e" + this.username_chat + htmlText(message.getMessage())));
                } catch (Exception e) {
                    holder.bodyView.setText(message.getName() + ": " + message.getMessage());
                    Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
                }
            }
        }

        try {
            // This second pass rewrites the same row with a shortened name. If it fails, the
            // full-name text set above stays. When a name has both a space and '@', both branches
            // run, and the e-mail branch sets the text last, so its text is what shows.
            if (message != null && (message.getName() != null && !message.getName().equalsIgnoreCase(""))) {
                // Full names are shown as first name plus last initial
                if (message.getName().contains(" ")) {
                    String[] arrNama = null;
                    String firstname = "";
                    String lastname = "";
                    try {
                        // "Alpha Beta" becomes "Alpha B", and any words after the second are
                        // dropped. "Alpha " splits to one element, so reading index 1 throws and
                        // the catch falls back to "anonim" with no initial.
                        arrNama = message.getName().split(" ");
                        if (arrNama[0] != null) {
                            firstname = arrNama[0];
                        }
                        if (arrNama[1] != null) {
                            lastname = arrNama[1];
                            if (lastname.length() > 0) {
                                lastname = "" + lastname.charAt(0);
                            }
                        }
                    } catch (Exception e) {
                        firstname = "anonim";
                        lastname = "";
                    }
                    this.username_chat = "<b><font color=\"" + getUsernameColor(convertView, (firstname + " " + lastname)) + "\">" + htmlText(firstname + " " + lastname) + "</font></b><font color=\"#C4C4C4\">: </font>";
                    holder.bodyView.setText(Html.fromHtml("\u200e" + this.username_chat + htmlText(message.getMessage())));
                }
                // E-mail addresses are shown by their local part only
                if (message.getName().contains("@")) {
                    String[] arrNama = null;
                    String[] arrUsername = null;
                    String firstname = "";
                    String lastname = "";
                    String message_name = "";

                    arrUsername = message.getName().split("@");
                    message_name = arrUsername[0];
                    // A local part of alpha.beta becomes "alpha beta" and then "alpha b". Each
                    // part must be at least two characters long to be kept, so a.beta shows as "
                    // b".
                    if (message_name.contains(".") || message_name.contains("_") || message_name.contains("-")) {
                        message_name = message_name.replace('.', ' ');
                        message_name = message_name.replace('-', ' ');
                        message_name = message_name.replace('_', ' ');

                        try {
                            arrNama = message_name.split(" ");
                            if (arrNama.length > 1) {
                                if (arrNama[0] != null && arrNama[0].length() > 1) {
                                    firstname = arrNama[0];
                                }
                                if (arrNama[1] != null && arrNama[1].length() > 1) {
                                    lastname = arrNama[1];
                                    lastname = "" + lastname.charAt(0);
                                }
                            }
                        } catch (Exception e) {
                            firstname = "anonim";
                            lastname = "";
                        }
                        this.username_chat = "<b><font color=\"" + getUsernameColor(convertView, (firstname + " " + lastname)) + "\">" + htmlText(firstname + " " + lastname) + "</font></b><font color=\"#C4C4C4\">: </font>";
                        holder.bodyView.setText(Html.fromHtml("\u200e" + this.username_chat + htmlText(message.getMessage())));
                    } else {
                        // A local part with none of those separators is shown whole.
                        this.username_chat = "<b><font color=\"" + getUsernameColor(convertView, (message_name)) + "\">" + htmlText(message_name) + "</font></b><font color=\"#C4C4C4\">: </font>";
                        holder.bodyView.setText(Html.fromHtml("\u200e" + this.username_chat + htmlText(message.getMessage())));
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
        }


        return convertView;
    }

    /**
     * Untuk mendapatkan warna dari username yang ada di chat
     *
     * @param v        View
     * @param username String
     * @return int
     */
    private int getUsernameColor(View v, String username) {
        int color_value = 0;
        try {
            // A null username makes this first call throw, and the catch returns 0; an empty one
            // skips the lookup and also returns 0.
            if (!username.equalsIgnoreCase("") && !username.equalsIgnoreCase(null)) {
                // This computes hash = codePoint + 31 * hash from a seed of 7, because (hash << 5)
                // - hash equals 31 * hash. The sum may wrap on overflow, but Math.abs of the
                // remainder keeps the index non-negative. For "a": 97 + 31 * 7 = 314, and 314 % 6
                // = 2 while arrayColor still has its six initial slots.
                int hash = 7;
                for (int j = 0, len = username.length(); j < len; j++) {
                    hash = username.codePointAt(j) + (hash << 5) - hash;
                }
                int index = Math.abs(hash % arrayColor.length);
                arrayColor = v.getContext().getResources().getIntArray(R.array.username_colors);
                color_value = arrayColor[index];
            }

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
        }

        return color_value;
    }

    private static String htmlText(String text) {
        // String.valueOf turns null into the text "null" instead of throwing. htmlEncode escapes
        // characters such as < and &, so user text cannot add markup.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    private static class MessageViewHolder {
        public ImageView thumbnailImageView;
        public TextView senderView;
        public TextView bodyView;

    }

    public void clear() {
        messageList.clear();
        notifyDataSetChanged();
    }

    public void add(MivoChat message) {
        // When 50 or more messages are held, the one at index 0 (the oldest) is removed before
        // appending, so the size does not grow.
        if (messageList.size() >= 50) {
            messageList.remove(0);
        }
        messageList.add(message);
        notifyDataSetChanged();
    }

    public void addHistoryChat(MivoChatResponseModel messageList) {
        // Takes the response's list itself, so later add and clear change that list, and the list
        // given to the constructor is no longer touched.
        this.messageList = messageList.getData();
        notifyDataSetChanged();
    }
}
