/*
 * A shared set of string constants for analytics reporting: event names, property keys, property
 * values and activity descriptions. Nothing here runs; classes refer to the constants by name, so
 * each event or property is reported under one fixed text wherever it is used. The groups follow
 * the line comments Event, Property Name and Value, with the activity strings after the values.
 * Changing any string changes what gets reported, so records made before and after the change
 * would no longer match.
 */
package mivo.tv.util.common;

/**
 * Fields declared in an interface are implicitly public, static and final, and each value here is
 * a compile-time constant that the compiler copies into the classes using it, so a changed value
 * reaches a class only when that class is recompiled.
 */
public interface MivoEventMixPannel {
    //Event
    public static final String EVENT_OPEN_CHANGE_CHANNEL = "Subscribe from Change Channel ";
    /**
     * Several event values end in a space, as here; the space is part of the string and must be
     * kept wherever the value is matched or extended.
     */
    public static final String EVENT_OPEN_CLOSE_BANNER = "Subscribe from Close banner ";
    public static final String EVENT_SUBCRIBEBY_VOTING = "Subscribe from Voting ";
    /**
     * These name what a subscription was started from: a VIP video, then the weekly, monthly,
     * three-month and yearly packages.
     */
    public static final String EVENT_OPEN_VIP = "Subscribe from Video VIP";
    public static final String EVENT_OPEN_WEEKLY = "Subscribe from VIP Package weekly";
    public static final String EVENT_OPEN_MONTHLY = "Subscribe from VIP Package monthly";
    public static final String EVENT_OPEN_3MONTHLS = "Subscribe from VIP Package 3months";
    public static final String EVENT_OPEN_YEARLY = "Subscribe from VIP Package yearly";

    /**
     * Point purchases by bundle size; the amount exists only inside the text, so a new bundle
     * needs its own constant.
     */
    public static final String EVENT_BUY_200 = "Buy 200 points";
    public static final String EVENT_BUY_1000 = "Buy 1000 points";
    public static final String EVENT_BUY_1700 = "Buy 1700 points";
    public static final String EVENT_BUY_12000 = "Buy 12000 points";
    public static final String EVENT_BUY_25000 = "Buy 25000 points";
    /**
     * Topping up from voting; this value also ends in a space.
     */
    public static final String EVENT_TOPUP_VOTING = "Topup Voting ";

    /**
     * Clicks on the VIP package, the payment contact, a video and a partner.
     */
    public static final String EVENT_CLICK_VIP_PACKAGE = "Click VIP package";
    public static final String EVENT_CLICK_PAYMENT = "Click contact payment";
    public static final String EVENT_CLICK_VIDEO = "Click video";
    public static final String EVENT_CLICK_VIDEO_PARTNER = "Click partner";

    /**
     * Clicks on recommendations and on update prompts, with one event for putting off a forced
     * update and one for accepting an update.
     */
    public static final String EVENT_CLICK_VIDEO_RECOMMENDATION = "Click video recommendation";
    public static final String EVENT_CLICK_LIVE_RECOMMENDATION = "Click live streaming recommendation";
    public static final String EVENT_CLICK_LATER_FORCE_UPDATE = "Click later force update";
    public static final String EVENT_CLICK_UPDATE_VERSION = "Click update version";
    public static final String EVENT_CLICK_NEWSUPDATE = "Click news update";

    /**
     * Player and menu actions: sharing, switching between HQ and non-HQ streaming, then community,
     * settings and feedback.
     */
    public static final String EVENT_CLICK_SHARE = "Click share streaming";
    public static final String EVENT_CLICK_HQ = "Click HQ streaming";
    public static final String EVENT_CLICK_NON_HQ = "Click Non HQ streaming";
    public static final String EVENT_JOIN_COMMUNITY = "Click join community";
    public static final String EVENT_CLICK_SETTING = "Click setting";
    public static final String EVENT_SEND_FEEDBACK = "Click send feedback";

    public static final String EVENT_LOGOUT = "Click Log out";

    /**
     * A start and end pair for watching a channel, written in lower case unlike the events above.
     */
    public static final String EVENT_START_WATCHING_CHANNEL = "start watching channel";
    public static final String EVENT_END_WATCHING_CHANNEL = "end watching channel";
    public static final String EVENT_CLICK_MIVOPASS = "Click Mivo Pass";
    public static final String EVENT_OPEN_MIVOPASS = "Subscribe from Mivo Pass";

