/*
 * Wraps the billing service in a small state machine. startSetup binds and sets mSetupDone once
 * the service reports in-app support; the other operations check that flag and mDisposed first,
 * and dispose ends the helper for good. The asynchronous operations share one busy flag:
 * flagStartAsync claims it and each path releases it with flagEndAsync. For queries and consumes
 * that happens on the main thread after the worker finishes; for a purchase flow it happens in
 * handleActivityResult, so the activity must forward its results there before another operation
 * can start. Blocking steps fail with IabException, which the async wrappers unwrap into IabResult
 * for their listeners.
 */
package mivo.tv.util.common.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Talks to the store's in-app billing service (interface version 3): binds to it, asks which items
 * the user owns, fetches product details, starts purchase flows, reads their results and consumes
 * bought items. A purchase counts only when its signature verifies against the app's public key.
 * Listeners are called on the main thread, and only one asynchronous operation runs at a time.
 */
public class IabHelper {

    // Response codes of the billing service
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    // The helper's own error codes
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    /**
     * Item type strings passed to the service; calls with ITEM_TYPE_SUBS are made only when setup
     * found subscriptions supported.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private static final String TAG = "IabHelper";
    /**
     * Billing interface version sent with every service call, including the two support checks in
     * startSetup.
     */
    private static final int API_VERSION = 3;

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Worker threads post their listener calls through this handler, so listeners and flagEndAsync
     * run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    /**
     * Set once in onServiceConnected; queryInventory, getProductDetails and the subscription
     * purchase flow skip or refuse subscriptions while it is false.
     */
    private boolean mSubscriptionsSupported = false;
    /**
     * Together with mAsyncOperation this is the single busy flag; mAsyncOperation only names the
     * running operation for the exception message and the debug log.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";
    /**
     * Set when the service connects, cleared on disconnect and by dispose.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    // The purchase flow that waits for its activity result
    private int mRequestCode;
    /**
     * Remembered when the checkout starts, so that handleActivityResult can give the resulting
     * Purchase its item type.
     */
    private String mPurchasingItemType;
    /**
     * Held only between a successful start of checkout and handleActivityResult, which takes and
     * clears it; dispose also drops it.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * @param base64PublicKey the app's public key from the store console, Base64 encoded; every
     *                        purchase signature is checked against it.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // Only the application context is kept, so the service binding and later package name
        // lookups do not depend on the calling activity.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds to the billing service and checks that it supports in-app items (and whether it
     * supports subscriptions). The listener hears the outcome once the service has answered.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Setup runs once per helper; a second call throws rather than binding a second time.
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, so a disposed helper never
                // reports setup to its listener.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                String packageName = mContext.getPackageName();
                try {
                    int response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
                    // Without in-app support the listener hears the store's code and mSetupDone
                    // stays false, so every later operation that calls checkSetupDone throws
                    // IllegalStateException.
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        if (listener != null) listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    // Subscription support is optional: a non-OK answer only leaves
                    // mSubscriptionsSupported false, and setup still succeeds.
                    mSubscriptionsSupported = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
                    // Set before the listener runs, so the listener may start queryInventoryAsync
                    // or another operation straight away.
                    mSetupDone = true;
                } catch (RemoteException e) {
                    if (listener != null) listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        // The explicit package limits the bind request to the store app's billing service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // When bindService returns false no connection will follow, so the listener is told here;
        // with a null listener this failure goes unreported.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE) && listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** Unbinds from the service; the helper cannot be used afterwards. */
    public void dispose() {
        // Cleared first so that isSetupDone reports false at once.
        mSetupDone = false;
        // Unbinding is attempted only while a service is connected; an IllegalArgumentException
        // for an unbound connection is only logged.
        if (mServiceConn != null && mService != null) {
            try {
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException e) {
                logDebug("Service was not bound: " + e.getMessage());
            }
        }
        // From here on, the operations that call checkNotDisposed throw, and pending async results
        // are dropped by their mDisposed checks.
        mDisposed = true;
        mService = null;
        mServiceConn = null;
        mPurchaseListener = null;
    }

    public boolean isSetupDone() {
        return mSetupDone;
    }

    public boolean isAsyncInProgress() {
        return mAsyncInProgress;
    }

