package mivo.tv.util.singleton;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.event.StartStreamingEvent;
import mivo.tv.ui.live.event.StopStreamingEvent;
import mivo.tv.ui.live.event.StreamersDetailEvent;
import mivo.tv.ui.live.event.UploadCoverEvent;
import mivo.tv.ui.live.model.response.MivoGetUploadImageUrlResponse;
import mivo.tv.ui.live.model.response.MivoStreamResponse;
import mivo.tv.ui.live.model.response.MivoStreamersDetail;
import mivo.tv.ui.live.model.response.MivoStreamersDetailResponse;
import mivo.tv.ui.live.model.response.MivoUploadImageUrlModel;
import mivo.tv.ui.live.model.response.MivoWatchableModel;
import mivo.tv.ui.live.model.response.PingResponse;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.ui.upload.model.response.MivoGetUploadVideoResponse;
import mivo.tv.ui.upload.model.response.MivoUploadVideoData;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ChangeVideoDataEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wraps the live-stream, cover, thumbnail and video endpoints. Each call reports its outcome by
 * posting an event on the default EventBus instead of returning a value. Cover and thumbnail
 * results are posted sticky; the others are not.
 */
public class MivoServerManager {

    private String TAG = MivoServerManager.class.getSimpleName();
    private RestAdapter restAdapter_webhost;
    private RestAdapter restAdapter_host;

