/*
 * Keeps chat state in plain fields: sender and receiver names, Firebase database references, path
 * settings, the message being composed and a table of username colors. getChatRoomRootAddress
 * joins the room root with the room given to setDefaultRoomChat. toHashMap turns the held MivoChat
 * into a map for writing. getUsernameColor picks a stable color for each name. The two maps stay
 * null until initHasMapDBReferer runs.
 */
package mivo.tv.ui.main.controller;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChat;

public class ChatController {

    public ChatController() { }

    private String uidChat;
    private Long timestampChat;
    private HashMap<String, Object> lastMessageHashMap;
    private HashMap<String, Object> chatRoomHasMap;
    private DatabaseReference chatRoomDBReferer;
    private DatabaseReference lastMessageDBReferer;

    /**
     * Starts as six zeros and is replaced by the username_colors resource array once
     * getUsernameColor gets past its empty-name check.
     */
    private int[] colorUsernameChat = new int[6];
    private MivoChat messageChat = new MivoChat();
    private String usernameSenderChat = "anonymous";
    private String usernameReceiverChat = "anonymous";
    private String defaultRoomChat;
    /**
     * The default page size is 10 and the ordering key is "timestamp", a key that toHashMap also
     * writes; this class only stores and returns both values.
     */
    private int limitDataChat = 10;
    private String orderBy = "timestamp";
    private String lastMessageRootAddress = "chat/last_message";
    private String chatRoomRootAddress = "chat/room-v2/";

    /**
     * Must run before either map getter is used, since both maps are null until then; calling it
     * again replaces them with new empty maps.
     */
    public void initHasMapDBReferer() {
        lastMessageHashMap = new HashMap<>();
        chatRoomHasMap = new HashMap<>();
    }

    public int getLimitDataChat() {
        return limitDataChat;
    }

    public void setLimitDataChat(int limitDataChat) {
        this.limitDataChat = limitDataChat;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getUsernameReceiverChat() {
        return usernameReceiverChat;
    }

    public void setUsernameReceiverChat(String usernameReceiverChat) {
        this.usernameReceiverChat = usernameReceiverChat;
    }

    public String getLastMessageRootAddress() {
        return lastMessageRootAddress;
    }

    public void setLastMessageRootAddress(String lastMessageRootAddress) {
        this.lastMessageRootAddress = lastMessageRootAddress;
    }

    public String getChatRoomRootAddress() {

        // With the default root and a room of "news" this gives "chat/room-v2/news-channel";
        // before setDefaultRoomChat is called, the room part is the text "null".
        String url = chatRoomRootAddress + getDefaultRoomChat() + "-channel";
        return url;
    }

    public void setChatRoomRootAddress(String chatRoomRootAddress) {
        this.chatRoomRootAddress = chatRoomRootAddress;
    }

    public HashMap<String, Object> getChatRoomHasMap() {
        return chatRoomHasMap;
    }

    public void setChatRoomHasMap(HashMap<String, Object> chatRoomHasMap) {
        this.chatRoomHasMap = chatRoomHasMap;
    }

    public HashMap<String, Object> getLastMessageHashMap() {
        return lastMessageHashMap;
    }

    public void setLastMessageHashMap(HashMap<String, Object> lastMessageHashMap) {
        this.lastMessageHashMap = lastMessageHashMap;
    }

    public Long getTimestampChat() {
        return timestampChat;
    }

    public void setTimestampChat(Long timestampChat) {
        this.timestampChat = timestampChat;
    }

    public String getUidChat() {
        return uidChat;
    }

    public void setUidChat(String uidChat) {
        this.uidChat = uidChat;
    }

    /**
     * Returns 0 when the name is empty or when any exception is thrown; the exception is logged to
     * Crashlytics. A null name throws at the first check and so also ends at 0.
     */
    public int getUsernameColor(String username) {
        int usernameColor = 0;

        try {

            if (!username.equalsIgnoreCase("") && !username.equalsIgnoreCase(null)) {
                // Each step computes hash*31 plus the code point at that char index, and int
                // overflow is allowed; for "a" this is 97 + 224 - 7 = 314.
                int hash = 7;
                for (int i = 0, length = username.length(); i < length; i++) {
                    hash = username.codePointAt(i) + (hash << 5) - hash;
                }
                // The index uses the length of the array held before the reload below, so the
                // first call divides by 6 and 314 % 6 gives 2. Math.abs is applied to the
                // remainder, so a negative hash still gives an index below the length.
                int index = Math.abs(hash % colorUsernameChat.length);
                colorUsernameChat = MivoApplication.getContext().getResources().getIntArray(R.array.username_colors);
                usernameColor = colorUsernameChat[index];
            }

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
        }

        return usernameColor;
    }

    /**
     * Builds a new map on every call from the current messageChat, with the keys name, message,
     * imageUrl, sender and timestamp.
     */
    public Map<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();

        result.put("name", messageChat.getName());
        result.put("message", messageChat.getMessage());
        result.put("imageUrl", messageChat.getImageUrl());
        result.put("sender", messageChat.getSender());
        result.put("timestamp", messageChat.getTimestamp());

        return result;
    }

    public DatabaseReference getChatRoomDBReferer() {
        return chatRoomDBReferer;
    }

    public void setChatRoomDBReferer(DatabaseReference chatRoomDBReferer) {
        this.chatRoomDBReferer = chatRoomDBReferer;
    }

    public DatabaseReference getLastMessageDBReferer() {
        return lastMessageDBReferer;
    }

    public void setLastMessageDBReferer(DatabaseReference lastMessageDBReferer) {
        this.lastMessageDBReferer = lastMessageDBReferer;
    }

    public int[] getColorUsernameChat() {
        return colorUsernameChat;
    }

    public void setColorUsernameChat(int[] colorUsernameChat) {
        this.colorUsernameChat = colorUsernameChat;
    }

    public MivoChat getMessageChat() {
        return messageChat;
    }

    public void setMessageChat(MivoChat messageChat) {
        this.messageChat = messageChat;
    }

    public String getDefaultRoomChat() {
        return defaultRoomChat;
    }

    public void setDefaultRoomChat(String defaultRoomChat) {
        this.defaultRoomChat = defaultRoomChat;
    }

    public String getUsernameSenderChat() {
        return usernameSenderChat;
    }

    public void setUsernameSenderChat(String usernameSenderChat) {
        this.usernameSenderChat = usernameSenderChat;
    }

}
