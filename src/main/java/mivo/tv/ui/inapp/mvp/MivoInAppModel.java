/*
 * Holds the mutable state of the in-app purchase screen. That covers the product id strings, the
 * subscription flags, the values sent with requests (token, version, msisdn, plan id, receipt,
 * signature), the last API responses and the tracking values. Most fields are public and also have
 * getters and setters, so direct access and accessor calls read and write the same storage. The
 * nested RandomString produces random 36-character strings of digits and lowercase letters. Apart
 * from that generator, the class has no logic and enforces no call order; every value stays at its
 * default until someone sets it.
 */
package mivo.tv.ui.inapp.mvp;

import java.security.SecureRandom;
import java.util.Random;

import mivo.tv.util.api.inapp.MivoPremiumResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.api.inapp.codapay.MivoPlanResponseModel;
import mivo.tv.util.api.inapp.codapay.MivoSubscriptionCodaPayResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.login.MivoUserResponseModel;

public class MivoInAppModel {
    public boolean activityRunning;
    public boolean isTelkomselOpenWithCoda;
    public String toastMessage;

    /**
     * These product ids are plain instance fields, and setters can replace them. VIDEO_PREMIUM and
     * MIVO_PASS start with the same value as WEEKLY, so comparing one purchased id against all
     * three matches all three.
     */
    public String WEEKLY = "vip_weekly_2";
    public String MONTHLY = "vip_monthly_2";
    public String THREEMONTHS = "vip_3months_2";//e.g quarterly
    public String YEARLY = "vip_yearly_2";
    public String VIDEO_PREMIUM = "vip_weekly_2";
    public String MIVO_PASS = "vip_weekly_2";


    /**
     * Each flag starts as false and changes only through direct assignment or its setter.
     */
    public boolean mSubscribedWeeklyToMivo = false;
    public boolean mSubscribedMonthlyToMivo = false;
    public boolean mSubscribed3MonthsToMivo= false;
    public boolean mSubscribedYearlyToMivo= false;
    public boolean mSubscribedVideoPremiumToMivo= false;
    public boolean mStatusSubscribedMivoPassToMivo= false;

    /**
     * This flag and mStatusSubscribed are separate fields, and setting one does not update the
     * other.
     */
    public boolean mStatusSubscribedBycodapay= false;
    public boolean mStatusSubscribed= false;
    public String skuSelected;

    /**
     * This value can be read and replaced through getRC_REQUEST and setRC_REQUEST. The class
     * itself never uses it.
     */
    public int RC_REQUEST = 12345;
    /**
     * Each nextString call on this instance returns a fresh 36-character string built from the
     * 36-symbol alphabet in RandomString.
     */
    public RandomString randomString = new RandomString(36);
    public String receipt;
    public String signature;
    public String isAndroid;
    public boolean isClickCheckStatus = false;
    public String version;
    /**
     * This stays null until setmPurchaseState is called, so readers must handle the case where no
     * state has been recorded yet.
     */
    public MivoInAppView.PurchaseState mPurchaseState;
    public boolean closeByChangeActivity = false;

    public String msisdn;
    public String phoneNumber;
    public String phoneNumberByInput;
    public String token;
    /**
     * As an int, this defaults to 0 rather than null before a plan is chosen.
     */
    public int planid;
    /**
     * Because this is a boxed Integer, null means no error was recorded, and that is distinct from
     * any numeric code.
     */
    public Integer errorRegisterGoogle;
    public String actionTracking;
    public String commentTracking;
    public boolean stateTracking;

    public String userIP;

    /**
     * These fields have no modifier, so only classes in this package can reach them directly.
     * Other code must use the getters and setters.
     */
    MivoPlanResponseModel planResponseModel;
    public MivoPlan mPlan;
    MivoUserModel loginResponseModel;
    MivoSubscriptionCodaPayResponseModel codaPayResponseModel;
    MivoPremiumResponseModel premiumResponseModel;

    public MivoUserResponseModel userResponseModel;

    /**
     * RandomString is an inner, non-static class, so every instance holds a reference to its
     * enclosing MivoInAppModel. It can only be created through one.
     */
    public class RandomString {
        private final char[] symbols = new char[36];

