// Stand-in for the AWS Android SDK's S3 client (aws-android-sdk-s3). It knows where objects live:
// path-style addresses under the S3 endpoint of its region, {endpoint}/storage.com/{bucket}/{key}
// (the form the server stand-in's storage serves), which the app's one server setting
// (MivoServerSetting) puts on that server when it is set. Credentials are not asked for: the
// server stand-in does not check signatures.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

import mivo.tv.util.api.MivoServerSetting;

public class AmazonS3Client implements AmazonS3 {

    private String endpoint = "https://s3.amazonaws.com";

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
    }

    @Override
    public void setRegion(Region region) {
        endpoint = "https://s3-" + region.getName() + ".amazonaws.com";
    }

    @Override
    public java.net.URL getUrl(String bucket, String key) {
        StringBuilder url = new StringBuilder(endpoint).append("/storage.com/").append(bucket);
        for (String part : key.split("/")) {
            try {
                url.append('/').append(java.net.URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            return new java.net.URL(MivoServerSetting.address(url.toString()));
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
