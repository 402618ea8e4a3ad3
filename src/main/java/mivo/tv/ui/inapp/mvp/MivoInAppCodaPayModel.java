/*
 * Holds the mutable state of one CodaPay subscription session, shared by the view and the
 * presenter: the view hands it out through doRetrieveModel, and the presenter writes server
 * responses and error texts into it before asking the view to show a state. It groups per-plan
 * subscription flags, SMS-reading progress flags, request values such as token, plan id and phone
 * number, tracking values, the current screen and step, and the last response of each API call.
 * Every field is public and also has a plain getter and setter, so state can be changed either way
 * without checks or notification.
 */
package mivo.tv.ui.inapp.mvp;

import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;

public class MivoInAppCodaPayModel {

    /**
     * One flag per plan kind, matching the five PurchaseState values, plus a pass status flag; all
     * start false.
     */
    public boolean mSubscribedWeeklyToMivo = false;
    public boolean mSubscribedMonthlyToMivo = false;
    public boolean mSubscribed3MonthsToMivo = false;
    public boolean mSubscribedYearlyToMivo = false;
    public boolean mSubscribedVideoPremiumToMivo = false;
    public boolean mStatusSubscribedMivoPassToMivo = false;
    /**
     * Success outcomes of the two ways of confirming a subscription, by reading an SMS or by
     * reading the user's expiry date; both start false.
     */
    public boolean isSuccessByReadSms = false;
    public boolean isSuccessByReadUserExpiredDate = false;
    /**
     * Starts true, like the two progress flags further down, so the expiry check reads as still in
     * progress until something clears it.
     */
    public boolean isStillReadUserExpiredDate = true;
    public boolean isClickCheckStatus = false;
    /**
     * Starts false and is only changed through setHasSentSMS or direct assignment.
     */
    public boolean hasSentSMS = false;

    public String planName;

    public boolean activityRunning;
    public String version;
    public String token;
    public String isAndroid;
    /**
     * An int that defaults to 0 until setPlanid is called; it is passed as planId to the CodaPay
     * subscribe call.
     */
    public int planid;
    public String msisdn;
    public int stepAnimation;
    public String senderAddress;
    public String destinationAddress;
    /**
     * Holds a readable error text: the presenter fills it from the response data's error, the
     * Retrofit message, or "code - message" from an error body.
     */
    public String errorCode;
    /**
     * Holds the bare server error code, "000000" when no HTTP response came back, or an "error :"
     * text when the error body could not be read.
     */
    public String errorCodeCoda;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so it can be
     * read before any setter runs.
     */
    public String formatMessage = "";
    public String actionTracking;
    public String commentTracking;
    public boolean stateTracking;
    public boolean isTelkomsel;
    public boolean isStillReadSMSCode = true;
    public boolean isStillReadResponseAfterSendSMSCode = true;

    /**
     * Both state fields stay null until set; callers reading them early must allow for that.
     */
    public MivoInAppCodaPayView.ScreenState mScreenState;
    public MivoInAppCodaPayView.StepStateCodaPay mStepState;

    /**
     * Each of these three holds the last response of one API route and is null until that route
     * first succeeds.
     */
    public MivoSubscriptionCodaPayResponseModel codaPayResponseModel;
    public MivoUserModel loginResponseModel;
    public MivoUserResponseModel userResponseModel;

    public MivoInAppCodaPayView.ScreenState getmScreenState() {
        return mScreenState;
    }

    public void setmScreenState(MivoInAppCodaPayView.ScreenState mScreenState) {
        this.mScreenState = mScreenState;
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }

