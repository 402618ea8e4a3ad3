/*
 * Keeps a chat list for one order room in step with the Firebase Realtime Database path
 * /shop_order/<room>/chats, and sends new messages to that room. The expected call order is
 * initializeValues(Activity, View) to bind views and the adapter, then setCurrentWatchable to
 * choose the room and reset the list, then retrieveChat. retrieveChat attaches a live listener for
 * the latest messages, an adapter observer and a scroll listener that pages older messages in at
 * the top. Every snapshot goes through handleChatroomNewDataSnapShot, which merges it with pending
 * local messages kept by FirebaseServerManager and resizes the list. The shared isOnBottom flag
 * decides whether new data scrolls the list to its end.
 */
package mivo.tv.ui.order;

import android.app.Activity;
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

/**
 * This class is a class for initializing all chat controller such as
 * getting the chat when there is new chat or sending a chat to firebase
 * server.
 */
public class MivoChatOrderController {
    private Activity mActivity;
    /**
     * Kept when the stored user has neither a name nor an email.
     */
    private String usernameSenderChat = "anonymous";
    /**
     * Page size is 30 on xlarge screens and 10 otherwise. retrieveChat overwrites it with 20, so
     * after that both the live query and older pages use 20.
     */
    private int limitDataChat = MivoPreferencesManager.getInstance().getCurrentScreenSize().equals("xlarge") ? 30 : 10;

    private ImageButton btnChatFullscreen;
    private ImageButton btnChatNormal;
    private EditText chatInputEditText;
    private ProgressBar loadingIndicator;

    private LinearLayout chatEntryLayout;
    private RecyclerView chatRecyclerView;

    /**
     * Holds only the chats parsed from the most recent snapshot, cleared on each one. Its size
     * drives the list height and the fading edge.
     */
    private List<MivoChat> newMivoChats = new ArrayList<>();

    private MivoFirebaseRecyclerAdapter mFirebaseAdapter;
    private LinearManager mLinearLayoutManager;

    /**
     * Kept so that cleanChatListener can detach the live query.
     */
    private ValueEventListener chatroomDatabaseLatestEventListener;

    /**
     * Prevents overlapping older-page queries; both query callbacks reset it.
     */
    private boolean isLoadingPreviousChatMessages;
    /**
     * Once set by the scroll listener, it keeps the fading edge on until setCurrentWatchable
     * clears it.
     */
    private boolean isDegradation;

    private DatabaseReference rootFirebaseDatabaseReference;
    private DatabaseReference chatroomDatabaseReference;

    private View viewChat;
    private MivoWatchable currentWatchable;

    private String chatRoom;
    /**
     * True while the last item is visible. New snapshots, inserts and sends then scroll to the
     * end.
     */
    private boolean isOnBottom;

    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    private String gigId;

    /**
     * Counts consecutive failed attempts and is reset by a successful snapshot or a room change.
     * Attempts run with values 0 to 10, so after the 11th failure the value is 11 and retrieveChat
     * stops.
     */
    private int retryGetChat;
    private String gigTitle;

    /**
     * Lets retrieveChat attach listeners once per room. It is cleared on attach and set again by
     * setCurrentWatchable, initializeValues or a failure.
     */
    private boolean shouldRetrieveNewChats;

    /**
     * These four fields record what was registered and where, so a later retrieveChat can remove
     * the old observer and scroll listener before adding new ones.
     */
    private RecyclerView.AdapterDataObserver chatDataObserver;
    private MivoFirebaseRecyclerAdapter observedAdapter;
    private RecyclerView.OnScrollListener chatScrollListener;
    private RecyclerView observedRecyclerView;

    public MivoChatOrderController() {
        initializeValues();
    }