    public static final String EVENT_SEARCH_VIDEO_PARTNER = "Search partner";


//    Property Name

    public static final String PROPERTY_USER_ID = "Mivo_VIP_user_id";
    /**
     * Property keys mostly share the Mivo_VIP_ prefix; the country key and the dollar-prefixed
     * keys below do not. The key text is what gets reported, so it must match earlier reports
     * exactly.
     */
    public static final String PROPERTY_USER_STATUS = "Mivo_VIP_user_status";
    public static final String PROPERTY_IP = "Mivo_VIP_ip";
    public static final String PROPERTY_PLAN = "Mivo_VIP_plan";
    public static final String PROPERTY_TELPHONE = "Mivo_VIP_telphone";
    public static final String PROPERTY_LAST_SMS = "Mivo_VIP_last_sms";
    public static final String PROPERTY_FIRST_SUBSCRIBE = "Mivo_VIP_first_subscribe";
    public static final String PROPERTY_ACTIVITY = "Mivo_VIP_activity";
    public static final String PROPERTY_ACCESS_SMS = "Mivo_VIP_access_sms";
    public static final String PROPERTY_ACCESS_PHONENUMBER = "Mivo_VIP_access_phonenumber";
    public static final String PROPERTY_ERROR_CODE = "Mivo_VIP_erorCode";
    public static final String PROPERTY_RESPONSE = "Mivo_VIP_response";
    public static final String PROPERTY_FIRST_INTEREST = "Mivo_VIP_first_interest";
    public static final String PROPERTY_USER_COUNTRY = "Mivo_user_country";
    /**
     * These five keys begin with a dollar sign, setting them apart from the prefixed keys around
     * them.
     */
    public static final String PROPERTY_MIXPANEL_NAME = "$name";
    public static final String PROPERTY_MIXPANEL_PHONE = "$phone";
    public static final String PROPERTY_MIXPANEL_EMAIL = "$email";
    public static final String PROPERTY_MIXPANEL_IP = "$ip";
    public static final String PROPERTY_MIXPANEL_TRANSACTION_TIME = "$time";
    public static final String PROPERTY_VIDEO_TITLE = "Mivo_VIP_video_title";
    public static final String PROPERTY_VIDEO_SLUG = "Mivo_VIP_slug";
    public static final String PROPERTY_SUBSCRIPTION_AMOUNT = "Mivo_VIP_subscription_amount_IDR";
    public static final String PROPERTY_VIDEO_PARTNER_ID = "Mivo_VIP_video_partner_id";
    public static final String PROPERTY_VIDEO_PARTNER_NAME = "Mivo_VIP_video_partner_name";


//    Value


    public static final String VALUE_SUCCESS = "Codapay - success";
    /**
     * The payment values come in two parallel sets, one per payment prefix, each with success, not
     * success, other activity, interest and not interest.
     */
    public static final String VALUE_NOT_SUCCESS = "Codapay - not success";
    public static final String VALUE_OTHER_ACTIVITY = "Codapay - other activity";
    public static final String VALUE_INTEREST = "Codapay - interest";
    public static final String VALUE_NOT_INTEREST = "Codapay - not interest";
    /**
     * Plan status values for a user, separate from the payment outcome sets around them.
     */
    public static final String VALUE_PREMIUM = "Premium";
    public static final String VALUE_EXPIRED = "Expired";
    public static final String VALUE_NO_PLAN = "No plan";

    /**
     * The second payment set, matching the first entry for entry.
     */
    public static final String VALUE_SUCCESS_GOOGLE = "Google pay - success";
    public static final String VALUE_NOT_SUCCESS_GOOGLE = "Google pay - not success";
    public static final String VALUE_OTHER_ACTIVITY_GOOGLE = "Google pay - other activity";
    public static final String VALUE_INTEREST_GOOGLE = "Google pay - interest";
    public static final String VALUE_NOT_INTEREST_GOOGLE = "Google pay - not interest";

