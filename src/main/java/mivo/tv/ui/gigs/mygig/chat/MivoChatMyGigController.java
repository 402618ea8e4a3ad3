/*
 * Shows and updates a scrolling chat list for one gig's personal-message room in the Firebase
 * Realtime Database. setCurrentWatchable picks the room and binds a RecyclerView, then
 * retrieveChat attaches a lasting listener on the room's newest messages. Each snapshot goes
 * through handleChatroomNewDataSnapShot, which resizes the list, merges in locally pending
 * messages from FirebaseServerManager and keeps the view pinned to the bottom while the user is
 * there. A scroll listener tracks that bottom state and pages in older messages when the top is
 * reached. sendChatMessage posts through FirebaseServerManager and shows the pending copy at once.
 */
package mivo.tv.ui.gigs.mygig.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.ui.gigs.MivoGigsActivity;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.FirebaseServerManager;

public class MivoChatMyGigController {

    private Activity mActivity;
    private View viewChat;

    /**
     * True while the last visible row is the last item; snapshots and inserts only auto-scroll in
     * that state, so a user reading older messages is not pulled down.
     */
    private boolean isOnBottom;
    /**
     * Once set by the scroll listener it stays true until setCurrentWatchable resets it, which
     * keeps the vertical fading edge on after the list first overflows.
     */
    private boolean isDegradation;

    private String chatRoom;
    /**
     * Prefix under the database root; the room id is appended to form the path that is listened
     * to.
     */
    private String chatRoomRootAddress = "video_market/personal_message/messages/";
    private String usernameSenderChat = "anonymous";


    private EditText chatInputEditText;
    private RecyclerView chatRecyclerView;

    private LinearLayout chatEntryLayout;
    private ImageButton btnChatFullscreen;
    private ImageButton btnChatNormal;
    private ProgressBar loadingIndicator;

    private MivoFirebaseRecyclerAdapter mFirebaseAdapter;
    private DatabaseReference chatroomDatabaseReference;
    private ValueEventListener chatroomDatabaseLatestEventListener;
    private DatabaseReference rootFirebaseDatabaseReference;
    private LinearManager mLinearLayoutManager;
    private RecyclerView.AdapterDataObserver chatDataObserver;
    private MivoFirebaseRecyclerAdapter observedAdapter;
    private RecyclerView.OnScrollListener chatScrollListener;

    private MivoWatchable currentWatchable;

    /**
     * Page size for queries: 30 on xlarge screens, otherwise 10, until retrieveChat sets it to 20
     * for both the live query and later history pages.
     */
    private int limitDataChat = MivoPreferencesManager.getInstance()
            .getCurrentScreenSize().equals("xlarge") ? 30 : 10;
    private boolean isLoadingPreviousChatMessages;
    /**
     * Gate for retrieveChat so only one live listener is attached; set to true by
     * initializeValues, setCurrentWatchable and the retry paths.
     */
    private boolean shouldRetrieveNewChats;
    /**
     * Counts consecutive failed retrievals; retrieveChat gives up once it exceeds 10, so the 11th
     * failure stops the retry loop.
     */
    private int retryGetChat;
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    /**
     * Holds only the chats of the latest snapshot, not the whole list; it is rebuilt on each
     * snapshot and also read for sizing and the fading-edge check.
     */
    private List<MivoChat> newMivoChats = new ArrayList<>();

    private String gigId;
    private String gigTitle;

    public MivoChatMyGigController() {
        initializeValues();
    }

    /**
     * Picks the sender name, preferring the user's name, then the email, and leaving "anonymous"
     * when no user or neither value is set.
     */
    private void initializeValues() {
        String username = MivoPreferencesManager.getInstance().getCurrentUser() != null
                ? MivoPreferencesManager.getInstance().getCurrentUser().getName() : null;
        String email = MivoPreferencesManager.getInstance().getCurrentUser() != null
                ? MivoPreferencesManager.getInstance().getCurrentUser().getEmail() : null;
        if (username != null) {
            usernameSenderChat = username;
        } else if (email != null) {
            usernameSenderChat = email;
        }
        isOnBottom = true;
        shouldRetrieveNewChats = true;
    }

    /**
     * Binds the chat views from the given layout; the list, its adapter and its layout manager are
     * only wired up for the three known host activities, so other activities leave
     * chatRecyclerView null.
     */
    public void initializeValues(Activity theActivity, View view) {
        mActivity = theActivity;
        viewChat = view;

        chatEntryLayout = view.findViewById(R.id.chatEntryLayout);
        chatInputEditText = view.findViewById(R.id.inputChatChannel);
        btnChatFullscreen = view.findViewById(R.id.btnShowChatChannel);
        btnChatNormal = view.findViewById(R.id.btnJoinChatChannel);
        loadingIndicator = view.findViewById(R.id.loadingIndicatorSendChatChannel);

        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity
                || theActivity instanceof MivoMyGigsActivity) {
            chatRecyclerView = view.findViewById(R.id.list_chat);
        }

