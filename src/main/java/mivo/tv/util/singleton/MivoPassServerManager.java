/*
 * Sends the pass feature's HTTP calls (QR string, event list, event create and edit, entry scan,
 * participant list, voucher redeem and voucher lists) through one shared Volley queue. Each
 * outcome is reported by posting an event on the default EventBus, not by return value. Each
 * request method builds a JSON body and wraps it in an anonymous JsonObjectRequest subclass that
 * supplies the body, decodes the reply by the header charset and adds the stored token as
 * Authorization. It then sets a zero-retry policy and enqueues the request. Later, the request's
 * listener maps the JSON to a response model with Gson and posts a success event, or posts an
 * event carrying an error text, so callers must subscribe to the matching event class before
 * calling. The boolean each method returns says nothing about the server's answer.
 */
package mivo.tv.util.singleton;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.pass.MivoPass;
import mivo.tv.ui.pass.scan.MivoEventMivoPass;
import mivo.tv.util.api.pass.scan.MivoErorScanResponseModel;
import mivo.tv.util.api.pass.scan.MivoEventPassResponseModel;
import mivo.tv.util.api.pass.scan.MivoQrCodeResponseModel;
import mivo.tv.util.api.pass.scan.MivoScanResponseModel;
import mivo.tv.util.api.pass.voucher.MivoErorVoucherResponseModel;
import mivo.tv.util.api.pass.voucher.MivoVoucherListResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetEventMivoPassListEvent;
import mivo.tv.util.event.GetEventMivoPastEvent;
import mivo.tv.util.event.GetMivoParticipantEvent;
import mivo.tv.util.event.GetMivoQrCodeEvent;
import mivo.tv.util.event.GetMivoScanEvent;
import mivo.tv.util.event.GetMivoScanVoucherEvent;
import mivo.tv.util.event.GetMivoVoucherListEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;

/**
 * Holds the request queue that every request method creates on first use and then reuses, so all
 * calls share one set of Volley dispatch threads and one response cache.
 */
public class MivoPassServerManager {
    private static MivoPassServerManager instance;
    private String TAG = MivoPassServerManager.class.getSimpleName();
    private String SURFIX = "-channel";
    /**
     * Null until the first request method runs, then built once from the application context
     * rather than a screen's context and never replaced.
     */
    private RequestQueue requestQueue;

    private boolean isSendingVote;
    private boolean isSendingReaction;
    private static String accept = "application/json";
    private RestAdapter mivopassAdapter_host;

    /**
     * Private, so the only instance is the one handed out by getInstance.
     */
    private MivoPassServerManager() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Double-checked creation: the unlocked null test lets every call after the first skip the
     * lock, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MivoPassServerManager getInstance() {
        if(instance ==null) {
            synchronized (MivoPassServerManager.class) {
                if(instance ==null) {
                    instance = new MivoPassServerManager();
                }
            }
        }

        // Returns the same object on every call once it exists.
        return instance;
    }

