/*
 * Wraps a Firebase read of the current voting session and keeps the session only when no
 * DatabaseError is given.
 */
package mivo.tv.util.event;

import com.google.firebase.database.DatabaseError;

import mivo.tv.util.votingsession.VotingSessionModel;

public class GetCurrentActiveVotingSessionEvent {
    public VotingSessionModel currentVotingSession;
    public String errorString = "";
    public boolean isThereVote = true;
    public GetCurrentActiveVotingSessionEvent(VotingSessionModel currentVotingSession, DatabaseError databaseError, boolean isThereVote){
        // On error the session stays null and errorString takes the error details, so an empty
        // errorString marks success. isThereVote is set in both cases.
        if(databaseError == null){
            this.currentVotingSession = currentVotingSession;
        }else{
            errorString = databaseError.getDetails();
        }
        this.isThereVote = isThereVote;
    }
}
