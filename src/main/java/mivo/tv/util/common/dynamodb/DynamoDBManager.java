/*
 * Reads table status from, and writes viewing records to, two DynamoDB tables, ProfileUsers and
 * MivoPremiumVideoWatchers. It uses the client held by MivoMainActivity.clientManager, which must
 * be set up before any method here runs. The insert methods fill one of the two nested mapped
 * classes and hand it to a DynamoDBMapper, which turns the annotated getters into item attributes.
 * Every method passes a service error to wipeCredentialsOnAuthError instead of throwing, so
 * callers get "" or simply no result. The SDK calls block on the network, so callers need to run
 * them off the Android main thread.
 */
package mivo.tv.util.common.dynamodb;

import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableResult;
import com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException;
import com.crashlytics.android.Crashlytics;

import mivo.tv.ui.main.MivoMainActivity;

public class DynamoDBManager {

    /**
     * Tag for the Crashlytics log lines written around each save.
     */
    private static final String TAG = "DynamoDBManager";

    /**
     * Returns the ProfileUsers table status as reported by describeTable, or "" when the table is
     * missing, the status is null or the service call fails, so callers test for "" rather than
     * null.
     */
    public static String getTableStatus() {

        try {
            AmazonDynamoDBClient ddb = MivoMainActivity.clientManager.ddb ();
            DescribeTableRequest request = new DescribeTableRequest().withTableName("ProfileUsers");
            DescribeTableResult result = ddb.describeTable(request);
            String status = result.getTable().getTableStatus();
            return status == null ? "" : status;
        } catch (ResourceNotFoundException e) {
            return "";
        } catch (AmazonServiceException ex) {
            // Other service errors fall through to the final return of "" after the credential
            // handler has looked at the exception.
            MivoMainActivity.clientManager.wipeCredentialsOnAuthError (ex);
        }

        return "";

    }

    /**
     * Same steps as getTableStatus, but for the MivoPremiumVideoWatchers table.
     */
    public static String getTableStatusPremium() {

        try {
            AmazonDynamoDBClient ddb = MivoMainActivity.clientManager.ddb ();
            DescribeTableRequest request = new DescribeTableRequest().withTableName("MivoPremiumVideoWatchers");
            DescribeTableResult result = ddb.describeTable(request);
            String status = result.getTable().getTableStatus();
            return status == null ? "" : status;
        } catch (ResourceNotFoundException e) {
            return "";
        } catch (AmazonServiceException ex) {
            MivoMainActivity.clientManager.wipeCredentialsOnAuthError (ex);
        }

        return "";

    }

    /**
     * Saves one ProfileUsers item built from the arguments, all kept as strings. UserId and
     * dateRecord form the key, so a second call with the same pair writes to the same item instead
     * of adding one. Service errors are logged and passed to the credential handler, not rethrown,
     * so the caller cannot tell a failed save from a good one; client-side failures outside
     * AmazonServiceException are not caught here.
     */
    public static void insertUsers(String UserId, String dateRecord,
                              String channelSlug, String IdProgram,
                              String Platform, String VideoId, String isVideo, String sequence, String sessionTimestamp) {

        // The client is fetched before the try block, so any failure to get it is not caught here.
        final AmazonDynamoDBClient ddb = MivoMainActivity.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);
        UserPreference row;

