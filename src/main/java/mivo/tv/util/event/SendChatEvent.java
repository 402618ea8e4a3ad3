/*
 * Carries one error response string, stored by the constructor in a public field.
 */
package mivo.tv.util.event;

public class SendChatEvent {

    public SendChatEvent(String theErrResponseString){
        errResponseString = theErrResponseString;
    }

    public String errResponseString;

}
