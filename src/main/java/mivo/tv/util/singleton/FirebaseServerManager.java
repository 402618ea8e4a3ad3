/*
 * Posts user actions as JSON to backend HTTP functions: votes, reactions, chat messages, trivia
 * and pinning requests, the initial balance and the watch profile. Each request first fetches a
 * freshly refreshed Firebase ID token, then sends it as a Bearer header through one lazily built
 * Volley queue. Most outcomes reach the UI as EventBus events rather than return values. Votes and
 * reactions are drained one at a time from queues persisted by MivoPreferencesManager, with a busy
 * flag per queue and a recursive call after each outcome. Chat sends first record a pending
 * MivoChat per room, keyed by its deviceTimestamp, which the removal methods prune once matching
 * server messages arrive.
 */
package mivo.tv.util.singleton;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.chat.MivoChat;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.event.GatheringCountByRandomEvent;
import mivo.tv.ui.live.event.RemoveActiveVotingSessionEvent;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.main.event.CheckStatusUserTriviaEvent;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.PinChatEvent;
import mivo.tv.util.event.SendChatEvent;
import mivo.tv.util.event.SendReactionEvent;
import mivo.tv.util.event.SendVoteEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Holds the shared Volley queue, the two queue-busy flags and the pending-chat map for the whole
 * process. Callers must therefore go through getInstance rather than the private constructor, so
 * they all see the same flags and pending lists.
 */
public class FirebaseServerManager {

    /**
     * Tag used for the Log and Crashlytics calls in the trivia, pin and profile methods; the
     * chat-removal code logs under its own literal tag instead.
     */
    private String TAG = FirebaseServerManager.class.getSimpleName();
    private static FirebaseServerManager instance;
    private RestAdapter firebaseAdapter_host;
    /**
     * Busy flags for the two persisted queues. While one is true, the matching send...FromQueue
     * call returns at its guard, so a new call does not start a second request for that queue. The
     * completion paths clear the flag before calling again, which lets the next entry go out.
     */
    private boolean isSendingVote, isSendingReaction;
    private String SURFIX = "-channel";
    /**
     * Not created in the constructor but on the first request that reaches a token callback. Every
     * request method checks for null and then shares the same queue.
     */
    private RequestQueue requestQueue;
    private static String accept = "application/json";
    /**
     * Pending outgoing chat copies per chatroom, or per gig id for discussion comments.
     * addTemporaryChatMessage appends to it and the removal methods prune it. It is an in-memory
     * HashMap, so pending entries do not survive the process.
     */
    private Map<String, List<MivoChat>> chatRoomToSendingMivoChatListMap;

    /**
     * Private so that getInstance is the only way in. It builds a Retrofit adapter over an OkHttp
     * client with 30-second read and connect timeouts, starts both busy flags cleared and starts
     * the pending-chat map empty.
     */
    private FirebaseServerManager() {
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setConnectTimeout(30, TimeUnit.SECONDS);

        firebaseAdapter_host = new RestAdapter.Builder().setEndpoint(MivoServerSetting.address("https://functions.example")).setLogLevel(RestAdapter.LogLevel.NONE).setClient(new OkClient(client)).build();

        isSendingVote = false;
        isSendingReaction = false;
        chatRoomToSendingMivoChatListMap = new HashMap<>();
    }


    /**
     * Lazily creates the single instance. The outer null check skips the lock on later calls. The
     * inner check, made while holding the class lock, stops two threads that both saw null from
     * each building an instance.
     */
    public static FirebaseServerManager getInstance() {
        if (instance == null) {
            synchronized (FirebaseServerManager.class) {
                if (instance == null)
                    instance = new FirebaseServerManager();
            }
        }
        return instance;
    }

