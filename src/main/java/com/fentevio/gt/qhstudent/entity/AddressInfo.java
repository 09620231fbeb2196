package com.fentevio.gt.qhstudent.entity;

import java.util.Date;

/**
 * Plain data holder with no checks; long and int fields start at 0 and the rest at null until a
 * setter runs, so 0 can mean unset.
 */
public class AddressInfo {
	/**
	 * 地址ID
	 */
	private long id;
	
	/**
	 * 地址信息
	 */
	private String address;
	
	/**
	 * 学生ID
	 */
	private long studentId;
	
	/**
	 * 是否默认地址
	 */
	private int isdefault;
	
	/**
	 * 详细位置	 例如 "2号楼4单元201"
	 */
	private String detailedPosition;
	
	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 地址ID
	 * @return id
	 */
	public long getId() {
		return id;
	}

	/**
	 * 地址信息
	 * @return address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 学生ID
	 * @return studentId
	 */
	public long getStudentId() {
		return studentId;
	}

	/**
	 * 是否默认地址
	 * @return isdefault
	 */
	public int getIsdefault() {
		// The default-address flag is an int, not a boolean, and nothing here limits which values
		// it may hold.
		return isdefault;
	}

	/**
	 * 详细位置	 例如 "2号楼4单元201"
	 * @return detailedPosition
	 */
	public String getDetailedPosition() {
		return detailedPosition;
	}

	/**
	 * 创建时间
	 * @return createTime
	 */
	public Date getCreateTime() {
		// Returns the stored Date object itself, so a caller that changes it also changes this
		// address.
		return createTime;
	}

	/**
	 * 地址ID
	 * @param id 
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 地址信息
	 * @param address 
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 学生ID
	 * @param studentId 
	 */
	public void setStudentId(long studentId) {
		this.studentId = studentId;
	}

	/**
	 * 是否默认地址
	 * @param isdefault 
	 */
	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}

	/**
	 * 详细位置	 例如 "2号楼4单元201"
	 * @param detailedPosition 
	 */
	public void setDetailedPosition(String detailedPosition) {
		this.detailedPosition = detailedPosition;
	}

	/**
	 * 创建时间
	 * @param createTime 
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
