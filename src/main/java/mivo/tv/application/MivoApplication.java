package mivo.tv.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.onesignal.MivoOneSignalOpenedHandler;
import mivo.tv.onesignal.MivoOneSignalReceivedHandler;
import mivo.tv.ui.ecommerce.MivoCategoryProduct;
import mivo.tv.ui.ecommerce.MivoCreditCard;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.talent.MivoCategoryTalent;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * The application. It gives the whole app its context (getContext/getAppContext), knows whether a
 * screen is in the foreground (appIsRunning), and holds the values the screens share while the
 * process lives: the shop's categories, the product image handed to the gallery, the card entered at
 * checkout, the talent categories, the product shown in the player and the SKU of the subscribe
 * dialog. It also owns the analytics tracker, registers the OneSignal notification handlers and, at
 * the start, gives the settings the remote config left empty their defaults.
 */
public class MivoApplication extends Application {

    /** The name of the analytics tracker of the app. */
    private static final String TRACKER_NAME = "mivo.tv";

    private static MivoApplication instance;
    private static Context appContext;
    private static int startedActivities;

    private static Tracker tracker;
    private static String skuDialogSubscription;
    private static List<MivoCategoryProduct> categoryProducts;
    private static List<MivoCategoryTalent> categoryTalents;
    private static ImageView productImage;
    private static MivoCreditCard creditCardFromCheckout;
    private static MivoProductEccomerce currentProductInPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        startedActivities = 0;
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        FirebaseApp.initializeApp(this);
        // Settings the remote config left empty (the chat function's path, the live chat room's
        // suffix, vote points, the product page's texts) take their defaults before any screen,
        // whichever starts first (launcher, notification, install referrer), reads them.
        MivoPreferencesManager.getInstance().showFirebaseConfig();
        // OneSignal hands received and opened notifications to the app's handlers.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MivoOneSignalOpenedHandler(this))
                .setNotificationReceivedHandler(new MivoOneSignalReceivedHandler())
                .init();
    }

    public static MivoApplication getInstance() {
        return instance;
    }

    /**
     * The application context (null before the application is created).
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * True while at least one of the app's screens is started (visible).
     */
    public static boolean appIsRunning() {
        return startedActivities > 0;
    }

    /**
     * The analytics tracker of the app, made on first use.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(appContext).newTracker(TRACKER_NAME);
        }
        return tracker;
    }

    public static String getSkuDialogSubscription() {
        return skuDialogSubscription;
    }

    public static void setSkuDialogSubscription(String sku) {
        skuDialogSubscription = sku;
    }

    /**
     * All shop categories as last fetched (top-level and sub-categories), or null before a fetch.
     */
    public static List<MivoCategoryProduct> getCategoryProducts() {
        return categoryProducts;
    }

    public static void setCategoryProducts(List<MivoCategoryProduct> categories) {
        categoryProducts = categories;
    }

    /**
     * The category with the id, or null when the categories are not fetched or it is not there.
     */
    public static MivoCategoryProduct getCategorybyId(int id) {
        if (categoryProducts == null) return null;
        for (MivoCategoryProduct c : categoryProducts) {
            if (c != null && c.getId() != null && c.getId() == id) return c;
        }
        return null;
    }

    /**
     * The sub-categories of the category with the id (in their order), or null when the categories
     * are not fetched.
     */
    public static List<MivoCategoryProduct> getSubCategorybyId(int parentId) {
        if (categoryProducts == null) return null;
        List<MivoCategoryProduct> subs = new ArrayList<>();
        for (MivoCategoryProduct c : categoryProducts) {
            if (c != null && c.getParentId() != null && c.getParentId() == parentId) subs.add(c);
        }
        return subs;
    }

    public static List<MivoCategoryTalent> getCategoryTalents() {
        return categoryTalents;
    }

    public static void setCategoryTalents(List<MivoCategoryTalent> talents) {
        categoryTalents = talents;
    }

    /**
     * The image view of the product that was tapped, so the gallery can start from its picture.
     */
    public static ImageView getProductImage() {
        return productImage;
    }

    public static void setProductImage(ImageView imageView) {
        productImage = imageView;
    }

    public static MivoCreditCard getCreditCardFromCheckout() {
        return creditCardFromCheckout;
    }

    public static void setCreditCardFromCheckout(MivoCreditCard card) {
        creditCardFromCheckout = card;
    }

    public static MivoProductEccomerce getCurrentProductInPlayer() {
        return currentProductInPlayer;
    }

    /**
     * Counts the started screens of the app.
     */
    private static class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }
}
