/*
 * Holds the inputs the login presenter reads for each request and the responses it writes back,
 * shared by the view and the presenter through MivoLoginView.doRetrieveModel. The view fills the
 * credential, token and platform fields before requesting a state. The presenter later sets the
 * login, check-in or subscribe response, or the error message, before showing the matching result
 * state. Every field is public and also has a getter and setter, so both paths read the same
 * value. Only getVersion does more than store a value.
 */
package mivo.tv.ui.login.mvp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;

public class MivoLoginModel {
    /**
     * Cache filled by getVersion; it stays null until a package lookup succeeds.
     */
    public String appversion;
    public MivoUserModel loginResponseModel;
    public MivoCheckInResponseModel checkInResponseModel;
    public MivoSubscribeResponseModel subscribeResponseModel;

    public MivoSubscribeResponseModel getSubscribeResponseModel() {
        return subscribeResponseModel;
    }

    public void setSubscribeResponseModel(MivoSubscribeResponseModel subscribeResponseModel) {
        this.subscribeResponseModel = subscribeResponseModel;
    }

    /**
     * Email-login credentials read by the presenter when LOGIN_EMAIL is requested.
     */
    public String usernameLoginEmail;
    public String passwordLoginEmail;
    /**
     * Set by the presenter from the RetrofitError message before a failure state is shown,
     * replacing any earlier message.
     */
    public String errorMessage;
    /**
     * Holds the Facebook token for LOGIN_FB and also the user token for SEND_GETSUBCRIBE; one
     * field serves both requests.
     */
    public String tokenUser;
    /**
     * getVersion uses this for the package manager and the package name.
     */
    public Context context;
    public String xVerifyCredentialsAuthorizationTwitter;
    public String xAuthServiceProviderTwitter;
    public String emailTwitter;
    public String isAndroid;
    public String authorization;
    /**
     * Stays 0 until setVideoPartnerId is called.
     */
    public int videoPartnerId;
    public boolean activityRunning;

    public int getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setVideoPartnerId(int videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public boolean isActivityRunning() {
        return activityRunning;
    }

    public void setActivityRunning(boolean activityRunning) {
        this.activityRunning = activityRunning;
    }

    public MivoLoginModel(Context context) {
        this.context = context;
    }

    /**
     * Looks up this app's own package info with no flags and caches versionName in appversion. On
     * any exception it logs to Crashlytics and returns the last cached value, which is null if no
     * lookup has succeeded yet.
     */
    public String getVersion() {
        String version;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            appversion = version;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "GET VERSION", "Error app version: " + e.getMessage());
        }

        return appversion;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getEmailTwitter() {
        return emailTwitter;
    }

    public void setEmailTwitter(String emailTwitter) {
        this.emailTwitter = emailTwitter;
    }

    public String getxAuthServiceProviderTwitter() {
        return xAuthServiceProviderTwitter;
    }

    public void setxAuthServiceProviderTwitter(String xAuthServiceProviderTwitter) {
        this.xAuthServiceProviderTwitter = xAuthServiceProviderTwitter;
    }

    public String getxVerifyCredentialsAuthorizationTwitter() {
        return xVerifyCredentialsAuthorizationTwitter;
    }

    public void setxVerifyCredentialsAuthorizationTwitter(String xVerifyCredentialsAuthorizationTwitter) {
        this.xVerifyCredentialsAuthorizationTwitter = xVerifyCredentialsAuthorizationTwitter;
    }

    public String getTokenUser() {
        return tokenUser;
    }

    public void setTokenUser(String tokenUser) {
        this.tokenUser = tokenUser;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getPasswordLoginEmail() {
        return passwordLoginEmail;
    }

    public void setPasswordLoginEmail(String passwordLoginEmail) {
        this.passwordLoginEmail = passwordLoginEmail;
    }

    public String getUsernameLoginEmail() {
        return usernameLoginEmail;
    }

    public void setUsernameLoginEmail(String usernameLoginEmail) {
        this.usernameLoginEmail = usernameLoginEmail;
    }

    public MivoCheckInResponseModel getCheckInResponseModel() {
        return checkInResponseModel;
    }

    public void setCheckInResponseModel(MivoCheckInResponseModel checkInResponseModel) {
        this.checkInResponseModel = checkInResponseModel;
    }

    public MivoUserModel getLoginResponseModel() {
        return loginResponseModel;
    }

    public void setLoginResponseModel(MivoUserModel loginResponseModel) {
        this.loginResponseModel = loginResponseModel;
    }
}
