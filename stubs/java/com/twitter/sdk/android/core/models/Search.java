/* Stand-in for the Search model of Twitter Kit for Android (a search API answer; used as a type). */
package com.twitter.sdk.android.core.models;

public class Search {
}
