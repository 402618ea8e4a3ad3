/*
 * Gson data holder that pairs an event ID with participant info; each SerializedName matches its
 * field name, and Expose marks both fields for a Gson instance built to honour that annotation.
 * The getters and setters read and write the fields directly. toString prints both fields and
 * relies on MivoParticipantInfo's own toString for the nested part.
 */
package mivo.tv.ui.pass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoPass {

    @SerializedName("eventId")
    @Expose
    private Long eventId;
    @SerializedName("participantInfo")
    @Expose
    private MivoParticipantInfo participantInfo;

    /**
     * 
     * @return
     *     The eventId
     */
    public Long getEventId() {
        return eventId;
    }

    /**
     * 
     * @param eventId
     *     The eventId
     */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    /**
     * 
     * @return
     *     The participantInfo
     */
    public MivoParticipantInfo getParticipantInfo() {
        return participantInfo;
    }

    /**
     * 
     * @param participantInfo
     *     The participantInfo
     */
    public void setParticipantInfo(MivoParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    @Override
    public String toString() {
        return "MivoPass{" +
                "eventId=" + eventId +
                ", participantInfo=" + participantInfo +
                '}';
    }
}
