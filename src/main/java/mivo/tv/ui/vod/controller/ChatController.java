/*
 * Holds the chat state for a video room: the database references, two shared maps, sender and
 * receiver names, the current message, and the query settings. Its only logic gives a username a
 * stable color and turns the current message into a key-value map. The color comes from a hash of
 * the name, reduced to an index into a color array loaded from app resources. The room path is
 * built from a fixed prefix, the room name set by the caller, and a "-video" suffix. Callers must
 * call initHasMapDBReferer before using either map, because both start as null.
 */
package mivo.tv.ui.vod.controller;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DatabaseReference;

import java.util.HashMap;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChat;

public class ChatController {
    private DatabaseReference chatRoomDBReferer;
    private DatabaseReference lastMessageDBReferer;

    private HashMap<String, Object> chatRoomHasMap;
    private HashMap<String, Object> lastMessageHashMap;

    /**
     * Starts as six zeros. getUsernameColor replaces it with the resource color array, and its
     * length at each call sets the range of the color index.
     */
    private int[] colorUsernameChat = new int[6];

    private Long timestampChat;
    private String uidChat;
    /**
     * Both names stay "anonymous" until a setter replaces them.
     */
    private String usernameSenderChat = "anonymous";
    private String usernameReceiverChat = "anonymous";

    private String defaultRoomChat = "";
    /**
     * Query settings kept for callers: a limit of 10 items, ordered by "timestamp", which is also
     * one of the keys written by toHashMap.
     */
    private int limitDataChat = 10;
    private String orderBy = "timestamp";
    private String lastMessageRootAddress = "chat/last_message";
    /**
     * Prefix only: getChatRoomRootAddress adds the room name and "-video" after it.
     */
    private String chatRoomRootAddress = "chat/room-v2/";
    private MivoChat messageChat = new MivoChat();

    public ChatController() {
    }

    /**
     * Until this runs, both map getters return null. Calling it again discards any entries already
     * stored.
     */
    public void initHasMapDBReferer(){
        lastMessageHashMap = new HashMap<>();
        chatRoomHasMap = new HashMap<>();
    }

    // color for username and username color
    public int getUsernameColor(String usernameChat){
        int color = 0;
        try {
            // An empty name skips the block and returns 0. A null name throws on the first call
            // here, goes to the catch block, and also returns 0.
            if(!usernameChat.equalsIgnoreCase("") && !usernameChat.equalsIgnoreCase(null)){
                // generate hash code from name
                int hash = 7;
                for (int i = 0, len = usernameChat.length(); i < len; i++) {
                    // (hash << 5) - hash is hash * 31, so each step computes code + 31 * hash and
                    // wraps on int overflow. For "ab": 97 + 224 - 7 = 314, then 98 + 10048 - 314 =
                    // 9832.
                    hash = usernameChat.codePointAt(i) + (hash << 5) - hash;
                }
                // calculate username color based on the hash code
                int index = Math.abs(hash % colorUsernameChat.length);
                // The colors are read from resources again on every call and replace the field.
                colorUsernameChat = MivoApplication.getContext().getResources().getIntArray(R.array.username_colors);
                color = colorUsernameChat[index];
            }
        } catch (Exception e) {
            // The exception is logged, not rethrown.
            Crashlytics.log(Log.ERROR, "MivoChatAdapter", e.getMessage());
        }
        // Stays 0 when the name is empty or when any exception was caught.
        return color;
    }

    //convert to hashmap
    public Map<String, Object> toHashMap() {
        // Builds a new map from the current messageChat each time. The five keys match the field
        // names written to the database.
        Map<String, Object> result = new HashMap<>();
        result.put("name", messageChat.getName());
        result.put("message", messageChat.getMessage());
        result.put("imageUrl", messageChat.getImageUrl());
        result.put("sender", messageChat.getSender());
        result.put("timestamp", messageChat.getTimestamp());

        return result;
    }

    /*GETTER SETTER*/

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

    public DatabaseReference getChatRoomDBReferer() {
        return chatRoomDBReferer;
    }

    public void setChatRoomDBReferer(DatabaseReference chatRoomDBReferer) {
        this.chatRoomDBReferer = chatRoomDBReferer;
    }

    public HashMap<String, Object> getChatRoomHasMap() {
        return chatRoomHasMap;
    }

    public void setChatRoomHasMap(HashMap<String, Object> chatRoomHasMap) {
        this.chatRoomHasMap = chatRoomHasMap;
    }

    public String getChatRoomRootAddress() {
        // For room "abc" this returns "chat/room-v2/abc-video". When the room is empty it returns
        // "chat/room-v2/-video".
        return chatRoomRootAddress + getDefaultRoomChat() + "-video";
    }

    public void setChatRoomRootAddress(String chatRoomRootAddress) {
        // Replaces only the prefix; the getter still appends the room name and "-video".
        this.chatRoomRootAddress = chatRoomRootAddress;
    }

    public int[] getColorUsernameChat() {
        return colorUsernameChat;
    }

    public void setColorUsernameChat(int[] colorUsernameChat) {
        this.colorUsernameChat = colorUsernameChat;
    }

    public String getDefaultRoomChat() {
        return defaultRoomChat;
    }

    public void setDefaultRoomChat(String defaultRoomChat) {
        this.defaultRoomChat = defaultRoomChat;
    }

    public DatabaseReference getLastMessageDBReferer() {
        return lastMessageDBReferer;
    }

    public void setLastMessageDBReferer(DatabaseReference lastMessageDBReferer) {
        this.lastMessageDBReferer = lastMessageDBReferer;
    }

    public HashMap<String, Object> getLastMessageHashMap() {
        return lastMessageHashMap;
    }

    public void setLastMessageHashMap(HashMap<String, Object> lastMessageHashMap) {
        this.lastMessageHashMap = lastMessageHashMap;
    }

    public String getLastMessageRootAddress() {
        return lastMessageRootAddress;
    }

    public void setLastMessageRootAddress(String lastMessageRootAddress) {
        this.lastMessageRootAddress = lastMessageRootAddress;
    }

    public MivoChat getMessageChat() {
        return messageChat;
    }

    public void setMessageChat(MivoChat messageChat) {
        this.messageChat = messageChat;
    }

    public Long getTimestampChat() {
        return timestampChat;
    }

    public void setTimestampChat(Long timestamp) {
        this.timestampChat = timestamp;
    }

    public String getUidChat() {
        return uidChat;
    }

    public void setUidChat(String uidChat) {
        this.uidChat = uidChat;
    }

    public String getUsernameReceiverChat() {
        return usernameReceiverChat;
    }

    public void setUsernameReceiverChat(String usernameReceiverChat) {
        this.usernameReceiverChat = usernameReceiverChat;
    }

    public String getUsernameSenderChat() {
        return usernameSenderChat;
    }

    public void setUsernameSenderChat(String usernameSenderChat) {
        this.usernameSenderChat = usernameSenderChat;
    }
}
