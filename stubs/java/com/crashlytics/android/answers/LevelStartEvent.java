// Stand-in for Fabric Answers: the predefined "levelStart" event.
package com.crashlytics.android.answers;

public class LevelStartEvent extends PredefinedEvent<LevelStartEvent> {

    public LevelStartEvent putLevelName(String levelName) { return put("levelName", levelName); }

    @Override
    public String getName() { return "levelStart"; }
}
