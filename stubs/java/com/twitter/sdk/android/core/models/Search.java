/* Stand-in for the Search model of Twitter Kit for Android (a search API answer; used as a type). */
package com.twitter.sdk.android.core.models;

import java.util.Collections;
import java.util.List;

public class Search {

    public final List<Object> tweets;

    public Search(List<Object> tweets) {
        this.tweets = tweets == null ? Collections.emptyList() : tweets;
    }
}
