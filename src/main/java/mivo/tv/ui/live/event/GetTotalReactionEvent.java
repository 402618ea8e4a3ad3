/*
 * Carries either a reaction count or a Firebase DatabaseError, never both, together with an
 * isMyVideo flag.
 */
package mivo.tv.ui.live.event;

import com.google.firebase.database.DatabaseError;

public class GetTotalReactionEvent {

    public Long reaction;
    public DatabaseError databaseError;
    public boolean isMyVideo;

    public GetTotalReactionEvent(DatabaseError databaseError, Long reaction, boolean isMyVideo) {
        if (databaseError == null)
            this.reaction = reaction;
        else
            this.databaseError = databaseError;
        // The flag is stored in both cases, so receivers can still read it when the read failed.
        this.isMyVideo = isMyVideo;
    }

}