    //region vote
    public void sendVoteFromQueue() {
        // Sends the head of the persisted vote queue, if there is one and no vote send is already
        // running. The entry is removed on success, on a server or auth error reply, or when it is
        // older than ten minutes. After most outcomes isSendingVote is cleared and this method
        // calls itself again, so the queue drains one vote at a time until it is empty or no user
        // is signed in.
        if (MivoPreferencesManager.getInstance().getFirstVoteJSONObjectFromQueue() != null && !isSendingVote) {
            // Set before any asynchronous work starts. A second call made while the token fetch or
            // the request is still pending then stops at the guard above.
            isSendingVote = true;
            // The same head entry is read a second time and captured by the callbacks below. Its
            // deviceTimestamp doubles as the key for removing it from the queue later.
            final JSONObject jsonVote = MivoPreferencesManager.getInstance().getFirstVoteJSONObjectFromQueue();

            try {
                // deviceTimestamp holds epoch milliseconds as a string. It is parsed here only to
                // find the entry's age.
                String voteKey = jsonVote.getString("deviceTimestamp");

                long timeMilis = Long.valueOf(voteKey);
                long currentTimeMilis = new Date().getTime();
                // Entries older than 600000 ms (ten minutes) are discarded without being sent.
                // Example: stored at 1000000 with now at 1700001, the difference 700001 exceeds
                // 600000, so the entry is removed and the next one is tried. At now 1500000 the
                // difference is 500000 and the vote is sent.
                if (currentTimeMilis - timeMilis > 600000L) {
                    MivoPreferencesManager.getInstance().removeVoteJSONObjectFromQueue(voteKey);

                    // Cleared before the recursive call, because the guard at the top would
                    // otherwise reject it while the flag is still true.
                    isSendingVote = false;
                    sendVoteFromQueue();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();

                isSendingVote = false;
                sendVoteFromQueue();
                return;
            }

            // Without a signed-in user nothing is sent. The else branch only clears the flag and
            // leaves the entry queued for a later call.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // getToken(true) makes Firebase refresh the ID token instead of handing back a
                // cached one, so the request carries a current token. The listener runs when the
                // fetch completes, not during this call.
                FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        // The shared queue is built here on first use from the
                                        // application context and is reused by every later request
                                        // from this class.
                                        if (requestQueue == null) {
                                            requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                        }

                                        // The stored queue entry is posted unchanged as the body,
                                        // so the server receives its fields, including
                                        // deviceTimestamp, exactly as they were queued.
                                        final String requestBody = jsonVote.toString();
                                        Log.e("body", "onComplete: " + requestBody.toString());
                                        // The refreshed token is captured once per request and
                                        // returned by getHeaders below as the Authorization value.
                                        final String authorizationToken = "Bearer " + task.getResult().getToken();
                                        String vote_url = "https://functions.example/sendVote";
                                        // The body and headers come from the overrides in the
                                        // anonymous subclass below, not from constructor
                                        // arguments. Responses pass through parseNetworkResponse
                                        // before either listener runs.
                                        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(vote_url), new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    // The key is re-read from the captured entry, so
                                                    // exactly the vote that was sent is removed, even if
                                                    // more votes were queued meanwhile.
                                                    String voteKey = jsonVote.getString("deviceTimestamp");
                                                    MivoPreferencesManager.getInstance().removeVoteJSONObjectFromQueue(voteKey);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    return;
                                                }

                                                // The next queued vote is started before this vote's
                                                // event is posted. Subscribers may therefore receive
                                                // the event while the next request is already in
                                                // flight.
                                                isSendingVote = false;
                                                sendVoteFromQueue();

                                                Log.e(TAG, "onResponse: " + response.toString());

                                                try {
                                                    // The success event carries remainingNumberOfVotes,
                                                    // vote and isReward from the reply. If any of them
                                                    // is absent, JSONException skips the event, although
                                                    // the entry has already been removed from the queue.
                                                    EventBus.getDefault().post(new SendVoteEvent(null, response.getInt("remainingNumberOfVotes"), response.getString("vote"), response.getBoolean("isReward")));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.e("ses", "onErrorResponse: " + error.toString());
                                                // Only replies that Volley classifies as ServerError
                                                // or AuthFailureError drop the entry. Timeouts,
                                                // network failures and ParseError, an unparseable
                                                // reply from parseNetworkResponse, keep it. The
                                                // recursive call below then resends the same vote
                                                // until it succeeds, is rejected, or becomes older
                                                // than ten minutes.
                                                if ((error instanceof ServerError || error instanceof AuthFailureError)) {
                                                    try {
                                                        String voteKey = jsonVote.getString("deviceTimestamp");
                                                        MivoPreferencesManager.getInstance().removeVoteJSONObjectFromQueue(voteKey);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                isSendingVote = false;
                                                sendVoteFromQueue();

                                                // Posted after the recursive call. A remaining-vote
                                                // count of -1 and a null vote mark the failure,
                                                // alongside the error text.
                                                EventBus.getDefault().post(new SendVoteEvent(error.toString(), -1, null, false));
                                            }
                                        }) {
                                            @Override
                                            public String getBodyContentType() {
                                                // Declares the body as UTF-8 JSON, which matches the
                                                // bytes that getBody produces.
                                                return "application/json; charset=utf-8";
                                            }

                                            @Override
                                            public byte[] getBody() {
                                                try {
                                                    // requestBody is a JSONObject's string form and so
                                                    // is not null here. Its UTF-8 bytes become the
                                                    // request body.
                                                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                                                } catch (UnsupportedEncodingException uee) {
                                                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                    return null;
                                                }
                                            }

                                            @Override
                                            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                                Response<JSONObject> myResponse;
                                                try {
                                                    // Decodes the raw bytes with the charset named in
                                                    // the Content-Type header; Volley falls back to
                                                    // ISO-8859-1 when none is named. The cache entry is
                                                    // built from the response headers.
                                                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                    myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                                } catch (UnsupportedEncodingException e) {
                                                    // A body that is not a JSON object, such as an empty
                                                    // reply, turns into a ParseError. Volley hands that
                                                    // to the error listener instead of onResponse.
                                                    myResponse = Response.error(new ParseError(e));
                                                } catch (JSONException je) {
                                                    myResponse = Response.error(new ParseError(je));
                                                }

                                                return myResponse;
                                            }

                                            @Override
                                            public Map<String, String> getHeaders() throws AuthFailureError {
                                                // Volley asks for headers on every attempt, retries
                                                // included. Each attempt gets the token captured
                                                // when this request was built.
                                                Map<String, String> headers = new HashMap<>();
                                                headers.put("Content-Type", "application/json");
                                                headers.put("Authorization", authorizationToken);
                                                return headers;
                                            }
                                        };

                                        int socketTimeout = 10000;
                                        // DefaultRetryPolicy adds timeout × multiplier after each
                                        // retry. With 10000 ms, 2 retries and multiplier 1, the
                                        // attempts time out at 10 s, 20 s and 40 s, so one vote
                                        // can take three tries before the error listener runs.
                                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, 1f);
                                        jsonRequest.setRetryPolicy(policy);
                                        requestQueue.add(jsonRequest);
                                    } catch (Exception e) {
                                        // An exception while building or queuing the request
                                        // clears the flag and starts again from the queue head,
                                        // leaving the entry in place.
                                        e.printStackTrace();

                                        isSendingVote = false;
                                        sendVoteFromQueue();
                                    }
                                } else {
                                    // Handle error -> task.getException();
                                    EventBus.getDefault().post(new SendVoteEvent(task.getException().getLocalizedMessage(), -1, null, false));

                                    // After a failed token fetch the error text is posted first.
                                    // Clearing the flag and recursing then makes a fresh token
                                    // request for the same head entry.
                                    isSendingVote = false;
                                    sendVoteFromQueue();
                                }
                            }
                        });
            } else {
                // The entry stays queued, and a later call to sendVoteFromQueue after sign-in
                // picks it up.
                isSendingVote = false;
            }
        }
    }
    //endregion

    //region reaction
    public void sendReactionFromQueue() {
        // Works like the vote queue but for reactions, with its own busy flag, so a vote and a
        // reaction can be in flight at the same time. The success event carries remainingVote from
        // the reply, and both failure events carry -1.
        if (MivoPreferencesManager.getInstance().getFirstReactionJSONObjectFromQueue() != null && !isSendingReaction) {
            // Set before the age check and the token fetch, so overlapping calls wait for this
            // entry's outcome.
            isSendingReaction = true;
            final JSONObject jsonReaction = MivoPreferencesManager.getInstance().getFirstReactionJSONObjectFromQueue();

            try {
                String reactionKey = jsonReaction.getString("deviceTimestamp");

                long timeMilis = Long.valueOf(reactionKey);
                long currentTimeMilis = new Date().getTime();
                // Same ten-minute cut-off as for votes. A reaction stamped 200000 ms before now is
                // sent, while one stamped 650000 ms before now is removed unsent.
                if (currentTimeMilis - timeMilis > 600000L) {
                    MivoPreferencesManager.getInstance().removeReactionJSONObjectFromQueue(reactionKey);

                    // The flag must be cleared here as well, or the recursive call would stop at
                    // the guard and leave the rest of the queue unsent.
                    isSendingReaction = false;
                    sendReactionFromQueue();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();

                isSendingReaction = false;
                sendReactionFromQueue();
                return;
            }

            // Without a signed-in user the reaction stays queued and only the flag is cleared.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    try {
                                        if (requestQueue == null) {
                                            requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                        }

                                        // The persisted reaction entry is the body unchanged, so
                                        // its deviceTimestamp reaches the server together with the
                                        // other queued fields.
                                        final String requestBody = jsonReaction.toString();
                                        Log.e("body", "onComplete: " + requestBody.toString());
                                        final String authorizationToken = "Bearer " + task.getResult().getToken();
                                        String vote_url = "https://functions.example/sendReaction";
                                        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(vote_url), new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                try {
                                                    String reactionKey = jsonReaction.getString("deviceTimestamp");
                                                    // Removing by this entry's own deviceTimestamp ties
                                                    // the removal to the request that just succeeded,
                                                    // not to whatever is at the head now.
                                                    MivoPreferencesManager.getInstance().removeReactionJSONObjectFromQueue(reactionKey);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    return;
                                                }

                                                // The next reaction starts before the success event
                                                // is posted, as on the vote path.
                                                isSendingReaction = false;
                                                sendReactionFromQueue();

                                                try {
                                                    Log.d(TAG, "SEND REACTION sukses 1 ");
                                                    // remainingVote is read from the reply. If it is
                                                    // absent, JSONException skips the event, although
                                                    // the entry is already gone from the queue.
                                                    EventBus.getDefault().post(new SendReactionEvent(null, response.getInt("remainingVote")));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.e("ses", "onErrorResponse: " + error.toString());
                                                // Server and auth errors drop the reaction. Other
                                                // Volley errors keep it for the resend that follows.
                                                if ((error instanceof ServerError || error instanceof AuthFailureError)) {
                                                    try {
                                                        String reactionKey = jsonReaction.getString("deviceTimestamp");
                                                        MivoPreferencesManager.getInstance().removeReactionJSONObjectFromQueue(reactionKey);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                Log.d(TAG, "SEND REACTION gagal  " + error.getLocalizedMessage());
                                                isSendingReaction = false;
                                                sendReactionFromQueue();

                                                // For Volley errors built without a message, such as
                                                // a timeout, this text is null, which leaves -1 as
                                                // the only sign of failure in the event.
                                                EventBus.getDefault().post(new SendReactionEvent(error.getLocalizedMessage(), -1));
                                            }
                                        }) {
                                            @Override
                                            public String getBodyContentType() {
                                                return "application/json; charset=utf-8";
                                            }

                                            @Override
                                            public byte[] getBody() {
                                                try {
                                                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                                                } catch (UnsupportedEncodingException uee) {
                                                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                    return null;
                                                }
                                            }

                                            @Override
                                            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                                Response<JSONObject> myResponse;
                                                try {
                                                    // A reply that does not parse as a JSON object
                                                    // becomes a ParseError. The error listener above
                                                    // treats that as retryable, because it is neither
                                                    // ServerError nor AuthFailureError.
                                                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                    myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                                } catch (UnsupportedEncodingException e) {
                                                    myResponse = Response.error(new ParseError(e));
                                                } catch (JSONException je) {
                                                    myResponse = Response.error(new ParseError(je));
                                                }

                                                return myResponse;
                                            }

                                            @Override
                                            public Map<String, String> getHeaders() throws AuthFailureError {
                                                Map<String, String> headers = new HashMap<>();
                                                headers.put("Content-Type", "application/json");
                                                // The Bearer value is the token fetched for this
                                                // particular reaction. A later entry fetches its
                                                // own.
                                                headers.put("Authorization", authorizationToken);
                                                return headers;
                                            }
                                        };

                                        int socketTimeout = 10000;
                                        // Reactions use the same three-attempt schedule as votes:
                                        // 10 s, then 20 s, then 40 s.
                                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, 1f);
                                        jsonRequest.setRetryPolicy(policy);
                                        requestQueue.add(jsonRequest);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A failure before the request is queued clears the flag
                                        // and tries the head entry again, without posting an
                                        // event.
                                        Log.d(TAG, "SEND REACTION gagal  " + e.getMessage());
                                        isSendingReaction = false;
                                        sendReactionFromQueue();
                                    }
                                } else {
                                    // A token failure posts the error text with -1, then attempts
                                    // the head reaction again with a new token fetch.
                                    EventBus.getDefault().post(new SendReactionEvent(task.getException().getLocalizedMessage(), -1));

                                    isSendingReaction = false;
                                    sendReactionFromQueue();
                                }
                            }
                        });
            } else {
                // With no user nothing is sent and nothing is removed, so the queue keeps the
                // reaction.
                isSendingReaction = false;
            }
        }
    }
    //endregion

    //region chat-and-related-chat
    public boolean sendChatMessage(final String message, final String chatroom) {
        // Sends a chat message to a room. A pending MivoChat is recorded first so the UI can show
        // it at once, then the token fetch and the POST run asynchronously. The boolean only says
        // whether the send was started. The outcome arrives later as SendChatEvent: an empty
        // string on success, otherwise an error text, or null when the token failed and no
        // watchable is current.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("message", message);

            // Display name: the video partner's username when it is set and isNumeric rejects it,
            // otherwise the current user's name. With no partner it stays empty. Example: the
            // username "12345" counts as numeric, so the current user's name is used.
            String nameTemp = "";
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                if (MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername() != null && !MivoInterfaceManager.getInstance().isNumeric(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                    nameTemp = MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername();
                } else {
                    nameTemp = MivoPreferencesManager.getInstance().getCurrentUser().getName();
                }
            }
            final String name = nameTemp;

            jsonBody.put("name", name);
            jsonBody.put("chatroom", chatroom);

            // The pending copy is added before any network call, and its deviceTimestamp goes into
            // the body. This lets the copy be matched later with the server's echo. A null or
            // blank chatroom makes this return null; the next line then throws
            // NullPointerException, which the RuntimeException catch turns into false.
            final MivoChat mivoChat = addTemporaryChatMessage(chatroom, message, name, 0, false, false);
            jsonBody.put("deviceTimestamp", mivoChat.getDeviceTimestamp());

            // A final alias, so the anonymous listener can capture the body.
            final JSONObject finalJsonBody = jsonBody;

            // With no signed-in user, getCurrentUser() returns null and the NullPointerException
            // is caught below, so the method returns false.
            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                    }

                                    // The JSON is serialized only after the token arrives, but it
                                    // was fully built before the fetch started, so it does not
                                    // change in between.
                                    final String requestBody = finalJsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    // The endpoint is the functions base address with the string
                                    // stored under MivoConstant.mivoCloudFunctionVersion appended
                                    // directly. That stored value therefore has to supply the
                                    // path, including its leading separator.
                                    String chat_url = "https://functions.example" + MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCloudFunctionVersion, false);
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // An empty string, not null, signals success for
                                            // SendChatEvent. The pending copy stays in the map
                                            // until a removal method sees the message come back.
                                            EventBus.getDefault().post(new SendChatEvent(""));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Marks the pending copy failed in place. The map
                                            // holds this same object, so any list from
                                            // getTemporaryChatMessageList shows the failure.
                                            mivoChat.setFailed(true);
                                            EventBus.getDefault().post(new SendChatEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A non-JSON reply becomes a ParseError, so the
                                                // pending copy is marked failed even though the
                                                // server answered.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    // Chat requests get a single attempt with a 10-second timeout.
                                    // With 0 retries a slow reply marks the copy failed instead of
                                    // sending the message a second time.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                if (MivoPreferencesManager.getInstance().getCurrentWatchable() == null) {
                                    // When no watchable is current, a null error is posted instead
                                    // of the token error text.
                                    EventBus.getDefault().post(new SendChatEvent(null));
                                } else {
                                    EventBus.getDefault().post(new SendChatEvent(task.getException().getLocalizedMessage()));
                                }
                            }
                        }
                    });

            // True only means the request was started, not that the message was delivered.
            return true;
        } catch (RuntimeException e) {
            // Reached by RuntimeExceptions such as a null current user or a null pending copy. No
            // event is posted on this path.
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            // put throws JSONException only for values JSONObject refuses, such as non-finite
            // numbers. Here it would end the method with false.
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendChatOrder(final String message, final String chatroom) {
        // Order-chat variant. The body uses username, name and room keys, and the pending copy is
        // flagged as an order chat. The POST goes to the shop-order chat endpoint path with the
        // same single-attempt policy as ordinary chat.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("message", message);
            String name = "";
            // The name choice is the same as in sendChatMessage: a non-numeric partner username,
            // else the current user's name, else empty when there is no partner.
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {

                if (MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername() != null && !MivoInterfaceManager.getInstance().isNumeric(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                    name = MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername();
                } else {
                    name = MivoPreferencesManager.getInstance().getCurrentUser().getName();
                }
                // profilePictureUrl is put only inside this branch. Without a partner the key is
                // absent, and name and username are both empty strings.
                jsonBody.put("profilePictureUrl", MivoPreferencesManager.getInstance().getMyVideoPartner().getProfilePicture());
            }
            final String nameTempPal = name;

            jsonBody.put("username", name);
            jsonBody.put("name", name);
            jsonBody.put("room", chatroom);

            // isForOrder set to true marks the pending copy. Its deviceTimestamp key ties it to
            // the server echo, as for ordinary chat.
            final MivoChat mivoChat = addTemporaryChatMessage(chatroom, message, nameTempPal, 0, false, true);
            jsonBody.put("deviceTimestamp", mivoChat.getDeviceTimestamp());

            final JSONObject finalJsonBody = jsonBody;
            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                    }

                                    final String requestBody = finalJsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_order_url = "https://functions.example/shopOrderSendChat";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_order_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {

                                            EventBus.getDefault().post(new SendChatEvent(""));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                            // When the server replied with a body, the raw error
                                            // reply is written to standard output before the
                                            // pending copy is marked failed.
                                            NetworkResponse networkResponse = error.networkResponse;
                                            if (networkResponse != null && networkResponse.data != null) {
                                                String jsonError = new String(networkResponse.data);
                                                System.out.println("response sendChatMessage eror " + jsonError);
                                                // Print Error!
                                            }
                                            mivoChat.setFailed(true);
                                            EventBus.getDefault().post(new SendChatEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    // One attempt with a 10-second timeout, as for the other chat
                                    // sends.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                if (MivoPreferencesManager.getInstance().getCurrentWatchable() == null) {
                                    // Mirrors sendChatMessage: null when no watchable is current,
                                    // otherwise the token error text.
                                    EventBus.getDefault().post(new SendChatEvent(null));
                                } else {
                                    EventBus.getDefault().post(new SendChatEvent(task.getException().getLocalizedMessage()));
                                }
                            }
                        }
                    });

            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean sendDscussion(final String message, final String gigId) {
        // Posts a comment on a gig. The gig id serves both as gig_id in the body and as the key in
        // the pending map, and the pending copy is flagged as a gig chat. Its pending copies are
        // therefore pruned under the gig id rather than under a chatroom.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("message", message);

            // The same partner-or-current-user name rule as the other chat senders, with an empty
            // string when no partner is set.
            String nameTemp = "";
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                if (MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername() != null && !MivoInterfaceManager.getInstance().isNumeric(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                    nameTemp = MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername();
                } else {
                    nameTemp = MivoPreferencesManager.getInstance().getCurrentUser().getName();
                }
            }
            final String name = nameTemp;

            jsonBody.put("name", name);
            jsonBody.put("gig_id", gigId);

            // Passing gigId as the chatroom means that a null or blank gigId returns null here,
            // and the method returns false.
            final MivoChat mivoChat = addTemporaryChatMessage(gigId, message, name, 0, true, false);
            jsonBody.put("deviceTimestamp", mivoChat.getDeviceTimestamp());

            final JSONObject finalJsonBody = jsonBody;

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                    }

                                    final String requestBody = finalJsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/sendComment";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // Success is reported with the same empty-string
                                            // SendChatEvent as room chat, so subscribers cannot
                                            // tell a comment from a room message by the event
                                            // alone.
                                            EventBus.getDefault().post(new SendChatEvent(""));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // The gig's pending copy is flagged failed in place,
                                            // visible through getTemporaryChatMessageList(gigId).
                                            mivoChat.setFailed(true);
                                            EventBus.getDefault().post(new SendChatEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    // Single attempt with a 10-second timeout.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                if (MivoPreferencesManager.getInstance().getCurrentWatchable() == null) {
                                    EventBus.getDefault().post(new SendChatEvent(null));
                                } else {
                                    EventBus.getDefault().post(new SendChatEvent(task.getException().getLocalizedMessage()));
                                }
                            }
                        }
                    });

            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendPersonalMessage(final String message, final String chattroom, final String gigId, final String gigTitle) {
        // Sends a private message about a gig. The pending copy is stored under the chattroom key,
        // while gig_id and gig_title go only into the body. isForGig is true here, as for
        // discussion comments.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("message", message);

            String nameTemp = "";
            if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                if (MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername() != null && !MivoInterfaceManager.getInstance().isNumeric(MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername())) {
                    nameTemp = MivoPreferencesManager.getInstance().getMyVideoPartner().getUsername();
                } else {
                    nameTemp = MivoPreferencesManager.getInstance().getCurrentUser().getName();
                }
            }
            final String name = nameTemp;

            // room, gig_id and gig_title are taken from the arguments unchanged. A null gigId or
            // gigTitle is stored by JSONObject.put as the key being absent.
            jsonBody.put("name", name);
            jsonBody.put("room", chattroom);
            jsonBody.put("gig_id", gigId);
            jsonBody.put("gig_title", gigTitle);

            // The copy is keyed by chattroom, so a blank room makes the method return false even
            // when a gig id is given.
            final MivoChat mivoChat = addTemporaryChatMessage(chattroom, message, name, 0, true, false);
            jsonBody.put("deviceTimestamp", mivoChat.getDeviceTimestamp());

            final JSONObject finalJsonBody = jsonBody;
            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                                    }

                                    final String requestBody = finalJsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/sendPrivateMessage";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            EventBus.getDefault().post(new SendChatEvent(""));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Same failure handling as the other chat senders: the
                                            // copy is marked failed and the Volley error text is
                                            // posted.
                                            mivoChat.setFailed(true);
                                            EventBus.getDefault().post(new SendChatEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    // Single attempt with a 10-second timeout.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                if (MivoPreferencesManager.getInstance().getCurrentWatchable() == null) {
                                    EventBus.getDefault().post(new SendChatEvent(null));
                                } else {
                                    EventBus.getDefault().post(new SendChatEvent(task.getException().getLocalizedMessage()));
                                }
                            }
                        }
                    });

            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates and records a pending outgoing MivoChat for a room and returns it. The caller puts
     * its deviceTimestamp into the request and may mark it failed later. The room's list is
     * fetched or started empty, the message is appended, and the list is stored back. Entries are
     * never merged, so two identical texts give two entries. A reactionCount other than 0 turns
     * the entry into a premium love reaction with replaced text, e.g. 5 gives "has sent 5 ".
     */
    public MivoChat addTemporaryChatMessage(String chatroom, String message, String name, int reactionCount, boolean isForGig, boolean isForOrder) {
        // Null or blank rooms are not tracked and yield null. The senders then dereference that
        // null for the timestamp and end with false.
        if (chatroom == null || chatroom.trim().equalsIgnoreCase("")) {
            return null;
        }

        // A list created here for a new room is only put into the map at the end, after the
        // message has been added.
        List<MivoChat> mivoChatList = chatRoomToSendingMivoChatListMap.get(chatroom);
        if (mivoChatList == null) {
            mivoChatList = new ArrayList<>();
        }

        MivoChat mivoChat = new MivoChat();
        mivoChat.setChatRoom(chatroom);
        mivoChat.setUsername(name);
        mivoChat.setName(name);
        mivoChat.setChatForGig(isForGig);
        mivoChat.setChatForOrder(isForOrder);
        // The picture comes from the video partner when one is set; otherwise the copy has no
        // picture URL.
        if (MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
            mivoChat.setProfilePictureUrl(MivoPreferencesManager.getInstance().getMyVideoPartner().getProfilePicture());
        }
        mivoChat.setMessage(message);
        // Current epoch milliseconds as a string, e.g. "123456". This text is the key the removal
        // code compares with the server copy, so two messages created in the same millisecond in
        // one room share it.
        mivoChat.setDeviceTimestamp("" + Calendar.getInstance().getTimeInMillis());
        // New copies start as sending and not failed. Only the senders' error listeners set
        // failed.
        mivoChat.setSending(true);
        mivoChat.setFailed(false);

        // A nonzero count marks the copy as a premium reaction using reactLove. The message
        // argument is overwritten with the count text, so its own text is dropped.
        if (reactionCount != 0) {
            mivoChat.setPremium(true);
            mivoChat.setIsReaction(true);

            mivoChat.setReaction(MivoConstant.reactLove);

            mivoChat.setMessage("has sent " + reactionCount + " ");
        }

        mivoChatList.add(mivoChat);
        Log.d("FirebaseServer", "add temporary chatroom: " + chatroom + " -- message: " + message);

        // Storing the list back is needed for a new room. For an existing room the same list
        // object is already mapped.
        chatRoomToSendingMivoChatListMap.put(chatroom, mivoChatList);
        return mivoChat;
    }

    /**
     * Returns the live list mapped to the room, so changes made by the caller change the map. For
     * an unknown room it returns a new empty list that is not stored, so anything added to it is
     * lost.
     */
    public List<MivoChat> getTemporaryChatMessageList(String chatroom) {
        List<MivoChat> mivoChatList = chatRoomToSendingMivoChatListMap.get(chatroom);
        if (mivoChatList == null) {
            mivoChatList = new ArrayList<>();
        }

        Log.d("FirebaseServer", "getting temporary chatroom: " + chatroom + " -- size: " + mivoChatList.size());

        return mivoChatList;
    }

    /**
     * Wraps one message in a list and reuses the list-based removal, so single and batch removal
     * follow the same matching rules.
     */
    public void removeTemporaryChatMessage(String chatroom, MivoChat mivoChat) {
        List<MivoChat> mivoChatList = new ArrayList<>();
        mivoChatList.add(mivoChat);

        removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(chatroom, mivoChatList);
    }

    /**
     * Drops the pending copies that the given server-side messages confirm. Each pending copy is
     * removed by the first incoming message that matches it: the same text ignoring case, or a
     * censored text containing "***", together with an equal deviceTimestamp; failing that, both
     * messages being reactions. Matches are collected first and removed afterwards, because
     * removing from the list while iterating over it would throw ConcurrentModificationException.
     */
    public void removeTemporaryChatMessageBasedOnChatMessageListFromFirebaseServer(String chatroom, List<MivoChat> chatMessageList) {
        // A null or blank room, or a null or empty incoming list, leaves the map untouched.
        if (chatroom == null || chatroom.trim().equalsIgnoreCase("") || chatMessageList == null || chatMessageList.size() == 0) {
            return;
        }

        // For a known room this is the mapped list itself, so the removals below change it
        // directly.
        List<MivoChat> mivoChatList = getTemporaryChatMessageList(chatroom);
        List<MivoChat> mivoChatListShouldBeRemove = new ArrayList<>();
        for (MivoChat localChat : mivoChatList) {
            for (MivoChat chat : chatMessageList) {
                Log.d("FirebaseServer", "checking temp message name: " + localChat.getMessage() + " -- " + chat.getMessage() + " --- " + localChat.getDeviceTimestamp() + " -- " + chat.getDeviceTimestamp());

                // a censored message ("***") still matches its temporary copy by timestamp
                if ((localChat.getMessage().equalsIgnoreCase(chat.getMessage()) || chat.getMessage().contains("***")) && localChat.getDeviceTimestamp().equalsIgnoreCase(chat.getDeviceTimestamp())) {
                    // Example: pending "Hello" at "111" and incoming "hello" at "111" match by
                    // case-insensitive text. Incoming "h***" at "111" matches through the censor
                    // mark. Incoming "hello" at "222" does not match, because the timestamps must
                    // be equal in either case.
                    mivoChatListShouldBeRemove.add(localChat);
                    Log.d("FirebaseServer", "removing temp message: " + localChat.getMessage());
                    // break stops scanning the incoming messages once this pending copy has
                    // matched, so it is added to the removal list at most once.
                    break;
                } else {
                    // Reactions pair up regardless of text or timestamp. Each pending reaction is
                    // checked against the whole incoming list, so any single incoming reaction
                    // removes every pending reaction in the room.
                    if (localChat.getIsReaction() && chat.getIsReaction()) {
                        mivoChatListShouldBeRemove.add(localChat);
                        Log.d("FirebaseServer", "removing Reaction temp message: " + localChat.getMessage());
                        break;
                    }
                }
            }
        }

        // List.remove matches with equals, so each collected copy is taken out once.
        for (MivoChat localChat : mivoChatListShouldBeRemove) {
            mivoChatList.remove(localChat);
        }

        Log.d("FirebaseServer", "saving at remove temporary chatroom: " + chatroom + " -- size: " + mivoChatList.size());
        // Writes the list back under the room. For a room with no previous entry this stores an
        // empty list.
        chatRoomToSendingMivoChatListMap.put(chatroom, mivoChatList);
    }
    //endregion

    //region trivia
    public void createVotingSession(String question, String answer1, String answer2) {
        // Starts a two-answer voting question for the current stream identifier. The result
        // arrives as SendVotingQuestionEvent: null on success, an error message otherwise.
        // Failures while building the body or starting the token fetch, such as no signed-in user,
        // are only logged to Crashlytics, and no event is posted for them.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("question", question);
            // expiredInHours is sent as the string "0.05", that is 0.05 × 60 = 3 minutes.
            jsonBody.put("expiredInHours", "0.05");
            jsonBody.put(MivoConstant.ANSWER_1, answer1);
            jsonBody.put(MivoConstant.ANSWER_2, answer2);
            // streamSlug is taken from getCurrentIdentifier here, while
            // updateLiveStreamGatheringCountByRandom uses getCurrentSlug for the same key.
            jsonBody.put("streamSlug", MivoPreferencesManager.getInstance().getCurrentIdentifier());

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        // The trivia, pin and profile methods build the queue from
                                        // getAppContext, and the chat and queue methods build it
                                        // from getContext. Whichever runs first creates the single
                                        // shared queue.
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String creaetvotingsession = "https://functions.example/createVotingSession";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(creaetvotingsession), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.e(TAG, "onResponse: " + response.toString());
                                            EventBus.getDefault().post(new SendVotingQuestionEvent(null));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            EventBus.getDefault().post(new SendVotingQuestionEvent(error.getMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A reply that is not a JSON object reaches
                                                // onErrorResponse, so it is posted as a
                                                // SendVotingQuestionEvent error.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    // One attempt with a 10-second timeout, the same as for the
                                    // remaining trivia, pin and profile requests in this class.
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                EventBus.getDefault().post(new SendVotingQuestionEvent(task.getException().getMessage()));
                            }
                        }
                    });
        } catch (JSONException exception) {
            // JSONException from put and RuntimeException, such as a null current user, are both
            // logged under the class tag. The caller gets no exception and no event.
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }

    public void checkUserStatusTrivia(String voteSessionId) {
        // Asks whether the user has already voted in the given session. CheckStatusUserTriviaEvent
        // carries voteExist and answer from the reply, or false and null after a network or token
        // failure.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("votingSessionId", voteSessionId);
            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String checkUserTriviaStatus = "https://functions.example/userVoteStatus";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(checkUserTriviaStatus), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.e(TAG, "onResponse: " + response.toString());
                                            try {
                                                // A reply lacking either field throws JSONException,
                                                // and then no event is posted at all.
                                                EventBus.getDefault().post(new CheckStatusUserTriviaEvent(response.getBoolean("voteExist"), response.getString("answer")));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Volley errors are reported with the same values as a
                                            // reply saying that no vote exists: false and null.
                                            EventBus.getDefault().post(new CheckStatusUserTriviaEvent(false, null));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A non-JSON reply reaches the error listener and is
                                                // reported as false and null.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                EventBus.getDefault().post(new CheckStatusUserTriviaEvent(false, null));
                            }
                        }
                    });
        } catch (JSONException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }

    public void updateLiveStreamGatheringCountByRandom(final Long iterationNumber) {
        // Sends the current slug and an iteration number. GatheringCountByRandomEvent carries null
        // on success or the error text.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("streamSlug", MivoPreferencesManager.getInstance().getCurrentSlug());
            // The Long is narrowed with intValue and sent as a string, so 7L becomes "7". Values
            // outside the int range wrap. A null argument throws NullPointerException, which the
            // RuntimeException catch logs.
            jsonBody.put("iterationNumber", "" + iterationNumber.intValue());

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/updateLiveStreamGatheringCountByRandom";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.e(TAG, "sendCountByRandom success");

                                            EventBus.getDefault().post(new GatheringCountByRandomEvent(null));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // getLocalizedMessage can be null for errors built
                                            // without a message, such as a timeout.
                                            EventBus.getDefault().post(new GatheringCountByRandomEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // An unparseable reply is posted as a
                                                // GatheringCountByRandomEvent error, not as success.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                EventBus.getDefault().post(new GatheringCountByRandomEvent(task.getException().getLocalizedMessage()));
                            }
                        }
                    });
        } catch (JSONException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }

    public void removeActiveVotingSession() {
        // Ends the active voting session for the current stream identifier.
        // RemoveActiveVotingSessionEvent reports null on success or the error text.
        JSONObject jsonBody = new JSONObject();
        try {
            // Uses getCurrentIdentifier, the same accessor createVotingSession uses for
            // streamSlug.
            jsonBody.put("streamSlug", MivoPreferencesManager.getInstance().getCurrentIdentifier());

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/removeActiveVotingSession";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.e(TAG, "onResponse: " + response.toString());
                                            EventBus.getDefault().post(new RemoveActiveVotingSessionEvent(null));
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            EventBus.getDefault().post(new RemoveActiveVotingSessionEvent(error.getLocalizedMessage()));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A non-JSON reply reaches onErrorResponse and is
                                                // posted as a removal error.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                EventBus.getDefault().post(new RemoveActiveVotingSessionEvent(task.getException().getLocalizedMessage()));
                            }
                        }
                    });
        } catch (JSONException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }

    public void createInitialBalance() {
        // Asks the server to create the initial balance with a POST that has no body. Outcomes are
        // only logged: no event is posted, and a failed token fetch is ignored. Unlike the other
        // request methods, no try block surrounds the token fetch, so exceptions thrown while
        // starting it reach the caller.
        FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                        if (task.isSuccessful()) {
                            try {
                                if (requestQueue == null) {
                                    requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                }

                                // The token is the only data this request carries besides the
                                // fixed Content-Type.
                                final String authorizationToken = "Bearer " + task.getResult().getToken();
                                String createInitialBalance = "https://functions.example/createInitialBalance";
                                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(createInitialBalance), new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.e(TAG, "test onResponse: " + "sukses " + response.toString());

                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                        Log.e(TAG, "test onResponse: " + "eror " + error.getLocalizedMessage());
                                    }
                                }) {
                                    @Override
                                    public String getBodyContentType() {
                                        return "application/json; charset=utf-8";
                                    }

                                    @Override
                                    public byte[] getBody() {
                                        // With a null body Volley sends the POST without a
                                        // payload, while the headers still declare JSON.
                                        return null;
                                    }

                                    @Override
                                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                        Response<JSONObject> myResponse;
                                        try {
                                            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                            // An empty or non-JSON reply is logged through the
                                            // error listener, even when the server accepted the
                                            // call.
                                            myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                        } catch (UnsupportedEncodingException e) {
                                            myResponse = Response.error(new ParseError(e));
                                        } catch (JSONException je) {
                                            myResponse = Response.error(new ParseError(je));
                                        }

                                        return myResponse;
                                    }

                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        Map<String, String> headers = new HashMap<>();
                                        headers.put("Content-Type", "application/json");
                                        headers.put("Authorization", authorizationToken);
                                        return headers;
                                    }
                                };

                                int socketTimeout = 10000;
                                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                jsonRequest.setRetryPolicy(policy);
                                requestQueue.add(jsonRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    //endregion

    //region pinned-chat
    public void sendPinChat(MivoChat chat, String currentChatRoom) {
        // Pins the given chat, by its chat id, in the room. Success is only logged. A request or
        // token failure shows the pinChatFailed toast and posts PinChatEvent with null for both
        // values.
        Log.d("test pin chat", "sendPinChat mulai" + chat.getChatId());
        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("chatroom", currentChatRoom);
            // chatkey carries whatever getChatId returns for this chat.
            jsonBody.put("chatkey", chat.getChatId());

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/pinChat";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("test pin chat", "sendPinChat sukses");

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Log.d("test pin chat", "sendPinChat Gagal" + error.getMessage());
                                            // The toast is raised from the Volley error callback,
                                            // which Volley delivers on the main thread, as Toast
                                            // requires.
                                            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.pinChatFailed), Toast.LENGTH_LONG).show();
                                            EventBus.getDefault().post(new PinChatEvent(null, null));
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A success reply that is not JSON still lands in
                                                // the error listener, which shows the failure toast.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                Log.d("test pin chat", "sendPinChat gagal");
                                // The token listener is added without an executor, so it also runs
                                // on the main thread and can show the toast directly.
                                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.pinChatFailed), Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(new PinChatEvent(null, null));
                            }
                        }
                    });
        } catch (JSONException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }

    public void sendUnpinChat(String currentChatRoom) {
        // Removes the pin from the room; only the room is sent. Failures show the unpinChatFailed
        // toast but, unlike sendPinChat, post no event, and success is only logged.
        Log.d("test pin chat", "unpinchat mulai");
        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("chatroom", currentChatRoom);

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/unpinChat";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.d("test pin chat", "unpinchat sukses");

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Log.d("test pin chat", "unpinchat Gagal" + error.getMessage());
                                            // No PinChatEvent is posted here, so subscribers learn
                                            // of an unpin failure only through the toast.
                                            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.unpinChatFailed), Toast.LENGTH_LONG).show();
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A non-JSON reply shows the unpin failure toast
                                                // through the error listener.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d("test pin chat", "unpinchat gagal");
                                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.unpinChatFailed), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (JSONException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }
    //endregion

    //region insertWatchProfile
    public void insertWatchProfile(String signature) {
        // Sends a signature string to the watch-profile endpoint path. Results, including a failed
        // token fetch, are only logged; nothing is posted or returned.
        JSONObject jsonBody = new JSONObject();
        try {
            // signature is passed on unchanged as the only body field.
            jsonBody.put("signature", signature);

            FirebaseAuth.getInstance().getCurrentUser().getToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                try {
                                    if (requestQueue == null) {
                                        requestQueue = Volley.newRequestQueue(MivoApplication.getAppContext());
                                    }

                                    final String requestBody = jsonBody.toString();
                                    final String authorizationToken = "Bearer " + task.getResult().getToken();
                                    String chat_url = "https://functions.example/insertWatchProfile";
                                    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address(chat_url), new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            Log.e(TAG, "onResponse: " + "berhasil" + response.toString());

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                            // Volley errors are only logged under the class tag;
                                            // the caller and subscribers receive nothing.
                                            Log.e(TAG, "onResponse: " + "gagal" + error.getMessage());
                                        }
                                    }) {
                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }

                                        @Override
                                        public byte[] getBody() {
                                            try {
                                                return requestBody == null ? null : requestBody.getBytes("utf-8");
                                            } catch (UnsupportedEncodingException uee) {
                                                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                return null;
                                            }
                                        }

                                        @Override
                                        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                                            Response<JSONObject> myResponse;
                                            try {
                                                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                                // A reply that is not a JSON object is logged as a
                                                // failure through the error listener.
                                                myResponse = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                                            } catch (UnsupportedEncodingException e) {
                                                myResponse = Response.error(new ParseError(e));
                                            } catch (JSONException je) {
                                                myResponse = Response.error(new ParseError(je));
                                            }

                                            return myResponse;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            Map<String, String> headers = new HashMap<>();
                                            headers.put("Content-Type", "application/json");
                                            headers.put("Authorization", authorizationToken);
                                            return headers;
                                        }
                                    };

                                    int socketTimeout = 10000;
                                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
                                    jsonRequest.setRetryPolicy(policy);
                                    requestQueue.add(jsonRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Handle error -> task.getException();
                                Log.e(TAG, "onResponse: " + "gagal 2" + task.getException().getMessage());
                            }
                        }
                    });
        } catch (JSONException exception) {
            // Failures before the token fetch starts, such as a null current user, go to
            // Crashlytics only.
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        } catch (RuntimeException exception) {
            Crashlytics.log(Log.ERROR, TAG, exception.getMessage());
        }
    }
    //endregion

}
