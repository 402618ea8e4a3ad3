/*
 * Carries two booleans, isTopUpVote and interestByClickPollOrQuiz, fixed at construction. No
 * network result or error is attached.
 */
package mivo.tv.util.event;

public class PaymentVotingEvent {
    public boolean isTopUpVote;
    public boolean interestByClickPollOrQuiz;

    public PaymentVotingEvent(boolean isTopUpVote, boolean interestByClickPollOrQuiz) {
        this.isTopUpVote = isTopUpVote;
        this.interestByClickPollOrQuiz = interestByClickPollOrQuiz;
    }
}
