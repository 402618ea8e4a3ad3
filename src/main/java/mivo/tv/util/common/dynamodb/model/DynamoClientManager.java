package mivo.tv.util.common.dynamodb.model;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

/**
 * Holds the DynamoDB client that DynamoDBManager writes the viewing records with. The client is
 * made on first use with credentials from the app's Cognito identity pool; when DynamoDB refuses
 * them, wipeCredentialsOnAuthError drops the cached credentials and the client, so the next call
 * signs in afresh.
 */
public class DynamoClientManager {

    private final Context context;
    private CognitoCachingCredentialsProvider credentialsProvider;
    private AmazonDynamoDBClient ddb;

    public DynamoClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized AmazonDynamoDBClient ddb() {
        if (ddb == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(context,
                    "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.AP_SOUTHEAST_1);
            ddb = new AmazonDynamoDBClient(credentialsProvider);
            ddb.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
        }
        return ddb;
    }

    /**
     * A refusal of the signature or token (status 400 or 403 with an auth error code) means the
     * cached credentials are stale; any other error leaves them.
     */
    public synchronized void wipeCredentialsOnAuthError(AmazonServiceException ex) {
        String code = ex.getErrorCode();
        boolean authError = (ex.getStatusCode() == 400 || ex.getStatusCode() == 403) && code != null
                && (code.equals("IncompleteSignature") || code.equals("InvalidClientTokenId")
                || code.equals("ExpiredToken") || code.equals("AccessDeniedException")
                || code.equals("UnrecognizedClientException"));
        if (authError) {
            if (credentialsProvider != null) {
                credentialsProvider.clear();
            }
            ddb = null;
        }
    }
}
