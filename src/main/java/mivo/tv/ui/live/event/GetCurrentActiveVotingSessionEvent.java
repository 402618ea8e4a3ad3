/*
 * Wraps the result of a Firebase Database read. Without an error it keeps the voting model; with
 * an error it keeps only the error's details, and the model stays null.
 */
package mivo.tv.ui.live.event;

import com.google.firebase.database.DatabaseError;

import mivo.tv.ui.live.model.response.MivoVotingModel;

public class GetCurrentActiveVotingSessionEvent {

    public String errString;
    public MivoVotingModel mivoVotingModel;

    public GetCurrentActiveVotingSessionEvent(MivoVotingModel mivoVotingModel, DatabaseError err) {
        if(err == null)
            this.mivoVotingModel = mivoVotingModel;
        else
            this.errString = err.getDetails();
    }

}
