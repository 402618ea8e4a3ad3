/*
 * Sends viewing and premium-video records to DynamoDB off the main thread. Each public input
 * method copies its arguments into the instance fields and starts a new DynamoDBManagerTask. The
 * task reads those same fields when doInBackground runs, checks the target table's status through
 * DynamoDBManager, and inserts only when that status equals ACTIVE, ignoring case. The channel and
 * video methods both take the INSERT_USER path, and the premium method takes INSERT_USER_PREMIUM.
 * Failures are logged to Crashlytics rather than thrown to the caller.
 */
package mivo.tv.util.common.dynamodb.model;

import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import mivo.tv.util.common.dynamodb.DynamoDBManager;

public class DynamoPreference {
    /**
     * The input methods and the background task share these record values. Each call overwrites
     * only the fields it takes, and the rest keep earlier values or stay null.
     */
    private String userId;
    private String dateRecord;
    private String slug;
    private String idProgram;
    private String platform;
    private String videoId;
    private String isVideo;
    private String sequence;
    private String sessionTimestamp;
    private String createdBy;
    private String createdAt;
    private String isPremium;


    /**
     * Log tag for every Crashlytics.log call here.
     */
    private static final String tag = "DynamoDBManagerTask";

    /**
     * Sets all nine fields used by the standard insert, then queues an INSERT_USER task.
     */
    public void inputDynamodbChannel(String userId,
                                     String dateRecord,
                                     String slug,
                                     String idProgram,
                                     String platform,
                                     String videoId,
                                     String isVideo,
                                     String sequence,
                                     String sessionTimestamp
                                     ) {
        this.userId = userId;
        this.dateRecord = dateRecord;
        this.slug = slug;
        this.idProgram = idProgram;
        this.platform = platform;
        this.videoId = videoId;
        this.isVideo = isVideo;
        this.sequence = sequence;
        this.sessionTimestamp = sessionTimestamp;

        // A new task is made per call because an AsyncTask instance may be executed only once. Any
        // exception from starting it is logged, not rethrown.
        try{
            DynamoDBManagerTask task = new DynamoDBManagerTask();
            task.execute(DynamoDBManagerType.INSERT_USER);

        }catch (Exception e) {
            Crashlytics.log(Log.ERROR, tag, e.getMessage());
        }
    }

    /**
     * Takes seven of the nine standard fields and leaves sequence and sessionTimestamp untouched,
     * so the insert sends whatever an earlier call on this instance left there, or null on a fresh
     * instance.
     */
    public void inputDynamodbVideo(String userId,
                                     String dateRecord,
                                     String slug,
                                     String idProgram,
                                     String platform,
                                     String videoId,
                                     String isVideo) {
        this.userId = userId;
        this.dateRecord = dateRecord;
        this.slug = slug;
        this.idProgram = idProgram;
        this.platform = platform;
        this.videoId = videoId;
        this.isVideo = isVideo;

        try{
            DynamoDBManagerTask task = new DynamoDBManagerTask();
            task.execute(DynamoDBManagerType.INSERT_USER);

        }catch (Exception e) {
            Crashlytics.log(Log.ERROR, tag, e.getMessage());
        }
    }

    /**
     * For Premium Video
     */
    public void inputDynamodbVideoPremium(String userId,
                                          String dateRecord,
                                          String createdBy,
                                          String createdAt,
                                          String videoId,
                                          String isPremium) {
        // Fills the premium-only fields createdBy, createdAt and isPremium alongside userId,
        // dateRecord and videoId, the six values that insertUsersPremium receives.
        this.userId = userId;
        this.dateRecord = dateRecord;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.videoId = videoId;
        this.isPremium = isPremium;

        try{
            DynamoDBManagerTask task = new DynamoDBManagerTask();
            task.execute(DynamoDBManagerType.INSERT_USER_PREMIUM);

        }catch (Exception e) {
            Crashlytics.log(Log.ERROR, tag, e.getMessage());
        }
    }

    /**
     * Selects which table-status check and insert doInBackground performs.
     */
    private enum DynamoDBManagerType {
        INSERT_USER,
        INSERT_USER_PREMIUM
    }

    /**
     * Bundles the task type with the table status string that doInBackground read.
     */
    private class DynamoDBManagerTaskResult {
        private DynamoDBManagerType taskType;
        private String tableStatus;

        public DynamoDBManagerType getTaskType() {
            return taskType;
        }

        public void setTaskType(DynamoDBManagerType taskType) {
            this.taskType = taskType;
        }

        public String getTableStatus() {
            return tableStatus;
        }

        public void setTableStatus(String tableStatus) {
            this.tableStatus = tableStatus;
        }

    }



    private class DynamoDBManagerTask extends AsyncTask<DynamoDBManagerType, Void, DynamoDBManagerTaskResult> {

        /**
         * Only types[0] is used, and an empty array throws, is caught and logged, so null is
         * returned. The result is built before the ACTIVE check, so any other status still yields
         * a result but no insert. Example: getTableStatus returns null, the result stores null,
         * equalsIgnoreCase throws NullPointerException, that is logged, and the result is still
         * returned.
         */
        @Override
        protected DynamoDBManagerTaskResult doInBackground(DynamoDBManagerType... types) {
            String tableStatus = null;
            DynamoDBManagerTaskResult result = null;
            try{

                if(types[0] == DynamoDBManagerType.INSERT_USER){
                    tableStatus = DynamoDBManager.getTableStatus();

                    result = new DynamoDBManagerTaskResult();
                    result.setTableStatus(tableStatus);
                    result.setTaskType(types[0]);

                    // Only insert once the table is ready
                    if (tableStatus.equalsIgnoreCase("ACTIVE")) {
                        DynamoDBManager.insertUsers(userId, dateRecord, slug, idProgram,platform,videoId,isVideo,sequence,sessionTimestamp);
                    }

                }else if(types[0] == DynamoDBManagerType.INSERT_USER_PREMIUM){
                    tableStatus = DynamoDBManager.getTableStatusPremium();

                    result = new DynamoDBManagerTaskResult();
                    result.setTableStatus(tableStatus);
                    result.setTaskType(types[0]);

                    if (tableStatus.equalsIgnoreCase("ACTIVE")) {
                        DynamoDBManager.insertUsersPremium(userId, dateRecord, createdBy, createdAt, videoId, isPremium);
                    }
                }

            }catch (Exception e) {
                Crashlytics.log(Log.ERROR, tag, e.getMessage());
            }

            // This is null only when something threw before the result was built, such as the
            // status read or an empty types array.
            if(result == null) {
                Crashlytics.log(Log.ERROR, tag, "DynamoDBManagerTaskResult is null");
            }
            return result;

        }

    }
}
