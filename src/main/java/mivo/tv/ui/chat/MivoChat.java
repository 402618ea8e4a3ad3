/*
 * Holds one chat message and turns it into the HTML strings that chat rows render. Annotated
 * fields map to JSON keys of the same names. The room, id, gig and order flags, and the sending
 * and failed state have no annotation and are set through setters. getChatBodyTextHTMLString puts
 * an optional crown, premium level and coloured, shortened name in front of the escaped text from
 * getDisplayedMessage. getPinChatBodyTextHTMLString builds a plainer form with an italic name.
 * Both shorten a spaced full name, or the part of an e-mail address before '@', in the same way.
 */
package mivo.tv.ui.chat;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoChat {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("sender")
    private String sender;

    @Expose
    @SerializedName("deviceTimestamp")
    private String deviceTimestamp;

    /**
     * Unlike deviceTimestamp, which is kept as a string and parsed by the row holder, this value
     * is a Long and is the one toMap includes.
     */
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    @Expose
    @SerializedName("isPremium")
    private boolean isPremium;

    @Expose
    @SerializedName("premiumLevel")
    private int premiumLevel;

    @Expose
    @SerializedName("profilePictureUrl")
    private String profilePictureUrl;

    @Expose
    @SerializedName("pinnedTimestamp")
    private long pinnedTimestamp;

    @Expose
    @SerializedName("pinnedChatId")
    private String pinnedChatId;

    @Expose
    @SerializedName("isReaction")
    private boolean isReaction;

    @Expose
    @SerializedName("reaction")
    private String reaction;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("videoTitle")
    private String videoTitle;

    @Expose
    @SerializedName("videoLink")
    private String videoLink;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Starts as six zeros; getNameColor replaces it with the username_colors resource array.
     */
    private int[] usernameChatColors = new int[6];

    private String chatRoom;
    private boolean isChatForGig, isChatForOrder;
    private String chatId;
    /**
     * sending and failed choose the status suffix in getDisplayedMessage, and failed also enables
     * the retry tap in the row holder.
     */
    private boolean sending;
    private boolean failed;

    public boolean isFailed() { return failed; }

    public void setFailed(boolean b) {
        failed = b;
    }

    public boolean isSending() {  return sending; }

    public void setSending(boolean s) {
        sending = s;
    }

    public String getChatRoom() { return chatRoom; }
    public void setChatRoom(String c) { chatRoom = c; }

    /**
     * Returns the empty string rather than null when no device timestamp is set.
     */
    public String getDeviceTimestamp() {
        if (deviceTimestamp == null) return "";
        return deviceTimestamp;
    }
    public void setDeviceTimestamp(String d) { deviceTimestamp = d; }

    public String getReaction() { return reaction; }
    public void setReaction(String r) { reaction = r; }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }
    public void setProfilePictureUrl(String p) {
        profilePictureUrl = p;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String username) {
        this.sender = username;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getIsPremium() {
        return isPremium;
    }

    public void setPremium(boolean b) {
        isPremium = b;
    }

    public boolean getIsReaction() { return isReaction; }

    public void setIsReaction(boolean b) {
        isReaction = b;
    }

    public int getPremiumLevel() {
        return premiumLevel;
    }

    public void setPremiumLevel(int i) {
        premiumLevel = i;
    }

    public String getPinnedChatId() {
        return pinnedChatId;
    }

    public void setPinnedChatId(String s) {
        pinnedChatId = s;
    }

    public long getPinnedTimestamp() {
        return pinnedTimestamp;
    }

    public void setPinnedTimestamp(long l) {
        pinnedTimestamp = l;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String p) {
        videoLink = p;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String p) {
        videoTitle = p;
    }

    public int[] getUsernameChatColors() {
        return usernameChatColors;
    }

    public void setUsernameChatColors(int[] t) {
        usernameChatColors = t;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getType() {
        return type;
    }

    public boolean isChatForGig() {
        return isChatForGig;
    }

    public void setChatForGig(boolean chatForGig) {
        isChatForGig = chatForGig;
    }

    public boolean isChatForOrder() {
        return isChatForOrder;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChatForOrder(boolean chatForOrder) {
        isChatForOrder = chatForOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Map of the core chat fields
    public Map<String, Object> toMap() {
        // Only these five keys are included; deviceTimestamp, premium data, reaction, gig fields
        // and the rest are left out. Null getters produce null values, which HashMap accepts.
        HashMap<String, Object> result = new HashMap<>();
        result.put("name", getName());
        result.put("message", getMessage());
        result.put("imageUrl", getImageUrl());
        result.put("sender", getSender());
        result.put("timestamp", getTimestamp());

        return result;
    }

    /**
     * For a non-empty name this loads the username_colors array into usernameChatColors and
     * returns the grey colour resource as an int. An empty name returns 0, and a null name throws
     * inside the try, is logged to Crashlytics and also ends at 0.
     */
    private int getNameColor(String t) {
        try {
            if (!t.equalsIgnoreCase("") && !t.equalsIgnoreCase(null)) {
                int hash = 7;
                int len = t.length();
                for (int i = 0; i < len; i++) {
                    hash = (hash << 5) - hash + t.codePointAt(i);
                }
                int index = Math.abs(hash % usernameChatColors.length);
                usernameChatColors = MivoApplication.getContext().getResources().getIntArray(R.array.username_colors);
                return MivoApplication.getContext().getResources().getColor(R.color.grey);
            } else {
                return 0;
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
        }

        return 0;
    }

    /**
     * TextUtils.htmlEncode escapes characters such as <, > and & so that message and name text
     * cannot add markup to the HTML built here.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Both status labels are small grey spans that follow three spaces after the message.
     */
    public String getDisplayedMessage() {
        String sender = "<span style=\"float: right;\"><small><font color=\"#c4c4c4\">" + MivoApplication.getContext().getResources().getString(R.string.sending_chat) + "</font></small></span>";
        String retry = "<span style=\"float: right;\"><small><font color=\"#c4c4c4\">" + MivoApplication.getContext().getResources().getString(R.string.retry_chat) + "</font></small></span> ";

        // While the current watchable is a video, only the escaped message is returned, with no
        // sending or retry label.
        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
            return escapeHtml(getMessage());
        } else {
            // failed is checked before sending, so a message that is both shows the retry label.
            if (isFailed()) {
                return escapeHtml(getMessage()) + "   " + retry;
            } else {
                return escapeHtml(getMessage()) + "   " + (isSending() ? sender : "");
            }
        }
    }

    /**
     * A message still being sent counts as premium when the current user is VIP. The crown and
     * level below then use that user's data instead of this message's isPremium flag.
     */
    public boolean checkStatusUser() {
        return isSending() && MivoPreferencesManager.getInstance().isVIPUser(false);
    }

    public String getChatBodyTextHTMLString() {
        String imgPremiumCrown = "";
        String imgLove = "";
        String premiumLevelHTML = "";

        if (checkStatusUser() || getIsPremium()) {
            // The level tag appears only when the mivoShowPremiumLevel preference is 1, even for
            // premium messages.
            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoShowPremiumLevel) == 1) {
                // A VIP's message still being sent takes its level from the current user.
                // Otherwise the message's own premiumLevel is used and 0 hides it, so a level of 3
                // yields an orange small " Lv.3".
                if (checkStatusUser() && MivoPreferencesManager.getInstance().getCurrentUser() != null && MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel() != 0) {
                    premiumLevelHTML = "<small><font color=\"#F37021\"> Lv." + MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel() + "</font></small> ";
                } else if (premiumLevel == 0) {
                    premiumLevelHTML = "";
                } else {
                    premiumLevelHTML = "<small><font color=\"#F37021\"> Lv." + premiumLevel + "</font></small> ";
                }
            }
        }

        if (checkStatusUser() || getIsPremium()) {
            // The src names must match the strings that FirebaseChatHolder.getDrawable maps to
            // drawables.
            imgPremiumCrown = "<img src='ic_crown.png' style=\\\"vertical-align: middle;\\\"> ";
        }

        // The heart appears only on reaction messages whose reaction equals reactLove, ignoring
        // case.
        if (getIsReaction()) {
            if (getReaction() != null) {
                if (getReaction().equalsIgnoreCase(MivoConstant.reactLove)) {
                    imgLove = "<img src='love.png' style=\"vertical-align: middle;\"> ";
                }
            }
        }

        // A null or empty name skips this block and falls through to the fallback formatting
        // below.
        if ((getName() == null) || (getName().equalsIgnoreCase(""))) {
        } else {
            // A spaced name keeps its first word and the initial of its second, so "Alpha Beta
            // Gamma" shows as "Alpha B". A single trailing space, as in "Alpha ", leaves only one
            // part after split, so temp_name[1] throws and the name becomes "anonim".
            if (getName().contains(" ")) {
                String firstname = "";
                String lastname = "";
                try {
                    String[] temp_name = getName().split(" ");

                    if (temp_name[0] != null) {
                        firstname = temp_name[0];
                    }
                    if (temp_name[1] != null) {
                        lastname = temp_name[1];
                    }

                    if (lastname.length() > 0) {
                        lastname = lastname.charAt(0) + "";
                    }
                } catch (Exception e) {
                    firstname = "anonim";
                    lastname = "";
                }


                String coloredNameHTML = "<b><font color=\"" + getNameColor(firstname + " " + lastname) + "\">" + escapeHtml(firstname) + " " + escapeHtml(lastname) + "</font><font color=\"#C4C4C4\">" + displaySeparartor() + "</font></b>";
                // The leading U+200E left-to-right mark keeps the line laid out left to right even
                // when the name starts with right-to-left text.
                return "\u200e" + imgPremiumCrown + premiumLevelHTML + coloredNameHTML + getDisplayedMessage() + imgLove;
            } else if (getName().contains("@")) {
                String[] split_name = getName().split("@");

                String message_name = split_name[0];
                // Dots, dashes and underscores become spaces, and then the first two parts are
                // kept as name and initial. For example, "alpha.beta@host" shows as "alpha b". A
                // part of one character is dropped, so "a.beta" gives an empty first name and "b".
                // When only one part is left, both stay empty.
                if (message_name.contains(".") || message_name.contains("_") || message_name.contains("-")) {
                    message_name = message_name.replace('.', ' ');
                    message_name = message_name.replace('-', ' ');
                    message_name = message_name.replace('_', ' ');

                    String firstname = "";
                    String lastname = "";
                    try {
                        String[] temp_name = message_name.split(" ");

                        if(temp_name.length > 1) {
                            if (temp_name[0] != null && temp_name[0].length() > 1) {
                                firstname = temp_name[0];
                            }
                            if (temp_name[1] != null && temp_name[1].length() > 1) {
                                lastname = temp_name[1];
                                lastname = lastname.charAt(0) + "";
                            }
                        }
                    } catch (Exception e) {
                        firstname = "anonim";
                        lastname = "";
                    }
                    // Unlike the spaced-name branch, this one puts a space on both sides of the
                    // separator.
                    String coloredNameHTML = "<b><font color=\"" + getNameColor(firstname + " " + lastname) + "\">" + escapeHtml(firstname) + " " + escapeHtml(lastname) + "</font><font color=\"#C4C4C4\"> " + displaySeparartor() + " </font></b>";
                    return "\u200e" + imgPremiumCrown + premiumLevelHTML + coloredNameHTML +  getDisplayedMessage() + imgLove;
                } else {
                    // Without separators the whole part before '@' is shown as the name.
                    String coloredNameHTML = "<b><font color=\"" + getNameColor(message_name) + "\">" + escapeHtml(message_name) + "</font><font color=\"#C4C4C4\"> " + displaySeparartor() + " </font></b>";
                    return "\u200e" + imgPremiumCrown + premiumLevelHTML + coloredNameHTML +  getDisplayedMessage() + imgLove;
                }

            }
        }

        // Reached for a null or empty name, or for one with neither a space nor '@'. The colour
        // always comes from the fixed string "anonymous", and the name is shown whole.
        String coloredNameHTML = "<b><font color=\"" + getNameColor("anonymous") + "\">" + (getName() == null ? "" : escapeHtml(getName())) + "</font><font color=\"#C4C4C4\">" + displaySeparartor() + " </font></b>";
        if (getMessage() != null) {
            try {
                return "\u200e" + imgPremiumCrown + premiumLevelHTML + coloredNameHTML +  getDisplayedMessage() + imgLove;
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
            }
        }

        // Used only when the message is null or building the string above threw. It has no mark,
        // crown, level, heart or name styling.
        return escapeHtml(getName()) + displaySeparartor() + getDisplayedMessage();
    }

    /**
     * Reactions join name and content with a single space, and other messages use a colon and a
     * space.
     */
    public String displaySeparartor() {
        return getIsReaction() ? " " : ": ";
    }

    /**
     * Shortens names with the same rules as getChatBodyTextHTMLString but adds no crown, level,
     * colour or heart, and it always uses ": " after the italic name except in the final fallback.
     */
    public String getPinChatBodyTextHTMLString() {
        if ((getName() == null) || (getName().equalsIgnoreCase(""))) {
        } else {
            if (getName().contains(" ")) {
                String firstname = "";
                String lastname = "";
                try {
                    String[] temp_name = getName().split(" ");

                    if (temp_name[0] != null) {
                        firstname = temp_name[0];
                    }
                    if (temp_name[1] != null) {
                        lastname = temp_name[1];
                    }

                    if (lastname.length() > 0) {
                        lastname = lastname.charAt(0) + "";
                    }
                } catch (Exception e) {
                    firstname = "anonim";
                    lastname = "";
                }

                // A trailing-space name such as "Alpha " fails the second-part lookup here too and
                // shows as "anonim".
                return "\u200e" + "<i>" + escapeHtml(firstname) + " " + escapeHtml(lastname) + "</i>" + ": " + getDisplayedMessage();
            } else if (getName().contains("@")) {
                String[] split_name = getName().split("@");

                String message_name = split_name[0];

                if (message_name.contains(".") || message_name.contains("_") || message_name.contains("-")) {
                    message_name = message_name.replace('.', ' ').replace('-', ' ').replace('_', ' ');

                    String firstname = "";
                    String lastname = "";
                    try {
                        String[] temp_name = message_name.split(" ");

                        if (temp_name.length > 1) {
                            if (temp_name[0] != null && temp_name[0].length() > 1) {
                                firstname = temp_name[0];
                            }
                            if (temp_name[1] != null && temp_name[1].length() > 1) {
                                lastname = temp_name[1];
                                lastname = lastname.charAt(0) + "";
                            }
                        }
                    } catch (Exception e) {
                        firstname = "anonim";
                        lastname = "";
                    }

                    return "\u200e" + "<i>" + escapeHtml(firstname) + " " + escapeHtml(lastname) + "</i>" + ": " + getDisplayedMessage();

                } else {
                    return "\u200e" + "<i>" + escapeHtml(message_name) + "</i>" + ": " + getDisplayedMessage();
                }

            }
        }

        // A name with neither a space nor '@', or a null or empty one, reaches this point and is
        // shown whole in italics.
        if (getMessage() != null) {
            try {
                return "\u200e" + "<i>" + escapeHtml(getName()) + "</i>" + ": " + getDisplayedMessage();
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
            }
        }

        // Reached only when the message is null or the line above threw, and it uses
        // displaySeparartor instead of the fixed colon.
        return escapeHtml(getName()) + displaySeparartor() + getDisplayedMessage();
    }

    @Override
    public String toString() {
        // Lists only name, sender, message and timestamp; the other fields are omitted.
        return "MivoChat name: " + getName() + ", sender: " + getSender() + ", message: " + getMessage() + ", timestamp: " + getTimestamp();
    }
}
