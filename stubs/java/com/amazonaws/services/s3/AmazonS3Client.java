// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3). It knows where objects live:
// path-style addresses under the S3 endpoint of its region, or, when the system property
// mivo.server names the app's server stand-in, under that server's storage ({server}/storage.com/
// {bucket}/{key}). The credentials are
// kept but not asked for: the server stand-in does not check signatures.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client implements AmazonS3 {

    private final AWSCredentialsProvider credentialsProvider;
    private String endpoint = "https://s3.amazonaws.com";

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public void setRegion(Region region) {
        endpoint = "https://s3-" + region.getName() + ".amazonaws.com";
    }

    @Override
    public java.net.URL getUrl(String bucket, String key) {
        String server = System.getProperty("mivo.server");
        String base = server != null && !server.isEmpty() ? server.replaceAll("/+$", "") + "/storage.com" : endpoint;
        StringBuilder url = new StringBuilder(base).append('/').append(bucket);
        for (String part : key.split("/")) {
            try {
                url.append('/').append(java.net.URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            return new java.net.URL(url.toString());
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
