package com.fentevio.gt.qhstudent.entity;

/**
 * An opened city; a located or picked city carries only its name.
 */
public class CityInfo {
	private String id;
	private String name;

	public CityInfo() {
	}

	public CityInfo(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
