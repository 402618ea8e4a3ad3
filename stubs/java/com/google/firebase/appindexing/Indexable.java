// Stand-in for Firebase App Indexing (not served): an item for the on-device index.
package com.google.firebase.appindexing;

public interface Indexable {
}
