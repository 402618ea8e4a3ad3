/*
 * Keeps Firebase Realtime Database listeners for a live-viewing screen and turns each change into
 * an EventBus event or a value stored in MivoPreferencesManager. setCurrentWatchableSlug first
 * calls removeGathering to detach the previous set of listeners. It then attaches the
 * voting-session and gathering-count listeners for the identifier and slug held in preferences.
 * Each database reference and its listener are kept as a field pair, so the remove and clean
 * methods can detach them later; a second subscribe call without a clean in between overwrites the
 * pair and leaves the older listener attached. Retry counters bound repeated writes and
 * re-subscriptions after database errors.
 */
package mivo.tv.ui.live;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoReaction;
import mivo.tv.ui.live.event.GetCurrentActiveVotingSessionEvent;
import mivo.tv.ui.live.event.GetCurrentBalanceEvent;
import mivo.tv.ui.live.event.GetTotalReactionEvent;
import mivo.tv.ui.live.model.response.MivoVotingModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.StreamStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance is reached through getInstance; the public constructor also builds
 * independent managers that share nothing with it.
 */
public class MivoFirebaseManager {
    /**
     * Created lazily on the first getInstance call and dropped by clearInstance.
     */
    private static MivoFirebaseManager instance;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseUser mFirebaseUser;
    private DatabaseReference rootFirebaseDatabaseReference;
    private DatabaseReference gatheringCountDatabaseReference;
    private ValueEventListener gatheringCountDatabaseEventListener;
    private DatabaseReference totalGatheringDatabaseReference;
    private ValueEventListener totalGatheringValueEventListener;
    private DatabaseReference streamStatusDatabaseReference;
    private ValueEventListener streamStatusValueEventListener;
    private DatabaseReference balanceDatabaseReference;
    private ValueEventListener balanceValueEventListener;
    private DatabaseReference reactionDatabaseReference;
    private DatabaseReference reactionWatchableDatabaseReference;
    private ValueEventListener totalReactionValueEventListener;
    private ValueEventListener reactionWatchableValueEventListener;
    private String TAG = MivoFirebaseManager.class.getSimpleName();
    /**
     * Holds the path whose server-side onDisconnect write was registered, so removeGathering can
     * cancel that write.
     */
    private DatabaseReference userInfoOnDisconnectDatabaseReference;

    /**
     * Points at the node that names the current voting session; its listener swaps the session
     * listener below whenever that name changes.
     */
    private DatabaseReference activeVotingSessionDatabaseReference;
    private ValueEventListener activeVotingSessionValueEventListener;
    private DatabaseReference votingSessionDatabaseReference;
    private ValueEventListener votingSessionValueEventListener;

    /**
     * Last session id read from active_voting_session; it starts empty and is not reset by
     * removeGathering.
     */
    private String currentActiveVotingSessionID = "";
    /**
     * Latest parsed session; removeGathering sets it back to null.
     */
    private MivoVotingModel currentVotingSession = null;

    /**
     * Running maximum of the gathering count since the last removeGathering; for counts 5, 9, 7 it
     * goes 5, 9, 9.
     */
    int highest = 0;
    /**
     * Retry counters are per instance and shared across calls, so overlapping calls count toward
     * the same limit.
     */
    private int retrySetStreamStatus = 0;
    private int retryGetBalance = 0;
    private int retryGetReactionLive = 0;

    public MivoFirebaseManager() {
        initializeValues();
    }

    /**
     * The null check is repeated inside the class lock so that two threads racing on the first
     * call still create only one manager.
     */
    public static MivoFirebaseManager getInstance() {
        if (instance == null) {
            synchronized (MivoFirebaseManager.class) {
                if (instance == null) instance = new MivoFirebaseManager();
            }
        }
        return instance;
    }

