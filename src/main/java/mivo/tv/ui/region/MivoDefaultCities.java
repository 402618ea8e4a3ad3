/*
 * Gson wrapper whose JSON "cities" array becomes a list of MivoCity; the list stays null when the
 * key is absent.
 */
package mivo.tv.ui.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoDefaultCities {
    @SerializedName("cities")
    @Expose
    private List<MivoCity> cities;

    public List<MivoCity> getCities() {
        return cities;
    }

    public void setCities(List<MivoCity> cities) {
        this.cities = cities;
    }


}
