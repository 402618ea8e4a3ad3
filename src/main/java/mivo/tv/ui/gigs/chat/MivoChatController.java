/*
 * Shows and updates the comment list for one gig room, backed by Firebase Realtime Database at
 * "video_market/comment/gig_<gigId>". The constructor picks the page size and sender name, and
 * initializeValues(Activity) binds the input views. setCurrentWatchable then picks the room,
 * resets the adapter and moves the shared layout manager onto the given RecyclerView. retrieveChat
 * attaches a live listener, an adapter observer and a scroll listener, and every snapshot is
 * merged into MivoFirebaseRecyclerAdapter together with FirebaseServerManager's temporary messages
 * for the room. The isOnBottom flag is shared by the scroll listener, the observer and
 * scrollToBottom, so new messages pull the list down only when the user is already at its end, and
 * scrolling to the top fetches older pages.
 */
package mivo.tv.ui.gigs.chat;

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

import com.android.volley.RequestQueue;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.ui.gigs.MivoGigsActivity;
import mivo.tv.ui.live.view.MivoLiveActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.LinearManager;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.FirebaseServerManager;

/**
 * Holds one room at a time, chosen by gigId; when the room changes, the Firebase listener, the
 * adapter observer and the scroll listener are each detached before new ones are attached.
 */
public class MivoChatController {
    private RequestQueue requestQueue;

    private RecyclerView chatRecyclerView;
    private MivoFirebaseRecyclerAdapter mFirebaseAdapter;

    private ImageButton btnChatFullscreen;
    private ImageButton btnChatNormal;
    private ProgressBar loadingIndicator;
    private LinearLayout chatEntryLayout;
    private EditText chatInputEditText;


    private MivoWatchable currentWatchable;

    private Activity mActivity;

    private LinearManager mLinearLayoutManager;
    /**
     * Stays "anonymous" when there is no current user, or the user has neither a name nor an
     * email.
     */
    private String usernameSenderChat = "anonymous";
    /**
     * Gate for retrieveChat: a call proceeds only while this is true and sets it false, so
     * repeated calls for one room attach one listener; setCurrentWatchable and the failure
     * callbacks set it back to true.
     */
    private boolean shouldRetrieveNewChats;

    /**
     * Chosen by screen size in the constructor (30 on xlarge, 10 otherwise), but retrieveChat sets
     * it to 20 before it builds the live query, and the older-page query reuses that value.
     */
    private int limitDataChat;

    /**
     * Filled from the layout manager on each scroll event and read only inside the scroll
     * listener.
     */
    private int firstVisibleItemPosition;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Set while an older-page query is in flight, so scroll events that keep hitting the top don't
     * stack queries; both callbacks clear it.
     */
    private boolean isLoadingPreviousChatMessages;
    /**
     * True while the last item is visible; it decides whether new data or inserted rows call
     * scrollToBottom.
     */
    private boolean isOnBottom;
    /**
     * Latch: once the fading edge is turned on it stays on, because the else branch skips
     * disabling it, until setCurrentWatchable resets this flag.
     */
    private boolean isDegradation;


    /**
     * Prefix of the room path; for gigId "42" the room node is "video_market/comment/gig_42".
     */
    private String chatRoomRootAddress = "video_market/comment/";

    /**
     * Failed attempts in a row; retrieveChat does nothing once this exceeds 10, and a good
     * snapshot or a room change resets it to 0.
     */
    private int retryGetChat;

    private ValueEventListener chatroomDatabaseLatestEventListener;
    private DatabaseReference chatroomDatabaseReference;
    private DatabaseReference rootFirebaseDatabaseReference;
    private String gigId;

    /**
     * Reused buffer holding the chats of the latest snapshot; the scroll listener also reads its
     * size to decide on the fading edge.
     */
    private List<MivoChat> newMivoChats = new ArrayList<>();

    /**
     * These three fields are kept so the old observer and scroll listener can be detached before
     * new ones are attached; observedChatAdapter records which adapter the observer was registered
     * on.
     */
    private RecyclerView.AdapterDataObserver chatAdapterDataObserver;
    private MivoFirebaseRecyclerAdapter observedChatAdapter;
    private RecyclerView.OnScrollListener chatScrollListener;

