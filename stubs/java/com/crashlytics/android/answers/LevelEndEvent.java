// Stand-in for Fabric Answers: the predefined "levelEnd" event.
package com.crashlytics.android.answers;

public class LevelEndEvent extends PredefinedEvent<LevelEndEvent> {

    public LevelEndEvent putLevelName(String levelName) { return put("levelName", levelName); }

    public LevelEndEvent putScore(Number score) { return put("score", score); }

    @Override
    public String getName() { return "levelEnd"; }
}
