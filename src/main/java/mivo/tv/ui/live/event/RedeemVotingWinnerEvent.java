/*
 * Carries an error message and an error code, both stored exactly as given.
 */
package mivo.tv.ui.live.event;

public class RedeemVotingWinnerEvent {

    public String errString;
    public String errCode;

    public RedeemVotingWinnerEvent(String errMSg, String errCode) {
        this.errString = errMSg;
        this.errCode = errCode;
    }

}
