/*
 * Data holder for one ad-server entry: the serving partner, the ad type, and three capping counts
 * for time, actions and clicks. Retrofit's default Gson conversion fills these fields by name from
 * the response.
 */
package mivo.tv.old.ads;

public class MivoAd {

	private String adservice;
	private String adtype;
	private int cappingTime;
	private int cappingAction;
	private int cappingClick;
	
	public String getAdservice() {
		return adservice;
	}
	
	public void setAdservice(String adservice) {
		this.adservice = adservice;
	}
	
	public String getAdtype() {
		return adtype;
	}
	
	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}
	
	public void setCappingTime(int time) {
		this.cappingTime = time;
	}
	
	public void setCappingAction(int action) {
		this.cappingAction = action;
	}
	
	public int getCappingAction() {
		return this.cappingAction;
	}
	
	public int getCappingTime() {
		return this.cappingTime;
	}

	public void setCappingClick(int click) {
		this.cappingClick = click;
	}

	public int getCappingClick() {
		return this.cappingClick;
	}
}
