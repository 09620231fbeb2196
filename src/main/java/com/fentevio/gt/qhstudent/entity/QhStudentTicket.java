package com.fentevio.gt.qhstudent.entity;

/**
 * A ticket (滴滴券) of the student. state: 0 not taken, 1 taken, 2 used. Times are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class QhStudentTicket {
	private long id;
	private String startTimeStr;
	private String expiryTimeStr;
	private int price;
	private String typeStr;
	private int state;

	public long getId() {
		return id;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public String getExpiryTimeStr() {
		return expiryTimeStr;
	}

	public int getPrice() {
		return price;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public int getState() {
		return state;
	}
}
