package com.fentevio.gt.qhstudent.entity;

/**
 * The answer to a version check: isLatest is true when a newer version than the one sent exists;
 * url is its APK and content what it brings.
 */
public class VersionInfo {
	private boolean isLatest;
	private int versionNumber;
	private String content;
	private String url;

	public boolean isLatest() {
		return isLatest;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
