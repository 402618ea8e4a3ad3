package mivo.tv.util.common;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jaredrummler.android.device.DeviceName;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoPreferencesManager {

    private String deviceName = "";
    private static String TAG = "MivoPreferenceManager";

    public String getDeviceBrands() {
        // The device name, manufacturer and model are looked up only when one of the three cached
        // values is missing; all three are then stored together from the callback.
        if (getAsString("mivo_brand_device", false) == null || getAsString("mivo_manufacture_device", false) == null || getAsString("mivo_model_device", false) == null) {
            DeviceName.with(MivoApplication.getContext()).request(new DeviceName.Callback() {
                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    deviceName = info.manufacturer + " " + info.marketName + " - " + info.model;
                    saveAsString("mivo_brand_device", deviceName);
                    saveAsString("mivo_manufacture_device", info.manufacturer);
                    saveAsString("mivo_model_device", info.model);
                }
            });
        }
        // This reads the cache at return time, so it holds the callback's values only if they were
        // saved before this line runs.
        return getAsString("mivo_brand_device", false);
    }

    public boolean isCountrySupportLiveStreaming() {
        String selectedCountryName = null;
        boolean result = false;

        // The country is read from the device locale only once, then cached under
        // "mivo_usercountry"; later locale changes are not picked up while that entry exists.
        if (getInstance().getAsString("mivo_usercountry", false) == null) {
            // Fallback used when reading the locale throws.
            String countryName = "US";
            try {
                countryName = MivoApplication.getAppContext().getResources().getConfiguration().locale.getCountry();
            } catch (Exception e) {
                Log.d(TAG, "error get country by device " + e.getMessage());
            }
            selectedCountryName = countryName;
            getInstance().saveAsString("mivo_usercountry", countryName);
        } else {
            selectedCountryName = getInstance().getAsString("mivo_usercountry", false);
        }

        if (selectedCountryName != null) {
            result = checkCountryLivestreaming(selectedCountryName);
        }
        return result;
    }

    private boolean checkCountryLivestreaming(String selectedCountryName) {
        try {
            Boolean isSelectedCountry = false;
            // A stored list that is non-null and non-empty replaces the bundled resource array
            // entirely; null or "" falls back to the array.
            if (getAsString(MivoConstant.mivoLivestreamingCountry, false) != null && !getAsString(MivoConstant.mivoLivestreamingCountry, false).equalsIgnoreCase("")) {
                // The split drops spaces around commas, e.g. "ID , MY,sg" gives ["ID", "MY",
                // "sg"]; matching ignores case.
                List<String> items = Arrays.asList(getAsString(MivoConstant.mivoLivestreamingCountry, false).split("\\s*,\\s*"));
                for (String country : items) {
                    if (country.equalsIgnoreCase(selectedCountryName)) {
                        isSelectedCountry = true;
                        break;
                    }
                }
            } else {
                String[] supportedCountry = MivoApplication.getContext().getResources().getStringArray(R.array.countrySupportLiveStreaming);
                for (String country : supportedCountry) {
                    if (country.equalsIgnoreCase(selectedCountryName)) {
                        isSelectedCountry = true;
                        break;
                    }
                }
            }
            return isSelectedCountry;
        } catch (final RuntimeException e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            return false;
        }
    }

    public boolean isSupportLiveStreaming() {
        // checking supported api version
        if (getInt(MivoConstant.mivoLivestreamingTermApi) == -1) {
            saveInt(MivoConstant.mivoLivestreamingTermApi, 16);
        }

        // Either test is enough: with the seeded 16, any device on SDK 16 or newer passes whatever
        // the device list says.
        if (isDeviceSupportLiveStreaming() || Build.VERSION.SDK_INT >= getInt(MivoConstant.mivoLivestreamingTermApi)){
            return true;
        }
        return false;
    }

    public boolean isDeviceSupportLiveStreaming() {
        Boolean isSelectedDevice = false;
        // Called for its side effect of caching "mivo_model_device"; only the model, not the
        // combined brand string, is compared below.
        getDeviceBrands();
        // Same rule as the country list: a non-empty stored list overrides the bundled array,
        // comma separated and case-insensitive.
        if (getAsString(MivoConstant.mivoLivestreamingTermDevice, false) != null && !getAsString(MivoConstant.mivoLivestreamingTermDevice, false).equalsIgnoreCase("")) {
            List<String> items = Arrays.asList(getAsString(MivoConstant.mivoLivestreamingTermDevice, false).split("\\s*,\\s*"));
            for (String devices : items) {
                Log.d(TAG, getAsString("mivo_model_device", false) + "TEST DEVICE " + devices);
                if (devices.equalsIgnoreCase(getAsString("mivo_model_device", false))) {
                    isSelectedDevice = true;
                    break;
                }
            }
        } else {
            String[] supportedDevices = MivoApplication.getContext().getResources().getStringArray(R.array.deviceSupportLiveStreaming);
            for (String devices : supportedDevices) {
                Log.d(TAG, getAsString("mivo_model_device", false) + "TEST DEVICE " + devices);
                if (devices.equalsIgnoreCase(getAsString("mivo_model_device", false))) {
                    isSelectedDevice = true;
                    break;
                }
            }
        }
        return isSelectedDevice;
    }


    public boolean isOperatorSupportCodapay(String myPhonePrefix) {
        Boolean isSupported = false;
        // The phone prefix must equal a list entry exactly, ignoring case; a stored non-empty list
        // overrides the bundled array.
        if (getAsString(MivoConstant.mivoOperatorCodapay, false) != null && !getAsString(MivoConstant.mivoOperatorCodapay, false).equalsIgnoreCase("")) {
            List<String> items = Arrays.asList(getAsString(MivoConstant.mivoOperatorCodapay, false).split("\\s*,\\s*"));
            for (String operator : items) {
                Log.d(TAG, myPhonePrefix + "TEST OPERATOR " + operator);
                if (operator.equalsIgnoreCase(myPhonePrefix)) {
                    isSupported = true;
                    break;
                }
            }
        } else {
            String[] supportedOperator = MivoApplication.getContext().getResources().getStringArray(R.array.operatorSupportCodapay);
            for (String operator : supportedOperator) {
                Log.d(TAG, myPhonePrefix + "TEST OPERATOR . " + operator);
                if (operator.equalsIgnoreCase(myPhonePrefix)) {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }

    /**
     * Remote Config defaults keyed by MivoConstant; each min, default and max triple stays
     * ordered, e.g. frame rate 15 ≤ 30 ≤ 30 and bit rate 500000 ≤ 1000000 ≤ 1200000.
     */
    private Map<String, Object> defaultFirebaseRemoteConfigMap() {
        Map<String, Object> channelsMap = new HashMap<>();
        // Numbers are kept as strings; FirebaseRemoteConfig parses them when they are read as
        // longs.
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_BITRATE_KBPS, "96");
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_SAMPLERATEHZ, "44100");
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_NUMBER_OF_CHANNELS, "2");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_SIZE_WIDTH, "960");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_SIZE_HEIGHT, "540");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_FRAME_RATE, "30");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_FRAME_RATE, "30");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MIN_FRAME_RATE, "15");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_BIT_RATE, "1000000");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_BIT_RATE, "1200000");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MIN_BIT_RATE, "500000");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_KEY_FRAME_INTERVAL, "60");
        channelsMap.put(MivoConstant.SHOULD_HIDE_WALLET_IMAGE_ON_MIVO_LIVE, "true");
        channelsMap.put(MivoConstant.SHOULD_HIDE_WITHDRAW_BALANCE_BUTTON_ON_MIVO_LIVE, "true");
        channelsMap.put(MivoConstant.MIVO_LIVE_GATHERING_COUNT_INITIAL_VALUE, "2");
        channelsMap.put(MivoConstant.MIVO_LIVE_GATHERING_RANDOMIZER_SECONDS_INTERVAL, "3");
        channelsMap.put(MivoConstant.MIVO_LIVE_STREAM_PING_SECONDS_INTERVAL, "15");

        channelsMap.put(MivoConstant.MIVO_LIVE_FACEBOOK_SHARE_DESCRIPTION, "I am Live! View on Vidora App now!");
        channelsMap.put(MivoConstant.MIVO_LIVE_FACEBOOK_SHARE_LINK, "http://www.vidora.example/live/");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING1_TITLE, "Ayo buat konten video live yang menarik dan disukai oleh banyak orang.");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING2_TITLE, "Beritahukan teman kamu melalui Facebook sehingga banyak yang menonton");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING3_TITLE, "Bisa interaksi dengan fans kamu dengan membuat pertanyaan dan voting");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING4_TITLE, "Tarik duit apabila saldo kamu telah mencukupi");

        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING1_DESC, "Menyanyi, menari, atau bahkan aksi komedi lucu yang mengundang tawa. Apapun bakatmu, tunjukan di Vidora");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING2_DESC, "Semakin banyak yang menonton, semakin banyak pula duit yang dihasilkan.");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING3_DESC, "Semakin banyak yang voting, semakin banyak duit yang kamu");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING4_DESC, "Jadi kaya raya dan terkenal berkat Vidora, siapa yang nggak mau?");

        channelsMap.put(MivoConstant.MIVO_LIVE_WITHDRAW_TIPS_STRING, "Uang yang kamu hasilkan update secara live");
        channelsMap.put(MivoConstant.MIVO_LIVE_ASK_TIPS_STRING, "Fitur Tanya untuk membuat pertanyaan ke fans dan kamu mendapatkan duit tambahan");
        return channelsMap;
    }

    public String getFirebaseRemoteConfigValueAsString(String key) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getString(key);
    }

    public int getFirebaseRemoteConfigValueAsInt(String key) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The cast keeps only the low 32 bits, so a value above 2147483647 wraps; 1200000 fits.
        return (int) mFirebaseRemoteConfig.getLong(key);
    }
}