        try {

            row = new UserPreference();
            row.setUserId(UserId);
            row.setDateRecord(dateRecord);
            row.setChannelSlug(channelSlug);
            row.setIdProgram(IdProgram);
            row.setPlatform(Platform);
            row.setVideoId (VideoId);
            row.setIsVideo (isVideo);
            row.setSequence (sequence);
            row.setSessionTimestamp (sessionTimestamp);

            // The log lines on both sides of save show in a crash report whether save was reached
            // and whether it returned.
            Crashlytics.log (Log.INFO, TAG, "Inserting users");
            mapper.save(row);
            Crashlytics.log (Log.INFO, TAG, "Users inserted");


        } catch (final AmazonServiceException ex) {
            Crashlytics.log (Log.ERROR, TAG, "Error inserting users");
            MivoMainActivity.clientManager.wipeCredentialsOnAuthError (ex);
        }

    }

    /**
     * Saves one MivoPremiumVideoWatchers item keyed by UserId and dateRecord, with the same error
     * handling as insertUsers; the error log line also carries the service message.
     */
    public static void insertUsersPremium(String UserId, String dateRecord,
                                   String createdBy, String createdAt,
                                   String VideoId, String isPremium) {

        final AmazonDynamoDBClient ddb = MivoMainActivity.clientManager.ddb();
        DynamoDBMapper mapper = new DynamoDBMapper(ddb);

        try {

            UserPreferencePremium row = new UserPreferencePremium();
            row.setUserId(UserId);
            row.setDateRecord(dateRecord);
            row.setCreatedBy(createdBy);
            row.setCreatedAt(createdAt);
            row.setVideoId (VideoId);
            row.setIsPremium (isPremium);

            Crashlytics.log (Log.INFO, TAG, "RECORD dynamo db Inserting video premium");
            mapper.save(row);
            Crashlytics.log (Log.INFO, TAG, "RECORD dynamo db video premium inserted");


        } catch (final AmazonServiceException ex) {
            Crashlytics.log (Log.ERROR, TAG, "RECORD dynamo db video premium Error" + ex.getMessage());
            MivoMainActivity.clientManager.wipeCredentialsOnAuthError (ex);
        }

    }

    /**
     * This a model class to map from the client app
     * to the DynamoDB table.
     */
    @DynamoDBTable(tableName = "MivoPremiumVideoWatchers")
    public static class UserPreferencePremium {
        /**
         * Attribute names in this table are lower camel case, matching the field names, whereas
         * ProfileUsers uses capitalised names.
         */
        private String userId;
        private String dateRecord;
        private String videoId;
        private String createdAt;        
        private String createdBy;
        private String isPremium;

        /**
         * userId is the partition key and dateRecord the sort key, so each user can hold one item
         * per distinct dateRecord string.
         */
        @DynamoDBHashKey(attributeName = "userId")    
        public String getUserId() {
            return userId;
        }

        public void setUserId(String UserId) {
            this.userId = UserId;
        }

        @DynamoDBRangeKey(attributeName = "dateRecord")    
        public String getDateRecord() {
            return this.dateRecord;
        }

        public void setDateRecord(String DateRecord) {
            this.dateRecord = DateRecord;
        }

        @DynamoDBAttribute(attributeName = "videoId")    
        public String isVideoId() {
            return videoId;
        }

        public void setVideoId(String VideoId) {
            this.videoId = VideoId;
        }

        @DynamoDBAttribute(attributeName = "createdAt")
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        @DynamoDBAttribute(attributeName = "createdBy")
        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        @DynamoDBAttribute(attributeName = "videoId")
        public String getVideoId() {
            return videoId;
        }


        /**
         * isPremium is stored as a string attribute, not a boolean, so its value is whatever text
         * the caller passed to insertUsersPremium.
         */
        @DynamoDBAttribute(attributeName = "isPremium")
        public String getIsPremium() {
            return isPremium;
        }

        public void setIsPremium(String isPremium) {
            this.isPremium = isPremium;
        }
    }


    /**
     * This a model class to map from the client app
     * to the DynamoDB table.
     */
    @DynamoDBTable(tableName = "ProfileUsers")
    public static class UserPreference {

        /**
         * Mapped fields for ProfileUsers; the annotations below store them under capitalised names
         * such as UserId and DateRecord, except isVideo, which keeps its lower-case name.
         */
        private String userId;
        private String dateRecord;
        private String channelSlug;
        private String idProgram;
        private String platform;
        private String videoId;
        private String isVideo;
        private String sequence;
        private String sessionTimestamp;

        /**
         * UserId is the partition key and DateRecord the sort key; both are plain strings, so
         * items for one user are ordered by text, not by time.
         */
        @DynamoDBHashKey(attributeName = "UserId")
        public String getUserId() {
            return userId;
        }

        public void setUserId(String UserId) {
            this.userId = UserId;
        }

        @DynamoDBRangeKey(attributeName = "DateRecord")
        public String getDateRecord() {
            return this.dateRecord;
        }

        public void setDateRecord(String DateRecord) {
            this.dateRecord = DateRecord;
        }

        @DynamoDBAttribute(attributeName = "ChannelSlug")
        public String getChannelSlug() {
            return this.channelSlug;
        }

        public void setChannelSlug(String ChannelSlug) {
            this.channelSlug = ChannelSlug;
        }

        @DynamoDBAttribute(attributeName = "IdProgram")
        public String isIdProgram() {
            return this.idProgram;
        }

        public void setIdProgram(String IdProgram) {
            this.idProgram = IdProgram;
        }

        @DynamoDBAttribute(attributeName = "Platform")
        public String isPlatform() {
            return this.platform;
        }

        public void setPlatform(String Platform) {
            this.platform= Platform;
        }

        @DynamoDBAttribute(attributeName = "VideoId")
        public String isVideoId() {
            return this.videoId;
        }

        public void setVideoId(String VideoId) {
            this.videoId= VideoId;
        }

        @DynamoDBAttribute(attributeName = "isVideo")
        public String getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(String isVideo) {
            this.isVideo = isVideo;
        }

        /**
         * Sequence and SessionTimestamp are strings as well, so any numeric meaning is left to the
         * caller.
         */
        @DynamoDBAttribute(attributeName = "Sequence")
        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        @DynamoDBAttribute(attributeName = "SessionTimestamp")
        public String getSessionTimestamp() {
            return sessionTimestamp;
        }

        public void setSessionTimestamp(String sessionTimestamp) {
            this.sessionTimestamp = sessionTimestamp;
        }
    }


}
