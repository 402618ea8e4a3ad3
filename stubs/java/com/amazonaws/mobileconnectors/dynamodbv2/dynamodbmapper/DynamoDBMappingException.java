// Stand-in for the AWS DynamoDB object mapper (aws-android-sdk-ddb-mapper, not served; the client it
// drives, aws-android-sdk-ddb, is the real one): a class that cannot be mapped to an item.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

public class DynamoDBMappingException extends RuntimeException {
    public DynamoDBMappingException(String message) { super(message); }
    public DynamoDBMappingException(String message, Throwable cause) { super(message, cause); }
}
