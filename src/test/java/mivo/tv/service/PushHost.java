package mivo.tv.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device side of the push, alarm and indexing tests: starts a service the way the system does
 * (the component the manifest names for the intent), waits for work that ends on other threads,
 * and signs a seed user in through the app's own login.
 */
public final class PushHost {

    private PushHost() {
    }

    /**
     * Starts the service the manifest declares for the intent (its component, or the service whose
     * filter takes its action) and hands it the intent.
     */
    public static Service start(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent explicit = new Intent(intent);
        if (explicit.getComponent() == null) {
            explicit.setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveService(explicit, 0);
            assertNotNull("no service in the manifest takes " + intent.getAction(), info);
            explicit.setClassName(app, info.serviceInfo.name);
        } else {
            app.getPackageManager().getServiceInfo(explicit.getComponent(), 0); // declared, or throws
        }
        Class<? extends Service> type = Class.forName(explicit.getComponent().getClassName()).asSubclass(Service.class);
        return Robolectric.buildService(type, explicit).create().startCommand(0, 1).get();
    }

    /**
     * Lets half a second of background work (downloads, worker threads) finish.
     */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Starts the server stand-in and signs the seed host in with e-mail and password.
     */
    public static void login() throws Exception {
        StubServer.start();
        MivoServerManager.getInstance().loginUser("host@mivo.test", "host12345");
        LoginTestSupport.await(() -> MivoPreferencesManager.getInstance().getToken() != null);
    }
}
