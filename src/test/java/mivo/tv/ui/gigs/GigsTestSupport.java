package mivo.tv.ui.gigs;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.LoginUserEvent;
import mivo.tv.util.singleton.MivoServerManager;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the gig and upload tests share: the seed data on a fresh server stand-in, a seeded user
 * signed in through the app's own login (host: the gig owner; chef: a seller of its gigs; sports:
 * a partner who has not applied yet), and waiting on the main looper for the answers.
 */
final class GigsTestSupport {

    private GigsTestSupport() {
    }

    static void freshStart() {
        StubServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
        MivoPreferencesManager.getInstance().saveCurrentUser(null);
        MivoPreferencesManager.getInstance().saveMyVideoPartner(null);
        FirebaseAuth.getInstance().signOut();
    }

    /** Signs the seeded user in (email, password) as the login screen does, with the own channel. */
    static MivoUserModel signIn(String email, String password) {
        MivoServerManager.getInstance().loginUser(email, password);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EventBus.getDefault().getStickyEvent(LoginUserEvent.class) != null;
            }
        });
        MivoUserModel user = EventBus.getDefault().removeStickyEvent(LoginUserEvent.class).mivoUserResponseModel.getData().get(0);
        MivoPreferencesManager.getInstance().saveCurrentUser(user);
        FirebaseAuth.getInstance().signInWithCustomToken(user.getFirebaseJwt());
        MivoServerManager.getInstance().getMyVideoPartner();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MivoPreferencesManager.getInstance().getMyVideoPartner() != null;
            }
        });
        return user;
    }

    /** Runs the main looper (and waits for the network) until the condition holds, at most 15 s. */
    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(15);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the list shows at least n rows, laid out so that its rows can be tapped. */
    static RecyclerView rows(final View root, final int id, final int n) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = root.findViewById(id);
                if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < n) return false;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                return list.getChildCount() >= n;
            }
        });
        return root.findViewById(id);
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
