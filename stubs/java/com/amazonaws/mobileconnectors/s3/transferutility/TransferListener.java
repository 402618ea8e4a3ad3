// Stand-in for the AWS Android SDK's TransferListener (aws-android-sdk-s3): what a transfer of the
// TransferUtility stand-in reports, on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {

    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
