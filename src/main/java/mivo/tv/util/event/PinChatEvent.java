/*
 * Carries a chat message to pin along with an error string. The chat is reached through a getter
 * and setter, while the error text is a public field.
 */
package mivo.tv.util.event;

import mivo.tv.ui.chat.MivoChat;

public class PinChatEvent {

    private MivoChat pinChat;

    public PinChatEvent(MivoChat pinChat, String errResponseString){
        this.pinChat = pinChat;
        this.errResponseString = errResponseString;
    }

    public MivoChat getPinChat() {
        return pinChat;
    }

    public void setPinChat(MivoChat pinChat) {
        this.pinChat = pinChat;
    }

    public String errResponseString;

}
