package mivo.tv.ui.live.event;

import com.google.firebase.database.DatabaseError;

public class GetTotalReactionEvent {

    public Long reaction;
    public DatabaseError errString;
    public boolean isMyVideo;

    /**
     * The reaction and the error exclude each other, but isMyVideo is stored in both cases.
     */
    public GetTotalReactionEvent(DatabaseError errString, Long reaction, boolean isMyVideo) {
        if (errString == null)
            this.reaction = reaction;
        else
            this.errString = errString;
        this.isMyVideo = isMyVideo;
    }

}
