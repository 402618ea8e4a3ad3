package mivo.tv.ui.gigs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.login.MivoLoginManager;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoPreferencesManager;
import stubserver.StubServer;

import static mivo.tv.ui.login.LoginTestSupport.await;

/**
 * What the gig and upload tests share: the seed data on a fresh server stand-in, a seeded user
 * signed in through the app's own login (host: the gig owner; chef: a seller of its gigs; sports:
 * a partner who has not applied yet), lists and files; waiting and taps are LoginTestSupport's.
 */
final class GigsTestSupport {

    private GigsTestSupport() {
    }

    /**
     * Signs the seeded user in (email, password) on the app's login screen, as a user does (a user
     * signed in before signs out first), and waits for the sign-in's read of the own channel.
     */
    static MivoUserModel signIn(String email, String password) {
        MivoUserModel user = signInOnly(email, password);
        await(() -> MivoPreferencesManager.getInstance().getMyVideoPartner() != null);
        return user;
    }

    /** A new viewer's account, signed in; not a partner yet. */
    static MivoUserModel newViewer(String email) {
        http("POST", "/users/register/email?email=" + email.replace("@", "%40") + "&password=secret1&name=Dewi", null);
        return signInOnly(email, "secret1");
    }

    private static MivoUserModel signInOnly(String email, String password) {
        if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
            new MivoLoginManager(RuntimeEnvironment.getApplication(), null).doLogout();
        }
        LoginTestSupport.signIn(email, password);
        return MivoPreferencesManager.getInstance().getCurrentUser();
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

    /** A request to the server stand-in, as a user (API token) or nobody; the status and body. */
    static String http(String method, String path, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServer.start() + "/v5/mobile" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            java.io.InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
            java.util.Scanner body = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return c.getResponseCode() + " " + (body.hasNext() ? body.next() : "");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A video on the device (a file under external storage, 48 KB, 12 s), listed by the media
     * store as the gallery screens query it.
     */
    static File deviceVideo() {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        try {
            video.getParentFile().mkdirs();
            java.nio.file.Files.write(video.toPath(), new byte[48 * 1024]);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        VideoStore.path = video.getPath();
        Robolectric.setupContentProvider(VideoStore.class, "media");
        return video;
    }

    /** The media store of the device, with one video. */
    public static class VideoStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME});
            c.addRow(new Object[]{path, "12000", "DCIM"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The size of what the server stand-in serves at the address (its storage), -1 if nothing. */
    static int size(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            return c.getResponseCode() == 200 ? c.getContentLength() : -1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a row shows, one after the other. */
    static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