    public void setActivityRunning(boolean activityRunning) {
        this.activityRunning = activityRunning;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public MivoInAppCodaPayView.StepStateCodaPay getmStepState() {
        return mStepState;
    }

    public void setmStepState(MivoInAppCodaPayView.StepStateCodaPay mStepState) {
        this.mStepState = mStepState;
    }

    public int getStepAnimation() {
        return stepAnimation;
    }

    public void setStepAnimation(int stepAnimation) {
        this.stepAnimation = stepAnimation;
    }

    public boolean ismSubscribedWeeklyToMivo() {
        return mSubscribedWeeklyToMivo;
    }

    public void setmSubscribedWeeklyToMivo(boolean mSubscribedWeeklyToMivo) {
        this.mSubscribedWeeklyToMivo = mSubscribedWeeklyToMivo;
    }

    public boolean ismSubscribedMonthlyToMivo() {
        return mSubscribedMonthlyToMivo;
    }

    public void setmSubscribedMonthlyToMivo(boolean mSubscribedMonthlyToMivo) {
        this.mSubscribedMonthlyToMivo = mSubscribedMonthlyToMivo;
    }

    public boolean ismSubscribed3MonthsToMivo() {
        return mSubscribed3MonthsToMivo;
    }

    public void setmSubscribed3MonthsToMivo(boolean mSubscribed3MonthsToMivo) {
        this.mSubscribed3MonthsToMivo = mSubscribed3MonthsToMivo;
    }

    public boolean ismSubscribedYearlyToMivo() {
        return mSubscribedYearlyToMivo;
    }

    public void setmSubscribedYearlyToMivo(boolean mSubscribedYearlyToMivo) {
        this.mSubscribedYearlyToMivo = mSubscribedYearlyToMivo;
    }

    public boolean ismSubscribedVideoPremiumToMivo() {
        return mSubscribedVideoPremiumToMivo;
    }

    public void setmSubscribedVideoPremiumToMivo(boolean mSubscribedVideoPremiumToMivo) {
        this.mSubscribedVideoPremiumToMivo = mSubscribedVideoPremiumToMivo;
    }

    public boolean ismStatusSubscribedMivoPassToMivo() {
        return mStatusSubscribedMivoPassToMivo;
    }

    public void setmStatusSubscribedMivoPassToMivo(boolean mStatusSubscribedMivoPassToMivo) {
        this.mStatusSubscribedMivoPassToMivo = mStatusSubscribedMivoPassToMivo;
    }

    /**
     * Written by the presenter on a successful SUBSCRIBE_BY_CODAPAY response, before its data list
     * is checked for an error.
     */
    public MivoSubscriptionCodaPayResponseModel getCodaPayResponseModel() {
        return codaPayResponseModel;
    }

    public void setCodaPayResponseModel(MivoSubscriptionCodaPayResponseModel codaPayResponseModel) {
        this.codaPayResponseModel = codaPayResponseModel;
    }

    /**
     * Written on GETUSER success, which the presenter follows with SUCCESS_GET_USER_PLAN, the same
     * state used for GET_USERPLAN.
     */
    public MivoUserModel getLoginResponseModel() {
        return loginResponseModel;
    }

    public void setLoginResponseModel(MivoUserModel loginResponseModel) {
        this.loginResponseModel = loginResponseModel;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public boolean isSuccessByReadSms() {
        return isSuccessByReadSms;
    }

    public void setSuccessByReadSms(boolean successByReadSms) {
        isSuccessByReadSms = successByReadSms;
    }

    public boolean isSuccessByReadUserExpiredDate() {
        return isSuccessByReadUserExpiredDate;
    }

    public void setSuccessByReadUserExpiredDate(boolean successByReadUserExpiredDate) {
        isSuccessByReadUserExpiredDate = successByReadUserExpiredDate;
    }

    public boolean isStillReadUserExpiredDate() {
        return isStillReadUserExpiredDate;
    }

    public void setStillReadUserExpiredDate(boolean stillReadUserExpiredDate) {
        isStillReadUserExpiredDate = stillReadUserExpiredDate;
    }

    public boolean isClickCheckStatus() {
        return isClickCheckStatus;
    }

    public void setClickCheckStatus(boolean clickCheckStatus) {
        isClickCheckStatus = clickCheckStatus;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getFormatMessage() {
        return formatMessage;
    }

    public void setFormatMessage(String formatMessage) {
        this.formatMessage = formatMessage;
    }

    public boolean isTelkomsel() {
        return isTelkomsel;
    }

    public void setTelkomsel(boolean telkomsel) {
        isTelkomsel = telkomsel;
    }

    /**
     * Written on GET_USERPLAN success; a later success replaces the earlier value.
     */
    public MivoUserResponseModel getUserResponseModel() {
        return userResponseModel;
    }

    public void setUserResponseModel(MivoUserResponseModel userResponseModel) {
        this.userResponseModel = userResponseModel;
    }

    /**
     * The presenter resets this to an empty string at the start of each CodaPay response, so a
     * leftover error from an earlier attempt does not remain.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    public String getActionTracking() {
        return actionTracking;
    }

    public void setActionTracking(String actionTracking) {
        this.actionTracking = actionTracking;
    }

    public String getCommentTracking() {
        return commentTracking;
    }

    public void setCommentTracking(String commentTracking) {
        this.commentTracking = commentTracking;
    }

    public boolean getStateTracking() {
        return stateTracking;
    }

    public void setStateTracking(boolean stateTracking) {
        this.stateTracking = stateTracking;
    }

    /**
     * Example: an error body whose first item has errorCode "500352" leaves "500352" here, which
     * matches ERROR_CODE_NUMBER_HAS_SUBCRIBED.
     */
    public String getErrorCodeCoda() {
        return errorCodeCoda;
    }

    public void setErrorCodeCoda(String errorCodeCoda) {
        this.errorCodeCoda = errorCodeCoda;
    }

    /**
     * Starts true and stays true until setStillReadSMSCode(false) or direct assignment.
     */
    public boolean isStillReadSMSCode() {
        return isStillReadSMSCode;
    }

    public void setStillReadSMSCode(boolean stillReadSMSCode) {
        this.isStillReadSMSCode = stillReadSMSCode;
    }

    /**
     * Starts true, marking that the reply to a sent SMS code is still awaited until cleared.
     */
    public boolean isStillReadResponseAfterSendSMSCode() {
        return isStillReadResponseAfterSendSMSCode;
    }

    public void setStillReadResponseAfterSendSMSCode(boolean stillReadResponseAfterSendSMSCode) {
        this.isStillReadResponseAfterSendSMSCode = stillReadResponseAfterSendSMSCode;
    }

    /**
     * Accessor pair for hasSentSMS, which can equally be changed through the public field.
     */
    public boolean isHasSentSMS() {
        return hasSentSMS;
    }

    public void setHasSentSMS(boolean hasSentSMS) {
        this.hasSentSMS = hasSentSMS;
    }
}
