/*
 * Binds one chat room in the Firebase Realtime Database to a RecyclerView and a text entry bar.
 * initializeValues(Activity) finds the views and wires the send button. setCurrentWatchable picks
 * the room, refills the adapter with local temporary messages and re-arms retrieval. retrieveChat
 * then attaches a live listener on the newest messages, plus an adapter observer and a scroll
 * listener that pages in older messages from the top. Every snapshot is merged with the temporary
 * messages held by FirebaseServerManager, and the shared isOnBottom flag decides whether new
 * content auto-scrolls. A separate listener reports the pinned chat through EventBus as a
 * PinChatEvent.
 */
package mivo.tv.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.PinChatEvent;
import mivo.tv.util.singleton.FirebaseServerManager;

import org.greenrobot.eventbus.EventBus;

public class MivoChatController {

    /**
     * Prefix of every chat room path. getCurrentChatRoomAddress appends the room name, so slug
     * "news" with suffix "-channel" gives "chat/room-v2/news-channel".
     */
    private String chatRoomRootAddress = "chat/room-v2/";
    /**
     * Sender name fallback, which the no-argument initializeValues replaces with the current
     * user's name, or with the email when the name is null.
     */
    private String usernameSenderChat = "anonymous";
    private LinearLayout chatEntryLayout;
    private EditText chatInputEditText;
    private RecyclerView chatRecyclerView;
    private LinearManager mLinearLayoutManager;
    /**
     * Created by initializeValues(Activity) for MivoLiveActivity, or by setCurrentWatchable
     * otherwise; most methods here assume it exists.
     */
    private MivoFirebaseRecyclerAdapter mFirebaseAdapter;
    /**
     * Gate for retrieveChat: it attaches listeners only while this is true and clears it on
     * attaching. setCurrentWatchable, the retry paths and the no-argument initializeValues set it
     * back.
     */
    private boolean shouldRetrieveNewChats;
    private Activity mActivity;
    /**
     * cleanChatListener nulls only the listener and keeps this reference, so
     * loadPreviousChatMessages can still query the room after live updates stop.
     */
    private DatabaseReference chatroomDatabaseReference;
    private ValueEventListener chatroomDatabaseLatestEventListener;
    private MivoWatchable currentWatchable;


    private ImageButton btnSendChat, btnCloseChat, btnChatFullscreen, btnChatNormal;
    private ProgressBar loadingIndicator;

    /**
     * True while the last item is in view. It is set by the scroll listener and by scrollToBottom,
     * and it decides whether inserts and snapshots scroll to the newest message.
     */
    private boolean isOnBottom;

    private DatabaseReference pinChatActiveDatabaseReference;
    private ValueEventListener pinChatActiveValueEventListener;

    /**
     * The adapter and list that the current observer and scroll listener were registered on.
     * retrieveChat unregisters from these before registering new ones, so repeated calls do not
     * stack listeners.
     */
    private RecyclerView.AdapterDataObserver chatDataObserver;
    private MivoFirebaseRecyclerAdapter observedAdapter;
    private RecyclerView.OnScrollListener chatScrollListener;
    private RecyclerView scrolledRecyclerView;

    /**
     * Layout manager figures copied on each scroll event; only the scroll listener reads them.
     */
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    /**
     * Prevents overlapping page loads; it is cleared when the single-value query returns or is
     * cancelled.
     */
    private boolean isLoadingPreviousChatMessages;
    private DatabaseReference rootFirebaseDatabaseReference;
    /**
     * Counts consecutive failed attempts. Starting from 0, each failure adds one and retries, so
     * the twelfth call sees 12 and stops; that means the first attempt plus ten retries. A
     * successful snapshot and setCurrentWatchable reset it to 0.
     */
    private int retryGetChat;
    /**
     * Once set, it keeps the fading edge on for the rest of the room, even after the list shrinks;
     * setCurrentWatchable clears it.
     */
    private boolean isDegradation;
    /**
     * Page size is 30 on xlarge screens and 10 otherwise. retrieveChat raises it to 20 for the
     * main activity in portrait, and nothing sets it back.
     */
    private int limitDataChat = MivoPreferencesManager.getInstance().getCurrentScreenSize().equals("xlarge") ? 30 : 10;
    /**
     * Reused buffer holding the children of the last handled snapshot; the scroll listener
     * compares its size with the visible count.
     */
    private List<MivoChat> newMivoChats = new ArrayList<>();

