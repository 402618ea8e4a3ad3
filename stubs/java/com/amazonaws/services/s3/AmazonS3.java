// Stand-in for the AWS Android SDK's S3 client interface (aws-android-sdk-s3), with the members the
// app calls. The real SDK needs AWS Cognito and S3 hosts; this one stores objects in the app's
// server stand-in (see TransferUtility).
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {

    void setRegion(Region region);

    /** The address of an object: path style, under the endpoint of the client's region. */
    java.net.URL getUrl(String bucketName, String key);
}
