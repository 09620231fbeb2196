package com.fentevio.gt.qhstudent.entity;

/**
 * An ad on the home page: url is its image, httpurl the page it links to (null for none).
 */
public class QhAdsInfo {
	private long id;
	private String url;
	private String httpurl;

	public String getUrl() {
		return url;
	}

	public String getHttpurl() {
		return httpurl;
	}
}
