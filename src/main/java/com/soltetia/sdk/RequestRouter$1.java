/*
 * Stores the string result of a JavaScript evaluation in router.jsFlag as a boolean, skipping
 * undefined and null so the previous value stays.
 */
package com.soltetia.sdk;

import android.webkit.ValueCallback;

final class RequestRouter$1 implements ValueCallback {
    final RequestRouter router;

    RequestRouter$1(RequestRouter router) {
        this.router = router;
    }

    @Override
    public final void onReceiveValue(Object object) {
        String jsResult = (String) object;

        if (!jsResult.equals("undefined") && !jsResult.equals("null")) {
            try {
                // parseBoolean gives true only for true in any letter case, so any other string
                // sets false.
                router.jsFlag = Boolean.parseBoolean(jsResult);
            } catch (Exception e) {
                SentryLogger.reportException(e);
            }
        }
    }
}
