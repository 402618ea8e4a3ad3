/*
 * Wraps the remaining vote count. On a DatabaseError the Integer stays null and errorString takes
 * the error's message, not its details as the sibling count events use.
 */
package mivo.tv.util.event;

import com.google.firebase.database.DatabaseError;

public class GetCurrentVoteRemainingEvent {
    public Integer currentVoteRemaining;
    public String errorString = "";
    public GetCurrentVoteRemainingEvent(Integer currentVoteRemaining, DatabaseError databaseError){
        if(databaseError == null){
            this.currentVoteRemaining = currentVoteRemaining;
        }else{
            errorString = databaseError.getMessage();
        }

    }
}
