// Stand-in for the AWS Android SDK's TransferState (aws-android-sdk-s3): the states a transfer of
// the TransferUtility stand-in goes through.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
