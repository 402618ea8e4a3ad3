/*
 * Drives the scanner screen an event owner reaches from the pass screen, against the stub server.
 * setUp grants the camera permission and taps the pass screen's header menu. It then checks that
 * the started intent targets the scanner, builds the scanner from that same intent, and waits for
 * the events spinner. Scans are fed straight into handleResult as QR results and read back from
 * the result dialog. Server state is checked with plain HTTP posts to the stub's pass endpoints.
 * The event tests rely on the stub's seeded events: the meetup first, the backstage event second,
 * and a newly created event third.
 */
package mivo.tv.ui.pass;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Scanner;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.pass.scan.SimpleScannerActivity;
import mivo.tv.util.api.MivoServerSetting;
import mivo.tv.util.common.MivoPreferencesManager;
import stubserver.StubServer;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.awaitStarted;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An event owner opens the scanner from the pass screen, picks an event and scans visitors'
 * passes and vouchers; the gateway's checks come back as the result dialog. The owner also
 * creates and edits events and sees an event's participants.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    private SimpleScannerActivity scanner;
    /**
     * Both screens are kept so that tearDown can take the scanner down first and then the pass
     * screen underneath it.
     */
    private ActivityController<MivoPassActivity> pass;
    private ActivityController<SimpleScannerActivity> scannerScreen;

    @Before
    public void setUp() {
        LiveTestSupport.signedIn("host@mivo.test", "host12345");
        // The permission is granted before either screen starts, so the scanner is set up without
        // a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pass = Robolectric.buildActivity(MivoPassActivity.class).setup();
        tap(pass.get(), R.id.headerMenuChannel);
        // awaitStarted returns the intent the pass screen started. Building the scanner from that
        // intent keeps whatever extras the pass screen put on it.
        Intent toScanner = awaitStarted(pass.get());
        assertEquals(SimpleScannerActivity.class.getName(), toScanner.getComponent().getClassName());
        scannerScreen = Robolectric.buildActivity(SimpleScannerActivity.class, toScanner).setup();
        scanner = scannerScreen.get();
        // The events spinner shows once the owner's events have loaded, which is the state every
        // test starts from.
        awaitShown(scanner, R.id.spinnerState);
    }

    @After
    public void tearDown() {
        scannerScreen.pause().stop().destroy();
        pass.pause().stop().destroy();
    }

    /** The pass address another user's pass screen shows now (their QR code's text). */
    private static String passOf(String seedToken) throws Exception {
        return post("/pass/event/user-qrstring", seedToken).replaceAll(".*\"url\":\"([^\"]+)\".*", "$1").replace("\\u0026", "&");
    }

    /** The stored start and end (in minutes) of the signed-in owner's event of that name. */
    private static long[] storedMinutes(String name) throws Exception {
        // Lists the signed-in owner's events, using the token saved in preferences. Returns null
        // when no event has that name.
        for (JsonElement e : new JsonParser().parse(post("/pass/event/list", MivoPreferencesManager.getInstance().getToken())).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            // The stored times are seconds since the epoch, so dividing by 60 gives minutes and
            // drops any leftover seconds. For example, 3660 gives 61, the same unit todayAt
            // returns.
            if (o.get("name").getAsString().equals(name)) return new long[]{o.get("valid_from").getAsLong() / 60, o.get("valid_until").getAsLong() / 60};
        }
        return null;
    }

    /** Today at that time, in minutes. */
    private static long todayAt(int hour, int minute) {
        // set() zeroes the seconds but leaves the milliseconds as they are now. The integer
        // division by 60000 drops them, so 20:40:00.500 and 20:40:00.000 give the same minute.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        return c.getTimeInMillis() / 60000;
    }

    private static String post(String path, String token) throws Exception {
        // Sends an empty body with the token as the raw Authorization header. If the response
        // status is an error, getInputStream throws and the calling test fails.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new byte[0]);
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole stream as a single token, that is,
            // the full response body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Scans a code and waits for the result dialog; returns its text lines and closes it. */
    private String scan(String code) {
        // The code is passed straight to handleResult as a QR result, with no camera frame
        // involved.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Any dialog that is showing counts, so the dialog read below is whichever one the
                // scan opened last.
                return d != null && d.isShowing();
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // The message and the user line are joined with " / ", for example "<success text> /
        // <visitor name>", which lets one assertEquals check both.
        String shown = ((TextView) d.findViewById(R.id.message_txt)).getText() + " / "
                + ((TextView) d.findViewById(R.id.username_txt)).getText();
        tap(d.findViewById(R.id.btn_continue));
        // After Continue closes the dialog, idling the main looper lets the scanner settle before
        // the next scan starts.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void scansPassesAndVouchers() throws Exception {
        Spinner events = scanner.findViewById(R.id.spinnerState);
        assertEquals("Quiz night meetup", events.getItemAtPosition(0));
        // The selection is set explicitly even though index 0 is already the meetup, so the first
        // scans check against that event.
        events.setSelection(0);
        String chef = passOf("seed-token-chef");

        String ok = scanner.getString(R.string.success_scan);
        String failed = scanner.getString(R.string.failed_scan);
        assertEquals(ok + " / Chef Rina", scan(chef));
        // A second scan of the same pass for the same event must fail as a double scan.
        assertEquals(failed + " / " + scanner.getString(R.string.error_double_scan), scan(chef));
        // an event for VIP level 2 and up: this visitor has level 0
        events.setSelection(1);
        // Idling lets the spinner's selection handling run, so the next scan checks against the
        // VIP event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failed + " / " + scanner.getString(R.string.error_user_vip_scan), scan(chef));
        // a code that is no pass and no voucher
        assertEquals(failed + " / " + scanner.getString(R.string.error_invalid_qr_scan), scan("https://example.org/menu"));

        // The same voucher is accepted once and refused as redeemed the second time. Code 0003 is
        // expected to be expired, and an empty code is expected to be invalid.
        String voucher = "https://www.passhost.example/pass/voucher?code=QUIZNIGHT-0001";
        assertEquals(ok + " / Chef Rina", scan(voucher));
        assertEquals(failed + " / " + scanner.getString(R.string.error_voucher_redeem_scan), scan(voucher));
        assertEquals(failed + " / " + scanner.getString(R.string.error_voucher_expired_scan),
                scan("https://www.passhost.example/pass/voucher?code=QUIZNIGHT-0003"));
        assertEquals(failed + " / " + scanner.getString(R.string.error_voucher_invalid_voucher_code),
                scan("https://www.passhost.example/pass/voucher?code="));
    }

    @Test
    public void aScanWithoutAConnectionEndsTheWait() throws Exception {
        ((Spinner) scanner.findViewById(R.id.spinnerState)).setSelection(0);
        String chef = passOf("seed-token-chef");
        // the gateway can't be reached: the app's server setting points at a port nothing listens on
        String server = System.getProperty(MivoServerSetting.PROPERTY);
        int closed;
        // Binding to port 0 gets a free port from the system. Closing the socket at once leaves a
        // port with no listener, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty(MivoServerSetting.PROPERTY, "http://localhost:" + closed);
        try {
            // Both the pass path and the voucher path must end the wait and show an error toast
            // when the server can't be reached.
            for (String code : new String[]{chef, "https://www.passhost.example/pass/voucher?code=QUIZNIGHT-0001"}) {
                scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
                // The progress view turning GONE marks that the scan has finished, whether it
                // succeeded or failed.
                await(() -> scanner.findViewById(R.id.loadingProgress).getVisibility() == View.GONE);
                assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error scan = "));
                // Resetting the toasts keeps the next iteration from passing on the previous
                // scan's toast.
                ShadowToast.reset();
            }
        } finally {
            // The setting is restored in finally so later tests still reach the stub even if an
            // assertion fails.
            System.setProperty(MivoServerSetting.PROPERTY, server);
        }
    }

    @Test
    public void createsEditsAndShowsEvents() throws Exception {
        // a scanned visitor, so the event has a participant
        ((Spinner) scanner.findViewById(R.id.spinnerState)).setSelection(0);
        // Scanning a visitor's pass for the meetup gives that event one participant, which is
        // checked at the end of this test.
        scan(passOf("seed-token-chef"));

        tap(scanner, R.id.create_event_txt);
        awaitShown(scanner, R.id.eventNameEditText);
        ((EditText) scanner.findViewById(R.id.eventNameEditText)).setText("Studio tour");
        ((EditText) scanner.findViewById(R.id.venueEditText)).setText("Mivo Studio");
        ((EditText) scanner.findViewById(R.id.quotaEditText)).setText("20");
        // Both dates are set to today, so the expected start and end differ only in their hour and
        // minute.
        pickToday(R.id.dateStartEditText);
        pickToday(R.id.dateEndEditText);
        ((Spinner) scanner.findViewById(R.id.spinnerHour)).setSelection(20);
        ((Spinner) scanner.findViewById(R.id.spinnerMinute)).setSelection(40);
        ((Spinner) scanner.findViewById(R.id.spinnerHourEnd)).setSelection(23);
        ((Spinner) scanner.findViewById(R.id.spinnerMinuteEnd)).setSelection(50);
        // Idling lets the spinner selections take effect before saving. Per the assertion below,
        // positions 20 and 40 must give 20:40, and 23 and 50 must give 23:50.
        shadowOf(Looper.getMainLooper()).idle();
        tap(scanner, R.id.btn_save);
        awaitShown(scanner, R.id.scanner_layout);
        // After saving, the form closes and the scanner layout shows again, together with the
        // create toast.
        assertEquals("Event has been create", ShadowToast.getTextOfLatestToast());
        // stored at the picked day's 20:40 and 23:50
        assertArrayEquals(new long[]{todayAt(20, 40), todayAt(23, 50)}, storedMinutes("Studio tour"));

        // the list: the backstage event is edited (its form opens with its name and times), then
        // the meetup's detail shows its participant
        RecyclerView list = eventList();
        // The new event is expected third, at index 2, after the two seeded events. Rows are read
        // by child index, which works because all three fit in the laid-out height.
        assertEquals("Studio tour", ((TextView) list.getChildAt(2).findViewById(R.id.title_gig)).getText().toString());
        assertEquals("Mivo Studio", ((TextView) list.getChildAt(2).findViewById(R.id.venue_txt)).getText().toString());
        // The backstage event's times are read before the edit so they can be compared after it.
        long[] backstage = storedMinutes("VIP backstage");
        View edit = list.getChildAt(1).findViewById(R.id.edit_img);
        tap(edit);
        assertEquals("VIP backstage", ((EditText) awaitShown(scanner, R.id.eventNameEditText)).getText().toString());
        ((EditText) scanner.findViewById(R.id.venueEditText)).setText("Mivo Studio, Hall B");
        tap(scanner, R.id.btn_save);
        awaitShown(scanner, R.id.scanner_layout);
        assertEquals("Event has been update", ShadowToast.getTextOfLatestToast());
        // its times, untouched in the form, stay as they were
        assertArrayEquals(backstage, storedMinutes("VIP backstage"));
        list = eventList();
        assertEquals("Mivo Studio, Hall B", ((TextView) list.getChildAt(1).findViewById(R.id.venue_txt)).getText().toString());
        // Tapping the first row, the meetup, opens its detail with the participant list.
        tap(list.getChildAt(0));
        final RecyclerView participants = awaitShown(scanner, R.id.recycler_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The participants load asynchronously, so each poll lays the list out again until
                // a row appears.
                participants.measure(0, 0);
                participants.layout(0, 0, 1000, 2000);
                return participants.getChildCount() == 1;
            }
        });
        laidOut(participants);
        TextView name = participants.getChildAt(0).findViewById(R.id.title_gig);
        assertTrue(name.isShown());
        assertEquals("Chef Rina", name.getText().toString());
        TextView email = participants.getChildAt(0).findViewById(R.id.quota_txt);
        assertTrue(email.isShown());
        // The email line is the localized email label, ": " and the participant's address.
        assertEquals(scanner.getString(R.string.email) + ": chef@mivo.test", email.getText().toString());
    }

    /** Once the scanner's events are loaded again, opens the event list and waits for its three events. */
    private RecyclerView eventList() {
        // After each save the scanner reloads its events. Waiting until the spinner shows and
        // holds three items means the reload is done before the list is opened.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Spinner s = scanner.findViewById(R.id.spinnerState);
                return s.isShown() && s.getCount() == 3;
            }
        });
        tap(scanner, R.id.list_event_txt);
        final RecyclerView list = awaitShown(scanner, R.id.list_event_recycler);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                laidOut(list);
                // the list asks for its next page too: its (empty) answer is let in before a tap
                return list.getChildCount() == 3 && ((mivo.tv.ui.pass.Event.adapter.MivoEventAdapter) list.getAdapter()).isAtEndOfPage;
            }
        });
        laidOut(list);
        return list;
    }

    private static void laidOut(RecyclerView list) {
        list.measure(0, 0);
        // A 1000 by 2000 box is enough for three event rows, so each one is bound and can be
        // reached by child index.
        list.layout(0, 0, 1000, 2000);
    }

    /** Opens a date field's picker and accepts today. */
    private void pickToday(int field) {
        tap(scanner, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is cast to an AlertDialog. Its positive button accepts the date it opened
        // with, which is today.
        tap(((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
