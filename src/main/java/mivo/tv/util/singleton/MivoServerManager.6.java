package mivo.tv.util.singleton;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.ui.live.event.RedeemVotingWinnerEvent;
import mivo.tv.ui.live.event.SendVotingQuestionEvent;
import mivo.tv.ui.live.model.response.AuthorizeResponse;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.ui.upload.model.response.MivoUploadVideoData;
import mivo.tv.util.api.MivoGigResponseModel;
import mivo.tv.util.api.MivoVotingPredefineResponseModel;
import mivo.tv.util.api.MivoWinnerResponseModel;
import mivo.tv.util.api.main.withdrawal.MivoWithdrawalResponseModel;
import mivo.tv.util.api.vod.MivoGigSubmissionResponseModel;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.AuthorizeLiveEvent;
import mivo.tv.util.event.GetListPredefineVotingEvent;
import mivo.tv.util.event.GetMivoGigEvent;
import mivo.tv.util.event.GetMivoListGigEvent;
import mivo.tv.util.event.GetMivoSubmissionEvent;
import mivo.tv.util.event.GetMivoWinnerEvent;
import mivo.tv.util.event.GetWithdrawalEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Issues the app's host API calls through restAdapter_host. Results are posted to the default
 * EventBus so screens receive them after the async reply. reportHost and part of withdrawal
 * instead show Toasts directly.
 */
public class MivoServerManager {

    private String TAG =MivoServerManager.class.getSimpleName();

    private  RestAdapter restAdapter_host;

    /**
     * Sent as the version field with redeem and createVoting requests.
     */
    private String app_version = "3.26.23";

    public void uploadVideoGig(final String videoTitle,
                                final String hashTag,
                                final String pathVideo,
                                String videoDataName,
                                Integer gigID) {


        Log.d(TAG," LOG DATA VIDEO GIG " + videoTitle + "  ???? " + null + "  ???? "  + hashTag +  "  ???? gigId " +  gigID + "  ???? ");
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);

