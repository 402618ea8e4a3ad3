/*
 * Groups helpers used by the live UI behind one lazily created shared instance: loading bundled
 * fonts, formatting amounts as currency, turning durations and timestamps into short text,
 * checking for a camera, Base64 handling, unit conversion, simple validation and reading query
 * parameters. Most helpers reach resources, assets and the package manager through the application
 * context from MivoApplication, so that context must exist before they are called. displayCurrency
 * also reads the stored currency and country from MivoPreferencesManager. The static getTimeAgo
 * and currentDate share the millisecond constants declared at the top.
 */
package mivo.tv.ui.live;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoInterfaceManager {
    /**
     * Holds the single shared instance; it is set once by getInstance and never cleared.
     */
    private static MivoInterfaceManager MIVOINTERFACEMANAGER = null;
    /**
     * Millisecond units used by getTimeAgo; DAY_MILLIS works out to 86,400,000, which still fits
     * in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Returns the shared instance, creating it on first call; the null check is repeated inside
     * the class lock so a thread that waited on the lock reuses an instance another thread has
     * just made.
     */
    public static MivoInterfaceManager getInstance() {
        if (MIVOINTERFACEMANAGER == null) {
            synchronized (MivoInterfaceManager.class) {
                if (MIVOINTERFACEMANAGER == null) {
                    MIVOINTERFACEMANAGER = new MivoInterfaceManager();
                }
            }
        }
        return MIVOINTERFACEMANAGER;
    }
    //----------Bold
    public Typeface getAllerBoldTypeFace() {
        // Loads the font from the app's assets on every call; this class keeps no cached Typeface,
        // so callers that need it often should hold on to the result.
        Typeface type = Typeface.createFromAsset(MivoApplication.getAppContext().getAssets(), "fonts/Aller-Bold.ttf");
        return type;
    }

    //----------Regular
    public Typeface getAllerRegularTypeFace() {
        Typeface type = Typeface.createFromAsset(MivoApplication.getAppContext().getAssets(), "fonts/Aller-Regular.ttf");
        return type;
    }
    //----------Regular
    public Typeface getSensationRegularTypeFace() {
        Typeface type = Typeface.createFromAsset(MivoApplication.getAppContext().getAssets(), "fonts/Sansation-Regular.ttf");
        return type;
    }
    public Typeface getSailRegularTypeFace() {
        Typeface type = Typeface.createFromAsset(MivoApplication.getAppContext().getAssets(), "fonts/Sail-Regular.ttf");
        return type;
    }
    /**
     * Formats x in the id-ID currency style after flooring it to a whole number, so 1500.75 is
     * formatted as 1500, then puts a space after each "Rp". x must not be null, since Math.floor
     * unboxes it.
     */
    public String displayCurrencyRupiah(Double x) {
        String rupiah;
        Locale indo = new Locale("id", "ID");
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(indo);
        rupiah = rupiahFormat.format((long) Math.floor(x)).replace("Rp", "Rp ");
        if (rupiah.equalsIgnoreCase("Rp0")) {
            rupiah = "Rp 0";
        }
        return rupiah;
    }

    /**
     * Accepts text such as "IDR 25000": the "IDR " prefix is removed, the rest is parsed as a
     * number and formatted like the Double overload.
     */
    public String displayCurrencyRupiah(String x) {
        String rupiah;
        try {
            Locale indo = new Locale("id", "ID");
            NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(indo);
            x = x.replace("IDR ", "");
            Double value = new Double(x);
            rupiah = rupiahFormat.format((long) Math.floor(value)).replace("Rp", "Rp ");
            if (rupiah.equalsIgnoreCase("Rp0")) {
                rupiah = "Rp 0";
            }
        } catch (RuntimeException re) {
            rupiah = x;
        }
        return rupiah;
    }
    /**
     * Picks the locale in order: an explicit currencyType (IDR, USD, AUD), else the ISO2 country
     * of the stored current currency (ID, AU), else the stored user country id (ID, AU, US);
     * anything unmatched keeps the id-ID default.
     */
    public String displayCurrency(Double x, String currencyType) {
        String rupiah;
        Locale currencyFormat = new Locale("id", "ID");
        if (currencyType!=null){
            System.out.println("dddddd 1 "+currencyType );
            if (currencyType.equalsIgnoreCase("IDR")) {
                currencyFormat = new Locale("id", "ID");
            } else if (currencyType.equalsIgnoreCase("USD")) {
                currencyFormat = new Locale("en", "US");
            } else if (currencyType.equalsIgnoreCase("AUD")) {
                currencyFormat = new Locale("en", "AU");
            }
        }else if(MivoPreferencesManager.getInstance().getCurrentCurrency()!=null){
            System.out.println("dddddd 2 "+currencyType );
            if (MivoPreferencesManager.getInstance().getCurrentCurrency().getCountryIso2()!=null &&MivoPreferencesManager.getInstance().getCurrentCurrency().getCountryIso2().equalsIgnoreCase("ID")) {
                currencyFormat = new Locale("id", "ID");
            } else if (MivoPreferencesManager.getInstance().getCurrentCurrency().getCountryIso2()!=null &&MivoPreferencesManager.getInstance().getCurrentCurrency().getCountryIso2().equalsIgnoreCase("AU")) {
                currencyFormat = new Locale("en", "AU");
            }
        }else if(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false) !=null){
            System.out.println("dddddd 3 "+currencyType );
            if (MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("ID")){
                currencyFormat = new Locale("id", "ID");
            }else if(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("AU")){
                currencyFormat = new Locale("en", "AU");
            }else if(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid",false).equalsIgnoreCase("US")){
                currencyFormat = new Locale("en", "US");
            }
        }
        NumberFormat rupiahFormat = NumberFormat.getCurrencyInstance(currencyFormat);
        // Fractions are floored away before formatting, and the replace only changes results that
        // contain "Rp", so a US or Australian amount passes through as the formatter produced it.
        rupiah = rupiahFormat.format((long) Math.floor(x)).replace("Rp", "Rp ");

        if (rupiah.equalsIgnoreCase("Rp0")) {
            rupiah = "Rp 0";
        }
        return rupiah;
    }

    /**
     * Turns a count of seconds into one unit with a localized label using integer division: 7200
     * gives "2" plus the hours string, 90 gives "1" plus the minutes string, 172800 gives "2" plus
     * the days string; values matching no range fall through to the seconds label.
     */
    public String convertTime(long count) {
        return (count<86400 &&count>3600)?count/3600+" "+MivoApplication.getAppContext().getResources().getString(R.string.hours_voting):
                (count<3600 &&count>60)?count/60+" "+MivoApplication.getAppContext().getResources().getString(R.string.minute_voting)
                        :count>=86400?count/86400+" "+MivoApplication.getAppContext().getResources().getString(R.string.days_voting):
                        count+" "+MivoApplication.getAppContext().getResources().getString(R.string.second_voting);

    }

    /**
     * Returns true only when the device reports a back-facing camera; a device with just a front
     * camera is logged but still yields false.
     */
    public boolean checkDeviceCamera() {
        boolean result = false;
        if (MivoApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Log.d("CAMEARA", "result FEATURE_CAMERA");
            result = true;
        } else if (MivoApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Log.d("CAMEARA", "result FEATURE_CAMERA_FRONT");
        } else {
            Log.d("CAMEARA", "result feature NO CAMERA");
        }
        return result;
    }
    public String encodeBase64(String text){
        Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        System.out.println("encoded value is " + Base64.encodeToString(text.getBytes(), Base64.DEFAULT));
        return "'";
    }
    /**
     * Decodes Base64 text read as UTF-8 and returns the bytes as a String in the platform's
     * default charset.
     */
    public String decodeBase64(String text){
        byte[] valueDecoded= new byte[0];
        try {
            valueDecoded = Base64.decode(text.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {

        }
        System.out.println("Decoded value is " + new String(valueDecoded));
        return new String(valueDecoded);
    }

    /**
     * Converts count days (type "days" or "hari", any case) or, for any other type, count hours
     * into milliseconds; the 60L literal makes the product long, so 2 days gives 172,800,000
     * without int overflow.
     */
    public long convertDuration(String type,int count) {
        long duration;
        if (type.equalsIgnoreCase("days")||type.equalsIgnoreCase("hari")){
            duration = count*60L*60*1000*24;
        }else {
            duration = count*60L*60*1000;
        }
        System.out.println(type+"durasi "+duration+"-- "+count);
        return duration;
    }
    /**
     * Formats the clock time voteClose milliseconds from now on a 12-hour clock whose hours run 00
     * to 11, lowercased, in the default locale and time zone.
     */
    public String converterVotingToTime(long voteClose) {
        SimpleDateFormat formatBackUp = new SimpleDateFormat("KK:mm a");
        String  dateBackUp = formatBackUp.format(new Date(System.currentTimeMillis()+voteClose));
        return dateBackUp.toLowerCase();
    }
    /**
     * Describes in English how long ago a timestamp was, picking the largest fitting unit; months
     * count as 30 days and years as 360, so 45 days gives "1 Months Ago" and 10 days gives "1 Week
     * Ago". Returns null when the text does not parse.
     */
    public String covertTimeToText(String dataDate) {

        String convTime = null;

        String suffix = "Ago";

        try {

            // The pattern carries no zone, so the text is read in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date pasTime = dateFormat.parse(dataDate);



            Date nowTime = new Date();



            // A timestamp later than now gives a negative difference, which lands in the seconds
            // branch.
            long dateDiff = nowTime.getTime() - pasTime.getTime();



            long second = TimeUnit.MILLISECONDS.toSeconds(dateDiff);

            long minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff);

            long hour   = TimeUnit.MILLISECONDS.toHours(dateDiff);

            long day  = TimeUnit.MILLISECONDS.toDays(dateDiff);



            if (second < 60) {

                convTime = second + " Seconds " + suffix;

            } else if (minute < 60) {

                convTime = minute + " Minutes " + suffix;

            } else if (hour < 24) {

                convTime = hour + " Hours " + suffix;

            } else if (day >= 7) {

                if (day > 360) {

                    convTime = (day/360) + " Years " + suffix;

                } else if (day > 30) {

                    convTime = (day/30) + " Months " + suffix;

                } else {

                    convTime = (day/7) + " Week " + suffix;

                }

            } else if (day < 7) {

                convTime = day + " Days " + suffix;

            }



        } catch (ParseException e) {

            e.printStackTrace();

            Log.e("ConvTimeE", e.getMessage());

        }



        return convTime;

    }
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
    }

    /**
     * Returns a localized relative-time phrase; values below 1,000,000,000,000 are taken as
     * seconds and scaled to milliseconds. For example, 90 minutes ago gives "1" plus the hour
     * label, 30 hours ago gives the yesterday string, and 72 hours ago gives "3" plus the day
     * label.
     */
    public static String getTimeAgo(Date date) {
        long time = date.getTime();
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = currentDate().getTime();
        // Times after now, or at or before the epoch, return fixed English text instead of a
        // resource string.
        if (time > now || time <= 0) {
            return "in the future";
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return MivoApplication.getAppContext().getResources().getString(R.string.moment_ago);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return MivoApplication.getAppContext().getResources().getString(R.string.an_minute_ago);
        } else if (diff < 60 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " " + MivoApplication.getAppContext().getResources().getString(R.string.minute_ago);
        } else if (diff < 2 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + MivoApplication.getAppContext().getResources().getString(R.string.hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + MivoApplication.getAppContext().getResources().getString(R.string.hour_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return MivoApplication.getAppContext().getResources().getString(R.string.yesterday_ago);
        } else {
            return diff / DAY_MILLIS + " " + MivoApplication.getAppContext().getResources().getString(R.string.day_ago);
        }
    }
    private static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }
    /**
     * Scales dp by the display density and rounds, so 16 dp on a density of 2.0 gives 32 px.
     */
    public int dpToPx(int dp) {
        Resources r = MivoApplication.getAppContext().getResources();
        return  Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Accepts an optional sign, optional digits, an optional point and at least one digit: "-.5"
     * and "42" match, while "5." and "1e3" do not.
     */
    public boolean isNumeric(String s) {
        return s.matches("[-+]?\\d*\\.?\\d+");
    }
    /**
     * Compiles the pattern on every call; matching ignores case and the top-level domain must be 2
     * to 4 letters, so a longer one fails.
     */
    public boolean isValidEmail(CharSequence target) {
        Pattern EMAIL_ADDRESS
                = Pattern.compile(
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher m=EMAIL_ADDRESS.matcher(target);
        return m.matches();
    }
    /**
     * Copies each query parameter into a new map; for a repeated key, getQueryParameter yields the
     * first value. The URI must be hierarchical for getQueryParameterNames to work.
     */
    public Map<String, String> getQueryKeyValueMap(Uri uri){
        HashMap<String, String> keyValueMap = new HashMap<>();

        Set<String> keyNamesList = uri.getQueryParameterNames();
        Iterator<String> iterator = keyNamesList.iterator();

        while (iterator.hasNext()){
            String key = iterator.next();
            String value = uri.getQueryParameter(key);

            keyValueMap.put(key, value);
        }

        return keyValueMap;
    }
    /**
     * Scans for a key equal to key ignoring case and returns its value, or null if none matches;
     * when several keys differ only by case, the map's iteration order decides which one is
     * returned.
     */
    public String getValueFromKeyValueMap(Map<String,String> map, String key){
        Set<Map.Entry<String,String>> set = map.entrySet();

        Iterator<Map.Entry<String,String>> iterator = set.iterator();

        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();

            if (entry.getKey().equalsIgnoreCase(key)){
                return entry.getValue();
            }
        }
        return null;
    }
}
