/*
 * Holds one ad entry parsed from the ad server list: the ad type, the service meant to serve it,
 * and three capping numbers. Setters store values with no checks, and each int field stays 0 until
 * set.
 */
package mivo.tv.util.api.ads;

public class MivoAd {

	private String adservice;
	private String adtype;
	/**
	 * The request code reads the three capping values only for entries whose type matches
	 * MIVO_POLITEINTERSTITIAL.
	 */
	private int cappingTime;
	private int cappingAction;
    private int cappingClick;

	/**
	 * 
	 * @return The adservice
	 */
	public String getAdservice() {
		return adservice;
	}

	/**
	 * 
	 * @param adservice
	 *            The adservice
	 */
	public void setAdservice(String adservice) {
		this.adservice = adservice;
	}

	/**
	 * 
	 * @return The adtype
	 */
	public String getAdtype() {
		return adtype;
	}

	/**
	 * 
	 * @param adtype
	 *            The adtype
	 */
	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}

	public void setCappingTime(int cappingTime) {
		this.cappingTime = cappingTime;
	}

	public void setCappingAction(int cappingAction) {
		this.cappingAction = cappingAction;
	}

	public int getCappingAction() {
		return cappingAction;
	}

	public int getCappingTime() {
		return cappingTime;
	}

    public void setCappingClick(int cappingClick) {
        this.cappingClick = cappingClick;
    }

    public int getCappingClick() {
        return cappingClick;
    }
}
