// Stand-in for the Facebook Login SDK's ProfilePictureView (sign-in needs its maker's servers): only
// its TAG, which the app uses as a log tag.
package com.facebook.login.widget;

public class ProfilePictureView {

    public static final String TAG = ProfilePictureView.class.getSimpleName();
}
