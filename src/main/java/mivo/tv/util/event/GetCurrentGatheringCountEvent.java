/*
 * Wraps the remaining gathering count from Firebase. On a DatabaseError the count keeps its
 * default of 0 and errorString holds the error details; otherwise errorString stays empty.
 */
package mivo.tv.util.event;

import com.google.firebase.database.DatabaseError;

public class GetCurrentGatheringCountEvent {
    public int currentGatheringRemaining;
    public String errorString = "";
    public GetCurrentGatheringCountEvent(int currentGatheringRemaining, DatabaseError databaseError){
        if(databaseError == null){
            this.currentGatheringRemaining = currentGatheringRemaining;
        }else{
            errorString = databaseError.getDetails();
        }

    }
}
