package com.fentevio.gt.qhstudent.entity;

/**
 * The logged-in student as the server sends it; JsonParser fills the fields by name.
 */
public class QhStudentInfo {
	private long id;
	private String name;
	private String mobile;
	private String icon;
	private double wallet;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIcon() {
		return icon;
	}

	public double getWallet() {
		return wallet;
	}
}
