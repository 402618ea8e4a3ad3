// Stand-in for Fabric Answers: the predefined "search" event.
package com.crashlytics.android.answers;

public class SearchEvent extends PredefinedEvent<SearchEvent> {

    public SearchEvent putQuery(String query) { return put("query", query); }

    @Override
    public String getName() { return "search"; }
}