        {
            // This fills the alphabet. Indices 0 to 9 get '0' to '9', and indices 10 to 35 get 'a'
            // to 'z'. For example, idx 10 gives 'a' + 0 = 'a', and idx 35 gives 'a' + 25 = 'z'.
            for (int idx = 0; idx < 10; ++idx)
                symbols[idx] = (char) ('0' + idx);
            for (int idx = 10; idx < 36; ++idx)
                symbols[idx] = (char) ('a' + idx - 10);
        }

        /**
         * The generator is a SecureRandom, so output cannot be predicted from earlier strings.
         * Each RandomString instance has its own generator.
         */
        private final Random random = new SecureRandom();

        /**
         * The buffer is reused on every call. Its length is fixed by the constructor and sets the
         * length of every generated string.
         */
        private final char[] buf;

        public RandomString(int length) {
            // Lengths of zero or less are rejected before the buffer is allocated, so the buffer
            // always holds at least one char.
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            buf = new char[length];
        }

        public String nextString() {
            // nextInt(36) returns 0 to 35, so every position is drawn uniformly from the 36
            // symbols. The whole buffer is overwritten on each call.
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = symbols[random.nextInt(symbols.length)];
            // new String(char[]) copies the buffer, so later calls that overwrite buf do not
            // change strings already returned.
            return new String(buf);
        }
    }

    public MivoPremiumResponseModel getPremiumResponseModel() {
        return premiumResponseModel;
    }

