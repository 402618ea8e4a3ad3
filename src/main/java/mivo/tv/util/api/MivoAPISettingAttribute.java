package mivo.tv.util.api;

/**
 * Which kinds of ads are on for this user (banner, interstitial, native, polite interstitial,
 * pre-roll), switched by the premium state and the remote settings; all on at start. BANNER_URL is
 * the page shown in the banner slot.
 */
public class MivoAPISettingAttribute {
    public static boolean BANNER = true;
    public static boolean INTERSTITIAL = true;
    public static boolean NATIVE = true;
    public static boolean POLITE = true;
    public static boolean PREROLL = true;
    public static String BANNER_URL = "";
}