    /**
     * Asks the server for the user's QR string with a POST that has no body, and posts
     * GetMivoQrCodeEvent with either the first data element or an error text. It always returns
     * true, because the inner catch takes every exception thrown while building or queuing the
     * request, so the outer false branch has nothing left to catch.
     */
    public boolean getQrCode() {
        try {
            try {
                // Lazy creation of the shared queue; every request method repeats this check, so
                // whichever of them runs first creates it.
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                // A null body string makes getBody below return null, so the POST carries no
                // content at all.
                final String requestBody = null;
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/user-qrstring"),
                        new Response.Listener<JSONObject>() {
                            // Runs after parseNetworkResponse has produced a JSONObject. Gson maps
                            // it to MivoQrCodeResponseModel and only the first element of its data
                            // list is posted. An empty or absent list throws inside the try, the
                            // message is printed, and no event follows for this call.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response mivopass getQrCode sukses");
                                try {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass captures the model type for
                                    // Gson; for this non-generic class it is equivalent to passing
                                    // the class itself.
                                    Type jsonType = new TypeToken<MivoQrCodeResponseModel>() {
                                    }.getType();
                                    MivoQrCodeResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    // Any elements after index 0 in data are dropped; the second
                                    // argument null marks the event as a success.
                                    EventBus.getDefault().post(new GetMivoQrCodeEvent(res.getData().get(0), null));
                                } catch (RuntimeException e) {
                                    System.out.println("response mivopass getQrCode sukses " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Reached for HTTP error statuses, timeouts, lost connections and the
                            // ParseError returned by parseNetworkResponse. A server error body,
                            // when present, is decoded with the platform default charset and only
                            // printed.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String jsonError = new String(response.data);
                                    System.out.println("response mivopass getQrCode eror " + jsonError);
                                }
                                // Posted whether or not a body was printed, so subscribers always
                                // get a null result together with the localized message.
                                EventBus.getDefault().post(new GetMivoQrCodeEvent(null, error.getLocalizedMessage()));
                            }
                        }) {
                    // Content-Type that Volley writes with the body; it names UTF-8 to match the
                    // encoding used in getBody.
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // Volley calls this while writing the request; the body string becomes UTF-8
                    // bytes, and a null string gives null, which means no body is written.
                    @Override
                    public byte[] getBody() {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            // Every Java platform must support UTF-8, so this branch is not
                            // expected to run; if it did, the request would go out without a body.
                            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            return null;
                        }
                    }

                    // Runs on a Volley worker thread before either listener. It decodes the raw
                    // bytes, parses them into a JSONObject and attaches cache metadata from the
                    // response headers. A body that is not a JSON object, such as an empty string
                    // or a bare array, throws JSONException and becomes a ParseError, which goes
                    // to the error listener instead of onResponse.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            // HttpHeaderParser.parseCharset reads the charset parameter of the
                            // response Content-Type and falls back to Volley's default when it is
                            // absent.
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    // Header map sent with each attempt; Content-Type is set here as well as
                    // through getBodyContentType.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        // The token is read when Volley sends the request, not when the method was
                        // called, and is placed as the whole header value with no scheme prefix.
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Time limit in milliseconds for the single attempt.
                int socketTimeout = 20000;
                // Zero retries means one attempt: a server silent for 20000 ms ends the request
                // with a timeout error delivered to the error listener, and the backoff multiplier
                // never applies because there is no second attempt.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                // Queuing returns at once; the listeners run later, so the outcome reaches callers
                // only through the posted event.
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requests one page of events, sending page and per_page in the JSON body, and posts
     * GetEventMivoPassListEvent with the model's data or with an error text. Neither number is
     * checked here; whatever the caller passes is sent as-is.
     */
    public boolean getListEvent(int page, int perPage) {
        JSONObject parammetter = new JSONObject();
        try {
            try {
                // JSONObject.put only throws for a null key, which these literal keys rule out;
                // for example page 2 and perPage 10 give a body holding page 2 and per_page 10.
                parammetter.put("page", page);
                parammetter.put("per_page", perPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                // Serialized once here; the final local lets the anonymous getBody read it, and
                // the same bytes are written on each send.
                final String requestBody = parammetter.toString();
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/list"),
                        new Response.Listener<JSONObject>() {
                            // The model's data is posted as it stands, which is null when the
                            // reply lacks that field; a Gson mapping failure is printed and no
                            // event is posted.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response mivopass getListEvent sukses");
                                try {
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoEventPassResponseModel>() {
                                    }.getType();
                                    MivoEventPassResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    // Subscribers receive only the data part, not the whole
                                    // response model as the scan and voucher calls do.
                                    EventBus.getDefault().post(new GetEventMivoPassListEvent(res.getData(), null));
                                } catch (RuntimeException e) {
                                    System.out.println("response mivopass getListEvent sukses " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // The server's error body and the localized message are both printed,
                            // but only the localized message travels in the event, so the server's
                            // own error text stays in the log.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String jsonError = new String(response.data);
                                    System.out.println("response mivopass getListEvent eror " + jsonError);
                                }
                                System.out.println("response mivopass getListEvent eror " + error.getLocalizedMessage());
                                EventBus.getDefault().post(new GetEventMivoPassListEvent(null, error.getLocalizedMessage()));
                            }
                        }) {
                    // Same UTF-8 content type as the QR request.
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // Writes the page and per_page JSON as UTF-8; the null test never fires here
                    // because toString always yields text.
                    @Override
                    public byte[] getBody() {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            return null;
                        }
                    }

                    // Same decoding as the QR request: a reply that is not a JSON object becomes a
                    // ParseError and ends up in the error listener above.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    // Authorization is read at send time from MivoPreferencesManager, as in every
                    // request built by this class.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Twenty seconds for a listing page, twice the ten seconds given to the create,
                // edit and scan calls.
                int socketTimeout = 20000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                // One attempt only; a page request that times out is reported as an error rather
                // than sent again.
                jsonObjReq.setRetryPolicy(policy);
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the whole MivoEventMivoPass as the JSON body and posts GetEventMivoPastEvent with the
     * model's data or an error text. It returns false, without posting anything, when the object
     * cannot be turned into a JSON object; once that step passes it always returns true.
     */
    public boolean createEvent(MivoEventMivoPass mivoEventMivoPass) {
        JSONObject parammetter = new JSONObject();
        try {
            // Gson writes the object's fields under their serialized names and JSONObject
            // re-parses the text; a null argument makes Gson produce the text null, which
            // JSONObject rejects, landing in the JSONException branch.
            Gson gson = new Gson();
            String obj = gson.toJson(mivoEventMivoPass);
            parammetter = new JSONObject(obj);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        try {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
            final String requestBody = parammetter.toString();
            // The body is the full serialized event, so every field Gson writes, including any id,
            // is sent to the create address.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/create"),
                    new Response.Listener<JSONObject>() {
                        // The reply is read with the same model as the event list. The event class
                        // is shared with updateEvent, so a subscriber cannot tell from the event
                        // alone which of the two calls finished.
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("response mivopass createEvent sukses");
                            try {
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<MivoEventPassResponseModel>() {
                                }.getType();
                                MivoEventPassResponseModel res = gson.fromJson(response.toString(), jsonType);
                                // Only the data part is posted; a mapping failure is printed and
                                // nothing is posted.
                                EventBus.getDefault().post(new GetEventMivoPastEvent(res.getData(), null));
                            } catch (RuntimeException e) {
                                System.out.println("response mivopass createEvent sukses " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Prints the server body and the localized message, then posts only the
                        // localized message with null data.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            NetworkResponse response = error.networkResponse;
                            if (response != null && response.data != null) {
                                String jsonError = new String(response.data);
                                System.out.println("response mivopass createEvent eror " + jsonError);
                            }
                            System.out.println("response mivopass createEvent eror " + error.getLocalizedMessage());
                            EventBus.getDefault().post(new GetEventMivoPastEvent(null, error.getLocalizedMessage()));
                        }
                    }) {
                // UTF-8 JSON content type, matching getBody.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // Writes the serialized event as UTF-8 bytes.
                @Override
                public byte[] getBody() {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                // A malformed reply becomes a ParseError here and reaches the error listener,
                // which then posts its localized message.
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Response<JSONObject> jsonResponse;
                    try {
                        String jsonString =
                                new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers));
                        jsonResponse = Response.success(new JSONObject(jsonString),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        jsonResponse = Response.error(new ParseError(e));
                    } catch (JSONException je) {
                        jsonResponse = Response.error(new ParseError(je));
                    }
                    return jsonResponse;
                }

                // Authorization comes from the stored token at send time.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                    return params;
                }
            };
            // Ten seconds, and with the zero-retry policy below the create is attempted once, so
            // Volley never resends it after a timeout.
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            requestQueue.add(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the same body as createEvent, but appends the event's getId() value to the edit path,
     * so the object must carry the id of the event being changed. Success and failure are posted
     * as GetEventMivoPastEvent, the class createEvent also uses, and serialization failure returns
     * false without posting.
     */
    public boolean updateEvent(MivoEventMivoPass mivoEventMivoPass) {
        JSONObject parammetter = new JSONObject();
        try {
            Gson gson = new Gson();
            String obj = gson.toJson(mivoEventMivoPass);
            parammetter = new JSONObject(obj);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        try {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
            final String requestBody = parammetter.toString();
            // The id is joined to the path by string concatenation and also remains inside the
            // serialized body.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/edit/"+mivoEventMivoPass.getId()),
                    new Response.Listener<JSONObject>() {
                        // Same model and event as createEvent; a mapping failure is printed and
                        // nothing is posted.
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("response mivopass updateEvent sukses");
                            try {
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<MivoEventPassResponseModel>() {
                                }.getType();
                                MivoEventPassResponseModel res = gson.fromJson(response.toString(), jsonType);
                                EventBus.getDefault().post(new GetEventMivoPastEvent(res.getData(), null));
                            } catch (RuntimeException e) {
                                System.out.println("response mivopass updateEvent sukses " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Server body and localized message are printed; the event carries the
                        // localized message and null data.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            NetworkResponse response = error.networkResponse;
                            if (response != null && response.data != null) {
                                String jsonError = new String(response.data);
                                System.out.println("response mivopass updateEvent eror " + jsonError);
                            }
                            System.out.println("response mivopass updateEvent eror " + error.getLocalizedMessage());
                            EventBus.getDefault().post(new GetEventMivoPastEvent(null, error.getLocalizedMessage()));
                        }
                    }) {
                // UTF-8 JSON content type, matching getBody.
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

                // Non-object or undecodable replies turn into a ParseError for the error listener.
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Response<JSONObject> jsonResponse;
                    try {
                        String jsonString =
                                new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers));
                        jsonResponse = Response.success(new JSONObject(jsonString),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        jsonResponse = Response.error(new ParseError(e));
                    } catch (JSONException je) {
                        jsonResponse = Response.error(new ParseError(je));
                    }
                    return jsonResponse;
                }

                // Token header read at send time, as in createEvent.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                    return params;
                }
            };
            // Ten seconds and one attempt, matching createEvent, so an edit is never resent by
            // Volley.
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            requestQueue.add(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts a MivoPass as an entry scan and reports through GetMivoScanEvent, whose third argument
     * is false at each post in this method. Each failure it catches, whether in serialization,
     * body encoding, response parsing, a server error, mapping the reply or enqueuing, posts an
     * event, so the scanning screen hears back. It returns false only when serialization fails.
     */
    public boolean scanBarcode(MivoPass mivoPass) {
        JSONObject parammetter = new JSONObject();
        try {
            Gson gson = new Gson();
            String obj = gson.toJson(mivoPass);
            parammetter = new JSONObject(obj);
        } catch (RuntimeException e) {
            EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event RuntimeException = "+e.getMessage(), false));
            return false;
        } catch (JSONException e) {
            EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event JSONException = "+e.getMessage(), false));
            return false;
        }
        try {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
            // The serialized pass is fixed here and written as the body on the single attempt.
            final String requestBody = parammetter.toString();
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/entry"),
                    new Response.Listener<JSONObject>() {
                        // The whole MivoScanResponseModel is posted, not just its data; a mapping
                        // failure posts an error text in its place so subscribers still get an
                        // event.
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("response mivopass scanBarcode sukses");
                            try {
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<MivoScanResponseModel>() {
                                }.getType();
                                MivoScanResponseModel res = gson.fromJson(response.toString(), jsonType);
                                EventBus.getDefault().post(new GetMivoScanEvent(res, null, false));
                            } catch (RuntimeException e) {
                                System.out.println("response mivopass scanBarcode sukses " + e.getMessage());
                                EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event runtime = "+e.getMessage(), false));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // With a server error body, its error text is posted. For a timeout
                            // or lost connection, networkResponse is null and the localized
                            // message is posted instead.
                            NetworkResponse response = error.networkResponse;
                            // A server error body is decoded with the platform default charset and
                            // read as MivoErorScanResponseModel, whose data's error text is
                            // posted.
                            if (response != null && response.data != null) {
                                String jsonError = new String(response.data);
                                System.out.println("response mivopass scanBarcode eror " + jsonError);
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<MivoErorScanResponseModel>() {
                                }.getType();
                                try {
                                    // Gson throws a runtime exception for text that is not valid
                                    // JSON, and a missing data object throws on getError; either
                                    // way the catch posts the exception message instead.
                                    MivoErorScanResponseModel res = gson.fromJson(jsonError, jsonType);
                                    EventBus.getDefault().post(new GetMivoScanEvent(null, res.getData().getError(), false));
                                } catch (RuntimeException e) {
                                    EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event runtime = "+e.getMessage(), false));
                                }
                            } else if (!(error instanceof ParseError)) {
                                // Parse errors are skipped because parseNetworkResponse already
                                // posted an event for them before returning the ParseError;
                                // posting here too would give subscribers two events for one scan.
                                EventBus.getDefault().post(new GetMivoScanEvent(null, error.getLocalizedMessage(), false));
                            }
                        }
                    }) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // An encoding failure is posted to subscribers as well as logged, and the request
                // then goes out with no body.
                @Override
                public byte[] getBody() {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event UnsupportedEncodingException = "+uee.getMessage(), false));
                        return null;
                    }
                }

                // Parse failures are posted from here, on Volley's worker thread, before the
                // ParseError reaches the error listener; which thread each subscriber runs on is
                // set by its EventBus thread mode.
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    Response<JSONObject> jsonResponse;
                    try {
                        String jsonString =
                                new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers));
                        jsonResponse = Response.success(new JSONObject(jsonString),
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        // The text names the exception type so subscribers can tell a decoding
                        // failure from a JSON failure.
                        EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event UnsupportedEncodingException "+e.getMessage(), false));
                        jsonResponse = Response.error(new ParseError(e));
                    } catch (JSONException je) {
                        EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event JSONException = "+je.getMessage(), false));
                        jsonResponse = Response.error(new ParseError(je));
                    }
                    return jsonResponse;
                }

                // Token header read at send time.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                    return params;
                }
            };
            // Ten seconds, one attempt; a scan that times out is not resent by Volley, so this
            // call submits the entry at most once.
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            requestQueue.add(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
            // Build or enqueue failures are posted, yet the method still returns true, so callers
            // learn of them only from the event.
            EventBus.getDefault().post(new GetMivoScanEvent(null, "error scan event Exception = "+e.getMessage(), false));
        }
        return true;
    }

    /**
     * Lists the entries recorded for one event: the id goes both into the path and into the body
     * as eventId. The reply is read with the same model as a scan result and posted in
     * GetMivoParticipantEvent, and the method returns true once building ends, whether or not an
     * exception was caught.
     */
    public boolean getListParticipant(long eventId) {
        JSONObject parammetter = new JSONObject();
        try {
            try {
                // A literal key cannot make put throw, so the body holds eventId as a JSON number.
                parammetter.put("eventId", eventId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                final String requestBody = parammetter.toString();
                // For example an eventId of 42 is appended as the text 42 after the entries path.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/event/entries/" + eventId),
                        new Response.Listener<JSONObject>() {
                            // The whole model is posted; a mapping failure is printed and no event
                            // follows.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response mivopass getListParticipant sukses");
                                try {
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoScanResponseModel>() {
                                    }.getType();
                                    MivoScanResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    EventBus.getDefault().post(new GetMivoParticipantEvent(res, null));
                                } catch (RuntimeException e) {
                                    System.out.println("response mivopass getListParticipant sukses " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Only the server body is printed here; the event carries the
                            // localized message and a null model.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String jsonError = new String(response.data);
                                    System.out.println("response mivopass getListParticipant eror " + jsonError);
                                }
                                EventBus.getDefault().post(new GetMivoParticipantEvent(null, error.getLocalizedMessage()));
                            }
                        }) {
                    // UTF-8 JSON content type, matching getBody.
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

                    // Replies that are not JSON objects become a ParseError and are handled by the
                    // error listener above.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    // Token header read at send time.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Twenty seconds and one attempt, like the other list calls.
                int socketTimeout = 20000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Redeems a voucher code: the code goes into the path and into the body, and outcomes are
     * posted as GetMivoScanVoucherEvent with true as the third argument. On a server error with a
     * readable body, the fourth argument carries the voucher object from that body; the other
     * paths pass null there.
     */
    public boolean scanBarcodeVoucher(String code) {
        JSONObject parammetter = new JSONObject();
        try {
            try {
                parammetter.put("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
                // The method carries on after posting this event, so the request is still sent.
                EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "json parser "+e.getMessage(), true, null));
            }
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                final String requestBody = parammetter.toString();
                // A null code is joined to the path as the text null, and because JSONObject.put
                // with a null value removes the key, the body then has no code entry.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/voucher/redeem/"+code),
                        new Response.Listener<JSONObject>() {
                            // A successful redeem is read as MivoVoucherListResponseModel, the
                            // same model as the voucher lists, and posted whole; a mapping failure
                            // posts the exception text instead.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response mivopass scanBarcodeVoucher sukses");
                                try {
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoVoucherListResponseModel>() {
                                    }.getType();
                                    MivoVoucherListResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    EventBus.getDefault().post(new GetMivoScanVoucherEvent(res, null, true, null));
                                } catch (RuntimeException e) {
                                    System.out.println("response mivopass scanBarcodeVoucher gagal " + e.getMessage());
                                    EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "RuntimeException "+e.getMessage(), true, null));
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    // A server error body is read for its error text. Timeouts and
                                    // lost connections reach this listener with a null
                                    // networkResponse and post the localized message.
                                    String jsonError = new String(response.data);
                                    System.out.println("response mivopass scanBarcodeVoucher eror " + jsonError);
                                    // The error body is read as MivoErorVoucherResponseModel; its
                                    // data supplies both the error text and the voucher for the
                                    // event, and a body of another shape, or missing data, throws
                                    // and posts the exception text with a null voucher.
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoErorVoucherResponseModel>() {
                                    }.getType();
                                    try {
                                        MivoErorVoucherResponseModel res = gson.fromJson(jsonError, jsonType);
                                        EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, res.getData().getError(), true, res.getData().getVoucher()));
                                    } catch (RuntimeException e) {
                                        EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "RuntimeException "+e.getMessage(), true, null));
                                    }
                                } else if (!(error instanceof ParseError)) {
                                    // Skipped for parse errors because parseNetworkResponse
                                    // already posted their event, which keeps it to one event per
                                    // failed redeem.
                                    EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, error.getLocalizedMessage(), true, null));
                                }
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // An encoding failure is posted to subscribers, and the request then goes out
                    // with no body.
                    @Override
                    public byte[] getBody() {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "error getBody json "+uee.getMessage(), true, null));
                            return null;
                        }
                    }

                    // Each parse failure is posted with its own text before the ParseError goes on
                    // to the error listener, which stays silent for it.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "error UnsupportedEncodingException "+e.getMessage(), true, null));
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "error JSONException "+je.getMessage(), true, null));
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    // Token header read at send time.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Ten seconds and one attempt, so a redeem that times out is not resent by Volley.
                int socketTimeout = 10000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                // Build or enqueue failures post an event, and the method still returns true.
                EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "error Exception "+e.getMessage(), true, null));
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            // A runtime exception escaping the body-building block, whose catch takes only
            // JSONException, lands here; it is posted and the method returns false.
            EventBus.getDefault().post(new GetMivoScanVoucherEvent(null, "error RuntimeException "+e.getMessage(), true, null));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches one page of the user's vouchers filtered by type, always asking for 20 per page, and
     * posts GetMivoVoucherListEvent with the whole model or an error text. It returns true once
     * building ends, whether or not an exception was caught.
     */
    public boolean getListVoucher(String type, int page) {
        JSONObject parammetter = new JSONObject();
        try {
            try {
                parammetter.put("filterQuery", type);
                parammetter.put("page", page);
                // Fixed page size; for example type and page 2 give a body with that filterQuery,
                // page 2 and per_page 20.
                parammetter.put("per_page", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                final String requestBody = parammetter.toString();
                // Same address as getListVoucherPartner; the two differ only in the body they
                // send.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/voucher/me"),
                        new Response.Listener<JSONObject>() {
                            // Posts the whole model; a mapping failure is printed and nothing is
                            // posted.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response voucher getListVoucher sukses");
                                try {
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoVoucherListResponseModel>() {
                                    }.getType();
                                    MivoVoucherListResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    EventBus.getDefault().post(new GetMivoVoucherListEvent(res, null));
                                } catch (RuntimeException e) {
                                    System.out.println("response voucher getListVoucher sukses " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // The server body is printed only; subscribers get the localized
                            // message with a null model.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String jsonError = new String(response.data);
                                    System.out.println("response voucher getListVoucher eror " + jsonError);
                                }
                                EventBus.getDefault().post(new GetMivoVoucherListEvent(null, error.getLocalizedMessage()));
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    // Writes the filter and paging JSON as UTF-8 bytes.
                    @Override
                    public byte[] getBody() {
                        try {
                            return requestBody == null ? null : requestBody.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                            return null;
                        }
                    }

                    // A reply that is not a JSON object becomes a ParseError and reaches the error
                    // listener above.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    // Token header read at send time.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Twenty seconds and one attempt, like the other list calls.
                int socketTimeout = 20000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Calls the same voucher address as getListVoucher with only filterQuery in the body, leaving
     * page and page size to the server, and posts the same GetMivoVoucherListEvent. Because both
     * methods share that event class, a subscriber cannot tell which call an event answers, and
     * when both are in flight their events arrive in whatever order the replies come back.
     */
    public boolean getListVoucherPartner(String type) {
        JSONObject parammetter = new JSONObject();
        try {
            try {
                // A literal key cannot make put throw, so the body always holds filterQuery,
                // though a null type removes it again.
                parammetter.put("filterQuery", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(MivoApplication.getContext());
                final String requestBody = parammetter.toString();
                // No page or per_page is sent, unlike getListVoucher.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MivoServerSetting.address("https://gateway.passhub.example/pass/voucher/me"),
                        new Response.Listener<JSONObject>() {
                            // The printed labels reuse the getListVoucher names, so log lines from
                            // the two methods look the same.
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println("response voucher getListVoucher sukses");
                                try {
                                    Gson gson = new Gson();
                                    Type jsonType = new TypeToken<MivoVoucherListResponseModel>() {
                                    }.getType();
                                    MivoVoucherListResponseModel res = gson.fromJson(response.toString(), jsonType);
                                    EventBus.getDefault().post(new GetMivoVoucherListEvent(res, null));
                                } catch (RuntimeException e) {
                                    System.out.println("response voucher getListVoucher sukses " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Prints the server body, then posts the localized message with a null
                            // model, exactly as getListVoucher does.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    String jsonError = new String(response.data);
                                    System.out.println("response voucher getListVoucher eror " + jsonError);
                                }
                                EventBus.getDefault().post(new GetMivoVoucherListEvent(null, error.getLocalizedMessage()));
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

                    // Malformed replies become a ParseError for the error listener, as in the
                    // other calls.
                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                        Response<JSONObject> jsonResponse;
                        try {
                            String jsonString =
                                    new String(response.data,
                                            HttpHeaderParser.parseCharset(response.headers));
                            jsonResponse = Response.success(new JSONObject(jsonString),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            jsonResponse = Response.error(new ParseError(e));
                        } catch (JSONException je) {
                            jsonResponse = Response.error(new ParseError(je));
                        }
                        return jsonResponse;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/json");
                        params.put("Authorization", MivoPreferencesManager.getInstance().getToken());
                        return params;
                    }
                };
                // Twenty seconds and one attempt, matching getListVoucher.
                int socketTimeout = 20000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                jsonObjReq.setRetryPolicy(policy);
                requestQueue.add(jsonObjReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
