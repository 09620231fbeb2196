/*
 * Describes one recharge tier: the amount to reach, the amount given on top, and who updated it
 * and when, as plain fields with getters and setters.
 */
package com.fentevio.gt.qhstudent.entity;

import java.util.Date;

public class QhRechargePresent {
	/**ID*/
	private int id;
	/**充值金额(满足金额)*/
	private int recharge;
	/**赠送金额*/
	private int present;
	/**更新时间*/
	private Date updateTime;
	/**更新人ID*/
	private String updateId;
    
	public int getId() {
		return id;
	}
	public int getPresent() {
		return present;
	}
	public int getRecharge() {
		return recharge;
	}
	public String getUpdateId() {
		return updateId;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPresent(int present) {
		this.present = present;
	}
	/**
	 * Amounts are ints, so a tier can hold 100 but not 99.5.
	 */
	public void setRecharge(int recharge) {
		this.recharge = recharge;
	}
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
    
    
}
