// Stand-in for Fabric Answers (com.crashlytics.android.answers): the base of every event, holding
// its attributes. No events are sent anywhere.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return (T) this;
    }

    /** The event's name as Answers shows it. */
    public abstract String getName();

    @Override
    public String toString() {
        return getName() + attributes;
    }
}
