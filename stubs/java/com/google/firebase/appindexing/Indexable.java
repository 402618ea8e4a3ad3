// Stand-in for Firebase App Indexing (not served): an item for the on-device index.
package com.google.firebase.appindexing;

import java.util.Map;

public interface Indexable {
    String getUrl();
    Map<String, String> getProperties();
}