    /**
     * Only drops the static reference; listeners attached by the old manager stay attached unless
     * removeGathering ran first.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Re-reads the signed-in user on each call, so a sign-in after construction is picked up;
     * mFirebaseUser stays null when nobody is signed in.
     */
    private void initializeValues() {
        mFirebaseAuth = FirebaseAuth.getInstance();
        if (mFirebaseAuth != null) {
            mFirebaseUser = mFirebaseAuth.getCurrentUser();
            if (mFirebaseUser != null) {
                Log.d(TAG, "Firebase User id uid : " + mFirebaseUser.getUid());
            }
        }
        rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Must run after the current identifier and slug are stored in preferences, because every path
     * below is built from them.
     */
    public void setCurrentWatchableSlug() {
        // Detaching first keeps listeners for the previous slug from firing alongside the new
        // ones.
        removeGathering();
        // Gives the new slug a fresh retry budget for balance and live reactions.
        retryGetBalance = 0;
        retryGetReactionLive = 0;

        initializeValues();

        rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // The value at active_voting_session/<identifier> is read as a String session id.
        activeVotingSessionDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("active_voting_session/" + MivoPreferencesManager.getInstance().getCurrentIdentifier());
        activeVotingSessionValueEventListener = activeVotingSessionDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null value is ignored, so the last session listener, if any, stays attached.
                if (dataSnapshot.getValue() != null) {
                    currentActiveVotingSessionID = (String) dataSnapshot.getValue();
                    // Detaches the listener for the previous session before replacing it;
                    // otherwise events for both sessions would be posted.
                    if (votingSessionDatabaseReference != null && votingSessionValueEventListener != null) {
                        votingSessionDatabaseReference.removeEventListener(votingSessionValueEventListener);
                    }
                    votingSessionDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("voting_session/" + currentActiveVotingSessionID);
                    votingSessionValueEventListener = votingSessionDatabaseReference.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Only snapshots with a question child are parsed. The log lines read
                            // answers 0 and 1, so the model must hold at least two entries here.
                            if (dataSnapshot.getValue() != null && dataSnapshot.child("question").getValue() != null) {
                                Log.e(TAG, "dataSnapshot: " + dataSnapshot.toString());
                                currentVotingSession = new MivoVotingModel(dataSnapshot);
                                Log.e(TAG, "question: " + currentVotingSession.getQuestion());
                                Log.e(TAG, "answer1 --> " + currentVotingSession.data.get(0).getDescription());
                                Log.e(TAG, "answer2 -->: " + currentVotingSession.data.get(1).getDescription());
                                Log.e(TAG, "vote count 1 -->: " + currentVotingSession.data.get(0).getVote_count());
                                Log.e(TAG, "vote count 2 -->: " + currentVotingSession.data.get(1).getVote_count());

                                // Subscribers get the parsed session with a null error; the error
                                // path below sends the reverse.
                                EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(currentVotingSession, null));
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Log.e(TAG, "onDataChange: " + databaseError.toString());

                            EventBus.getDefault().post(new GetCurrentActiveVotingSessionEvent(null, databaseError));
                        }
                    });
                }
            }

            // A cancelled pointer listener posts nothing, so subscribers get no voting event in
            // that case.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        Log.e(TAG, "Current Gathering Count: " + "gathering/" + MivoPreferencesManager.getInstance().getCurrentSlug() + "/count");
        // Watches gathering/<slug>/count and mirrors it into preferences.
        gatheringCountDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("gathering/" + MivoPreferencesManager.getInstance().getCurrentSlug() + "/count");
        gatheringCountDatabaseEventListener = gatheringCountDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing count is stored as 2, and highest is left unchanged.
                if (dataSnapshot.getValue() == null) {
                    MivoPreferencesManager.getInstance().setCurrentGatheringCount(2);
                } else {
                    // Firebase returns whole numbers as Long; a decimal value would arrive as
                    // Double and make this cast throw.
                    Long gatheringCount = (Long) dataSnapshot.getValue();

                    MivoPreferencesManager.getInstance().setCurrentGatheringCount(gatheringCount.intValue());

                    if (highest < gatheringCount.intValue()) {
                        highest = gatheringCount.intValue();
                    }

                    // Stored on every non-null update, even when the maximum did not change.
                    MivoPreferencesManager.getInstance().setHighestGatheringCount(highest);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Gathering Count --> " + databaseError.getMessage());
            }
        });

        Log.e(TAG, "Current Total Gathering Count: gathering/" + MivoPreferencesManager.getInstance().getCurrentSlug() + "/total_count");
        // Watches gathering/<slug>/total_count; as with count, a missing value is stored as 2.
        totalGatheringDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("gathering/" + MivoPreferencesManager.getInstance().getCurrentSlug() + "/total_count");
        totalGatheringValueEventListener = totalGatheringDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() == null) {
                    MivoPreferencesManager.getInstance().setCurrentTotalGathering(2);
                } else {
                    Long totalGathering = (Long) dataSnapshot.getValue();
                    MivoPreferencesManager.getInstance().setCurrentTotalGathering(totalGathering.intValue());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Total Gathering Count --> " + databaseError.getMessage());
            }
        });

        // With no signed-in user, getUid throws a NullPointerException; it is caught here, and
        // then no disconnect write is registered.
        try {
            userInfoOnDisconnectDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("user_info/" + mFirebaseUser.getUid() + "/onDisconnect");
            // The server performs this write when the client connection drops. The timestamp is
            // taken now, at registration, not at the moment of disconnect.
            userInfoOnDisconnectDatabaseReference.onDisconnect().setValue(System.currentTimeMillis() + "!!!!" + MivoPreferencesManager.getInstance().getToken());
        } catch (RuntimeException ex) {
            Log.d(TAG, "userInfoOnDisconnectDatabaseReference error " + ex.getMessage());
        }
    }

    /**
     * Detaches every listener this class attached and nulls both fields of each pair, so a second
     * call does nothing. It also resets highest and clears the current session.
     */
    public void removeGathering() {
        highest = 0;
        if (userInfoOnDisconnectDatabaseReference != null) {
            // Cancels the pending server write so that an orderly leave does not trigger it.
            userInfoOnDisconnectDatabaseReference.onDisconnect().cancel();
            userInfoOnDisconnectDatabaseReference = null;
        }

        currentVotingSession = null;
        // Each block runs only when both the reference and the listener are set; a pair with only
        // one of them set is left untouched.
        if (activeVotingSessionDatabaseReference != null && activeVotingSessionValueEventListener != null) {
            activeVotingSessionDatabaseReference.removeEventListener(activeVotingSessionValueEventListener);
            activeVotingSessionValueEventListener = null;
            activeVotingSessionDatabaseReference = null;
        }

        if (votingSessionDatabaseReference != null && votingSessionValueEventListener != null) {
            votingSessionDatabaseReference.removeEventListener(votingSessionValueEventListener);
            votingSessionValueEventListener = null;
            votingSessionDatabaseReference = null;
        }

        if (gatheringCountDatabaseReference != null && gatheringCountDatabaseEventListener != null) {
            gatheringCountDatabaseReference.removeEventListener(gatheringCountDatabaseEventListener);
            gatheringCountDatabaseEventListener = null;
            gatheringCountDatabaseReference = null;
        }

        if (totalGatheringDatabaseReference != null && totalGatheringValueEventListener != null) {
            totalGatheringDatabaseReference.removeEventListener(totalGatheringValueEventListener);
            totalGatheringValueEventListener = null;
            totalGatheringDatabaseReference = null;
        }

        if (streamStatusDatabaseReference != null && streamStatusValueEventListener != null) {
            streamStatusDatabaseReference.removeEventListener(streamStatusValueEventListener);
            streamStatusValueEventListener = null;
            streamStatusDatabaseReference = null;
        }

        if (balanceDatabaseReference != null && balanceValueEventListener != null) {
            balanceDatabaseReference.removeEventListener(balanceValueEventListener);
            balanceValueEventListener = null;
            balanceDatabaseReference = null;
        }

        if (reactionDatabaseReference != null && totalReactionValueEventListener != null) {
            reactionDatabaseReference.removeEventListener(totalReactionValueEventListener);
            totalReactionValueEventListener = null;
            reactionDatabaseReference = null;
        }

        // Unlike the blocks above, this keeps the reaction reference and nulls only its listener.
        removeReactionWatchableListener();
    }

    /**
     * Keeps reactionDatabaseReference, so removeGathering skips this pair afterwards because the
     * listener is already null.
     */
    public void removeTotalReactionListener() {
        if (reactionDatabaseReference != null && totalReactionValueEventListener != null) {
            reactionDatabaseReference.removeEventListener(totalReactionValueEventListener);
            totalReactionValueEventListener = null;
        }
    }

    public void removeReactionWatchableListener() {
        if (reactionWatchableDatabaseReference != null && reactionWatchableValueEventListener != null) {
            reactionWatchableDatabaseReference.removeEventListener(reactionWatchableValueEventListener);
            reactionWatchableValueEventListener = null;
        }
    }

    /**
     * Writes 1 or 0 to gathering/<slug>/is_stream_active. It dereferences mFirebaseUser for
     * logging, so a signed-in user is required.
     */
    public void setUserActive(final boolean isActive, final String slug) {
        Log.d(TAG, "setUserActive: " + mFirebaseUser.getUid());
        Log.d(TAG, "setUserActive: " + slug);

        final boolean isActiveStream = isActive;
        final String slugStream = slug;

        int active = 0;
        if (isActive) {
            active = 1;
        }
        Log.d(TAG, "setUserActive: " + active);

        rootFirebaseDatabaseReference.getRoot().child("gathering/" + slug)
                .child("is_stream_active").setValue(active, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                // On error it retries with the same arguments. Errors on attempts 1 to 4 raise the
                // counter to 4; a fifth error falls to the else branch, which resets the counter
                // without retrying, so there are at most five writes.
                if ((databaseError != null) && (retrySetStreamStatus < 4)) {
                    Log.e(TAG, "completed firebase set gathering error: " + databaseError);
                    retrySetStreamStatus = retrySetStreamStatus + 1;

                    setUserActive(isActiveStream, slugStream);
                } else {
                    retrySetStreamStatus = 0;
                }
            }
        });
    }

    /**
     * Detaches only the listener; the reference stays set until removeGathering or the next
     * getCurrentBalance replaces it.
     */
    public void cleanBalanceListener() {
        if (balanceDatabaseReference != null && balanceValueEventListener != null) {
            balanceDatabaseReference.removeEventListener(balanceValueEventListener);
            balanceValueEventListener = null;
        }
    }

    /**
     * Refreshes the user first and does nothing when no one is signed in. Calling it twice without
     * cleanBalanceListener in between leaves the first listener attached.
     */
    public void getCurrentBalance() {
        initializeValues();
        if (mFirebaseUser != null) {
            rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            balanceDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("user_info/" + mFirebaseUser.getUid() + "/balance");
            balanceValueEventListener = balanceDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() != null) {
                        // Going through String accepts both Long and Double values, for example
                        // 1500 becomes 1500.0; a non-numeric value throws NumberFormatException.
                        Double balance = Double.parseDouble(String.valueOf(dataSnapshot.getValue()));

                        EventBus.getDefault().post(new GetCurrentBalanceEvent(null, balance));
                    } else {
                        // A missing balance is reported as 0.0 with no error.
                        EventBus.getDefault().post(new GetCurrentBalanceEvent(null, 0.0));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    EventBus.getDefault().post(new GetCurrentBalanceEvent(databaseError, 0.0));
                }
            });
        }
    }

    /**
     * Unlike getCurrentBalance, this does not refresh the user, so it relies on an earlier
     * initializeValues having found one.
     */
    public void getTotalReatcion() {
        if (mFirebaseUser != null) {
            Log.i(TAG, "FIREBASE USER ID-->" + mFirebaseUser.getUid());

            rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            reactionDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("user_info/" + mFirebaseUser.getUid() + "/total_reaction");
            totalReactionValueEventListener = reactionDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing total posts nothing, so subscribers keep their last value.
                    if (dataSnapshot.getValue() != null) {
                        // Long.parseLong rejects decimal text such as "1.5", so the node must hold
                        // a whole number.
                        Long reaction = Long.parseLong(String.valueOf(dataSnapshot.getValue()));
                        EventBus.getDefault().post(new GetTotalReactionEvent(null, reaction, true));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // The true flag marks this as the user's own total, while the watchable and
                    // live reactions below post false.
                    EventBus.getDefault().post(new GetTotalReactionEvent(databaseError, new Long("0"), true));
                    // After a cancel the listener is detached, and it is not attached again here.
                    removeTotalReactionListener();
                }
            });
        }
    }

    /**
     * Reads reaction/<watchable identifier>/<react session key>, so a current watchable must be
     * set in preferences. It shares its field pair with getReactionLive.
     */
    public void getReactionVideo() {
        if (mFirebaseUser != null) {
            Log.i(TAG, "FIREBASE USER ID-->" + mFirebaseUser.getUid());

            rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
            reactionWatchableDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("reaction/" +
                    MivoPreferencesManager.getInstance().getCurrentWatchable().getIdentifier() + "/" +
                    MivoPreferencesManager.getInstance().getCurrentWatchable().getReactSessionKey());

            reactionWatchableValueEventListener = reactionWatchableDatabaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() != null) {
                        Log.e(TAG, "dataSnapshot: " + dataSnapshot.toString());

                        MivoReaction mivoReaction = new MivoReaction(dataSnapshot);
                        Log.e(TAG, "dataSnapshot getPrevlove: " + mivoReaction.getPrevlove());
                        Log.e(TAG, "dataSnapshot getNowLove: " + mivoReaction.getNowLove());

                        // Adds earlier and current reactions, for example 30 earlier and 120 now
                        // gives 150.
                        long total = mivoReaction.getNowLove() + mivoReaction.getPrevlove();

                        EventBus.getDefault().post(new GetTotalReactionEvent(null, total, false));
                    } else {
                        // A missing node counts as zero reactions.
                        EventBus.getDefault().post(new GetTotalReactionEvent(null, new Long("0"), false));
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    EventBus.getDefault().post(new GetTotalReactionEvent(databaseError, new Long("0"), false));
                }
            });
        }
    }

    /**
     * Detaches whichever of getReactionVideo or getReactionLive attached last, since both store
     * their listener in the same field.
     */
    public void cleanReactionLiveListener() {
        if (reactionWatchableDatabaseReference != null && reactionWatchableValueEventListener != null) {
            reactionWatchableDatabaseReference.removeEventListener(reactionWatchableValueEventListener);
            reactionWatchableValueEventListener = null;
        }
    }

    /**
     * Subscribes while the counter is 5 or less, so after six cancellations in a row, with counts
     * 0 through 5, the next call returns without subscribing.
     */
    public void getReactionLive() {
        if (retryGetReactionLive <= 5) {
            if (mFirebaseUser == null) {
                // Without a user it only shows a toast; the retry counter is not raised.
                Toast.makeText(MivoApplication.getAppContext(), MivoApplication.getContext().getString(R.string.failed_connect_firebase), Toast.LENGTH_LONG).show();
            } else {
                Log.i(TAG, "FIREBASE USER ID-->" + mFirebaseUser.getUid());

                rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
                // Reads reaction/<current identifier>/<current reaction key> from preferences.
                reactionWatchableDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("reaction/" +
                        MivoPreferencesManager.getInstance().getCurrentIdentifier() + "/" +
                        MivoPreferencesManager.getInstance().getCurrentReactionKey());

                reactionWatchableValueEventListener = reactionWatchableDatabaseReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.getValue() != null) {
                            // Any data resets the retry budget, so only consecutive cancellations
                            // count toward the limit.
                            retryGetReactionLive = 0;

                            Log.e(TAG, "dataSnapshot: " + dataSnapshot.toString());

                            MivoReaction mivoReaction = new MivoReaction(dataSnapshot);
                            Log.e(TAG, "dataSnapshot getPrevlove: " + mivoReaction.getPrevlove());
                            Log.e(TAG, "dataSnapshot getNowLove: " + mivoReaction.getNowLove());

                            // live count uses only the current reactions
                            long total = mivoReaction.getNowLove();

                            EventBus.getDefault().post(new GetTotalReactionEvent(null, total, false));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // clean listener
                        cleanReactionLiveListener();

                        // The counter is raised before the recursive call so that the bound check
                        // in that call sees the new count.
                        retryGetReactionLive = retryGetReactionLive + 1;

                        // try get reaction again
                        getReactionLive();

                        // The error event is posted after the new listener has been attached.
                        EventBus.getDefault().post(new GetTotalReactionEvent(databaseError, new Long("0"), false));
                    }
                });
            }
        }
    }

    /**
     * Watches user_info/<uid>/stream_status. It dereferences mFirebaseUser right away, so a
     * signed-in user is required.
     */
    public void getStreamStatus() {
        Log.i(TAG, "TESSST status streaming FIREBASE USER ID-->" + mFirebaseUser.getUid());

        rootFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        streamStatusDatabaseReference = rootFirebaseDatabaseReference.getRoot().child("user_info/" + mFirebaseUser.getUid() + "/stream_status");

        streamStatusValueEventListener = streamStatusDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    Log.d(TAG, "TESSST status streaming" + dataSnapshot.getValue().toString());
                    // Any stored value is passed on as its toString form.
                    EventBus.getDefault().post(new StreamStatusEvent(dataSnapshot.getValue().toString()));
                } else {
                    // Both a missing node and a cancellation post the string "null", so
                    // subscribers cannot tell the two apart.
                    EventBus.getDefault().post(new StreamStatusEvent("null"));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, databaseError.getCode() + "TESSST status streaming " + databaseError.getMessage());
                EventBus.getDefault().post(new StreamStatusEvent("null"));
            }
        });
    }
}
