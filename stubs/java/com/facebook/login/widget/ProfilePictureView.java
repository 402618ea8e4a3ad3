// Stand-in for the Facebook Login SDK's ProfilePictureView (sign-in needs its maker's servers): a
// plain image view for a profile id; no picture is fetched.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProfilePictureView extends FrameLayout {

    public static final String TAG = ProfilePictureView.class.getSimpleName();

    private String profileId;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProfileId(String profileId) { this.profileId = profileId; }

    public String getProfileId() { return profileId; }
}
