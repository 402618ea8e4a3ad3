/*
 * Drives the CodaPay subscription screen: it forwards requested view states to the view and, as
 * the interactor's listener, turns API results into model updates followed by view state changes.
 * A response is written into the model obtained from doRetrieveModel first, and only then is a
 * state shown, so the view reads fresh data when it reacts. CodaPay failures are decoded from the
 * Retrofit error body into two error fields: a bare code and a readable text.
 */
package mivo.tv.ui.inapp.mvp;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import mivo.tv.old.channel.MivoChannel;
import mivo.tv.util.api.MivoAPICallListener;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoErrorResponseModel;
import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPay;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;
import mivo.tv.util.api.vod.MivoError;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class MivoInAppCodaPayPresentImpl implements MivoInAppCodaPayPresent, MivoAPICallListener {

    MivoInAppCodaPayView mView;
    MivoInAppCodaPayInteractor mInteractor;

    public MivoInAppCodaPayPresentImpl(MivoInAppCodaPayView mView) {
        this.mView = mView;
        // Passing this makes the presenter the listener for every interactor callback, so the
        // presenter and interactor reference each other.
        mInteractor = new MivoInAppCodaPayInteractorImpl(this);
    }

    @Override
    public void presentState(MivoInAppCodaPayView.ViewState state) {
        // Each listed value is passed to the view unchanged; any ViewState not listed, such as
        // SUBSCRIBE_BY_CODA_PAY_FAILED, falls through and does nothing.
        switch (state) {
            case CLOSE_CODEPAY_STATE:
                mView.showState(MivoInAppCodaPayView.ViewState.CLOSE_CODEPAY_STATE);
                break;
            case SHOW_SCREENSTATE:
                mView.showState(MivoInAppCodaPayView.ViewState.SHOW_SCREENSTATE);
                break;
            case OPEN_INBOX:
                mView.showState(MivoInAppCodaPayView.ViewState.OPEN_INBOX);
                break;
            case DELETE_SMS:
                mView.showState(MivoInAppCodaPayView.ViewState.DELETE_SMS);
                break;
            case READ_LAST_SMS:
                mView.showState(MivoInAppCodaPayView.ViewState.READ_LAST_SMS);
                break;
            case READ_SMS:
                mView.showState(MivoInAppCodaPayView.ViewState.READ_SMS);
                break;
            case SEND_SMS:
                mView.showState(MivoInAppCodaPayView.ViewState.SEND_SMS);
                break;
            case START_TIMER:
                mView.showState(MivoInAppCodaPayView.ViewState.START_TIMER);
                break;
            case START_TIMER_ANIMATION_TEXT:
                mView.showState(MivoInAppCodaPayView.ViewState.START_TIMER_ANIMATION_TEXT);
                break;
            case SHOW_DATA_CODA_PAY:
                mView.showState(MivoInAppCodaPayView.ViewState.SHOW_DATA_CODA_PAY);
                break;
            case SUBSCRIBE:
                mView.showState(MivoInAppCodaPayView.ViewState.SUBSCRIBE);
                break;
            case SEND_MAIL:
                mView.showState(MivoInAppCodaPayView.ViewState.SEND_MAIL);
                break;
        }
    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, MivoRootResponseModel responseModel) {
        if (route == MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY) {
            mView.doRetrieveModel().setCodaPayResponseModel((MivoSubscriptionCodaPayResponseModel) responseModel);
            // SHOW_DATA_CODA_PAY is shown before the error check, so on a server-reported error
            // the view gets this state first and SUBSCRIBE_BY_CODA_PAY_FAILED right after.
            mView.showState(MivoInAppCodaPayView.ViewState.SHOW_DATA_CODA_PAY);
            // Both error fields are cleared so an error from an earlier attempt does not carry
            // over into this one.
            mView.doRetrieveModel().setErrorCode("");
            mView.doRetrieveModel().setErrorCodeCoda("");
            // Only a non-empty error on the first data item counts as failure; a null or "" error
            // is treated as success.
            if (mView.doRetrieveModel().getCodaPayResponseModel().getData() != null && mView.doRetrieveModel().getCodaPayResponseModel().getData().size() > 0 && mView.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError() != null && !mView.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError().equalsIgnoreCase("")) {
                mView.doRetrieveModel().setErrorCode(mView.doRetrieveModel().getCodaPayResponseModel().getData().get(0).getError());
                mView.showState(MivoInAppCodaPayView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
            } else if (mView.doRetrieveModel().getCodaPayResponseModel().getData() == null) {
                mView.doRetrieveModel().setErrorCode("Error from server, response data is null");
                mView.showState(MivoInAppCodaPayView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
            }
        } else if (route == MivoAPICallManager.APIRoute.GETUSER) {
            // The login model is stored, yet the same SUCCESS_GET_USER_PLAN state is raised as for
            // GET_USERPLAN. TRACKING successes match no branch and change nothing.
            mView.doRetrieveModel().setLoginResponseModel((MivoUserModel) responseModel);
            mView.showState(MivoInAppCodaPayView.ViewState.SUCCESS_GET_USER_PLAN);
        } else if (route == MivoAPICallManager.APIRoute.GET_USERPLAN) {
            mView.doRetrieveModel().setUserResponseModel((MivoUserResponseModel) responseModel);
            mView.showState(MivoInAppCodaPayView.ViewState.SUCCESS_GET_USER_PLAN);
        }
    }

    @Override
    public void onAPICallFailed(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {
        if (route == MivoAPICallManager.APIRoute.SUBSCRIBE_BY_CODAPAY) {
            mView.doRetrieveModel().setErrorCodeCoda("");
            mView.doRetrieveModel().setErrorCode("");
            // The Retrofit message is the fallback text; it is kept unless the error body supplies
            // a code below.
            mView.doRetrieveModel().setErrorCode(retrofitError.getMessage());
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getBody() != null) {
                // Reads the raw body bytes and decodes them with the platform default charset
                // before handing them to Gson.
                String reason = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
                Gson gson = new Gson();
                try {
                    MivoErrorResponseModel response = gson.fromJson(reason, MivoErrorResponseModel.class);
                    if (response.getData().size() > 0) {
                        if (response.getData().get(0).getErrorCode() != null) {
                            mView.doRetrieveModel().setErrorCodeCoda(response.getData().get(0).getErrorCode());
                            // Example: errorCode "500353" with message "m" gives errorCodeCoda
                            // "500353" and errorCode "500353 - m".
                            mView.doRetrieveModel().setErrorCode(response.getData().get(0).getErrorCode() + " - " + response.getData().get(0).getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the body, such as malformed JSON, is
                    // caught here; errorCode keeps the Retrofit message.
                    mView.doRetrieveModel().setErrorCodeCoda("error :" + e.getMessage());
                }
            } else {
                // No HTTP response at all, for example when the server could not be reached, is
                // marked with the fixed connect-failure code.
                mView.doRetrieveModel().setErrorCodeCoda(MivoInAppCodaPayView.ERROR_CODE_NUMBER_FAILED_CONNECT_SERVER);
            }
            Log.d("TAG", " error coda :" + mView.doRetrieveModel().getErrorCodeCoda());
            // Every CodaPay failure ends in this state, whichever branch filled the error fields.
            mView.showState(MivoInAppCodaPayView.ViewState.SUBSCRIBE_BY_CODA_PAY_FAILED);
        } else if (route == MivoAPICallManager.APIRoute.GETUSER) {

        }
    }

    /**
     * The shown interactor delivers only through the object callback and onAPICallFailed, so this
     * method and the two below get nothing from it.
     */
    @Override
    public void onAPICallSucceedArray(MivoAPICallManager.APIRoute route, ArrayList<MivoChannel> responseModel) {

    }

    @Override
    public void onAPICallFailedArray(MivoAPICallManager.APIRoute route, RetrofitError retrofitError) {

    }

    @Override
    public void onAPICallSucceed(MivoAPICallManager.APIRoute route, String value) {

    }



}
