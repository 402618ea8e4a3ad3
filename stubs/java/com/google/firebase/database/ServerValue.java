// Stand-in for com.google.firebase.database.ServerValue: a placeholder that the tree replaces with
// its own time (milliseconds) when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
