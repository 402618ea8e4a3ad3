/*
 * Response body whose data holds a list of MivoLanguange entries beside the shared root response
 * fields; it starts empty, and setData replaces it.
 */
package mivo.tv.util.api.region;

import java.io.Serializable;
import java.util.ArrayList;

import mivo.tv.ui.region.MivoLanguange;
import mivo.tv.util.api.MivoRootResponseModel;

public class MivoLanguangeResponseModel extends MivoRootResponseModel implements Serializable{

    public ArrayList<MivoLanguange> data = new ArrayList<MivoLanguange>();

	public ArrayList<MivoLanguange> getData() {
		return data;
	}

	public void setData(ArrayList<MivoLanguange> data) {
		this.data = data;
	}
	
}
