package mivo.tv.util.api.region;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.region.MivoCity;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoCityGeneralResponseModel extends MivoRootResponseModel implements Serializable {
    public ArrayList<MivoCity> data = new ArrayList<MivoCity>();
    public ArrayList<String> listString = new ArrayList<String>();

    public ArrayList<MivoCity> getData() {
        return data;
    }

    public void setData(ArrayList<MivoCity> data) {
        this.data = data;
    }
    
    /**
     * Refills listString with one label per city, in data order, and returns listString itself rather
     * than a copy.
     */
    public ArrayList<String> getListString() {
    	listString.clear();
    	for (MivoCity city : data) {    		
    		listString.add(city.getLabel());
		}
    	return listString;
    }
}
