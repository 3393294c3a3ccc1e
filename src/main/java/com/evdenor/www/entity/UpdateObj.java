package com.evdenor.www.entity;

/**
 * One entry of the version check: the version code and where the app can be fetched.
 */
public class UpdateObj {
	private String versionCode;
	private String appPath;

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}
}
