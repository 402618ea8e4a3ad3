/*
 * Response wrapper carrying a list of voting entries in data; the constructor starts with an empty
 * list, so getData is non-null unless later set to null.
 */
package mivo.tv.util.api;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.util.api.vod.MivoVotingPredefine;

public class MivoVotingPredefineResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoVotingPredefine> data;

    public MivoVotingPredefineResponseModel() {
        data = new ArrayList<MivoVotingPredefine>();
    }


    public ArrayList<MivoVotingPredefine> getData() {
        return data;
    }

    public void setData(ArrayList<MivoVotingPredefine> data) {
        this.data = data;
    }

}
