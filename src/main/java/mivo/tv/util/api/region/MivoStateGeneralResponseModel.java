package mivo.tv.util.api.region;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.region.MivoState;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoStateGeneralResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoState> data = new ArrayList<MivoState>();
    public ArrayList<String> listString =  new ArrayList<String>();

    public ArrayList<MivoState> getData() {
        return data;
    }

    public void setData(ArrayList<MivoState> data) {
        this.data = data;
    }
    
    /**
     * Refills listString with one label per state, in data order, and returns listString itself rather
     * than a copy.
     */
    public ArrayList<String> getListString() {
    	listString.clear();
    	for (MivoState state : data) {    		
    		listString.add(state.getLabel());
		}
    	return listString;
    }
}
