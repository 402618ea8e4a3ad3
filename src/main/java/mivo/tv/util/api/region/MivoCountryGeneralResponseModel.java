/*
 * Response body holding a list of MivoCountry entries, plus a helper that turns them into display
 * labels, optionally headed by a localized prompt.
 */
package mivo.tv.util.api.region;

import android.content.res.Resources;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.region.MivoCountry;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoCountryGeneralResponseModel extends MivoRootResponseModel implements Serializable {

    public ArrayList<MivoCountry> data = new ArrayList<MivoCountry>();
    public ArrayList<String> listString;

    public ArrayList<MivoCountry> getData() {
        return data;
    }

    public void setData(ArrayList<MivoCountry> data) {
        this.data = data;
    }
    
    public ArrayList<String> getListString( boolean ShowPlaseChoose ) {
    	// Replaced by a fresh list on every call, so lists returned earlier are not changed; with
    	// the prompt and three countries the list has four items, with country i at index i+1.
    	listString = new ArrayList<String>();
    	if ( ShowPlaseChoose){
    		Resources res = MivoApplication.getContext().getResources();
    		listString.add(res.getString(R.string.Please_Select));
    	}

    	for (MivoCountry country : data) {
    		listString.add(country.getLabel());
		}
    	return listString;
    }

}