    public boolean subscriptionsSupported() {
        checkNotDisposed();
        return mSubscriptionsSupported;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener, extraData);
    }

    /**
     * Asks the store for a buy intent and starts its checkout for a result. The outcome reaches the
     * listener through handleActivityResult, which the activity must call from onActivityResult.
     */
    private void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                    OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // The busy flag is claimed before any check, so every early exit below calls flagEndAsync;
        // on success it stays set until handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
            return;
        }
        try {
            // extraData goes to the store as the developer payload, which Purchase later reads
            // back from the purchase JSON.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                if (listener != null) listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The request code, listener and item type are stored before the checkout starts, so
            // handleActivityResult can match and finish this flow.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            // The empty Intent and zero flags add nothing to the checkout; its result comes back
            // to the activity's onActivityResult under requestCode.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Reads the checkout's result. Returns false when the request code is not the purchase flow's,
     * so the activity handles the result itself. A purchase whose signature does not verify is
     * reported as a failure.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before anything else, so results of the activity's own requests pass through
        // untouched, busy flag included.
        if (requestCode != mRequestCode) return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // Ending the busy flag before the listener runs lets the listener start a new operation.
        flagEndAsync();
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is taken and cleared, so a repeated result with the same code cannot reach
        // it a second time.
        mPurchaseListener = null;
        IabResult result;
        Purchase purchase = null;
        // A missing intent counts as a fatal error code; the branches below decide which result is
        // reported.
        int responseCode = data == null ? BILLING_RESPONSE_RESULT_ERROR : getResponseCodeFromIntent(data);
        // Cancel is checked first, so a cancelled checkout is reported as user cancelled whatever
        // code the intent carries.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || dataSignature == null) {
                result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature");
            } else if (!verifyPurchase(purchaseData, dataSignature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK with a non-zero store code passes that code on; for example, code 7 gives
            // the message "Problem purchasing item. (response: 7:Item Already Owned)".
            result = new IabResult(responseCode, "Problem purchasing item.");
        } else {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        }
        logDebug("Purchase result: " + result);
        if (listener != null) listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Queries the purchases the user owns, of both item types, on a worker thread; the listener
     * hears the result on the main thread. Throws IllegalStateException while another operation
     * runs.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // The busy flag is claimed on the calling thread and released in the runnable posted to
        // the main thread after the query.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    // The blocking query runs here; any IabException becomes the reported result
                    // and leaves the inventory null.
                    inv = queryInventory();
                } catch (IabException ex) {
                    result = ex.getResult();
                }
                final IabResult finalResult = result;
                final Inventory finalInv = inv;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        // The flag is ended even if the helper was disposed in the meantime, but
                        // in that case the listener is not called.
                        if (!mDisposed && listener != null) listener.onQueryInventoryFinished(finalResult, finalInv);
                    }
                });
            }
        }).start();
    }

    private Inventory queryInventory() throws IabException {
        Inventory inv = new Inventory();
        queryPurchases(inv, ITEM_TYPE_INAPP);
        // Subscriptions are queried only when setup found them supported; otherwise the inventory
        // holds in-app purchases only.
        if (mSubscriptionsSupported) queryPurchases(inv, ITEM_TYPE_SUBS);
        return inv;
    }

    /** Adds the owned purchases of one item type, page by page; unverifiable ones are left out. */
    private void queryPurchases(Inventory inv, String itemType) throws IabException {
        // A null token asks for the first page; each page's INAPP_CONTINUATION_TOKEN asks for the
        // next, until the store returns none or an empty one.
        String continueToken = null;
        do {
            Bundle ownedItems;
            try {
                ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            } catch (RemoteException e) {
                throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
            }
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Both lists are read by the same index, so entry i of the data list pairs with
            // signature i.
            if (purchaseDataList == null || signatureList == null) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
            }
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                // A purchase that fails verification is skipped and the query goes on, whereas
                // unparsable JSON below aborts the whole query.
                if (!verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
                    Log.w(TAG, "Purchase signature verification FAILED, purchase left out.");
                    continue;
                }
                try {
                    // Inventory keys purchases by SKU, so a later purchase of the same SKU
                    // replaces an earlier one.
                    inv.addPurchase(new Purchase(itemType, purchaseDataList.get(i), signatureList.get(i)));
                } catch (JSONException e) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "Bad purchase data.", e);
                }
            }
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
    }

    /**
     * Fetches the store's details (price, title) of the given SKUs, of both item types, and keeps
     * them in the preferences, where getSkuDetailsById finds them.
     */
    public void getProductDetails(ArrayList<String> skuList) throws RemoteException, JSONException {
        checkNotDisposed();
        checkSetupDone("getProductDetails");
        // Null entries and duplicates are dropped and first occurrences keep their order; for [a,
        // b, a, null] the query asks for [a, b].
        ArrayList<String> skus = new ArrayList<>();
        for (String sku : skuList) {
            if (sku != null && !skus.contains(sku)) skus.add(sku);
        }
        List<SkuDetails> details = new ArrayList<>();
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skus);
        for (String itemType : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
            if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) continue;
            // The same SKU bundle is sent once per item type on the calling thread, without the
            // busy flag; a RemoteException here or a JSONException from SkuDetails propagates to
            // the caller.
            Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);
            // A type whose query fails or returns no list is skipped without notice, so the saved
            // list may hold only in-app items, or nothing.
            if (getResponseCodeFromBundle(skuDetails) != BILLING_RESPONSE_RESULT_OK) continue;
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
            if (responseList == null) continue;
            for (String json : responseList) {
                details.add(new SkuDetails(itemType, json));
            }
        }
        MivoPreferencesManager.getInstance().saveSkuList(details);
    }

    /** The stored details of this SKU, or null when the store gave none. */
    public SkuDetails getSkuDetailsById(String sku) {
        List<SkuDetails> details = MivoPreferencesManager.getInstance().getListSku();
        if (details == null || sku == null) return null;
        for (SkuDetails d : details) {
            // The first stored entry with an equal SKU wins.
            if (sku.equals(d.getSku())) return d;
        }
        return null;
    }

    /**
     * Consumes a bought in-app item on a worker thread so it can be bought again; the listener
     * hears the result on the main thread. Subscriptions cannot be consumed.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        // The flag is claimed before the type and token checks, so even a rejected consume reports
        // on the main thread and releases the flag there.
        flagStartAsync("consume");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                // Both checks run on the worker thread and report through the listener rather than
                // throwing.
                if (!ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
                    result = new IabResult(IABHELPER_INVALID_CONSUMPTION, "Items of type '" + purchase.getItemType() + "' can't be consumed.");
                } else if (TextUtils.isEmpty(purchase.getToken())) {
                    result = new IabResult(IABHELPER_INVALID_CONSUMPTION, "Can't consume " + purchase.getSku() + ". No token.");
                } else {
                    try {
                        // The purchase token names what to consume; the store's code, whether 0 or
                        // not, becomes the result.
                        int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                        result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                                ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
                    } catch (RemoteException e) {
                        result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase);
                    }
                }
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        flagEndAsync();
                        // The listener receives the same Purchase it was given, so it knows which
                        // item the result concerns.
                        if (!mDisposed && listener != null) listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /** A readable description of a store or helper response code. */
    public static String getResponseDesc(int code) {
        // Entry n of this list describes store code n, so store[7] reads "7:Item Already Owned".
        String[] store = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Invalid arguments provided to API/6:Fatal Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helper = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
                + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");
        // Helper codes are indexed by their distance below -1000: -1003 gives index 3, the
        // verification message, while -1011 gives index 11, past the end, so the unknown text.
        if (code <= -1000) {
            int index = -1000 - code;
            if (index >= 0 && index < helper.length) return helper[index];
            return code + ":Unknown IAB Helper Error";
        }
        // Any other negative code, or a store code of 9 or more, has no entry.
        if (code < 0 || code >= store.length) return code + ":Unknown";
        return store[code];
    }

    /** Ends the running asynchronous operation, so a new one may start. */
    public void flagEndAsync() {
        // Clears only the name and the flag, so calling it while idle changes nothing beyond a log
        // line.
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private void flagStartAsync(String operation) {
        // Only one async operation may run at a time; a second start throws IllegalStateException
        // naming both operations instead of queueing.
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /** True only when the signature verifies against the app's public key (SHA1 with RSA). */
    private boolean verifyPurchase(String signedData, String signature) {
        // Empty data, an empty key or an empty signature fails verification outright, before any
        // key parsing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and parsed on every call; a malformed key or signature raises an
            // exception that is caught below and counts as not verified.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the UTF-8 bytes of the JSON exactly as received, which is why
            // Purchase keeps the original string.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }

    private int getResponseCodeFromBundle(Bundle b) {
        // A null bundle or a missing RESPONSE_CODE is read as success (0).
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Integer) return (Integer) o;
        // A Long code is narrowed to int; any other type throws a RuntimeException, not an
        // IabException.
        if (o instanceof Long) return (int) ((Long) o).longValue();
        throw new RuntimeException("Unexpected type for bundle response code: " + o.getClass().getName());
    }

    private int getResponseCodeFromIntent(Intent i) {
        // Result intents carry the code in their extras, which are read the same way as a service
        // bundle.
        return getResponseCodeFromBundle(i.getExtras());
    }

    private void checkSetupDone(String operation) {
        // Guards the operations that need a connected service; the operation name goes into the
        // exception message.
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(TAG, msg);
    }
}
