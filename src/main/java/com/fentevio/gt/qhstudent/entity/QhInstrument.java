/*
 * A data holder for an instrument's numeric id and name.
 */
package com.fentevio.gt.qhstudent.entity;

public class QhInstrument {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
