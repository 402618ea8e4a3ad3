/*
 * Holds in-app purchase state in mutable public fields: per-plan subscription flags, product ids
 * (SKUs) for plans and point packs, the last receipt and signature, a premium response model and a
 * purchase request code. isSubscribed folds the plan flags into one answer, turnOnAllAds writes
 * the app-wide ad switches, and the inner RandomString builds random 36-character strings of
 * digits and lowercase letters. The fields are public and also have getters and setters, so
 * callers may change them either way.
 */
package mivo.tv.ui.main.controller;

import java.util.Random;

import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.inapp.MivoPremiumResponseModel;

public class IAPController {

    /**
     * Each flag starts false and changes only through its setter or a direct field write;
     * isSubscribed reads seven of these eight flags.
     */
    public boolean mStatusSubscribedWeekly = false;
    public boolean mStatusSubscribedMonthly = false;
    public boolean mStatusSubscribed3Months = false;
    public boolean mStatusSubscribed12Months = false;
    public boolean mStatusSubscribedVideoPremium = false;
    public boolean mStatusSubscribedVoteNonVip = false;
    public boolean mStatusSubscribedMivoPass = false;
    public boolean mStatusSubscribedByCodaPay = false;

    /**
     * Product ids sent to the billing flow; the video premium, pass and non-VIP vote entries start
     * with the same id as the weekly plan, so purchases keyed on them request the weekly product
     * until a setter replaces them.
     */
    public String skuWeekly = "vip_weekly_2";
    public String skuMonthly = "vip_monthly_2";
    public String sku3Months = "vip_3months_2";
    public String skuYearly = "vip_yearly_2";
    public String skuVideoPremium = "vip_weekly_2";
    public String skuMivoPass = "vip_weekly_2";
    public String skuVoteNonVip = "vip_weekly_2";
    /**
     * The vote top-up starts with the same id as the 200-point pack.
     */
    public String skuTopupVote = "point_200";
    public String skuPoint200 = "point_200";
    public String skuPoint1000 = "point_1000";
    public String skuPoint12000 = "point_12000";
    public String skuPoint17000 = "points_1600";
    public String skuPoint25000 = "point_25000";

    /**
     * Request code passed to the purchase flow; the result handler must compare against the same
     * value, which setRC_REQUEST can change.
     */
    public int RC_REQUEST = 12345; // request code for the purchase flow
    MivoPremiumResponseModel premiumResponseModel;

    /**
     * Built with length 36, so each nextString call yields 36 characters; as an inner class
     * instance it is tied to this controller.
     */
    public RandomString randomString = new RandomString(36);

    public MivoPremiumResponseModel getPremiumResponseModel() {
        return premiumResponseModel;
    }

    public void setPremiumResponseModel(MivoPremiumResponseModel premiumResponseModel) {
        this.premiumResponseModel = premiumResponseModel;
    }

    /**
     * Receipt and signature of a purchase, stored for callers; nothing in this class reads them.
     */
    public String receipt,signature;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean ismStatusSubscribedVideoPremium() {
        return mStatusSubscribedVideoPremium;
    }

    public void setmStatusSubscribedVideoPremium(boolean mStatusSubscribedVideoPremium) {
        this.mStatusSubscribedVideoPremium = mStatusSubscribedVideoPremium;
    }

    public String getSkuVideoPremium() {
        return skuVideoPremium;
    }

    public void setSkuVideoPremium(String skuVideoPremium) {
        this.skuVideoPremium = skuVideoPremium;
    }

    public String getSkuMivoPass() {
        return skuMivoPass;
    }

    public void setSkuMivoPass(String skuMivoPass) {
        this.skuMivoPass = skuMivoPass;
    }

    public String getSku3Months() {
        return sku3Months;
    }

    public void setSku3Months(String sku3Months) {
        this.sku3Months = sku3Months;
    }

    public String getSkuMonthly() {
        return skuMonthly;
    }

    public void setSkuMonthly(String skuMonthly) {
        this.skuMonthly = skuMonthly;
    }

    public String getSkuYearly() {
        return skuYearly;
    }

    public void setSkuYearly(String skuYearly) {
        this.skuYearly = skuYearly;
    }

    public String getSkuWeekly() {
        return skuWeekly;
    }

    public void setSkuWeekly(String skuWeekly) {
        this.skuWeekly = skuWeekly;
    }

    public boolean ismStatusSubscribedMivoPass() {
        return mStatusSubscribedMivoPass;
    }

    public void setmStatusSubscribedMivoPass(boolean mStatusSubscribedMivoPass) {
        this.mStatusSubscribedMivoPass = mStatusSubscribedMivoPass;
    }

    public RandomString getRandomString() {
        return randomString;
    }

    public void setRandomString(RandomString randomString) {
        this.randomString = randomString;
    }

    public int getRC_REQUEST() {
        return RC_REQUEST;
    }

    public void setRC_REQUEST(int RC_REQUEST) {
        this.RC_REQUEST = RC_REQUEST;
    }

    /**
     * Writes the same value into four static flags of MivoAPISettingAttribute, so every reader of
     * those flags sees the change, not just this controller; false turns banner, interstitial,
     * polite and preroll ads off together.
     */
    public void turnOnAllAds(boolean isTurnOn) {
        MivoAPISettingAttribute.BANNER      = isTurnOn;
        MivoAPISettingAttribute.INTERSTITIAL= isTurnOn;
        MivoAPISettingAttribute.POLITE      = isTurnOn;
        MivoAPISettingAttribute.PREROLL     = isTurnOn;
    }

