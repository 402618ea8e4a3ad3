/*
 * Carries an error response string and the count of votes remaining. Both are public fields set by
 * the constructor.
 */
package mivo.tv.util.event;

public class SendReactionEvent {

    public SendReactionEvent(String theErrResponseString, int currentVoteRemaining){
        errResponseString = theErrResponseString;
        this.currentVoteRemaining = currentVoteRemaining;
    }

    public String errResponseString;

    public int currentVoteRemaining;
}
