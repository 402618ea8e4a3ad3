/*
 * Keeps one process-wide set of Firebase Realtime Database listeners for the item the viewer is
 * watching, and turns database changes into EventBus events. setCurrentWatchableSlug drives the
 * flow. It detaches the previous listeners through removeGathering, moves the user's presence
 * entry under gathering/<slug>/users, then calls countViewer and checkStatusVoting, which attach
 * the voting-session and vote-remaining listeners. Each listener is stored beside the reference it
 * was added to, so a matching remove method can detach it and null both fields. The watchable's
 * flags, slug, identifier and session key are read from MivoPreferencesManager rather than passed
 * in.
 */
package mivo.tv.util.singleton;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetCurrentActiveVotingSessionEvent;
import mivo.tv.util.event.GetCurrentGatheringCountEvent;
import mivo.tv.util.event.GetCurrentVoteRemainingEvent;
import mivo.tv.util.event.GetStreamActiveEvent;
import mivo.tv.util.votingsession.VotingSessionModel;

import org.greenrobot.eventbus.EventBus;

public class FirebaseManager {
    /**
     * Created lazily by getInstance and dropped by clearInstance.
     */
    private static FirebaseManager instance = null;
    private static String TAG = "FirebaseManager";

    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private String usernameSenderChat = "anonymous";
    private String currentWatchableSlug = "";
    private String currentActiveVotingSessionID = "";
    private Integer currentVoteRemaining = 0;
    /**
     * Starts at 2, the same fallback countViewer reports when the count node is empty.
     */
    private Integer currentGatheringCount = 2;
    /**
     * Set on every setCurrentWatchableSlug call. checkStatusVoting needs it to be true before it
     * asks FirebaseServerManager for the trivia status.
     */
    private boolean isHasLogin;

    /**
     * Created on demand in several places. countViewer and the personal-stream branch of
     * checkStatusVoting use it without a null check, so setCurrentWatchableSlug creates it before
     * calling them.
     */
    private DatabaseReference rootFirebaseDatabaseReference;
    private ValueEventListener rootFirebaseDatabaseListener;

    /**
     * Each reference below is paired with the listener added to it, so removeEventListener runs on
     * the same reference. The two fields are set together and nulled together.
     */
    private DatabaseReference activeVotingSessionDatabaseReference;
    private ValueEventListener activeVotingSessionValueEventListener;

    private DatabaseReference votingSessionDatabaseReference;
    private ValueEventListener votingSessionValueEventListener;

    private DatabaseReference voteRemainingDatabaseReference;
    private ValueEventListener voteRemainingValueEventListener;

    private DatabaseReference countRemainingDatabaseReference;
    private ValueEventListener countRemainingValueEventListener;

    private DatabaseReference streamActiveDatabaseReference;
    private ValueEventListener streamActiveValueEventListener;

    /**
     * Built only from a voting_session snapshot that has a question child. Both session-related
     * remove helpers reset it to null.
     */
    private VotingSessionModel currentVotingSession = null;

    /**
     * Reads the signed-in user once here; setCurrentWatchableSlug reads it again on each switch.
     */
    private FirebaseManager() {
        initializeValues();
    }

