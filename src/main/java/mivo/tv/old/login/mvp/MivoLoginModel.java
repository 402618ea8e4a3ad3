/*
 * Holds the login screen's inputs and API results as public fields with matching accessors.
 * Callers fill in credentials, tokens and common parameters. The presenter reads them when it
 * starts a request and writes responses and error messages back when callbacks arrive. It keeps
 * the Context it was built with, which getVersion uses to look up the app's version name.
 */
package mivo.tv.old.login.mvp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.util.api.login.MivoCheckInResponseModel;
import mivo.tv.util.api.login.MivoPreLoginResponseModel;
import mivo.tv.util.api.login.MivoUserModel;

/**
 * Helper class that encapsulates data and model objects for the
 * login state (view model class)
 */
public class MivoLoginModel {
    /**
     * Null until the presenter stores a successful check-in response.
     */
    public MivoCheckInResponseModel checkInResponseModel;
    public MivoPreLoginResponseModel preLoginResponseModel;
    /**
     * Shared by the Facebook and Twitter routes, so a later login of either kind replaces the
     * earlier user.
     */
    public MivoUserModel loginResponseModel;
    /**
     * Used by getVersion; a null context makes that method log an error and return the previous
     * appversion.
     */
    public Context context;
    /**
     * Cache of the last version lookup; getVersion overwrites it on success and returns it
     * unchanged on failure, so it stays null if no lookup has ever succeeded.
     */
    public String appversion;
    public boolean activityRunning;

    // other
    public String errorMessage;

    // login email specific
    public String usernameLoginEmail;
    /**
     * Read by the presenter for the LOGIN_EMAIL request together with the username; held as plain
     * text in memory.
     */
    public String passwordLoginEmail;

    // login twitter specific
    public String xAuthServiceProviderTwitter;
    /**
     * Passed as the second argument of the Twitter login call, after the service provider value.
     */
    public String xVerifyCredentialsAuthorizationTwitter;
    public String emailTwitter;

    // login FB
    public String tokenUser;

    // common login param
    public String isAndroid;
    /**
     * Sent as the authorization argument of the check-in request.
     */
    public String authorization;

    // channel partner ID
    public int videoPartnerId;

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

    public MivoLoginModel(Context mContext) {
        this.context = mContext;
    }

    /**
     * Asks the package manager for this app's own package info on every call, so the result
     * follows the installed package rather than a stored constant; any exception is logged to
     * Crashlytics with error priority and swallowed.
     */
    public String getVersion() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appversion = pInfo.versionName;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "GET VERSION", "Error app version: "+e.getMessage());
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

    public void setxAuthServiceProviderTwitter(
            String xAuthServiceProviderTwitter) {
        this.xAuthServiceProviderTwitter = xAuthServiceProviderTwitter;
    }

    public String getxVerifyCredentialsAuthorizationTwitter() {
        return xVerifyCredentialsAuthorizationTwitter;
    }

    public void setxVerifyCredentialsAuthorizationTwitter(
            String xVerifyCredentialsAuthorizationTwitter) {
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

    public void setCheckInResponseModel(
            MivoCheckInResponseModel checkInResponseModel) {
        this.checkInResponseModel = checkInResponseModel;
    }

    public MivoUserModel getLoginResponseModel() {
        return loginResponseModel;
    }

    public void setLoginResponseModel(MivoUserModel loginResponseModel) {
        this.loginResponseModel = loginResponseModel;
    }

    public MivoPreLoginResponseModel getPreLoginResponseModel() {
        return preLoginResponseModel;
    }

    public void setPreLoginResponseModel(
            MivoPreLoginResponseModel preLoginResponseModel) {
        this.preLoginResponseModel = preLoginResponseModel;
    }
}
