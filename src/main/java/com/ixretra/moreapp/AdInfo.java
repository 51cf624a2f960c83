/*
 * Holds one promoted app's package name, display name and icon URL; all three are set only in the
 * constructor and read through getters.
 */
package com.ixretra.moreapp;

// one promoted app of the icon group
public class AdInfo {

	private String pkg_name;
	private String app_name;
	private String icon_url;

	public AdInfo(String pkg_name, String app_name, String icon_url) {
		this.pkg_name = pkg_name;
		this.app_name = app_name;
		this.icon_url = icon_url;
	}

	public String getPkg_name() {
		return pkg_name;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getIcon_url() {
		return icon_url;
	}
}
