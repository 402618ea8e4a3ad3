// Stand-in for Fabric Answers (analytics needing its maker's servers): events are written to the
// Android log; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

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

    private void record(AnswersEvent event) {
        if (event == null) return;
        Log.d("Answers", event.toString());
    }
}
