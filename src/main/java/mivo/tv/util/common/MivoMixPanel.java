/*
 * Sends user profile data, events and revenue for the logged-in user to Mixpanel through one
 * MixpanelAPI instance created in the constructor. Most methods first refresh the userId field
 * from the current user in MivoPreferencesManager. They then identify the People profile with that
 * id before writing to it, so profile writes go to whoever is logged in at call time. registerUser
 * also registers a super property and stores a preference flag. onPromoClicked builds one event
 * payload from its arguments and stored preferences, and close flushes queued data.
 */
package mivo.tv.util.common;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoMixPanel {
	/**
	 * Empty until getUserId runs; afterwards holds the current user's id as text, or an empty
	 * string when no user is logged in.
	 */
	private String userId = "";
	private MixpanelAPI mixpanel;
	/**
	 * Used only for the $time revenue property; it gives a two-digit day, full month name and
	 * four-digit year in the default locale, not an epoch value.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");

	public MivoMixPanel(Context mcontext) {
		this.mixpanel = MixpanelAPI
				.getInstance(mcontext, "YOUR_MIXPANEL_TOKEN");
	}

	/**
	 * The only place userId is assigned, so it must run before userId is read; with no current
	 * user the empty string is what identify receives.
	 */
	private void getUserId() {
		userId = MivoPreferencesManager.getInstance().getCurrentUser() != null ? MivoPreferencesManager
				.getInstance().getCurrentUser().getId().toString() : "";
	}

	public void registerUser(String userIp) throws JSONException {
		// With no logged-in user nothing is sent and the registration flag stays unset.
		if (MivoPreferencesManager.getInstance().getCurrentUser() != null) {
			getUserId();
			// Passed to registerSuperProperties below, so the VIP user id goes with every later
			// event tracked through this Mixpanel instance.
			JSONObject immutableSuperProperties = new JSONObject();
			immutableSuperProperties.put("Mivo_VIP_user_id", userId);
			// Both the event stream and the People profile get the same id, so events and profile
			// properties belong to one user.
			this.mixpanel.identify(userId);
			this.mixpanel.getPeople().identify(userId);

			this.mixpanel.getPeople().set(
					"$name",
					MivoPreferencesManager.getInstance().getCurrentUser()
							.getName());
			this.mixpanel.getPeople().set(
					"$email",
					MivoPreferencesManager.getInstance().getCurrentUser()
							.getEmail());
			this.mixpanel.getPeople().set("$ip", userIp);

			this.mixpanel.registerSuperProperties(immutableSuperProperties);

			// Reached only after every call above succeeded; a JSONException earlier leaves the
			// flag unset.
			MivoPreferencesManager.getInstance().saveAsString(
					"mivo_is_has_register_mixpanel", "true");
		}
	}

	/**
	 * Overwrites any earlier value of the property on the current user's profile, unlike
	 * registerOnceTime, which keeps an existing one.
	 */
	public void updateUserProfile(String propertyKey, String value)
			throws JSONException {
		getUserId();
		this.mixpanel.getPeople().identify(userId);
		this.mixpanel.getPeople().set(propertyKey, value);

	}

	/**
	 * event must be non-null because equalsIgnoreCase is called on it; country and IP come from
	 * preferences rather than arguments.
	 */
	public void onPromoClicked(String event, String planType,
			String videoPartnerId, String slug, String response,
			String telphone, String errorCode, String activity, String lastsms)
			throws JSONException {
		JSONObject immutableSuperProperties = new JSONObject();
		immutableSuperProperties.put("Mivo_VIP_plan", planType);
		// A null or empty response falls back to MivoConstant.actionOtherActivity and an empty
		// error code to "No error", so neither property is sent blank.
		if (response == null || response.equalsIgnoreCase("")) {
			response = MivoConstant.actionOtherActivity;
		}
		if (errorCode == null || errorCode.equalsIgnoreCase("")) {
			errorCode = "No error";
		}
		immutableSuperProperties.put("Mivo_user_country",
				MivoPreferencesManager.getInstance().getAsString(
						"mivo_usercountry", false));
		immutableSuperProperties.put("Mivo_VIP_response", response);
		immutableSuperProperties.put("Mivo_VIP_telphone", telphone);
		immutableSuperProperties.put("Mivo_VIP_erorCode", errorCode);
		immutableSuperProperties.put("Mivo_VIP_activity", activity);
		immutableSuperProperties.put("Mivo_VIP_last_sms", lastsms);
		immutableSuperProperties.put("Mivo_VIP_ip", MivoPreferencesManager
				.getInstance().getAsString("mivo_user_ip", false));

		// Only this event name, matched ignoring case, carries video details. Each pair is added
		// only when the current watchable or partner exists. For example, "subscribe from video
		// vip" with a partner but no watchable sends the partner id and name but no slug or title.
		if (event.equalsIgnoreCase("Subscribe from Video VIP")) {
			if (MivoPreferencesManager.getInstance().getCurrentWatchable() != null) {
				immutableSuperProperties.put("Mivo_VIP_slug",
						MivoPreferencesManager.getInstance()
								.getCurrentWatchable().getSlug());
				immutableSuperProperties.put("Mivo_VIP_video_title",
						MivoPreferencesManager.getInstance()
								.getCurrentWatchable().getName());
			}
			if (MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
				// Concatenating with "" turns the partner id into a string.
				immutableSuperProperties.put("Mivo_VIP_video_partner_id", ""
						+ MivoPreferencesManager.getInstance()
								.getCurrentVideoPartnerId());
				immutableSuperProperties
						.put("Mivo_VIP_video_partner_name", MivoPreferencesManager
								.getInstance().getCurrentVideoPartner()
								.getName());
			}
		} else {
			// Every other event sends all four video keys as empty strings.
			immutableSuperProperties.put("Mivo_VIP_slug", "");
			immutableSuperProperties.put("Mivo_VIP_video_partner_id", "");
			immutableSuperProperties.put("Mivo_VIP_video_partner_name", "");
			immutableSuperProperties.put("Mivo_VIP_video_title", "");
		}
		this.mixpanel.track(event, immutableSuperProperties);
	}

	public void trackingRevenue(double revenue, String planType)
			throws JSONException {
		getUserId();
		JSONObject properties = new JSONObject();
		this.mixpanel.getPeople().identify(userId);
		// DateFormat.format accepts a Number as epoch milliseconds, so the boxed Long is formatted
		// as the current day, month name and year.
		properties.put("$time",
				format.format(Long.valueOf(System.currentTimeMillis())));
		properties.put("Mivo_VIP_plan", planType);
		// Records the charge on the People profile identified just above.
		this.mixpanel.getPeople().trackCharge(revenue, properties);

	}

	/**
	 * setOnce keeps an existing value, so calling this twice with different values for one key
	 * leaves the first value in place.
	 */
	public void registerOnceTime(String propertyKey, String value)
			throws JSONException {
		getUserId();
		this.mixpanel.getPeople().identify(userId);
		JSONObject pros = new JSONObject();
		pros.put(propertyKey, value);
		this.mixpanel.getPeople().setOnce(pros);

	}

	public void pushNotification() {
		getUserId();
		this.mixpanel.getPeople().identify(userId);
		this.mixpanel.getPeople().initPushHandling("YOUR_GCM_SENDER_ID");
	}

	/**
	 * flush sends queued events and profile updates now instead of waiting for the library's own
	 * upload timing.
	 */
	public void close() {
		this.mixpanel.flush();
	}
}
