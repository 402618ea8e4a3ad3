/*
 * Carries the result of a vote: an error string, the remaining vote count, the chosen answer and a
 * reward flag. All are public fields set once by the constructor.
 */
package mivo.tv.util.event;

public class SendVoteEvent {

    public SendVoteEvent( String theErrResponseString, int currentVoteRemaining, String answer, boolean isReward){
        this.isReward = isReward;
        errResponseString = theErrResponseString;
        this.answer = answer;
        this.currentVoteRemaining = currentVoteRemaining;
    }

    public String answer;
    public String errResponseString;

    public int currentVoteRemaining;

    public boolean isReward;
}