    public void setPremiumResponseModel(MivoPremiumResponseModel premiumResponseModel) {
        this.premiumResponseModel = premiumResponseModel;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accessors that use the "is" prefix return the same public boolean that callers can also read
     * directly.
     */
    public boolean ismSubscribedWeeklyToMivo() {
        return mSubscribedWeeklyToMivo;
    }

    public void setmSubscribedWeeklyToMivo(boolean mSubscribedWeeklyToMivo) {
        this.mSubscribedWeeklyToMivo = mSubscribedWeeklyToMivo;
    }

    /**
     * Reading through the getter returns the current field value, including any id set through
     * setWEEKLY.
     */
    public String getWEEKLY() {
        return WEEKLY;
    }

    public void setWEEKLY(String WEEKLY) {
        this.WEEKLY = WEEKLY;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }

    public void setActivityRunning(boolean activityRunning) {
        this.activityRunning = activityRunning;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    /**
     * The state type belongs to MivoInAppView. This model only stores it and adds no transition
     * rules.
     */
    public MivoInAppView.PurchaseState getmPurchaseState() {
        return mPurchaseState;
    }

    public void setmPurchaseState(MivoInAppView.PurchaseState mPurchaseState) {
        this.mPurchaseState = mPurchaseState;
    }

    public boolean ismStatusSubscribedMivoPassToMivo() {
        return mStatusSubscribedMivoPassToMivo;
    }

    public void setmStatusSubscribedMivoPassToMivo(boolean mStatusSubscribedMivoPassToMivo) {
        this.mStatusSubscribedMivoPassToMivo = mStatusSubscribedMivoPassToMivo;
    }

    public String getMIVO_PASS() {
        return MIVO_PASS;
    }

    public void setMIVO_PASS(String MIVO_PASS) {
        this.MIVO_PASS = MIVO_PASS;
    }

    public boolean ismSubscribed3MonthsToMivo() {
        return mSubscribed3MonthsToMivo;
    }

    public void setmSubscribed3MonthsToMivo(boolean mSubscribed3MonthsToMivo) {
        this.mSubscribed3MonthsToMivo = mSubscribed3MonthsToMivo;
    }

    public boolean ismSubscribedMonthlyToMivo() {
        return mSubscribedMonthlyToMivo;
    }

    public void setmSubscribedMonthlyToMivo(boolean mSubscribedMonthlyToMivo) {
        this.mSubscribedMonthlyToMivo = mSubscribedMonthlyToMivo;
    }

    public boolean ismSubscribedYearlyToMivo() {
        return mSubscribedYearlyToMivo;
    }

    public void setmSubscribedYearlyToMivo(boolean mSubscribedYearlyToMivo) {
        this.mSubscribedYearlyToMivo = mSubscribedYearlyToMivo;
    }

    public RandomString getRandomString() {
        return randomString;
    }

    public void setRandomString(RandomString randomString) {
        this.randomString = randomString;
    }

    public String getMONTHLY() {
        return MONTHLY;
    }

    public void setMONTHLY(String MONTHLY) {
        this.MONTHLY = MONTHLY;
    }

    public int getRC_REQUEST() {
        return RC_REQUEST;
    }

    public void setRC_REQUEST(int RC_REQUEST) {
        this.RC_REQUEST = RC_REQUEST;
    }

    public String getTHREEMONTHS() {
        return THREEMONTHS;
    }

    public void setTHREEMONTHS(String THREEMONTHS) {
        this.THREEMONTHS = THREEMONTHS;
    }

    public String getYEARLY() {
        return YEARLY;
    }

    public void setYEARLY(String YEARLY) {
        this.YEARLY = YEARLY;
    }

    public boolean ismSubscribedVideoPremiumToMivo() {
        return mSubscribedVideoPremiumToMivo;
    }

    public void setmSubscribedVideoPremiumToMivo(boolean mSubscribedVideoPremiumToMivo) {
        this.mSubscribedVideoPremiumToMivo = mSubscribedVideoPremiumToMivo;
    }

    public String getVIDEO_PREMIUM() {
        return VIDEO_PREMIUM;
    }

    public void setVIDEO_PREMIUM(String VIDEO_PREMIUM) {
        this.VIDEO_PREMIUM = VIDEO_PREMIUM;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The plan response field is package-private, so code outside this package reaches it only
     * through this getter and setPlanResponseModel.
     */
    public MivoPlanResponseModel getPlanResponseModel() {
        return planResponseModel;
    }

    public void setPlanResponseModel(MivoPlanResponseModel planResponseModel) {
        this.planResponseModel = planResponseModel;
    }

    /**
     * mPlan is public as well, so this getter and direct field access return the same MivoPlan.
     */
    public MivoPlan getmPlan() {
        return mPlan;
    }

    public void setmPlan(MivoPlan mPlan) {
        this.mPlan = mPlan;
    }

    public MivoSubscriptionCodaPayResponseModel getCodaPayResponseModel() {
        return codaPayResponseModel;
    }

    public void setCodaPayResponseModel(MivoSubscriptionCodaPayResponseModel codaPayResponseModel) {
        this.codaPayResponseModel = codaPayResponseModel;
    }

    public MivoUserModel getLoginResponseModel() {
        return loginResponseModel;
    }

    public void setLoginResponseModel(MivoUserModel loginResponseModel) {
        this.loginResponseModel = loginResponseModel;
    }

    public boolean ismStatusSubscribedBycodapay() {
        return mStatusSubscribedBycodapay;
    }

    public void setmStatusSubscribedBycodapay(boolean mStatusSubscribedBycodapay) {
        this.mStatusSubscribedBycodapay = mStatusSubscribedBycodapay;
    }

    /**
     * The getter has the same name as the field it returns. Java allows this because methods and
     * fields are in separate namespaces.
     */
    public boolean isClickCheckStatus() {
        return isClickCheckStatus;
    }

    /**
     * The setter's parameter is named clickCheckStatus, so the assignment needs no "this." to
     * reach the field.
     */
    public void setClickCheckStatus(boolean clickCheckStatus) {
        isClickCheckStatus = clickCheckStatus;
    }

    public MivoUserResponseModel getUserResponseModel() {
        return userResponseModel;
    }

    public void setUserResponseModel(MivoUserResponseModel userResponseModel) {
        this.userResponseModel = userResponseModel;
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

    public String getUserIP() {
        return userIP;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    public boolean isStateTracking() {
        return stateTracking;
    }

    public void setStateTracking(boolean stateTracking) {
        this.stateTracking = stateTracking;
    }

    public boolean ismStatusSubscribed() {
        return mStatusSubscribed;
    }

    public void setmStatusSubscribed(boolean mStatusSubscribed) {
        this.mStatusSubscribed = mStatusSubscribed;
    }

    /**
     * This returns null until setErrorRegisterGoogle has been called, so unboxing the result
     * without a null check can throw NullPointerException.
     */
    public Integer getErrorRegisterGoogle() {
        return errorRegisterGoogle;
    }

    public void setErrorRegisterGoogle(Integer errorRegisterGoogle) {
        this.errorRegisterGoogle = errorRegisterGoogle;
    }

    public String getPhoneNumberByInput() {
        return phoneNumberByInput;
    }

    /**
     * The number the user typed is kept apart from phoneNumber and msisdn. None of the three is
     * copied into another here.
     */
    public void setPhoneNumberByInput(String phoneNumberByInput) {
        this.phoneNumberByInput = phoneNumberByInput;
    }
}