    /**
     * Double-checked creation that locks on the MivoAPICallManager class object. The inner null
     * check stops two threads that both passed the outer check from building two instances.
     */
    public static FirebaseManager getInstance() {
        if (instance == null) {
            synchronized (MivoAPICallManager.class) {
                if (instance == null) {
                    instance = new FirebaseManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only drops the static reference. Listeners this instance attached stay on their references
     * unless removeGathering runs first.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Looks up the FirebaseAuth singleton and its signed-in user. mFirebaseUser is null when no
     * one is signed in, which makes the presence write and the vote-remaining listener skip. A
     * RuntimeException is logged and leaves the fields as they were.
     */
    private void initializeValues() {
        try {
            mFirebaseAuth = FirebaseAuth.getInstance();

            if (mFirebaseAuth != null) {
                mFirebaseUser = mFirebaseAuth.getCurrentUser();

                if (mFirebaseUser != null) {
                    Log.d(TAG, "Firebase User id uid : " + mFirebaseUser.getUid());
                }
            }
        } catch (RuntimeException ex) {
            Log.e(TAG, "error init firebase: " + ex.getMessage());
        }
    }

    /**
     * With no user, this posts an empty, inactive voting-session event instead of a vote count.
     * Otherwise each call adds a new listener on user_info/<uid>/vote_remaining and replaces the
     * stored pair. Within setCurrentWatchableSlug, removeGathering detaches the old pair before
     * this runs.
     */
    public void setCurrentVoteRemaining() {
        if (mFirebaseUser == null) {
            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, null, false));
        }
        else {
            try {
                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

                voteRemainingDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("user_info/" + mFirebaseUser.getUid() + "/vote_remaining");
                voteRemainingValueEventListener = voteRemainingDatabaseReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A whole number comes back from the database client as Long. A missing
                        // node gives null, which is reported as 0. Example: a stored 3 posts an
                        // event carrying 3.
                        Long voteRemaining = (Long) dataSnapshot.getValue();
                        if (voteRemaining != null) {
                            currentVoteRemaining = voteRemaining.intValue();
                        }
                        else
                        {
                            currentVoteRemaining = 0;
                        }

                        EventBus.getDefault().post(new GetCurrentVoteRemainingEvent(currentVoteRemaining, null));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A null count together with the error lets subscribers tell a failure
                        // apart from a zero balance.
                        EventBus.getDefault().post(new GetCurrentVoteRemainingEvent(null, databaseError));
                    }
                });


            } catch (RuntimeException ex) {
                Log.d(TAG, "setCurrentVoteRemaining error " + ex.getMessage());
            }
        }
    }

    /**
     * A null slug changes only the login flag. Old listeners are detached before any field is
     * repointed, so callbacks for the previous item stop before the new item's listeners start.
     */
    public void setCurrentWatchableSlug(final String watchableSlug, boolean isLogin) {
        isHasLogin = isLogin;
        if (watchableSlug != null) {
            // Cleared so that an empty active_voting_session node for the new item posts "no
            // session" instead of re-reading the previous item's session.
            currentActiveVotingSessionID = null;
            removeGathering();

            currentWatchableSlug = watchableSlug;

            Log.d(TAG, "completed firebase last slug " + MivoPreferencesManager.getInstance().getLastSlug() + ", new slug " + watchableSlug);

            if (rootFirebaseDatabaseReference == null)
                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

            //Remove last gathering path
            if (MivoPreferencesManager.getInstance().getLastSlug() != null) {
                if (mFirebaseUser != null) {
                    rootFirebaseDatabaseReference.getRoot().child("gathering/" + MivoPreferencesManager.getInstance().getLastSlug() + "/users/" + mFirebaseUser.getUid())
                            .onDisconnect()
                            .removeValue(new DatabaseReference.CompletionListener() {

                                @Override
                                public void onComplete(DatabaseError error, DatabaseReference firebase) {
                                    Log.d(TAG, "completed firebase remove gathering "  + MivoPreferencesManager.getInstance().getLastSlug() + ", error: " + error);
                                }
                            });
                }
            }

            // Stored before the presence write so the next switch knows which gathering entry to
            // clean up.
            MivoPreferencesManager.getInstance().setLastSlug(watchableSlug);
            // Reads the signed-in user again, since it may have changed since construction, before
            // presence is written.
            initializeValues();

            if (mFirebaseUser != null) {
                Log.e(TAG, "setCurrentWatchableSlug: " + "gathering/" + watchableSlug + "/users/" + mFirebaseUser.getUid());
                // Writes the server-side timestamp at gathering/<slug>/users/<uid> to mark this
                // user as present in the new item.
                rootFirebaseDatabaseReference.getRoot().child("gathering/" + watchableSlug + "/users/" + mFirebaseUser.getUid())
                        .setValue(ServerValue.TIMESTAMP, new DatabaseReference.CompletionListener() {

                            @Override
                            public void onComplete(DatabaseError error, DatabaseReference firebase) {
                                Log.d(TAG, "completed firebase set gathering " + "error: " + error);
                            }
                        });
            }

            // Both calls rely on rootFirebaseDatabaseReference being non-null, which the lines
            // above ensure.
            countViewer();
            checkStatusVoting();
        }
    }

    /**
     * Detaches any earlier count listener first, so only one is stored. The slug is taken from the
     * watchable in preferences, not from currentWatchableSlug.
     */
    public void countViewer() {
        removeCountViewerReferenceAndListener();

        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
            countRemainingDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("gathering/" + MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug() + "/count");
            countRemainingValueEventListener = countRemainingDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing count node is reported as 2.
                    if (dataSnapshot.getValue() == null) {
                        currentGatheringCount = 2;

                        EventBus.getDefault().post(new GetCurrentGatheringCountEvent(currentGatheringCount, null));
                    }
                    else {
                        try {
                            // A value that is not a Long throws ClassCastException, which is
                            // caught below, so nothing is posted for that update.
                            Long voteRemaining = (Long) dataSnapshot.getValue();
                            currentGatheringCount = voteRemaining.intValue();
                            Log.d(TAG, "TESSST count personal " + String.valueOf(currentGatheringCount));

                            EventBus.getDefault().post(new GetCurrentGatheringCountEvent(currentGatheringCount, null));
                        } catch (RuntimeException ex) {
                            Log.d(TAG, "countViewer error " + ex.getMessage());
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On cancel, posts 0 together with the error.
                    EventBus.getDefault().post(new GetCurrentGatheringCountEvent(0, databaseError));
                }
            });
        }
    }

    /**
     * Acts only for personal live streams and watches
     * gathering/<currentWatchableSlug>/is_stream_active. The listener is stored so removeGathering
     * can detach it.
     */
    public void checkStatusHost() {
        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming()) {
            if (rootFirebaseDatabaseReference == null) {
                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            }

            streamActiveDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("gathering/" + currentWatchableSlug + "/is_stream_active");
            streamActiveValueEventListener = streamActiveDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing flag is reported as 1; otherwise the stored Long is passed through
                    // as an int.
                    if (dataSnapshot.getValue() == null) {
                        EventBus.getDefault().post(new GetStreamActiveEvent(1, null));
                    } else {
                        Long streamActive = (Long) dataSnapshot.getValue();
                        EventBus.getDefault().post(new GetStreamActiveEvent(streamActive.intValue(), null));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    EventBus.getDefault().post(new GetStreamActiveEvent(null, databaseError));
                }
            });
        }
    }

    /**
     * Runs three independent steps. For a unique vote with the user logged in, it asks for the
     * trivia status. For a video or channel with a session key, it watches that session directly.
     * For a personal stream with an identifier, it watches active_voting_session/<identifier> to
     * learn which session is live. The vote-remaining listener is then started in every case.
     */
    public void checkStatusVoting() {
        if(MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().isUniqueVote() && isHasLogin){
            FirebaseServerManager.getInstance().checkUserStatusTrivia(MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey());
        }

        if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && (MivoPreferencesManager.getInstance().getCurrentWatchable().isVideo() || MivoPreferencesManager.getInstance().getCurrentWatchable().isChannel()) && MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey() != null) {
            checkVotingSession(MivoPreferencesManager.getInstance().getCurrentWatchable().getVotingSessionKey());
        }
        else if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null && MivoPreferencesManager.getInstance().getCurrentWatchable().isPersonalLiveStreaming() && MivoPreferencesManager.getInstance().getCurrentWatchable().getIdentifier() != null) {
            activeVotingSessionDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("active_voting_session/" + MivoPreferencesManager.getInstance().getCurrentWatchable().getIdentifier());

            activeVotingSessionValueEventListener = activeVotingSessionDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // When the active node disappears and an id is still known, that session is
                    // re-read once so its final state is posted, then the id is forgotten.
                    // Example: id "a", node deleted, checkVotingSession("a") runs and the id
                    // becomes null. A later null posts "no session" and detaches the session
                    // listener.
                    if (dataSnapshot.getValue() == null) {
                        if (currentActiveVotingSessionID != null) {
                            checkVotingSession(currentActiveVotingSessionID);
                            currentActiveVotingSessionID = null;
                        }
                        else {
                            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, null, false));

                            removeVotingSessionReferenceAndListener();
                        }
                    } else {
                        // The active node is expected to hold the session id as a string.
                        currentActiveVotingSessionID = (String) dataSnapshot.getValue();
                        checkVotingSession(currentActiveVotingSessionID);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        setCurrentVoteRemaining();
    }

    /**
     * A null id posts an inactive, empty event. Otherwise the stored session listener is detached
     * before a new one is attached on voting_session/<id>, so at most one session listener is
     * tracked.
     */
    public void checkVotingSession(final String currentVotingSessionID) {
        if (currentVotingSessionID == null) {
            Log.e(TAG,"checkVotingSession  currentVotingSessionID null");
            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, null, false));
        }
        else {
            Log.e(TAG,"currentVotingSessionID: " + currentVotingSessionID);
            if (rootFirebaseDatabaseReference == null) {
                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            }

            if (votingSessionDatabaseReference != null && votingSessionValueEventListener != null) {
                votingSessionDatabaseReference.removeEventListener(votingSessionValueEventListener);
            }
            votingSessionDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("voting_session/" + currentVotingSessionID);
            votingSessionValueEventListener = votingSessionDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only a snapshot that exists and has a question child produces a model and an
                    // event; other snapshots are dropped without posting.
                    if (dataSnapshot.getValue() != null && dataSnapshot.child("question").getValue() != null) {
                        currentVotingSession = new VotingSessionModel(dataSnapshot);


                        EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(currentVotingSession, null, true));

                        Log.e(TAG, "checkVotingSession onDataChange: " + dataSnapshot.toString());
                        if(dataSnapshot.getValue() == null){
                            Log.e(TAG, " test voting checkVotingSession voting_session null");
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e(TAG, "onDataChange: " + databaseError.toString());
                    // Errors are posted with the flag set to true, unlike the "no session" cases,
                    // which pass false.
                    EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, databaseError, true));
                }
            });
        }
    }

    /**
     * Does nothing until a non-blank slug has been set, because currentWatchableSlug starts as an
     * empty string. Each stored pair is detached only when both of its fields are set.
     */
    public void removeGathering() {
        if (currentWatchableSlug != null && !currentWatchableSlug.trim().equalsIgnoreCase("")) {
            // The root reference is cleared only together with its own listener; otherwise it is
            // kept for reuse.
            if (rootFirebaseDatabaseReference != null && rootFirebaseDatabaseListener != null) {
                rootFirebaseDatabaseReference.removeEventListener(rootFirebaseDatabaseListener);
                rootFirebaseDatabaseListener = null;
                rootFirebaseDatabaseReference = null;
            }

            if (activeVotingSessionDatabaseReference != null && activeVotingSessionValueEventListener != null) {
                activeVotingSessionDatabaseReference.removeEventListener(activeVotingSessionValueEventListener);
                activeVotingSessionValueEventListener = null;
                activeVotingSessionDatabaseReference = null;
            }

            if(streamActiveDatabaseReference != null && streamActiveValueEventListener != null){
                streamActiveDatabaseReference.removeEventListener(streamActiveValueEventListener);

                streamActiveDatabaseReference = null;
                streamActiveValueEventListener = null;
            }

            removeVotingSessionReferenceAndListener();
            removeVotingRemainingReferenceAndListener();
            removeCountViewerReferenceAndListener();
        }
    }

    /**
     * Only when a vote listener is stored, this also clears the session model and posts an
     * inactive, empty session event before detaching.
     */
    public void removeVotingRemainingReferenceAndListener() {
        if (voteRemainingDatabaseReference != null && voteRemainingValueEventListener != null) {
            currentVotingSession = null;

            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, null, false));

            voteRemainingDatabaseReference.removeEventListener(voteRemainingValueEventListener);

            voteRemainingDatabaseReference = null;
            voteRemainingValueEventListener = null;
        }
    }

    /**
     * Same pattern as the vote-remaining helper: clears the model, posts an inactive, empty event,
     * detaches, then nulls both fields.
     */
    private void removeVotingSessionReferenceAndListener() {
        if (votingSessionDatabaseReference != null && votingSessionValueEventListener != null) {
            currentVotingSession = null;

            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, null, false));

            votingSessionDatabaseReference.removeEventListener(votingSessionValueEventListener);

            votingSessionDatabaseReference = null;
            votingSessionValueEventListener = null;
        }
    }

    /**
     * Detaches the count listener without posting any event, so subscribers keep the last count
     * they received.
     */
    private void removeCountViewerReferenceAndListener() {
        if (countRemainingDatabaseReference != null && countRemainingValueEventListener != null) {
            countRemainingDatabaseReference.removeEventListener(countRemainingValueEventListener);

            countRemainingValueEventListener = null;
            countRemainingDatabaseReference = null;
        }
    }

    public String getCurrentWatchableSlug() {
        return currentWatchableSlug;
    }

    /**
     * Empty before the first switch, and null after a switch until the new item's
     * active_voting_session reports an id.
     */
    public String getCurrentActiveVotingSessionID() {
        return currentActiveVotingSessionID;
    }

    /**
     * The last value from the vote_remaining listener, or 0 when that node was missing.
     */
    public Integer getCurrentVoteRemaining() {
        return currentVoteRemaining;
    }

    public VotingSessionModel getCurrentVotingSessionModel() {
        return currentVotingSession;
    }
}
