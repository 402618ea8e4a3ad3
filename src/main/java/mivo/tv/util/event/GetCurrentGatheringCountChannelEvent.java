/*
 * Wraps a channel count read from Firebase. With a DatabaseError the count stays 0 and errorString
 * holds its details; otherwise errorString stays empty.
 */
package mivo.tv.util.event;

import com.google.firebase.database.DatabaseError;

public class GetCurrentGatheringCountChannelEvent {
    public int currentCountChannel;
    public String errorString = "";
    public GetCurrentGatheringCountChannelEvent(int currentCountChannel, DatabaseError databaseError){
        if(databaseError == null){
            this.currentCountChannel = currentCountChannel;
        }else{
            errorString = databaseError.getDetails();
        }

    }
}
