/*
 * Routes SDK diagnostics to Sentry: init creates one client with app tags, setToken and setUrl add
 * tags, the log methods record breadcrumbs and reportException sends an event. init must run
 * first. Before it the client is null, so each call does nothing, either by swallowing the
 * exception or, in reportException, through the null check. Every call returns at once when
 * disabled is set, and catching NoClassDefFoundError keeps the SDK running if the Sentry library
 * is missing at runtime.
 */
package com.soltetia.sdk;

import android.content.Context;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Breadcrumb;
import io.sentry.event.BreadcrumbBuilder;

public final class SentryLogger {

    private static char[] dsnChars = "SENTRY_PUBLIC_KEY:SENTRY_SECRET_KEY".toCharArray();

    private static String token = "";
    private static final String dsn = new String(dsnChars);
    /**
     * uncaught.handler.enabled=false stops the client from installing its own uncaught-exception
     * handler.
     */
    private static final String dsnUrl = "https://" + dsn + "@sentry.io/SENTRY_PROJECT_ID?uncaught.handler.enabled=false";
    private static SentryClient sentryClient = null;
    static boolean disabled = false;

    static void noOpCheck() { return; }

    static void noOpHook() { return; }

    static void init(Context context) {
        try {
            if (disabled) return;
            // Only the first successful call creates the client; later calls keep it and its tags.
            if (sentryClient == null) {
                sentryClient = Sentry.init(dsnUrl, new AndroidSentryClientFactory(context));
                sentryClient.addTag("app", context.getPackageName());
                sentryClient.addTag("version", "2.8.0");
            }
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    static void setToken(String token) {
        try {
            if (disabled) return;
            sentryClient.addTag("token", token);
            // Kept here too, because reportException puts it in front of each message.
            SentryLogger.token = token;
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    static void setUrl(String url) {
        try {
            if (disabled) return;
            sentryClient.addTag("url", url);
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    public static void logDebug(String message) {
        if (disabled) return;
        SdkConfig.isDebugEnabled();
        try {
            Breadcrumb breadcrumb = new BreadcrumbBuilder()
                    .setLevel(Breadcrumb.Level.DEBUG)
                    .setMessage(message).build();
            sentryClient.getContext().recordBreadcrumb(breadcrumb);
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    public static void logInfo(String message) {
        if (disabled) return;
        SdkConfig.isDebugEnabled();
        try {
            Breadcrumb breadcrumb = new BreadcrumbBuilder()
                    .setLevel(Breadcrumb.Level.INFO)
                    .setMessage(message)
                    .build();
            sentryClient.getContext().recordBreadcrumb(breadcrumb);
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    static void logWarning(String message) {
        if (disabled) return;
        SdkConfig.isDebugEnabled();
        try {
            Breadcrumb breadcrumb = new BreadcrumbBuilder()
                    .setLevel(Breadcrumb.Level.WARNING)
                    .setMessage(message)
                    .build();
            sentryClient.getContext().recordBreadcrumb(breadcrumb);
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }

    public static void reportException(Throwable error) {
        if (disabled) return;
        SdkConfig.isDebugEnabled();
        try {
            // The sent message is token:original message, with the original as its cause.
            if (sentryClient != null)
                sentryClient.sendException(new Exception(token + ":" + error.getMessage(), error));
        } catch (Exception | NoClassDefFoundError _e) {
        }
    }
}