    /**
     * Uses the stored screen size bucket to pick the first page size, then sets the sender name
     * and the scroll flags.
     */
    public MivoChatController() {
        String screenSize = MivoPreferencesManager.getInstance().getCurrentScreenSize();

        if (screenSize.equals("xlarge")) {
            limitDataChat = 30;
        } else {
            limitDataChat = 10;
        }

        initializeValues();
    }

    /**
     * Picks the sender name (name first, then email, else the default) and re-arms isOnBottom and
     * shouldRetrieveNewChats.
     */
    private void initializeValues() {
        String currentUserName = null;
        String currentUserEmail = null;

        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            currentUserName = MivoPreferencesManager.getInstance().getCurrentUser().getName();
        }
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            currentUserEmail = MivoPreferencesManager.getInstance().getCurrentUser().getEmail();
        }

        if (currentUserName != null) {
            usernameSenderChat = currentUserName;
        } else if (currentUserEmail != null) {
            usernameSenderChat = currentUserEmail;
        }

        isOnBottom = true;
        shouldRetrieveNewChats = true;
    }

    /**
     * Binds the chat views from the activity and must run before sendChatMessage, showChatLayout
     * or the button methods, which use these views without null checks.
     */
    public void initializeValues(Activity theActivity) {
        mActivity = theActivity;

        chatEntryLayout = (LinearLayout) theActivity.findViewById(R.id.chatEntryLayout);
        chatInputEditText = (EditText) theActivity.findViewById(R.id.inputChatChannel);
        btnChatFullscreen = (ImageButton) theActivity.findViewById(R.id.btnShowChatChannel);
        btnChatNormal = (ImageButton) theActivity.findViewById(R.id.btnJoinChatChannel);
        loadingIndicator = (ProgressBar) theActivity.findViewById(R.id.loadingIndicatorSendChatChannel);

        // Only the live and gigs activities get the list view and an adapter here; for other
        // activities chatRecyclerView stays null until setCurrentWatchable supplies one, and
        // retrieveChat won't proceed until then.
        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity) {
            chatRecyclerView = (RecyclerView) theActivity.findViewById(R.id.list_chat);
        }

        mLinearLayoutManager = new LinearManager(theActivity);
        // Stacking from the end keeps a short list pinned to the bottom, as a chat reads.
        mLinearLayoutManager.setStackFromEnd(true);

        if (theActivity instanceof MivoLiveActivity || theActivity instanceof MivoGigsActivity ) {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), true);

            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
            chatRecyclerView.setAdapter(mFirebaseAdapter);

            showChatLayout();
        }

        MivoApplication.getContext();
        if (chatInputEditText.getText().toString().trim().length() > 0) {
        } else {
        }

        // Limit the maximum input characters into message box to 100 characters
        chatInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        chatInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() > 0) {
                } else {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Runs last so the sender name and the scroll flags are reset again after the views are
        // bound.
        initializeValues();
    }

    /**
     * Adds the chats contained in a snapshot from the firebase server to the adapter
     */
    private void handleChatroomNewDataSnapShot(DataSnapshot dataSnapshot) {
        // Does nothing without an adapter or snapshot; each child's key becomes the chat id and
        // each chat is marked as a gig chat before it is buffered.
        if (mFirebaseAdapter != null && dataSnapshot != null) {
            newMivoChats.clear();
            for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                MivoChat mivoChat = messageSnapshot.getValue(MivoChat.class);
                mivoChat.setChatId(messageSnapshot.getKey());
                mivoChat.setChatForGig(true);
                newMivoChats.add(mivoChat);
            }
            Log.d("MivoChatMyGigController", "handleChatroomNewDataSnapShot " + newMivoChats.size() + " - chatRecyclerView shown: " + chatRecyclerView.isShown()) ;
            // Passes the fresh list to FirebaseServerManager for this room's temporary messages
            // first, then gives the adapter both the server list and the temporary list.
            FirebaseServerManager.getInstance().removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(getCurrentChatroom(), newMivoChats);
            mFirebaseAdapter.addChats(newMivoChats,
                    FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));

            // Follows new data only if the user was already at the bottom, so reading older
            // messages is not interrupted.
            if (isOnBottom) {
                scrollToBottom();
            }
        }
    }

    /**
     * Fetches the page that ends at the oldest shown item: keys are ordered as strings and endAt
     * is inclusive, so for a first timestamp of 1500 the query returns the last limitDataChat keys
     * up to and including "1500".
     */
    private void loadPreviousChatMessages() {
        if (!isLoadingPreviousChatMessages) {
            isLoadingPreviousChatMessages = true;

            long firstMessageTimestamp = mFirebaseAdapter.getFirstItemTimestamp();

            // A first-item timestamp of 0 is treated as nothing to page from, and the flag is
            // released at once.
            if (firstMessageTimestamp == 0) {
                isLoadingPreviousChatMessages = false;
            } else {
                chatroomDatabaseReference.orderByKey().endAt(firstMessageTimestamp + "").limitToLast(limitDataChat).addListenerForSingleValueEvent(new ValueEventListener() {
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
        }
    }


    /**
     * The activity string is saved in preferences so the failure callbacks can read it back when
     * they call this method again.
     */
    public void retrieveChat( final String activity, final String gigId) {
        // Give up after more than 10 failed attempts
        if (retryGetChat <= 10) {
            MivoPreferencesManager.getInstance().saveAsString("mivo_activity_chat", activity);
            Log.d("MivoChatMyGigController", "retrieveChat called " + shouldRetrieveNewChats + " " + (mFirebaseAdapter != null) + " " + (chatRecyclerView != null ? true : false));
            // Without an adapter or list view the method returns and leaves the gate open, so a
            // later call can still attach.
            if (shouldRetrieveNewChats && mFirebaseAdapter != null && chatRecyclerView != null) {
                shouldRetrieveNewChats = false;

                Log.d("MivoChatMyGigController", "retrieveChat continued");

                // The previous room's listener is removed first, so switching rooms never leaves
                // two live listeners feeding the same adapter.
                cleanChatListener();

                limitDataChat = 20;

                System.out.println("limitDataChat " + limitDataChat);
                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
                // The path is built from the gigId field that setCurrentWatchable stored.
                chatroomDatabaseReference = rootFirebaseDatabaseReference.getRoot().child(getCurrentChatRoomAddress(gigId));
                // The listener stays attached, so comments posted later show as well.
                chatroomDatabaseLatestEventListener = chatroomDatabaseReference.limitToLast(limitDataChat).addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (mFirebaseAdapter == null) {
                            Log.d("MivoChatMyGigController", "retrieveChat onDataChange mFirebaseAdapter null");
                        }
                        if (dataSnapshot == null) {
                            Log.d("MivoChatMyGigController", "retrieveChat onDataChange dataSnapshot null");
                        }
                        // A usable snapshot counts as success and resets the retry count;
                        // otherwise the attempt counts as a failure.
                        if (mFirebaseAdapter != null && dataSnapshot != null) {
                            retryGetChat = 0;
                            handleChatroomNewDataSnapShot(dataSnapshot);
                        } else {
                            // Failure path: detach, re-arm the gate and call again. After the
                            // first call and ten retries the count reaches 11, and the next call
                            // returns at once.
                            retryGetChat++;
                            cleanChatListener();
                            shouldRetrieveNewChats = true;
                            retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false),
                                    gigId);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.d("MivoChatMyGigController", "retrieveChat error " + databaseError.getMessage());
                        // A cancelled listener, for example one refused by database rules, goes
                        // through the same bounded retry as an unusable snapshot.
                        retryGetChat++;
                        cleanChatListener();
                        shouldRetrieveNewChats = true;
                        retrieveChat(MivoPreferencesManager.getInstance().getAsString("mivo_activity_chat", false),
                                gigId);
                    }
                });

                // The observer is unregistered from the adapter it was registered on, which may no
                // longer be mFirebaseAdapter.
                if (chatAdapterDataObserver != null && observedChatAdapter != null) {
                    observedChatAdapter.unregisterAdapterDataObserver(chatAdapterDataObserver);
                }
                chatAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                        super.onItemRangeInserted(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        super.onItemRangeInserted(positionStart, itemCount);

                        try {
                            MivoChat mivoChat = mFirebaseAdapter.getItem(positionStart);
                        } catch (Exception e) {

                        }

                        // Scrolls only when the user was at the bottom before the insert.
                        if (isOnBottom) {
                            scrollToBottom();
                        }
                    }
                };
                mFirebaseAdapter.registerAdapterDataObserver(chatAdapterDataObserver);
                observedChatAdapter = mFirebaseAdapter;

                // Removes the previous scroll listener, so repeated calls don't stack paging
                // triggers.
                if (chatScrollListener != null) {
                    chatRecyclerView.removeOnScrollListener(chatScrollListener);
                }
                chatScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        visibleItemCount = mLinearLayoutManager.getChildCount();
                        totalItemCount = mLinearLayoutManager.getItemCount();
                        firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                        // Turns on the fading edge when the snapshot holds more chats than visible
                        // rows (20 chats, 8 rows visible), or more than 4 before any row is laid
                        // out.
                        if ((newMivoChats.size() > visibleItemCount && visibleItemCount != 0) || (newMivoChats.size() > 4 && visibleItemCount == 0)) {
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

                        // The list is at the bottom when the visible window reaches the end: first
                        // 12 plus 8 visible equals total 20. Otherwise, when the first row shown
                        // is index 0, an older page is loaded.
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
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                };
                chatRecyclerView.addOnScrollListener(chatScrollListener);
            }
        }
    }


    /**
     * Sends through FirebaseServerManager, then redraws with null as the server list and the
     * room's temporary list, scrolls down and clears the input.
     */
    public void sendChatMessage(String messageString) {
        FirebaseServerManager.getInstance().sendDscussion(messageString, getCurrentChatroom());
        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        }
        scrollToBottom();
        chatInputEditText.setText("");
    }

    /**
     * Scrolls right away and again from a posted runnable, which runs after pending layout, so
     * rows added in the same frame are also reached. The target index is count minus 1, or 0 when
     * empty, e.g. 5 items give 4.
     */
    public void scrollToBottom() {
        if (chatRecyclerView != null) {
            chatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !mActivity.isFinishing() && chatRecyclerView != null && mFirebaseAdapter != null) {
                        int size = mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1;

                        chatRecyclerView.scrollToPosition(size);
                        isOnBottom = true;
                    }
                }
            });
            if (mActivity != null && !mActivity.isFinishing() && chatRecyclerView != null && mFirebaseAdapter != null) {
                int size = mFirebaseAdapter.getItemCount() == 0 ? 0 : mFirebaseAdapter.getItemCount() - 1;

                chatRecyclerView.scrollToPosition(size);
                isOnBottom = true;
            }
        }
    }

    /**
     * Marks sending state: both buttons are disabled and show the sending icon, the progress bar
     * appears, and the list is set to follow new messages.
     */
    private void btnChatSending() {
        isOnBottom = true;
        btnChatNormal.setEnabled(false);
        btnChatFullscreen.setEnabled(false);

        btnChatNormal.setBackgroundResource(R.color.tw__transparent);
        btnChatNormal.setImageResource(R.drawable.ic_chat_sending);
        btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);
        btnChatFullscreen.setImageResource(R.drawable.ic_chat_sending);

        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the buttons only if either one is disabled; the icon is the comment style for video
     * watchables and the chat style otherwise. It always scrolls to the bottom.
     */
    public void btnChatIdle() {
        if (!btnChatNormal.isEnabled() || !btnChatFullscreen.isEnabled()) {
            btnChatNormal.setEnabled(true);
            btnChatFullscreen.setEnabled(true);

            btnChatNormal.setBackgroundResource(R.color.tw__transparent);
            btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);

            loadingIndicator.setVisibility(View.GONE);

            if (currentWatchable != null) {
                if (currentWatchable.isVideo()) {
                    btnChatNormal.setImageResource(R.drawable.ic_comment_state);
                    btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
                } else {
                    btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                    btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
                }
            } else {
                btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }

        scrollToBottom();
    }

    /**
     * Same as btnChatIdle but touches only the fullscreen button, the spinner and the scroll.
     */
    public void btnLiveChatIdle() {
        if (!btnChatFullscreen.isEnabled()) {
            btnChatFullscreen.setEnabled(true);

            btnChatFullscreen.setBackgroundResource(R.color.tw__transparent);

            loadingIndicator.setVisibility(View.GONE);

            if (currentWatchable != null) {
                if (currentWatchable.isVideo()) {
                    btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
                } else {
                    btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
                }
            } else {
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }

        scrollToBottom();
    }

    public void cleanupListeners() {
        cleanChatListener();
    }

    /**
     * The listener field is nulled after removal, so a second call does nothing; the database
     * reference is kept for the paging query.
     */
    public void cleanChatListener() {
        if (chatroomDatabaseReference != null && chatroomDatabaseLatestEventListener != null) {
            chatroomDatabaseReference.removeEventListener(chatroomDatabaseLatestEventListener);
            chatroomDatabaseLatestEventListener = null;
        }
    }

    /**
     * The room id is the gigId set by setCurrentWatchable, and it is null before that call.
     */
    private String getCurrentChatroom() {
        return gigId;
    }

    private String getCurrentChatRoomAddress( String gigId) {
        // Builds the path from the gigId field through getCurrentChatroom.
        return chatRoomRootAddress + "gig_" + getCurrentChatroom();
    }

    /**
     * Expects an adapter to exist, from initializeValues(Activity) or setCurrentWatchable.
     */
    public void refreshData() {
        mFirebaseAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to a room: it resets the retry state and listeners, empties or creates the adapter,
     * seeds the adapter with the room's temporary messages, moves the adapter and layout manager
     * onto the given list and re-arms retrieveChat.
     */
    public void setCurrentWatchable( RecyclerView chatRecycler, String gigRoomId) {
        isDegradation = false;
        retryGetChat = 0;
        this.gigId = gigRoomId;
        cleanupListeners();

        if (mFirebaseAdapter != null) {
            mFirebaseAdapter.clear();
        } else {
            mFirebaseAdapter = new MivoFirebaseRecyclerAdapter(new ArrayList<MivoChat>(), true);
        }
        mFirebaseAdapter.addChats(null, FirebaseServerManager.getInstance().getTemporaryChatMessageList(getCurrentChatroom()));
        // Detaches the shared layout manager from the old list view before it is set on the new
        // one.
        if (chatRecyclerView != null && chatRecyclerView != chatRecycler) {
            chatRecyclerView.setLayoutManager(null);
        }
        chatRecyclerView = chatRecycler;

        // A LayoutManager can be attached to only one RecyclerView at a time. The shared manager
        // is detached from the previous list view above, so it can move to the new one.
        try {
            chatRecyclerView.setLayoutManager(mLinearLayoutManager);
        } catch (RuntimeException e) {
            Log.d("setCurrentWatchable ", "error " + e.getMessage());
        }
        // The adapter is set after the layout manager, and the notify call redraws the seeded
        // temporary messages.
        chatRecyclerView.setAdapter(mFirebaseAdapter);
        mFirebaseAdapter.notifyDataSetChanged();


        // Re-armed so the next retrieveChat attaches a listener for the new room.
        shouldRetrieveNewChats = true;

        // Binds the views from the stored activity if the buttons were never bound.
        if ((btnChatNormal == null || btnChatFullscreen == null) && mActivity != null) {
            initializeValues(mActivity);
        }

        if (btnChatNormal != null && btnChatFullscreen != null) {
            if (currentWatchable != null) {
                if (currentWatchable.isVideo()) {
                    btnChatNormal.setImageResource(R.drawable.ic_comment_state);
                    btnChatFullscreen.setImageResource(R.drawable.ic_comment_state);
                } else {
                    btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                    btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
                }
            } else {
                btnChatNormal.setImageResource(R.drawable.ic_chat_state);
                btnChatFullscreen.setImageResource(R.drawable.ic_chat_state);
            }
        }
    }

    /**
     * Needs initializeValues(Activity) to have bound the entry layout and a list view.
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
     * Pin and unpin calls go to the current room, so they need setCurrentWatchable to have set
     * gigId first.
     */
    public void sendPinChat(MivoChat chat) {
        FirebaseServerManager.getInstance().sendPinChat(chat, getCurrentChatroom());
    }

    public void sendUnpinChat() {
        FirebaseServerManager.getInstance().sendUnpinChat(getCurrentChatroom());
    }

    public void getActivePinChat() {

    }

}