    /**
     * Asks the server to start a stream with the stored token and an empty second argument. On
     * success the first data item is saved and posted in StartStreamingEvent.
     */
    public void startStreaming() {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.i(TAG, "startStreaming");
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.startStreaming(auth, "", new Callback<MivoStreamResponse>() {
            @Override
            public void success(MivoStreamResponse mivoStreamResponse, Response response) {
                if (mivoStreamResponse == null) {
                    // A null body counts as a failure. The code "0" marks it apart from server
                    // errors, which carry getErrorCode(error).
                    EventBus.getDefault().post(new StartStreamingEvent("0", MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "startStreaming failed is null ");
                } else {

                    // save di pref
                    MivoPreferencesManager.getInstance().setCurrentSlug(mivoStreamResponse.getData().get(0).getSlug());
                    MivoPreferencesManager.getInstance().setCurrentIdentifier(mivoStreamResponse.getData().get(0).getIdentifier());
                    MivoPreferencesManager.getInstance().setCurrentReactionKey(mivoStreamResponse.getData().get(0).getReactSessionKey());

                    EventBus.getDefault().post(new StartStreamingEvent(null, null, mivoStreamResponse.getData().get(0)));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new StartStreamingEvent(getErrorCode(error), getErrorMessage(error), null));
            }
        });
    }

    /**
     * Ends the stream with the given title. Both outcomes post StopStreamingEvent: an error
     * message, or the first returned data item.
     */
    public void stopStreaming(String videoTitle) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.d(TAG, " LOG DATA stopStreaming videoTitle " + videoTitle);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.stopStreaming(auth, videoTitle, new Callback<MivoStreamResponse>() {
            @Override
            public void success(MivoStreamResponse mivoStreamResponse, Response response) {
                if (mivoStreamResponse == null) {
                    EventBus.getDefault().post(new StopStreamingEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "stopStreaming failed is null ");
                } else {
                    EventBus.getDefault().post(new StopStreamingEvent(null, mivoStreamResponse.getData().get(0)));
                    Crashlytics.log(Log.ERROR, TAG, "stopStreaming sukses ");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Crashlytics.log(Log.ERROR, TAG, "stopStreaming failed is " + getErrorMessage(error));
                EventBus.getDefault().post(new StopStreamingEvent(getErrorMessage(error), null));
            }
        });
    }

    public void sendPing() {
        // Without a connection the method returns at once, with no token request, ping or log.
        if(!MivoNetworkChangeReceiver.isConnected())
            return;

        // getToken(true) forces Firebase to fetch a fresh ID token instead of reusing a cached
        // one. The ping is sent only after that completes.
        FirebaseAuth.getInstance().getCurrentUser().getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String firebase_token = task.getResult().getToken();
                    String auth = MivoPreferencesManager.getInstance().getToken();

                    // Ping results are only logged; no event is posted on either success or
                    // failure.
                    Log.e(TAG, "sendPing");
                    mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
                    service.ping(auth, firebase_token, new Callback<PingResponse>() {
                        @Override
                        public void success(PingResponse pingResponse, Response response) {
                            Log.e(TAG, "sendPing success");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e(TAG, "sendPing failure: " + error.getLocalizedMessage());
                        }
                    });
                } else {
                    Log.e(TAG, "sendPing failure: " + task.getException().toString());
                }
            }
        });
    }

    /**
     * Loads the streamer's details and stores the first item's profile picture in preferences
     * before posting it.
     */
    public void streamsDetail() {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "streamsDetail");
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.streamersDetail(auth, new Callback<MivoStreamersDetailResponse>() {
            @Override
            public void success(MivoStreamersDetailResponse mivoStreamersDetailResponse, Response response) {
                if (mivoStreamersDetailResponse == null) {
                    EventBus.getDefault().post(new StreamersDetailEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "streamsDetail failed is null ");
                } else {
                    MivoPreferencesManager.getInstance().setUserPicture(mivoStreamersDetailResponse.getData().get(0).getProfilePicture());
                    EventBus.getDefault().post(new StreamersDetailEvent(null, mivoStreamersDetailResponse.getData().get(0)));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new StreamersDetailEvent(getErrorMessage(error), null));
            }
        });
    }

    /**
     * Two steps: first get an upload URL for the image, then PUT the local file at pathImage to
     * it. Every outcome posts UploadCoverEvent with a message, or null on success.
     */
    public void uploadImageCover(String orginal_name, final String pathImage) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "uploadImageCover --->" + orginal_name);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.getUrlforUploadImage(auth, orginal_name, "streamer.thumbnail_url", new Callback<MivoGetUploadImageUrlResponse>() {
            @Override
            public void success(MivoGetUploadImageUrlResponse mivoGetUploadImageUrlResponse, Response response) {
                if (mivoGetUploadImageUrlResponse == null) {
                    // Sticky post: EventBus keeps the last UploadCoverEvent, and a subscriber that
                    // registers later still receives this result.
                    EventBus.getDefault().postSticky(new UploadCoverEvent(MivoApplication.getContext().getString(R.string.failed_load_data)));
                    Crashlytics.log(Log.ERROR, TAG, "uploadImageCover failed is null ");
                } else {
                    Log.e(TAG, "filename --->" + mivoGetUploadImageUrlResponse.getData().get(0).getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadImageUrlResponse.getData().get(0).getUrl());
                    // split takes a regular expression, so each "." in ".com" matches any
                    // character, and part[1] exists only when the URL has at least one match. With
                    // a single match, part1 is everything before it plus ".com" and part2 is the
                    // rest of the URL. Both parts are only logged; the upload below uses the full
                    // URL.
                    String[] part = mivoGetUploadImageUrlResponse.getData().get(0).getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathImage);
                    try {
                        OkHttpClient client2 = new OkHttpClient();
                        client2.setReadTimeout(30, TimeUnit.SECONDS);
                        client2.setConnectTimeout(30, TimeUnit.SECONDS);
                        client2.setWriteTimeout(30, TimeUnit.SECONDS);
                        // The file goes in a direct PUT to the URL the server returned, not
                        // through the Retrofit adapter. A new client with 30-second read, connect
                        // and write timeouts is built for each upload.
                        Request requestUpload = new Request.Builder()
                                .url(mivoGetUploadImageUrlResponse.getData().get(0).getUrl())
                                .put(RequestBody.create(MediaType.parse(""), new File(pathImage)))
                                .build();
                        client2.newCall(requestUpload)
                                .enqueue(new com.squareup.okhttp.Callback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(e.getMessage()));
                                    }

                                    @Override
                                    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                        Log.e(TAG, "onResponse:---> sukses");
                                        MivoPreferencesManager.getInstance().setTempCover(pathImage);
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(null));
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse gagal 1 ---> " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "onResponse gagal 2 ---> " + error.getMessage());
                EventBus.getDefault().postSticky(new UploadCoverEvent(error.getMessage()));
            }
        });
    }

    public void updateVideo( @Nullable final String watchableName,  @Nullable String question,  @Nullable String answer1,  @Nullable String answer2, Integer videoId, Long duration, boolean isFromDefaultVoting) {

        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        // The anonymous callback can only capture final locals, so both flags are copied here and
        // echoed back in ChangeVideoDataEvent. isChangeTitle is true exactly when a new name was
        // passed. A null name still sends the request and reports false.
        final boolean isDefaultVoting = isFromDefaultVoting;
        final boolean isChangeTitle = (watchableName != null);
        service.updateVideoTitle(MivoPreferencesManager.getInstance().getToken(), videoId, watchableName, question, answer1, answer2, duration, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject authorizeResponse, Response response) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(null, isChangeTitle, isDefaultVoting));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(error, isChangeTitle, isDefaultVoting));
            }
        });
    }

    public void deleteVideo(Integer videoId) {

        // This is the only call here built on restAdapter_webhost; every other request uses
        // restAdapter_host.
        MivoAPIService service = restAdapter_webhost.create(MivoAPIService.class);

        service.deleteVideo(MivoPreferencesManager.getInstance().getToken(), videoId, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject authorizeResponse, Response response) {
                // Deletion reuses ChangeVideoDataEvent with both flags false, so subscribers see
                // it as neither a title change nor default voting.
                EventBus.getDefault().post(new ChangeVideoDataEvent(null, false, false));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new ChangeVideoDataEvent(error, false, false));
            }
        });
    }

    /**
     * Same two-step flow as uploadImageCover, but the URL is requested per video, and the PUT
     * sends the headers from the response.
     */
    public void changeThumbhnailVideo(String videoId, String orginal_name, final String pathImage) {
        String auth = MivoPreferencesManager.getInstance().getToken();
        Log.e(TAG, "videoId --->" + videoId);
        Log.e(TAG, "pathImage --->" + pathImage);
        mivo.tv.ui.live.MivoAPIService service = restAdapter_host.create(mivo.tv.ui.live.MivoAPIService.class);
        service.getUrlforChangeThumbanail(auth, videoId, orginal_name, new Callback<MivoGetUploadImageUrlResponse>() {
            @Override
            public void success(MivoGetUploadImageUrlResponse mivoGetUploadImageUrlResponse, Response response) {
                if (mivoGetUploadImageUrlResponse == null) {
                    EventBus.getDefault().postSticky(new UploadCoverEvent(MivoApplication.getContext().getString(R.string.failed_load_data)));
                    Crashlytics.log(Log.ERROR, TAG, "changeThumbhnailVideo failed is null ");
                } else {
                    Log.e(TAG, "filename --->" + mivoGetUploadImageUrlResponse.getData().get(0).getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadImageUrlResponse.getData().get(0).getUrl());
                    // Same split as in uploadImageCover: a regular expression whose "." matches
                    // any character, and part[1] needs at least one match. The pieces only go to
                    // the log.
                    String[] part = mivoGetUploadImageUrlResponse.getData().get(0).getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathImage);

                    try {
                        // <-- upload >
                        OkHttpClient client2 = new OkHttpClient();
                        client2.setReadTimeout(30, TimeUnit.SECONDS);
                        client2.setConnectTimeout(30, TimeUnit.SECONDS);
                        client2.setWriteTimeout(30, TimeUnit.SECONDS);
                        // Unlike uploadImageCover, this PUT also sends the acl and Content-Type
                        // headers. Both are taken from the same response item as the URL.
                        Request requestUpload = new Request.Builder()
                                .url(mivoGetUploadImageUrlResponse.getData().get(0).getUrl())
                                .header("acl", mivoGetUploadImageUrlResponse.getData().get(0).getAcl())
                                .header("Content-Type", mivoGetUploadImageUrlResponse.getData().get(0).getContentType())
                                .put(RequestBody.create(MediaType.parse(""), new File(pathImage)))
                                .build();
                        client2.newCall(requestUpload)
                                .enqueue(new com.squareup.okhttp.Callback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(e.getMessage()));
                                    }

                                    @Override
                                    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                                        Log.e(TAG, "onResponse ---> sukses" + response.body().toString());
                                        MivoPreferencesManager.getInstance().setTempCover(pathImage);
                                        EventBus.getDefault().postSticky(new UploadCoverEvent(null));
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse gagal 1 ---> " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "onResponse gagal 2---> " + error.getMessage());
                EventBus.getDefault().postSticky(new UploadCoverEvent(error.getMessage()));
            }
        });
    }

    /**
     * Creates the video and its voting data on the server. The third service argument is always
     * null, and the file at pathVideo is only passed as a value, never uploaded here.
     */
    public void uploadVideo(String title, String description, String tags, final String pathVideo, String videoDataName, String voteDuration,@Nullable String question, @Nullable String answer1, @Nullable String answer2, Integer questionId, Boolean isUnique,String finalAnswer,Integer answerTimestamp) {

        Log.d(TAG, " LOG DATA VIDEO " + title
                + "  ???? " + null
                + "  ???? " + description
                + "  ???? " + voteDuration
                + "  ???? " + answer1
                + "  ???? " + answer2
                + "  ???? " + question
                + "  ???? " + questionId
                + "  ???? " + isUnique
                + "  ???? " + finalAnswer
                + "  ???? " + answerTimestamp);


        MivoAPIService service = restAdapter_host.create(MivoAPIService.class);
        service.uploadVideo(MivoPreferencesManager.getInstance().getToken(), title, null, description, pathVideo, videoDataName, tags, voteDuration, answer1, answer2, question, questionId, isUnique,finalAnswer,answerTimestamp, new Callback<MivoGetUploadVideoResponse>() {
            @Override
            public void success(MivoGetUploadVideoResponse mivoGetUploadVideoResponse, Response response) {
                if (mivoGetUploadVideoResponse == null) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "uploadVideo failed is null ");
                } else {
                    // The event is posted before the URL is logged, so subscribers get the video
                    // even if the logging below throws.
                    EventBus.getDefault().post(new UploadVideoEvent(null, mivoGetUploadVideoResponse.getData().get(0).getVideo()));

                    Log.e(TAG, "filename --->" + mivoGetUploadVideoResponse.getData().get(0).getVideo().getFilename());
                    Log.e(TAG, "url --->" + mivoGetUploadVideoResponse.getData().get(0).getVideo().getUrl());
                    // Same logging-only split of the returned video URL; part[1] needs at least
                    // one regex match of ".com" in it.
                    String[] part = mivoGetUploadVideoResponse.getData().get(0).getVideo().getUrl().split(".com");
                    String part1 = part[0] + ".com";
                    String part2 = part[1];
                    Log.e(TAG, "part1: " + part1);
                    Log.e(TAG, "part2: " + part2);
                    Log.e(TAG, "success: --->" + pathVideo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Logging only. The nested ifs skip the log when there is no parsed error body or
                // it has no code.
                if(getErrorResponse(error)!=null)
                if(getErrorResponse(error).getErrorCode()!=null){
                    Log.d(TAG, "upload video error gagal  CODE " + getErrorResponse(error).getErrorCode() + " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                // The codes are compared as strings, ignoring case: each constant is turned into
                // text by appending "". The expired, selected and slot codes each map to their own
                // message. Any other failure, or one with no parsed error body, gets the generic
                // message with error.getMessage() appended in parentheses.
                if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_EXPIRED + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired), null));
                } else if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_HAS_SELECTED + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected), null));
                } else if (getErrorResponse(error)!=null &&(MivoConstant.CREATE_VOTING_SLOT + "").equalsIgnoreCase(getErrorResponse(error).getErrorCode())) {
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot), null));
                } else {
                    Log.e(TAG, "onResponse gagal 2---> " + error.getMessage());
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")", null));
                }
            }
        });
    }

}
