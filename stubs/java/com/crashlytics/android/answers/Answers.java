// Stand-in for Fabric Answers (analytics needing its maker's servers): events are written to the
// Android log and kept in memory; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();
    private final List<AnswersEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) { record(event); }

    public void logContentView(ContentViewEvent event) { record(event); }

    public void logShare(ShareEvent event) { record(event); }

    public void logLevelStart(LevelStartEvent event) { record(event); }

    public void logLevelEnd(LevelEndEvent event) { record(event); }

    public void logLogin(LoginEvent event) { record(event); }

    public void logSignUp(SignUpEvent event) { record(event); }

    public void logSearch(SearchEvent event) { record(event); }

    /** The events logged so far. */
    public synchronized List<AnswersEvent> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(AnswersEvent event) {
        if (event == null) return;
        events.add(event);
        if (events.size() > 200) events.remove(0);
        Log.d("Answers", event.toString());
    }
}