        // The second text field is always sent as null, which matches the null in the log line
        // above.
        api.uploadVideoGIG(MivoPreferencesManager.getInstance().getToken(),videoTitle,null, hashTag, pathVideo,videoDataName, gigID, new Callback<MivoUploadVideoData>() {
            @Override
            public void success(MivoUploadVideoData mivoGetUploadVideoResponse, Response response) {
                // A null body is treated as a failure. It is reported to Crashlytics and posted
                // with the load-failed message.
                if(mivoGetUploadVideoResponse==null){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_load_data), null));
                    Crashlytics.log(Log.ERROR, TAG, "uploadVideo GIG failed is null ");
                }else {
                    // The local file path is copied onto the returned video so that
                    // UploadVideoEvent subscribers get both the server data and the file on the
                    // device.
                    mivoGetUploadVideoResponse.video.setPathVideo(pathVideo);
                    EventBus.getDefault().post(new UploadVideoEvent(null, mivoGetUploadVideoResponse.video));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null) {
                    Log.d(TAG, "upload video GIG error gagal  CODE " +getErrorResponse(error).getErrorCode() +  " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                // Same code-to-message mapping as createVoting, so both flows show the same texts
                // for expired, already-selected and no-slot replies.
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_EXPIRED)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired), null));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_HAS_SELECTED)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected), null));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode()!=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_SLOT)){
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot), null));
                }else {

                    Log.e(TAG, "onResponse GIG gagal 2---> " + error.getMessage());
                    EventBus.getDefault().post(new UploadVideoEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")", null));
                }
            }
        });
    }


    public void authorizeLive(){
        String token = MivoPreferencesManager.getInstance().getToken();
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // The second argument is always sent as an empty string.
        mivoAPIService.authorize(token, "", new Callback<AuthorizeResponse>() {
            @Override
            public void success(AuthorizeResponse authorizeResponse, Response response) {
                // A null message in AuthorizeLiveEvent signals success. The response body itself
                // is not used.
                EventBus.getDefault().post(new AuthorizeLiveEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new AuthorizeLiveEvent(getErrorMessage(error)));
            }
        });

    }

    public void reportHost(Integer streamId,String reportId, String reason){
        Log.d(TAG, "streamId " + streamId + " reportId " + reportId + " reason " + reason);
        // The report is sent only for a non-empty reportId. reportId must be numeric, because
        // Integer.parseInt throws NumberFormatException on anything else, for example "abc".
        if(!reportId.equalsIgnoreCase("")){
            MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
            mivoAPIService.reportHost(MivoPreferencesManager.getInstance().getToken(), streamId, Integer.parseInt(reportId), reason, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject authorizeResponse, Response response) {
                    // Retrofit 1 runs callbacks on the Android main thread, so the Toast can be
                    // shown straight from here.
                    Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.success_submit_report), Toast.LENGTH_LONG).show();
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(MivoApplication.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public void getPredefineVoting(final String votingType){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // Only the first page of at most 100 predefined votings is requested.
        mivoAPIService.getPredefineVoting(votingType, 1, 100, new Callback<MivoVotingPredefineResponseModel>() {
            @Override
            public void success(MivoVotingPredefineResponseModel model, Response response) {
                Log.d(TAG, "votingWinner getPredefineVoting SUKSES");
                // A null body posts no event, so subscribers hear nothing in that case.
                if(model !=null) {
                    EventBus.getDefault().post(new GetListPredefineVotingEvent(model, null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "votingWinner getPredefineVoting gagal" + error.getMessage());
                EventBus.getDefault().post(new GetListPredefineVotingEvent(null, error));
            }
        });
    }

    public void redeem(String phoneNumber, String acckitCode, String id){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);

        // The country prefix is added only when "+62" appears nowhere in the number, so "8123456"
        // becomes "+628123456" while "+628123456" is left as is. A null number is passed on
        // unchanged.
        if(phoneNumber !=null && !phoneNumber.contains("+62")){
            phoneNumber = "+62"+phoneNumber;
        }
        Log.d(TAG, "votingWinner parms [phoneNumber]" + phoneNumber + " [id] " + id + " [acckitCode]  " + acckitCode);
        // "1" and app_version are sent as fixed fields alongside the phone number, kit code and
        // id.
        mivoAPIService.redeem(MivoPreferencesManager.getInstance().getToken(),"1", app_version, phoneNumber, acckitCode,id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                EventBus.getDefault().post(new RedeemVotingWinnerEvent(null, null));
                Log.d(TAG, "votingWinner sukses redeem");
            }

            @Override
            public void failure(RetrofitError error) {


                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null) {
                    Log.d(TAG, "votingWinner gagal redeem CODE " + getErrorResponse(error).getErrorCode() + " MESSAGE " + getMessageErrorResponse(getErrorResponse(error).getMessage()));
                }

                // Each known redeem code maps to its own message, and the code is passed along so
                // subscribers can react to it. The fallback branch passes a null code with the raw
                // error message.
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_EXPIRED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_expired), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NUMBER_NOTSUPPORT)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_not_support), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NO_AUTHORIZE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_no_authorize), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_PHONE_USED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_phone_used), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_LIMIT_REDEEM_PHONE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem_number_limit), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED_NO_PHONE_OR_ACCKIT_CODE)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_missing_params), getErrorResponse(error).getErrorCode()));
                }else  if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                                getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.REDEEM_FAILED)){
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(MivoApplication.getContext().getString(R.string.message_failed_redeem), getErrorResponse(error).getErrorCode()));
                }else {
                    Log.d(TAG, "votingWinner gagal redeem " + error.getMessage());
                    EventBus.getDefault().post(new RedeemVotingWinnerEvent(error.getMessage(), null));
                }


            }
        });
    }

    public void withdrawal(String bankAccountId, String amoutdraw){
        String token = MivoPreferencesManager.getInstance().getToken();
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // bankAccountId must parse as an int and the amount as a float, for example "12" and
        // "150000.5", or the call throws before any request is made.
        mivoAPIService.withdrawal(token, "cash", Integer.parseInt(bankAccountId), Float.parseFloat(amoutdraw),"withdrawal", new Callback<MivoWithdrawalResponseModel>() {
            @Override
            public void success(MivoWithdrawalResponseModel authorizeResponse, Response response) {
                Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.success_submit_withdrawal), Toast.LENGTH_LONG).show();
                // A GetWithdrawalEvent with a null error means success. Failures carry the
                // RetrofitError itself.
                EventBus.getDefault().post(new GetWithdrawalEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetWithdrawalEvent(error));
            }
        });
    }

    public boolean createVoting(int questionId,String question, String answer1,String answer2, final String slug, Integer expireTime){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // expireTime and slug are passed through unchanged. The token comes from preferences at
        // the time of the call.
        mivoAPIService.createVoting(MivoPreferencesManager.getInstance().getToken(),"1", app_version, questionId, question,answer1,answer2,slug, expireTime, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                Log.d(TAG, "sukses createVoting");
                EventBus.getDefault().post(new SendVotingQuestionEvent(null));
            }

            @Override
            public void failure(RetrofitError error) {

                Log.d(TAG, "gagal createVoting" + error.getMessage());


                if(getErrorResponse(error)!=null ) {
                        Log.d(TAG, "gagal createVoting" + getErrorResponse(error).getErrorCode());
                }

                // The server error code is compared as a string without regard to case, so "" +
                // constant turns the numeric constant into text first. Codes not listed here fall
                // through to the generic message, which carries the transport message in brackets.
                if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_EXPIRED)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_expired)));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_HAS_SELECTED)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_selected)));
                }else if(getErrorResponse(error)!=null && getErrorResponse(error).getErrorCode() !=null &&
                        getErrorResponse(error).getErrorCode().equalsIgnoreCase("" + MivoConstant.CREATE_VOTING_SLOT)){
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.message_failed_createvoting_slot)));
                }else {
                    EventBus.getDefault().post(new SendVotingQuestionEvent(MivoApplication.getContext().getString(R.string.failed_create_voting) + " (" + error.getMessage() + ")"));
                }

            }
        });
        // Always returns true once the request is queued. The real outcome arrives only through
        // SendVotingQuestionEvent, with a null message on success.
        return true;
    }

    public void getVotingWinner(String votingSessionKey){
        MivoAPIService mivoAPIService = restAdapter_host.create(MivoAPIService.class);
        // Only the first 100 winners of the session are requested.
        mivoAPIService.getWinnerList(votingSessionKey, 1, 100, new Callback<MivoWinnerResponseModel>() {
            @Override
            public void success(MivoWinnerResponseModel winnerResponse, Response response) {
                // A reply without data posts no event. Only failures and non-empty replies reach
                // subscribers.
                if(winnerResponse!=null && winnerResponse.data !=null) {
                    EventBus.getDefault().post(new GetMivoWinnerEvent(null, winnerResponse.getData()));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new GetMivoWinnerEvent(error, null));
            }
        });
    }

    public void getGigDetail( Integer gigID){
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        api.getGigDetail(gigID ,new Callback<MivoGigResponseModel>() {
            @Override
            public void success(MivoGigResponseModel gigResponse, Response response) {
                // Only the first gig in the list is used. An empty or null reply posts an event
                // with both fields null, which is distinct from a failure, where the error is set.
                if(gigResponse!=null && gigResponse.data !=null && gigResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoGigEvent(null, (MivoGig) gigResponse.getData().get(0)));
                }else {
                    EventBus.getDefault().post(new GetMivoGigEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGigDetail error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoGigEvent(error, null));
            }
        });
    }

    public void getGigSubmissionDetail( String chatroom){
        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        api.getGigSubmissionDetail(MivoPreferencesManager.getInstance().getToken(), chatroom ,new Callback<MivoGigSubmissionResponseModel>() {
            @Override
            public void success(MivoGigSubmissionResponseModel gigResponse, Response response) {
                // As with getGigDetail, only the first submission is used, and an empty reply
                // posts an event with both fields null.
                if(gigResponse!=null && gigResponse.data !=null && gigResponse.data.size() > 0) {
                    EventBus.getDefault().post(new GetMivoSubmissionEvent(null, (MivoSubmission) gigResponse.getData().get(0)));
                }else {
                    EventBus.getDefault().post(new GetMivoSubmissionEvent(null, null));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGigSubmissionDetail error " + error.getMessage());
                EventBus.getDefault().post(new GetMivoSubmissionEvent(error, null));
            }
        });
    }

    public void getGiglsit(String timelimit, String locationId, String genderId, final String orderBy, String categoryID, String authorize, Integer contributorsId, Integer minuteVideo){

        MivoAPIService api = restAdapter_host.create(MivoAPIService.class);
        // Filters are passed through unchanged. Paging is fixed at page 1 with 100 items, and the
        // mode is always "normal".
        api.getGigList(timelimit, locationId, genderId, orderBy, categoryID,authorize, contributorsId,minuteVideo, 1, 100, "normal", new Callback<MivoGigResponseModel>() {
            @Override
            public void success(MivoGigResponseModel gigResponse, Response response) {
                Log.d(TAG, "log RESPONSE getGiglsit sukses ");
                if(response!=null && gigResponse != null && gigResponse.data !=null ){
                    Log.d(TAG, "log RESPONSE getGiglsit sukses 2 ");
                    // Posted sticky, so a subscriber that registers after the reply still receives
                    // the latest list. A success with no data posts nothing, which leaves any
                    // earlier sticky event in place.
                    EventBus.getDefault().postSticky(new GetMivoListGigEvent(null, gigResponse.getData()));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getGiglsit error " + error.getMessage());
                // Failures are also sticky, so a late subscriber can get an error event until a
                // newer list event replaces it.
                EventBus.getDefault().postSticky(new GetMivoListGigEvent(error, null));
            }
        });
    }



}