    /**
     * This method is a method for initializing data used for chat.
     */
    private void initializeValues() {

        // The name is preferred and the email is the fallback; both are read from the stored
        // current user.
        String name = null;
        String email = null;
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            name = MivoPreferencesManager.getInstance().getCurrentUser().getName();
        }
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            email = MivoPreferencesManager.getInstance().getCurrentUser().getEmail();
        }

        if (name != null) {
            usernameSenderChat = name;
        } else if (email != null) {
            usernameSenderChat = email;
        }
        // Resetting these flags here means any rebind through the public initializeValues also
        // allows retrieveChat to attach again.
        isOnBottom = true;
        shouldRetrieveNewChats = true;
    }


    public void initializeValues(Activity theActivity, View v) {
        mActivity = theActivity;
        viewChat = v;
        chatEntryLayout = (LinearLayout) v.findViewById(R.id.chatEntryLayout);
        chatInputEditText = (EditText) v.findViewById(R.id.inputChatChannel);
        btnChatFullscreen = (ImageButton) v.findViewById(R.id.btnShowChatChannel);
        btnChatNormal = (ImageButton) v.findViewById(R.id.btnJoinChatChannel);
        loadingIndicator = (ProgressBar) v.findViewById(R.id.loadingIndicatorSendChatChannel);
        // The list and adapter are only set up for these four activity types. For any other
        // activity, mFirebaseAdapter stays null until setCurrentWatchable creates it.
        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity || theActivity instanceof MivoMyGigsActivity || theActivity instanceof MivoOrderActivity) {
            chatRecyclerView = (RecyclerView) v.findViewById(R.id.list_chat);
        }

        mLinearLayoutManager = new LinearManager(theActivity);
        // Stacking from the end keeps a short list pinned to the bottom, as a chat needs.
        mLinearLayoutManager.setStackFromEnd(true);

        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity || theActivity instanceof MivoMyGigsActivity || theActivity instanceof MivoOrderActivity) {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<>(), true);

            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
            chatRecyclerView.setAdapter(mFirebaseAdapter);
            showChatLayout();

        }

        // Input is capped at 100 characters; the attached TextWatcher takes no action.
        chatInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        initializeValues();

    }


    /**
     * Only runs when both the adapter and the snapshot exist; otherwise the call is ignored.
     */
    private void handleChatroomNewDataSnapShot(DataSnapshot objectDataSnapshot) {
        if (mFirebaseAdapter != null) {
            if (objectDataSnapshot != null) {

                newMivoChats.clear();
                try {
                    // Each child becomes a MivoChat carrying its key as id and marked as an order
                    // chat. If any child throws, the loop stops and only the chats parsed before
                    // it are kept.
                    for (DataSnapshot dataSnapshot : objectDataSnapshot.getChildren()) {
                        MivoChat chat = dataSnapshot.getValue(MivoChat.class);
                        chat.setChatId(dataSnapshot.getKey());
                        chat.setChatForOrder(true);
                        newMivoChats.add(chat);
                    }
                } catch (RuntimeException e) {
                    Log.d("MivoChatOrderController", "error parsing chat" + e.getMessage());
                }

                if (newMivoChats.size() > 0) {
                    chatRecyclerView.setVisibility(View.VISIBLE);
                    try {
                        LinearLayout.LayoutParams mParam;
                        // The list gets a fixed 600dp height when the snapshot or the adapter
                        // holds more than 10 items, and wraps content otherwise. For example, 8
                        // new chats with 12 already in the adapter gives 600dp.
                        if (newMivoChats.size() > 10 || mFirebaseAdapter.getItemCount() > 10) {
                            mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MivoInterfaceManager.getInstance().dpToPx(600));
                        } else {
                            mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        chatRecyclerView.setLayoutParams(mParam);
                    } catch (RuntimeException e) {

                    }
                } else {
                    chatRecyclerView.setVisibility(View.GONE);
                }

                Log.d("MivoChatOrderController", "handleChatroomNewDataSnapShot " + newMivoChats.size() + " - chatRecyclerView shown: " + chatRecyclerView.isShown());

                // Pending local messages are pruned against this snapshot before addChats. The
                // adapter therefore receives the temporary list after that pruning.
                FirebaseServerManager.getInstance().removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(getCurrentChatroom(), newMivoChats);

                mFirebaseAdapter.addChats(newMivoChats, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));

                if (isOnBottom) {
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * Fetches the page ending at the oldest loaded item. The key is compared as the string form of
     * getFirstItemTimestamp, and a result of 0 ends the call with no query.
     */
    private void loadPreviousChatMessages() {
        if (!isLoadingPreviousChatMessages) {
            isLoadingPreviousChatMessages = true;
            long lastTimestamp = mFirebaseAdapter.getFirstItemTimestamp();
            if (lastTimestamp == 0) {
                isLoadingPreviousChatMessages = false;
                return;
            }

            // endAt is inclusive, so the page also contains the item whose key equals that
            // timestamp, if there is one.
            chatroomDatabaseReference.orderByKey().endAt(lastTimestamp + "").limitToLast(limitDataChat).
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            handleChatroomNewDataSnapShot(dataSnapshot);
                            // The flag is released only after the snapshot is handled, so
                            // scrolling during handling cannot start a second load.
                            isLoadingPreviousChatMessages = false;
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            isLoadingPreviousChatMessages = false;
                        }
                    });
        }
    }

    /**
     * The activity name is saved so that the retry paths below can pass it back in.
     */
    public void retrieveChat(String activityName, String roomId) {
        if (retryGetChat > 10) {
            return;
        } else {
            MivoPreferencesManager.getInstance().saveAsString("mivo_activity_chat", activityName);

            Log.d("MivoChatOrderController", "retrieveChat called " + shouldRetrieveNewChats + " " + (mFirebaseAdapter != null) + " " + (chatRecyclerView != null));

            // All three conditions must hold. Otherwise the call only saves the activity name, and
            // a later call (after setCurrentWatchable or initializeValues) must attach.
            if (shouldRetrieveNewChats && mFirebaseAdapter != null && chatRecyclerView != null) {

                shouldRetrieveNewChats = false;
                Log.d("MivoChatOrderController", "retrieveChat continued");
                // Any listener from an earlier attach is detached first, so at most one live query
                // feeds the adapter.
                cleanChatListener();

                limitDataChat = 20;

                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
                this.chatroomDatabaseReference = this.rootFirebaseDatabaseReference.getRoot().child(getCurrentChatRoomAddress(this.chatRoom));
                // The listener fires with the newest 20 chats and again on each later change, with
                // the whole window each time.
                chatroomDatabaseLatestEventListener = chatroomDatabaseReference.limitToLast(limitDataChat).addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot objectDataSnapshot) {
                        if (mFirebaseAdapter == null) {
                            Log.d("MivoChatOrderController", "retrieveChat onDataChange mFirebaseAdapter null");
                        }
                        if (objectDataSnapshot == null) {
                            Log.d("MivoChatOrderController", "retrieveChat onDataChange dataSnapshot null");
                        }
                        if (mFirebaseAdapter != null && objectDataSnapshot != null) {
                            retryGetChat = 0;
                            // The listener stays attached, so messages posted later show as well.
                            handleChatroomNewDataSnapShot(objectDataSnapshot);
                        } else {
                            // On failure, the code detaches, re-enables and calls retrieveChat
                            // again at once. The recursion is bounded by the retryGetChat limit at
                            // the top.
                            retryGetChat += 1;
                            cleanChatListener();
                            shouldRetrieveNewChats = true;
                            retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false), chatRoom);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("MivoChatOrderController", "retrieveChat error " + databaseError.getMessage());
                        retryGetChat += 1;
                        cleanChatListener();
                        shouldRetrieveNewChats = true;
                        retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false), chatRoom);

                    }
                });

                // The observer from a previous call is removed from the adapter it was registered
                // on, which may differ from the current one.
                if (chatDataObserver != null && observedAdapter != null) {
                    observedAdapter.unregisterAdapterDataObserver(chatDataObserver);
                }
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
                        } catch (Exception e) {
                        }

                        // Inserted items only follow the list to the end when the user was already
                        // at the bottom.
                        if (isOnBottom) {
                            scrollToBottom();
                        }
                    }
                };
                observedAdapter = mFirebaseAdapter;
                mFirebaseAdapter.registerAdapterDataObserver(chatDataObserver);

                if (chatScrollListener != null && observedRecyclerView != null) {
                    observedRecyclerView.removeOnScrollListener(chatScrollListener);
                }
                // The scroll listener is replaced in the same way, on the RecyclerView it was
                // added to.
                chatScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // The fading edge is off while the snapshot's chats fit in the visible
                        // rows, or number 4 or fewer before any rows are laid out. For example, 12
                        // chats with 8 visible turns it on and latches isDegradation.
                        if (((newMivoChats.size() <= visibleItemCount) && (visibleItemCount != 0)) || ((newMivoChats.size() <= 4) && (visibleItemCount == 0))) {
                            if (!isDegradation) {
                                chatRecyclerView.setVerticalFadingEdgeEnabled(false);
                            }
                        } else {
                            isDegradation = true;
                            chatRecyclerView.setVerticalFadingEdgeEnabled(true);
                        }

                        System.out.println("data chat newMivoChats.size  " + newMivoChats.size());
                        System.out.println("data chat visibleItemCount  " + visibleItemCount);
                        System.out.println("data chat totalItemCount " + totalItemCount);
                        System.out.println("data chat firstVisibleItemPosition d " + firstVisibleItemPosition);

                        // The list is at the bottom when the visible rows reach the total. For
                        // example, first 15 with 5 visible out of 20 gives 20 >= 20.
                        if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                            isOnBottom = true;
                        } else {
                            isOnBottom = false;
                            // Reaching the top row while not at the bottom triggers an older-page
                            // load.
                            if (firstVisibleItemPosition == 0) {
                                loadPreviousChatMessages();
                            }

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                };
                observedRecyclerView = chatRecyclerView;
                chatRecyclerView.addOnScrollListener(chatScrollListener);

            }
        }

    }

    /**
     * This method is a method for sending a chat message sent from user to
     * firebase server.
     *
     * @param s Chat String as the message.
     */
    public void sendChatMessage(String s) {

        FirebaseServerManager.getInstance().sendChatOrder(s, getCurrentChatroom());

        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        }
        scrollToBottom();

        try {

            LinearLayout.LayoutParams mParam;
            // The height rule counts the last snapshot plus pending messages. A sum of 10 or more
            // gives 600dp, for example 7 + 3 = 10.
            if ((newMivoChats.size() + FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()).size()) < 10) {
                mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MivoInterfaceManager.getInstance().dpToPx(600));
            }
            chatRecyclerView.setLayoutParams(mParam);
            chatRecyclerView.setVisibility(View.VISIBLE);


        } catch (RuntimeException e) {

        }

        if (chatInputEditText != null) {
            chatInputEditText.setText("");
        }
    }

    /**
     * Scrolls immediately and again through post. The posted copy runs after the current UI work,
     * which can include layout from an adapter change just made.
     */
    public void scrollToBottom() {
        if (chatRecyclerView != null) {
            chatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (chatRecyclerView != null && mFirebaseAdapter != null) {
                            // The target is the last index, or 0 for an empty adapter. For
                            // example, 25 items scrolls to position 24.
                            int scrollPosition = (mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1);
                            chatRecyclerView.scrollToPosition(scrollPosition);
                            isOnBottom = true;
                        }
                    }
                }
            });

            if (mActivity != null && !mActivity.isFinishing()) {
                if (chatRecyclerView != null && mFirebaseAdapter != null) {
                    int scrollPosition = (mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1);
                    chatRecyclerView.scrollToPosition(scrollPosition);
                    isOnBottom = true;
                }
            }
        }
    }

    /**
     * Detaches only the database listener; the adapter observer and the scroll listener stay
     * registered.
     */
    public void cleanupListeners() {

        cleanChatListener();
    }

    /**
     * Nulling the listener makes a second call a no-op. The reference is kept for the next attach.
     */
    public void cleanChatListener() {
        if (this.chatroomDatabaseReference != null) {
            if (this.chatroomDatabaseLatestEventListener != null) {
                this.chatroomDatabaseReference.removeEventListener(this.chatroomDatabaseLatestEventListener);
                chatroomDatabaseLatestEventListener = null;
            }
        }
    }

    private String getCurrentChatroom() {
        return this.chatRoom;
    }

    /**
     * For example, room abc maps to /shop_order/abc/chats.
     */
    private String getCurrentChatRoomAddress(String room) {
        return "/shop_order/" + room + "/chats";
    }

    /**
     * Switches to a room and rebinds the list. It resets the retry count and the fading-edge
     * latch, detaches the live query, and empties or creates the adapter, which is then refilled
     * with that room's pending messages.
     */
    public void setCurrentWatchable(RecyclerView chatRecyclerView, String watchableChatId) {
        this.isDegradation = false;
        this.retryGetChat = 0;
        this.chatRoom = watchableChatId;
        cleanupListeners();
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.clear();
        } else {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<>(), true);
        }

        mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        // The shared LinearManager is detached from the previous RecyclerView, because a layout
        // manager attached to one RecyclerView is rejected by another.
        if (this.chatRecyclerView != null && this.chatRecyclerView != chatRecyclerView) {
            this.chatRecyclerView.setLayoutManager(null);
        }
        this.chatRecyclerView = chatRecyclerView;

        try {
            this.chatRecyclerView.setLayoutManager(mLinearLayoutManager);
        } catch (RuntimeException e) {
            Log.d("setCurrentWatchable ", "error " + e.getMessage());
        }

        this.chatRecyclerView.setAdapter(mFirebaseAdapter);

        mFirebaseAdapter.notifyDataSetChanged();

        // This re-enables retrieval; the caller still needs to call retrieveChat for the new room.
        this.shouldRetrieveNewChats = true;

        if ((btnChatNormal == null || btnChatFullscreen == null) && mActivity != null) {
            // The rebind uses the stored view. For the four listed activity types it replaces
            // chatRecyclerView and mFirebaseAdapter with new ones bound from viewChat.
            initializeValues(mActivity, viewChat);
        }

        if (btnChatNormal != null && btnChatFullscreen != null) {
            // The icon depends on whether currentWatchable is a video; a null watchable gets the
            // chat icon.
            if (this.currentWatchable != null && currentWatchable.isVideo()) {
                btnChatNormal.setImageResource(R.drawable.ic_comment_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
            } else {
                btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }
    }

    /**
     * Requires chatEntryLayout and chatRecyclerView to be bound already.
     */
    public void showChatLayout() {
        chatEntryLayout.setVisibility(View.VISIBLE);
        chatRecyclerView.setVisibility(View.VISIBLE);
    }

}
