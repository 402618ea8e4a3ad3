/*
 * Carries whether the user already has a trivia vote and the answer recorded with it.
 */
package mivo.tv.ui.main.event;

public class CheckStatusUserTriviaEvent {
    public boolean voteExist;
    public String answer;

    public CheckStatusUserTriviaEvent(boolean voteExist, String answer) {
        this.voteExist = voteExist;
        this.answer = answer;
    }
}
