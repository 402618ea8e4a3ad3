// Stand-in for the AWS DynamoDB object mapper (aws-android-sdk-ddb-mapper, not served; the client it
// drives, aws-android-sdk-ddb, is the real one): the @DynamoDBTable annotation.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DynamoDBTable {
    String tableName() default "";
}
