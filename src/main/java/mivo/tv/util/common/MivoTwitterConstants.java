/*
 * String constants for a Twitter OAuth login: preference keys for the stored token and secret, a
 * request-token key, the callback's verifier parameter name, the consumer key pair and two
 * callback URLs.
 */
package mivo.tv.util.common;

public class MivoTwitterConstants {

	// Preference Constants
	public static final String PREF_KEY_OAUTH_TOKEN = "PREF_KEY_OAUTH_TOKEN";
	public static final String PREF_KEY_OAUTH_SECRET = "PREF_KEY_OAUTH_SECRET";
	public static final String TWITTER_REQUEST_TOKEN = "TWITTER_REQUEST_TOKEN";

	// Twitter oauth parameters
	public static final String URL_PARAMETER_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
	// Twitter Credential
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	// Twitter callback urls
	public static final String TWITTER_CALLBACK_URL_FROM_MAIN = "oauth://mivo_twitter_main";
	/**
	 * Both callback URLs use the oauth scheme and differ only in host.
	 */
	public static final String TWITTER_CALLBACK_URL_FROM_SETTINGS = "oauth://mivo_twitter_settings";
}
