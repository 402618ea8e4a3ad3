/*
 * Response wrapper holding a list of winners in data, started empty by the constructor so getData
 * is non-null until replaced.
 */
package mivo.tv.util.api;

import java.io.Serializable;
import java.util.ArrayList;

public class MivoWinnerResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoWinner> data;

    public MivoWinnerResponseModel() {
        data = new ArrayList<MivoWinner>();
    }

    public ArrayList<MivoWinner> getData() {
        return data;
    }

    public void setData(ArrayList<MivoWinner> data) {
        this.data = data;
    }

}