    public void setStaticVariable(String month, String months3, String year, String weekly, String video_premium, String mivopass, String subscribedByCodapay ) {
    }

    /**
     * True if any of seven flags is set, for example weekly alone true gives true; the non-VIP
     * vote flag is not checked, so that flag alone leaves this false.
     */
    public boolean isSubscribed() {
        return  ismStatusSubscribed3Months() ||
                ismStatusSubscribedMonthly() ||
                ismStatusSubscribed12Months() ||
                ismStatusSubscribedWeekly() ||
                ismStatusSubscribedVideoPremium() ||
                ismStatusSubscribedMivoPass() ||
                ismStatusSubscribedByCodaPay();
    }

    public boolean ismStatusSubscribedWeekly() {
        return mStatusSubscribedWeekly;
    }

    public void setmStatusSubscribedWeekly(boolean mStatusSubscribedWeekly) {
        this.mStatusSubscribedWeekly = mStatusSubscribedWeekly;
    }

    public boolean ismStatusSubscribedMonthly() {
        return mStatusSubscribedMonthly;
    }

    public void setmStatusSubscribedMonthly(boolean mStatusSubscribedMonthly) {
        this.mStatusSubscribedMonthly = mStatusSubscribedMonthly;
    }

    public boolean ismStatusSubscribed3Months() {
        return mStatusSubscribed3Months;
    }

    public void setmStatusSubscribed3Months(boolean mStatusSubscribed3Months) {
        this.mStatusSubscribed3Months = mStatusSubscribed3Months;
    }

    public boolean ismStatusSubscribed12Months() {
        return mStatusSubscribed12Months;
    }

    public void setmStatusSubscribed12Months(boolean mStatusSubscribed12Months) {
        this.mStatusSubscribed12Months = mStatusSubscribed12Months;
    }

    public boolean ismStatusSubscribedByCodaPay() {
        return mStatusSubscribedByCodaPay;
    }

    public void setmStatusSubscribedByCodaPay(boolean mStatusSubscribedByCodaPay) {
        this.mStatusSubscribedByCodaPay = mStatusSubscribedByCodaPay;
    }

    public String getSkuVoteNonVip() {
        return skuVoteNonVip;
    }

    public void setSkuVoteNonVip(String skuVoteNonVip) {
        this.skuVoteNonVip = skuVoteNonVip;
    }

    public String getSkuTopupVote() {
        return skuTopupVote;
    }

    public void setSkuTopupVote(String skuTopupVote) {
        this.skuTopupVote = skuTopupVote;
    }

    public boolean ismStatusSubscribedVoteNonVip() {
        return mStatusSubscribedVoteNonVip;
    }

    public void setmStatusSubscribedVoteNonVip(boolean mStatusSubscribedVoteNonVip) {
        this.mStatusSubscribedVoteNonVip = mStatusSubscribedVoteNonVip;
    }

    public String getSkuPoint200() {
        return skuPoint200;
    }

    public void setSkuPoint200(String skuPoint200) {
        this.skuPoint200 = skuPoint200;
    }

    public String getSkuPoint1000() {
        return skuPoint1000;
    }

    public void setSkuPoint1000(String skuPoint1000) {
        this.skuPoint1000 = skuPoint1000;
    }

    public String getSkuPoint12000() {
        return skuPoint12000;
    }

    public void setSkuPoint12000(String skuPoint12000) {
        this.skuPoint12000 = skuPoint12000;
    }

    public String getSkuPoint17000() {
        return skuPoint17000;
    }

    public void setSkuPoint17000(String skuPoint17000) {
        this.skuPoint17000 = skuPoint17000;
    }

    public String getSkuPoint25000() {
        return skuPoint25000;
    }

    public void setSkuPoint25000(String skuPoint25000) {
        this.skuPoint25000 = skuPoint25000;
    }

    /**
     * Non-static inner class, so it can only be created through an IAPController instance, as the
     * randomString field does.
     */
    public class RandomString {

        /**
         * Generate a random string.
         */
        public String nextString() {
            // Fills the one shared buffer with symbols picked uniformly by index, then copies it
            // into a new String, so earlier results are not changed by later calls.
            for (int idx = 0; idx < buf.length; ++idx)
                buf[idx] = symbols[random.nextInt(symbols.length)];
            return new String(buf);
        }

        private final Random random;

        /**
         * Alphabet filled by the constructor: indexes 0-9 hold '0'-'9' and 10-35 hold 'a'-'z'.
         */
        private final char[] symbols = new char[36];

        private final char[] buf;

        public RandomString(int length)
        {
            // Construct the symbol set.
            for (int idx = 0; idx < 10; ++idx)
                symbols[idx] = (char) ('0' + idx);
            // The offset idx-10 maps index 10 to 'a' and index 35 to 'z'.
            for (int idx = 10; idx < 36; ++idx)
                symbols[idx] = (char) ('a' + idx - 10);

            random = new Random();

            // Checked after the alphabet and Random are set up; a length of 0 or less throws, so
            // buf always has at least one slot.
            if (length < 1)
                throw new IllegalArgumentException("length < 1: " + length);
            // The buffer length fixes the length of every string nextString returns.
            buf = new char[length];
        }

    }

}
