/*
 * Carries either a stream-active value or a Firebase database error message.
 */
package mivo.tv.util.event;

import com.google.firebase.database.DatabaseError;

public class GetStreamActiveEvent {

    public Integer streamActive;
    public String errorString = "";

    public GetStreamActiveEvent(Integer streamActive, DatabaseError databaseError) {
        // Only one branch runs. On error, streamActive stays null and errorString takes the
        // message; otherwise errorString keeps its initial value.
        if(databaseError == null) {
            this.streamActive = streamActive;
        } else {
            this.errorString = databaseError.getMessage();
        }
    }

}