    /**
     * Activity descriptions for the SMS flow: permission held, permission requested, and each
     * request approved or denied.
     */
    public static final String ACTIVITY_HAS_PERMISSION_READ_SMS ="user has permission to read SMS";
    public static final String ACTIVITY_HAS_PERMISSION_SEND_SMS ="user has permission to send SMS";
    public static final String ACTIVITY_REQUEST_READ_SMS = "Request read SMS ";
    public static final String ACTIVITY_REQUEST_SEND_SMS = "Request send SMS";
    public static final String ACTIVITY_APPROVE_READ_SMS = "Request read SMS has been approved";
    public static final String ACTIVITY_CANCEL_READ_SMS = "Request read SMS has been denied";
    public static final String ACTIVITY_APPROVE_SEND_SMS = "Request send SMS has been approved";
    public static final String ACTIVITY_CANCEL_SEND_SMS = "Request send SMS has been denied";
    public static final String ACTIVITY_READ_SMS = "Read SMS";
    /**
     * Timer marks at 15-second steps up to 45 seconds.
     */
    public static final String ACTIVITY_TIMER_15SEC = "Timer on 15 seconds";
    public static final String ACTIVITY_TIMER_30SEC = "Timer on 30 seconds";
    public static final String ACTIVITY_TIMER_45SEC = "Timer on 45 seconds";
    /**
     * Button and popup clicks; this value describes clicking the Send SMS button.
     */
    public static final String ACTIVITY_CHECK_INBOX = "Click Send SMS button";
    public static final String ACTIVITY_BTN_RETRY_CLICK = "Click retry button";
    public static final String ACTIVITY_BTN_CLOSE_CLICK = "Click close button";
    public static final String ACTIVITY_BTN_LATER_CHECK_SKIP_CLICK = "Click later check and skip button on popup";
    public static final String ACTIVITY_BTN_LATER_UNCHECK_SKIP_CLICK = "Click later uncheck and skip button on popup";
    public static final String ACTIVITY_BTN_BUY_CLICK = "Click buy button on popup";
    public static final String ACTIVITY_BTN_CLOSE_POPUP_CLICK = "Click back button on popup";
    public static final String ACTIVITY_BTN_BACKDEVICE_CLICK = "Click back button on device";
    public static final String ACTIVITY_BTN_BACKORANGE_CLICK = "Click back button";
    public static final String ACTIVITY_BTN_CHECKSTATUS_CLICK = "Click check status vip account button";
    /**
     * Leaving the app with the Home or minimize button.
     */
    public static final String ACTIVITY_CLOSE_APS = "Close aps by click Home / Minimize button";
    /**
     * Outcomes of reading the SMS code: none found before timeout, the send triggers, then success
     * and failure.
     */
    public static final String ACTIVITY_NO_CODE_SMS = "No code SMS in this device until timeout";
    public static final String ACTIVITY_SEND_SMS_AFTER_CHECK_INBOX = "Trigger send SMS after read inbox";
    public static final String ACTIVITY_SEND_SMS_AFTER_GET_RESPONSE = "Trigger send SMS after get response";
    public static final String ACTIVITY_SUCCESS_READ_CODE_SMS = "Success Read SMS code from user ";
    public static final String ACTIVITY_FAILED_READ_CODE_SMS = "Failed Read SMS code from user in this device";
    /**
     * End states of the flow, and what was shown when the purchase code had to be displayed or
     * read permission was missing.
     */
    public static final String ACTIVITY_TIMEOUT = "Timeout";
    public static final String ACTIVITY_PAYMENT_SUCCESS = "Payment success";
    public static final String ACTIVITY_VIEW_KEYWORD = "Timeout - show purchase SMS code to user";
    public static final String ACTIVITY_VIEW_CHECK_SMS = "Show check sms screen alert - don't have read permission";
    public static final String ACTIVITY_SUCCESS_GET_KEYWORD = "Success get purchase SMS code from API";
    public static final String ACTIVITY_FAILED_GET_KEYWORD = "Failed null get purchase SMS code for subscribe";
    /**
     * Error classifications, from none through server, client, sender mismatch and low balance to
     * a null response body.
     */
    public static final String ACTIVITY_NO_ERROR = "No error";
    public static final String ACTIVITY_ERROR_SERVER = "Error from server";
    public static final String ACTIVITY_ERROR_CLIENT = "Error on Client";
    public static final String ACTIVITY_ERROR_NUMBER_IS_NOT_SAME = "Phone number's sender is not same as number's receiver";
    public static final String ACTIVITY_ERROR_BALANCE = "Balance amount is not enough";
    public static final String ACTIVITY_ERROR_RESPONSE_DATA = "Error from server, response data is null";

}