    /**
     * Only resolves the sender name and flags; views stay unbound until initializeValues(Activity)
     * runs.
     */
    public MivoChatController() {
        initializeValues();
    }


    /**
     * Called by the constructor and again at the end of initializeValues(Activity), so rebinding
     * to an activity also re-arms retrieval and bottom tracking.
     */
    private void initializeValues() {
        String username = MivoPreferencesManager.getInstance().getCurrentUser() != null ?
                MivoPreferencesManager.getInstance().getCurrentUser().getName() : null;
        String userEmail = MivoPreferencesManager.getInstance().getCurrentUser() != null ?
                MivoPreferencesManager.getInstance().getCurrentUser().getEmail() : null;

        if (username != null) {
            usernameSenderChat = username;
        } else if (userEmail != null) {
            usernameSenderChat = userEmail;
        }

        isOnBottom = true;
        shouldRetrieveNewChats = true;
    }

    /**
     * Binds the views by id. Only for MivoLiveActivity does it also take the list from the layout
     * and create and attach an adapter; other activities pass their list later through
     * setCurrentWatchable.
     */
    public void initializeValues(Activity theActivity) {
        mActivity = theActivity;

        chatEntryLayout = (LinearLayout) theActivity.findViewById(R.id.chatEntryLayout);
        chatInputEditText = (EditText) theActivity.findViewById(R.id.inputChatChannel);
        btnSendChat = (ImageButton) theActivity.findViewById(R.id.btnSendChatChannel);
        btnCloseChat = (ImageButton) theActivity.findViewById(R.id.btnCloseChatChannel);
        btnChatFullscreen = (ImageButton) theActivity.findViewById(R.id.btnShowChatChannel);
        btnChatNormal = (ImageButton) theActivity.findViewById(R.id.btnJoinChatChannel);
        loadingIndicator = (ProgressBar) theActivity.findViewById(R.id.loadingIndicatorSendChatChannel);

        if (theActivity instanceof MivoLiveActivity) {
            chatRecyclerView = (RecyclerView) theActivity.findViewById(R.id.list_chat);
        }
        mLinearLayoutManager = new LinearManager(theActivity);
        // Stacking from the end fills the list from the bottom, so the newest message sits next to
        // the entry bar.
        mLinearLayoutManager.setStackFromEnd(true);

        if (theActivity instanceof MivoLiveActivity) {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), false);

            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
            chatRecyclerView.setAdapter(mFirebaseAdapter);
            // showChatLayout dereferences chatRecyclerView, which is only set in this branch at
            // this point.
            showChatLayout();
        }


        final Context appContext = MivoApplication.getContext();

        // The send button starts disabled when the box is empty or holds only spaces.
        if (chatInputEditText.getText().toString().trim().length() <= 0) {
            btnSendChat.setImageDrawable(appContext.getResources().getDrawable(R.drawable.ic_send_on));
            btnSendChat.setEnabled(false);
        }


        // Caps a message at 100 characters as it is typed or pasted.
        chatInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace alone keeps the button disabled.
                if (s.toString().trim().length() > 0) {
                    btnSendChat.setImageDrawable(appContext.getResources().getDrawable(R.drawable.ic_send_state));
                    btnSendChat.setEnabled(true);
                } else {
                    btnSendChat.setImageDrawable(appContext.getResources().getDrawable(R.drawable.ic_send_on));
                    btnSendChat.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initializeValues();

    }

    /**
     * Rebuilds newMivoChats from the snapshot children in their snapshot order, using each child's
     * key as the chat id. It then hands the server list and the room's temporary list to the
     * adapter and scrolls down only if the user was already at the bottom. It returns early with
     * no adapter or snapshot, but it logs chatRecyclerView.isShown(), so the list must be set.
     */
    private void handleChatroomNewDataSnapShot(DataSnapshot dataSnapshot) {
        if (mFirebaseAdapter == null || dataSnapshot == null) {
            return;
        }

        newMivoChats.clear();
        for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
            MivoChat mivoChat = messageSnapshot.getValue(MivoChat.class);
            mivoChat.setChatId(messageSnapshot.getKey());
            newMivoChats.add(mivoChat);
        }
        Log.d("MivoChatController", "handleChatroomNewDataSnapShot " + newMivoChats.size() +
                " - chatRecyclerView shown: " + chatRecyclerView.isShown());
        // Runs before getTemporaryChatMessageList is read, so the adapter receives the temporary
        // list as it stands after this removal pass against the new server messages.
        FirebaseServerManager.getInstance().removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(getCurrentChatroom(), newMivoChats);
        mFirebaseAdapter.addChats(newMivoChats, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        if (isOnBottom) {
            scrollToBottom();
        }
    }

    /**
     * Fetches one older page ending at the first message already held. endAt is inclusive, so with
     * a first timestamp of 1500 and a limit of 10 the query returns up to the last 10 keys up to
     * and including "1500". The result goes through the same snapshot handler as live updates.
     */
    private void loadPreviousChatMessages() {
        if (isLoadingPreviousChatMessages) {
            return;
        }

        isLoadingPreviousChatMessages = true;
        long timeStampLastThatWeAlreadyHaveInOurList = mFirebaseAdapter.getFirstItemTimestamp();

        // we already have all data
        if (timeStampLastThatWeAlreadyHaveInOurList == 0) {
            isLoadingPreviousChatMessages = false;
            return;
        }

        // A single-value listener fires once, so paging adds no lasting listener. It is only
        // reached from the scroll listener after isOnBottom became false, so the handler does not
        // jump back to the bottom.
        chatroomDatabaseReference.orderByKey()
                .endAt("" + timeStampLastThatWeAlreadyHaveInOurList)
                .limitToLast(limitDataChat)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        handleChatroomNewDataSnapShot(dataSnapshot);
                        isLoadingPreviousChatMessages = false;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        isLoadingPreviousChatMessages = false;
                    }
                });
    }

    /**
     * Saves the activity argument in preferences so that the retry paths can call back with the
     * same value. It does nothing unless armed and both the adapter and the list exist, and it
     * stops for good once retryGetChat passes 10.
     */
    public void retrieveChat(String activity) {
        if (retryGetChat > 10) {
            return;
        }
        MivoPreferencesManager.getInstance().saveAsString("mivo_activity_chat", activity);

        Log.d("MivoChatController", "retrieveChat called " + shouldRetrieveNewChats + " " + (mFirebaseAdapter != null) + " " +
                (chatRecyclerView != null));
        if (shouldRetrieveNewChats && mFirebaseAdapter != null && chatRecyclerView != null) {
            shouldRetrieveNewChats = false;
            Log.d("MivoChatController", "retrieveChat continued");
            // Removes any live listener left from an earlier attachment before creating a new one
            // for the current room.
            cleanChatListener();

            if (mActivity instanceof MivoMainActivity &&
                    ((MivoMainActivity) mActivity).getVideoOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                limitDataChat = 20;
            }

            System.out.println("limitDataChat " + limitDataChat);

            // The room path is resolved now from currentWatchable or the saved slug, so
            // setCurrentWatchable must come first to target a new room.
            rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            chatroomDatabaseReference = rootFirebaseDatabaseReference
                    .getRoot().child(getCurrentChatRoomAddress());
            // addValueEventListener delivers the current newest limitDataChat messages at once and
            // again after every change within that window.
            chatroomDatabaseLatestEventListener = chatroomDatabaseReference
                    .limitToLast(limitDataChat)
                    .addValueEventListener(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (mFirebaseAdapter == null) {
                                        Log.d("MivoChatController", "retrieveChat onDataChange mFirebaseAdapter null");
                                    }
                                    if (dataSnapshot == null) {
                                        Log.d("MivoChatController", "retrieveChat onDataChange dataSnapshot null");
                                    }
                                    if (mFirebaseAdapter == null || dataSnapshot == null) {
                                        // retry with the activity saved by the previous call
                                        retryGetChat++;
                                        cleanChatListener();
                                        shouldRetrieveNewChats = true;
                                        retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false));
                                    } else {
                                        // On success the retry counter goes back to 0.
                                        retryGetChat = 0;
                                        handleChatroomNewDataSnapShot(dataSnapshot);
                                        // For a video watchable the listener is removed after the
                                        // first snapshot, so video rooms load once without live
                                        // updates. shouldRetrieveNewChats stays false, so later
                                        // calls do not reattach until something re-arms it.
                                        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null &&
                                                MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo()) {
                                            Log.d("MivoChatController", "retrieveChat onDataChange cleanChatListener");
                                            cleanChatListener();
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.d("MivoChatController", "retrieveChat error " + databaseError.getMessage());
                                    // A cancelled listener is treated like a missing adapter or
                                    // snapshot: it counts a retry, removes the listener, re-arms,
                                    // and calls again with the saved activity value.
                                    retryGetChat++;
                                    cleanChatListener();
                                    shouldRetrieveNewChats = true;
                                    retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false));
                                }

                            });
            if (observedAdapter != null && chatDataObserver != null) {
                observedAdapter.unregisterAdapterDataObserver(chatDataObserver);
            }
            // Keeps the view pinned to the newest message when items are inserted while the user
            // is at the bottom.
            chatDataObserver = new RecyclerView.AdapterDataObserver() {

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    super.onItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    try {
                        mFirebaseAdapter.getItem(positionStart);
                    } catch (Exception ex) {
                    }
                    if (isOnBottom) {
                        scrollToBottom();
                    }
                }
            };
            // Records which adapter holds the observer, because setCurrentWatchable can later
            // create a different one.
            observedAdapter = mFirebaseAdapter;
            mFirebaseAdapter.registerAdapterDataObserver(chatDataObserver);

            if (scrolledRecyclerView != null && chatScrollListener != null) {
                scrolledRecyclerView.removeOnScrollListener(chatScrollListener);
            }
            // On each scroll it refreshes the layout figures, toggles the top fading edge,
            // recomputes isOnBottom, and starts a page load when the first item is reached.
            chatScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = mLinearLayoutManager.getChildCount();
                    totalItemCount = mLinearLayoutManager.getItemCount();
                    firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // fade the top edge once there are more chats than fit on screen
                    if (newMivoChats.size() > visibleItemCount && visibleItemCount != 0 ||
                            (newMivoChats.size() > 4 && visibleItemCount == 0)) {
                        // Example: 12 chats with 8 views laid out turns the fade on, and so do 5
                        // chats with none laid out yet. 3 chats with 8 views leaves it off, unless
                        // it was already turned on for this room.
                        isDegradation = true;
                        chatRecyclerView.setVerticalFadingEdgeEnabled(true);
                    } else if (!isDegradation) {
                        chatRecyclerView.setVerticalFadingEdgeEnabled(false);
                    }
                    System.out.println("data chat newMivoChats.size  " + newMivoChats.size());
                    System.out.println("data chat visibleItemCount  " + visibleItemCount);
                    System.out.println("data chat totalItemCount " + totalItemCount);
                    System.out.println("data chat firstVisibleItemPosition d " + firstVisibleItemPosition);

                    // The last visible index reaches the end, so with the first visible item at
                    // 20, 10 visible and 30 in total, 20 + 10 >= 30 counts as the bottom. Not
                    // being at the bottom while item 0 is first in view triggers loading older
                    // messages.
                    if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                        isOnBottom = true;
                    } else {
                        isOnBottom = false;
                        if (firstVisibleItemPosition == 0) {
                            loadPreviousChatMessages();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recycler, int newState) {
                    super.onScrollStateChanged(recycler, newState);
                }
            };
            scrolledRecyclerView = chatRecyclerView;
            chatRecyclerView.addOnScrollListener(chatScrollListener);
        }

    }

    /**
     * Shows a reaction locally as a temporary message with empty text. The sender is the video
     * partner's username unless it is null or numeric, in which case it is the current user's
     * name. With no partner the sender is an empty string. It assumes the adapter exists.
     */
    public void sendReactionMessageToLocalChat(int currentMivoReaction) {
        String senderName = "";
        if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
            if (MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername() != null &&
                    !MivoInterfaceManager.getInstance().isNumeric(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                senderName = MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername();
            } else if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
                senderName = MivoPreferencesManager.getInstance().getCurrentUser().getName();
            }
        }
        FirebaseServerManager.getInstance().addTemporaryChatMessage(getCurrentChatroom(),
                "", senderName, currentMivoReaction, false, false);
        mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        scrollToBottom();
    }

    public void sendChatMessage(String chatMessage) {
        // Delegates the send to FirebaseServerManager, then redraws from the room's temporary list
        // so the message appears before the server echoes it.
        FirebaseServerManager.getInstance().sendChatMessage(chatMessage, getCurrentChatroom());
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        }
        scrollToBottom();
        // Clearing the box fires the TextWatcher, which disables the send button again.
        chatInputEditText.setText("");
    }

    /**
     * Scrolls to the last index, or 0 when the adapter is empty; with 5 items it scrolls to 4. It
     * does this at once and again in a runnable posted to the list. The posted copy reads the item
     * count when it runs, after work already queued on the main thread. Both copies skip a
     * finishing or unbound activity.
     */
    public void scrollToBottom() {
        if (chatRecyclerView != null) {
            chatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!(mActivity == null || mActivity.isFinishing()) &&
                            chatRecyclerView != null && mFirebaseAdapter != null) {
                        int scrollToPosition = mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1;
                        chatRecyclerView.scrollToPosition(scrollToPosition);
                        isOnBottom = true;
                    }
                }
            });


            if (!(mActivity == null || mActivity.isFinishing()) && chatRecyclerView != null && mFirebaseAdapter != null) {
                int scrollToPosition = mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1;
                chatRecyclerView.scrollToPosition(scrollToPosition);
                isOnBottom = true;
            }
        }
    }

    /**
     * Puts both chat buttons into the busy look and swaps the send button for the progress bar,
     * and it sets isOnBottom so later inserts keep the view at the newest message.
     */
    private void btnChatSending() {
        isOnBottom = true;
        btnChatNormal.setEnabled(false);
        btnChatFullscreen.setEnabled(false);
        btnChatNormal.setBackgroundResource(R.color.tw__transparent);
        btnChatNormal.setImageResource(R.drawable.ic_chat_sending);
        btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
        btnChatFullscreen.setImageResource(R.drawable.ic_chat_sending);
        btnSendChat.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Restores both chat buttons only if either was disabled. The icon depends on whether the
     * current watchable is a video. It always scrolls to the bottom afterwards.
     */
    public void btnChatIdle() {
        if (!btnChatNormal.isEnabled() ||
                !btnChatFullscreen.isEnabled()) {
            btnChatNormal.setEnabled(true);
            btnChatFullscreen.setEnabled(true);
            btnChatNormal.setBackgroundResource(R.color.tw__transparent);
            btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
            btnSendChat.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            if (currentWatchable != null && currentWatchable.isVideo()) {
                btnChatNormal.setImageResource(R.drawable.ic_comment_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
            } else {
                btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }
        scrollToBottom();
    }

    /**
     * Same as btnChatIdle but touches only the fullscreen button.
     */
    public void btnLiveChatIdle() {
        if (!btnChatFullscreen.isEnabled()) {
            btnChatFullscreen.setEnabled(true);
            btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
            btnSendChat.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
            if (currentWatchable != null && currentWatchable.isVideo()) {
                btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
            } else {
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }
        scrollToBottom();
    }

    /**
     * Removes both the live chat listener and the pinned chat listener, and drops the pinned
     * references so getActivePinChat builds them anew.
     */
    public void cleanupListeners() {
        cleanChatListener();

        if (pinChatActiveDatabaseReference != null && pinChatActiveValueEventListener != null) {
            pinChatActiveDatabaseReference.removeEventListener(pinChatActiveValueEventListener);
            pinChatActiveDatabaseReference = null;
            pinChatActiveValueEventListener = null;
        }
    }

    public void cleanChatListener() {
        if (chatroomDatabaseReference != null && chatroomDatabaseLatestEventListener != null) {
            chatroomDatabaseReference.removeEventListener(chatroomDatabaseLatestEventListener);
            chatroomDatabaseLatestEventListener = null;
        }
    }

    /**
     * In MivoMainActivity the name is the watchable slug plus a suffix: "-video" for videos, the
     * saved streaming suffix for personal live streams, and "-channel" otherwise. A video with
     * slug "abc" gives "abc-video", and a null watchable gives "-channel" alone. Other activities
     * use the saved current slug plus the saved streaming suffix.
     */
    private String getCurrentChatroom(){
        String chatRoomName;
        if(mActivity instanceof MivoMainActivity){
            String slug = "";
            String roomType = "-channel";

            if (currentWatchable != null) {
                if (currentWatchable.isVideo()) {
                    roomType = "-video";
                } else if (currentWatchable.isPersonalLiveStreaming()) {
                    roomType = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false);
                }
                slug = currentWatchable.getSlug();
            }

            chatRoomName = slug + roomType;
        }else {
            chatRoomName = MivoPreferencesManager.getInstance().getCurrentSlug()+ MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false);
        }
        return  chatRoomName;
    }

    private String getCurrentChatRoomAddress() {
        return chatRoomRootAddress + getCurrentChatroom();
    }

    /**
     * Needs an adapter, so it must follow initializeValues(Activity) or setCurrentWatchable.
     */
    public void refreshData() {
        mFirebaseAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the controller to a new watchable and list. The watchable is stored before
     * getCurrentChatroom is used, so the temporary messages shown at once belong to the new room.
     * It only re-arms retrieval; the caller must still call retrieveChat to load the server
     * messages.
     */
    public void setCurrentWatchable(MivoWatchable currentWatchable, RecyclerView rv_chat) {
        isDegradation = false;
        retryGetChat = 0;
        this.currentWatchable = currentWatchable;
        cleanupListeners();

        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.clear();
        } else {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), false);
        }
        mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        // The shared layout manager is taken off the old list first so it can be attached to the
        // new one.
        if (chatRecyclerView != null && chatRecyclerView != rv_chat) {
            chatRecyclerView.setLayoutManager(null);
        }
        chatRecyclerView = rv_chat;
        // RecyclerView.setLayoutManager throws if the same LinearManager is still attached to
        // another RecyclerView; it is detached from the previous list above.
        try {
            chatRecyclerView.setLayoutManager(mLinearLayoutManager);

        } catch (RuntimeException ex) {
            Log.d("setCurrentWatchable ", "error " + ex.getMessage());
        }
        chatRecyclerView.setAdapter(mFirebaseAdapter);
        mFirebaseAdapter.notifyDataSetChanged();
        shouldRetrieveNewChats = true;

        // If the buttons were never bound and an activity is known, it binds them now. For
        // MivoLiveActivity that call also replaces chatRecyclerView and the adapter with its own.
        if (btnChatNormal == null || btnChatFullscreen == null) {
            if (mActivity != null) {
                initializeValues(mActivity);
            }
        }

        if (btnChatNormal != null && btnChatFullscreen != null) {
            if (currentWatchable != null && currentWatchable.isVideo()) {
                btnChatNormal.setImageResource(R.drawable.ic_comment_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
            } else {
                btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }
    }

    /**
     * Both views must already be bound, or these calls throw.
     */
    public void showChatLayout() {
        chatEntryLayout.setVisibility(View.VISIBLE);
        chatRecyclerView.setVisibility(View.VISIBLE);
    }

    public void hideChatLayout() {
        chatEntryLayout.setVisibility(View.GONE);
        chatRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Pin and unpin act on the room name that currently applies, so they follow whatever
     * setCurrentWatchable last selected.
     */
    public void sendPinChat(MivoChat chat) {
        FirebaseServerManager.getInstance().sendPinChat(chat, getCurrentChatroom());
    }

    public void sendUnpinChat() {
        FirebaseServerManager.getInstance().sendUnpinChat(getCurrentChatroom());
    }

    /**
     * Listens to "chat/active_pinned_chat/" plus the room name. It posts a PinChatEvent with the
     * chat and an empty string when a pin exists, and with two nulls when none exists or the read
     * is cancelled. It reads rootFirebaseDatabaseReference, which only retrieveChat assigns, so
     * retrieveChat must have passed its checks first.
     */
    public void getActivePinChat() {
        pinChatActiveDatabaseReference = rootFirebaseDatabaseReference.getRoot()
                .child("chat/active_pinned_chat/" + getCurrentChatroom());
        pinChatActiveValueEventListener = pinChatActiveDatabaseReference.addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.getValue() == null) {
                            Log.d("test pin chat", "getActivePinChat kosong");
                            EventBus.getDefault().post(new PinChatEvent(null, null));
                        } else {
                            MivoChat mivoChat = dataSnapshot.getValue(MivoChat.class);
                            Log.d("test pin chat", "getActivePinChat" + mivoChat.getMessage());
                            EventBus.getDefault().post(new PinChatEvent(mivoChat, ""));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("test pin chat", databaseError.getCode() + "getActivePinChat gagal" + databaseError.getMessage());
                        EventBus.getDefault().post(new PinChatEvent(null, null));
                    }
                });
    }

}
