/*
 * Gson-mapped wrapper for the chat history response. Its data list of MivoChat starts empty, so
 * getData returns an empty list, not null, until something replaces it.
 */
package mivo.tv.old.chat;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.chat.MivoChat;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoChatResponseModel extends MivoRootResponseModel implements Serializable {
    public  ArrayList<MivoChat> data = new ArrayList<MivoChat>();

    public  ArrayList<MivoChat> getData() {
        return data;
    }

    public void setData( ArrayList<MivoChat> data) {
        this.data = data;
    }

}