        mLinearLayoutManager = new LinearManager(theActivity);
        // Stacking from the end keeps a short list aligned to the bottom, like a conversation.
        mLinearLayoutManager.setStackFromEnd(true);

        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity
                || theActivity instanceof MivoMyGigsActivity) {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), true);

            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
            chatRecyclerView.setAdapter(mFirebaseAdapter);
            showChatLayout();
        }

        // Caps typed messages at 100 characters.
        chatInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Runs last so the bottom and retrieve flags are reset after views are rebound.
        initializeValues();
    }

    /**
     * Turns one snapshot into MivoChat objects tagged with their key and as gig chats, sizes the
     * list to fit them, then hands them to the adapter together with pending local messages.
     */
    private void handleChatroomNewDataSnapShot(DataSnapshot dataSnapshot) {
        if (mFirebaseAdapter == null || dataSnapshot == null) {
            return;
        }

        //fetch all chat from firebase, convert it to object and add it to the chat list
        newMivoChats.clear();
        int countStatusGig = 0;
        int countNonStatusGig = 0;
        for (DataSnapshot chatSnapshot : dataSnapshot.getChildren()) {
            MivoChat currentMivoChat = chatSnapshot.getValue(MivoChat.class);
            currentMivoChat.setChatId(chatSnapshot.getKey());
            currentMivoChat.setChatForGig(true);
            newMivoChats.add(currentMivoChat);

            // The four types compared case-insensitively count as gig status messages and get a
            // taller row in the height estimate below.
            if (!currentMivoChat.getType().equalsIgnoreCase("delivery")
                    && !currentMivoChat.getType().equalsIgnoreCase("approval")
                    && !currentMivoChat.getType().equalsIgnoreCase("revision")
                    && !currentMivoChat.getType().equalsIgnoreCase("rejection")) {
                countNonStatusGig += 1;
            } else {
                countStatusGig += 1;
            }
        }

        if (newMivoChats.size() > 0) {
            try {
                LinearLayout.LayoutParams mParam;
                // Above 10 chats the list is fixed at 600dp; otherwise each status row counts 90dp
                // and each other row 60dp, so 3 status and 4 plain chats give 270 + 240 = 510dp.
                if (newMivoChats.size() > 10) {
                    mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            MivoInterfaceManager.getInstance().dpToPx(600));
                } else {
                    mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (MivoInterfaceManager.getInstance().dpToPx(90) * countStatusGig) + (MivoInterfaceManager.getInstance().dpToPx(60) * countNonStatusGig));
                }
                chatRecyclerView.setLayoutParams(mParam);
            } catch (RuntimeException ex) {}
        }

        //add chat sent to firebase server that haven't been retrieved

        Log.d("MivoChatMyGigController", "handleChatroomNewDataSnapShot " + newMivoChats.size() + " - chatRecyclerView shown: " + chatRecyclerView.isShown());
        // The snapshot list goes to FirebaseServerManager before the adapter reads that manager's
        // temporary list for the same room, so the adapter gets the list as left after that call.
        FirebaseServerManager.getInstance().removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(getCurrentChatroom(), newMivoChats);
        mFirebaseAdapter.addChats(newMivoChats, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));

        if (isOnBottom) {
            scrollToBottom();
        }
    }

    /**
     * Fetches up to limitDataChat messages whose keys sort at or before the oldest loaded item's
     * timestamp, using keys as timestamp strings; the flag stops overlapping requests while one is
     * in flight.
     */
    private void loadPreviousChatMessages() {
        if (isLoadingPreviousChatMessages) {
            return;
        }
        isLoadingPreviousChatMessages = true;
        long firstMessageTimestamp = mFirebaseAdapter.getFirstItemTimestamp();
        // A timestamp of 0 means the adapter has nothing yet, so there is no anchor for the query
        // and the flag is released at once.
        if (firstMessageTimestamp == 0) { //must wait until chatroom has loaded
            isLoadingPreviousChatMessages = false;
            return;
        }
        chatroomDatabaseReference
                .orderByKey()
                .endAt(""+firstMessageTimestamp)
                .limitToLast(limitDataChat)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        handleChatroomNewDataSnapShot(dataSnapshot);
                        // The flag is cleared after the snapshot is handled, and also on cancel,
                        // so later scrolls to the top can page again.
                        isLoadingPreviousChatMessages = false;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        isLoadingPreviousChatMessages = false;
                    }
        });
    }

    /**
     * Attaches the live listener for the current room, which must be set by setCurrentWatchable
     * first; the room comes from the field, not the chatRoom argument. The screen name is saved so
     * the retry paths can repeat the call with it.
     */
    public void retrieveChat(String screenName, String chatRoom) {
        if (retryGetChat > 10){
            return;
        }

        MivoPreferencesManager.getInstance().saveAsString("mivo_activity_chat", screenName);
        Log.d("MivoChatMyGigController"
                ,"retrieveChat called " + shouldRetrieveNewChats + " " + (mFirebaseAdapter != null) + " " + (chatRecyclerView != null));
        // Needs both the adapter and the RecyclerView; the flag is cleared before attaching so
        // repeated calls do not stack listeners.
        if (!shouldRetrieveNewChats || mFirebaseAdapter == null || chatRecyclerView == null) {
            return;
        }
        shouldRetrieveNewChats = false;
        Log.d("MivoChatMyGigController", "retrieveChat continued");

        // Removes any earlier listener before the reference is replaced, since cleanChatListener
        // can only detach through the reference it was added on.
        cleanChatListener();


        limitDataChat = 20;
        rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        chatroomDatabaseReference = rootFirebaseDatabaseReference.getRoot()
                .child(getCurrentChatRoomAddress(this.chatRoom));

        // This listener stays attached, so messages posted later show as well.
        chatroomDatabaseLatestEventListener = chatroomDatabaseReference.limitToLast(limitDataChat)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (mFirebaseAdapter == null) {
                            Log.d("MivoChatMyGigController", "retrieveChat onDataChange mFirebaseAdapter null");
                        }
                        if (dataSnapshot == null) {
                            Log.d("MivoChatMyGigController", "retrieveChat onDataChange dataSnapshot null");
                        }
                        if (mFirebaseAdapter != null && dataSnapshot != null) {

                            // A good snapshot resets the retry count, so only consecutive failures
                            // reach the limit.
                            retryGetChat = 0;
                            handleChatroomNewDataSnapShot(dataSnapshot);
                        } else {
                            // On a missing adapter or snapshot the listener is dropped and
                            // retrieval restarts right away, bounded by retryGetChat.
                            retryGetChat++;
                            cleanChatListener();
                            shouldRetrieveNewChats = true;
                            retrieveChat(MivoPreferencesManager.getInstance()
                                    .getAsString("mivo_activity_chat", false), MivoChatMyGigController.this.chatRoom);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("MivoChatMyGigController", "retrieveChat error " + databaseError.getMessage());

                        retryGetChat++;

                        cleanChatListener();
                        shouldRetrieveNewChats = true;
                        retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false), MivoChatMyGigController.this.chatRoom);
                    }
                });

        // The observer was registered on the adapter in use at the time, which setCurrentWatchable
        // may have replaced, so it is removed from observedAdapter rather than the current one.
        if (observedAdapter != null && chatDataObserver != null) {
            observedAdapter.unregisterAdapterDataObserver(chatDataObserver);
        }
        mFirebaseAdapter.registerAdapterDataObserver(chatDataObserver = new RecyclerView.AdapterDataObserver() {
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

                // New rows only scroll the list when the user was already at the bottom.
                if (isOnBottom) {
                    scrollToBottom();
                }
            }
        });

        observedAdapter = mFirebaseAdapter;
        // Replaces the earlier scroll listener so each scroll event is handled once, even after
        // retrieveChat has run several times.
        if (chatScrollListener != null) {
            chatRecyclerView.removeOnScrollListener(chatScrollListener);
        }
        chatRecyclerView.addOnScrollListener(chatScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = mLinearLayoutManager.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Turns the fading edge on when the latest snapshot has more chats than rows on
                // screen, or more than 4 before any row is laid out; otherwise it is turned off
                // only if it was never turned on.
                if (newMivoChats.size() > visibleItemCount && visibleItemCount != 0
                        || newMivoChats.size() > 4 && visibleItemCount == 0) {
                    isDegradation = true;
                    chatRecyclerView.setVerticalFadingEdgeEnabled(true);
                } else {
                    if (!isDegradation) {
                        chatRecyclerView.setVerticalFadingEdgeEnabled(false);
                    }
                }
                System.out.println("data chat newMivoChats.size  " + newMivoChats.size());
                System.out.println("data chat visibleItemCount  " + visibleItemCount);
                System.out.println("data chat totalItemCount " + totalItemCount);
                System.out.println("data chat firstVisibleItemPosition d " + firstVisibleItemPosition);

                // The user is at the bottom when the visible rows reach the last item; first 12
                // plus 8 visible against 20 total counts as bottom, while first 0 with fewer rows
                // than items triggers loading of older messages.
                if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                    isOnBottom = true;
                } else {
                    isOnBottom = false;
                    if (firstVisibleItemPosition == 0) {
                        //if user scroll to the top, load previous chat messages
                        loadPreviousChatMessages();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    /**
     * The message is handed to FirebaseServerManager with the room, gig id and title, and the
     * adapter is refreshed from the manager's temporary list right away, before the server echoes
     * the message back.
     */
    public void sendChatMessage(String message) {

        FirebaseServerManager.getInstance().sendPersonalMessage(message, getCurrentChatroom(), gigId, gigTitle);
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        }

        scrollToBottom();

        try {
            // Height counts the snapshot chats plus pending messages at 60dp each below 10, so 5
            // gives 300dp; from 10 on the list stays at 600dp.
            int size = newMivoChats.size() + FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()).size();
            if (size < 10) {
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        MivoInterfaceManager.getInstance().dpToPx(60) * size);
                chatRecyclerView.setLayoutParams(mParam);
            } else {
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        MivoInterfaceManager.getInstance().dpToPx(600));
                chatRecyclerView.setLayoutParams(mParam);
            }
        } catch (RuntimeException ex) {}

        if (chatInputEditText != null) {
            // Clearing the input comes last, after the message has been passed on.
            chatInputEditText.setText("");
        }
    }

    /**
     * Scrolls to the last item now and again on the view's message queue, so the queued run also
     * reaches items added by a layout still pending; an empty adapter scrolls to position 0.
     */
    public void scrollToBottom() {
        if (chatRecyclerView != null) {
            chatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The queued run re-checks state because the activity may finish or the views
                    // be released before it executes.
                    if (mActivity == null || mActivity.isFinishing()
                            || chatRecyclerView == null
                            || mFirebaseAdapter == null) {
                        return;
                    }

                    int position = (mFirebaseAdapter.getItemCount() == 0) ? 0: mFirebaseAdapter.getItemCount() - 1;
                    chatRecyclerView.scrollToPosition(position);
                    isOnBottom = true;
                }
            });

            if (mActivity == null || mActivity.isFinishing()
                    || chatRecyclerView == null
                    || mFirebaseAdapter == null) {
                return;
            }

            int position = (mFirebaseAdapter.getItemCount() == 0) ? 0: mFirebaseAdapter.getItemCount() - 1;
            this.chatRecyclerView.scrollToPosition(position);
            this.isOnBottom = true;
        }
    }

    public void cleanupListeners() {
        cleanChatListener();
    }

    /**
     * Detaches the live room listener and drops it, so calling this twice is harmless and a later
     * retrieveChat starts from scratch.
     */
    public void cleanChatListener() {
        if (this.chatroomDatabaseReference != null && this.chatroomDatabaseLatestEventListener != null) {
            this.chatroomDatabaseReference.removeEventListener(this.chatroomDatabaseLatestEventListener);
            this.chatroomDatabaseLatestEventListener = null;
        }
    }

    private String getCurrentChatroom() {
        return this.chatRoom;
    }

    /**
     * Builds the listened path from the root address and the room stored by setCurrentWatchable,
     * whatever the argument holds.
     */
    private String getCurrentChatRoomAddress(String chatRoom) {
        return this.chatRoomRootAddress + getCurrentChatroom();
    }

    /**
     * Switches the controller to another room and list: detaches the old listener, empties or
     * creates the adapter, preloads pending messages for the new room and binds the given
     * RecyclerView. retrieveChat must be called afterwards to start loading, as this only re-arms
     * its flag.
     */
    public void setCurrentWatchable(RecyclerView chat, String currentWatchableChatroom, String gigId, String title) {
        isDegradation = false;
        retryGetChat = 0;
        this.chatRoom = currentWatchableChatroom;
        this.gigId = gigId;
        this.gigTitle = title;

        cleanupListeners();
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.clear();
        } else {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), true);
        }
        mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        // The shared layout manager is detached from the old list first, since a RecyclerView
        // rejects a layout manager still attached to another one.
        if (chatRecyclerView != null && chatRecyclerView != chat) {
            chatRecyclerView.setLayoutManager(null);
        }
        chatRecyclerView = chat;
        try {
            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
        } catch (RuntimeException ex) {
            Log.d("setCurrentWatchable ", "error " + ex.getMessage());
        }
        chatRecyclerView.setAdapter(mFirebaseAdapter);
        mFirebaseAdapter.notifyDataSetChanged();
        shouldRetrieveNewChats = true;

        // Rebinds views when the buttons are missing, which also resets the sender name and the
        // bottom and retrieve flags.
        if ((btnChatNormal == null || btnChatFullscreen == null) && mActivity != null) {
            initializeValues(mActivity, viewChat);
        }

        if (btnChatNormal != null && btnChatFullscreen != null) {
            // The icons show comments for a video watchable and chat otherwise, including when no
            // watchable is set.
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
     * Needs both views bound; initializeValues only calls it after setting chatRecyclerView for
     * the known host activities.
     */
    public void showChatLayout() {
        chatEntryLayout.setVisibility(View.VISIBLE);
        chatRecyclerView.setVisibility(View.VISIBLE);
    }
}
