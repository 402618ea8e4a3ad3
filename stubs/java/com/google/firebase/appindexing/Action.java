// Stand-in for Firebase App Indexing (not served): a user action (e.g. "view") on an item.
package com.google.firebase.appindexing;

public class Action {
}
