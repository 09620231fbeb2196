package com.fentevio.gt.qhstudent.entity;

import java.util.Date;

/**
 * Amounts are float, unlike the int amounts in QhRechargePresent, so fractions fit but carry float
 * rounding, e.g. 0.1f is not exact.
 */
public class QhRechargeRecord {
		
		/**
		 * 充值记录ID
		 */
		private long id;
		
		/**
		 * 学生ID
		 */
		private long studentId;
		
		/**
		 * 充值金额
		 */
		private float  recharge;
		
		/**
		 * 充值到账金额
		 */
		private float  arrivalamount;
		
		/**
		 * 充值类型: 0普通在线充值; 1活动充值(满送)
		 */
		private int type;
		
		/**
		 *  充值类型名称
		 */
		private String typeStr;
		
		/**
		 * 充值状态
		 */
		private int state;
		
		/**
		 * 状态名称
		 */
		private String stateStr;
		
		/**
		 *  创建时间(流水时间)
		 */
		private Date createTime;
		
		/**
		 *  创建时间字符串
		 */
		private String createTimeStr;

		/**
		 * 充值记录ID
		 * @return id
		 */
		public long getId() {
			return id;
		}

		/**
		 * 学生ID
		 * @return studentId
		 */
		public long getStudentId() {
			return studentId;
		}

		/**
		 * 充值金额
		 * @return recharge
		 */
		public float getRecharge() {
			return recharge;
		}

		/**
		 * 充值到账金额
		 * @return arrivalamount
		 */
		public float getArrivalamount() {
			return arrivalamount;
		}

		/**
		 * 充值类型: 0普通在线充值; 1活动充值(满送)
		 * @return type
		 */
		public int getType() {
			return type;
		}
		
		/**
		 *  充值类型名称
		 * @return typeStr
		 */
		public String getTypeStr() {
			return typeStr;
		}
		
		/**
		 * 在本地化后  充值类型名称
		 * @return 充值类型名称
		 */
		public String getTypeStrLocl() {
			// Fallback label returned for any type other than 0 or 1, including negative values.
			String str = "滴滴学琴充值";
			switch (type) {
			case 0:
				 str = "普通在线充值";
				break;
			case 1:
				 str = "活动充值（满送）";
				break;
			default:
				break;
			}
			return str;
		}

		/**
		 * 充值状态
		 * @return state
		 */
		public int getState() {
			return state;
		}

		/**
		 * 状态名称
		 * @return stateStr
		 */
		public String getStateStr() {
			// stateStr is stored on its own and is never derived from state here; setting one
			// leaves the other unchanged.
			return stateStr;
		}

		/**
		 * 创建时间(流水时间)
		 * @return createTime
		 */
		public Date getCreateTime() {
			return createTime;
		}

		/**
		 * 创建时间字符串
		 * @return createTimeStr
		 */
		public String getCreateTimeStr() {
			// createTimeStr is kept apart from createTime; changing createTime does not update
			// this text.
			return createTimeStr;
		}

		/**
		 * 充值记录ID
		 * @param id 
		 */
		public void setId(long id) {
			this.id = id;
		}

		/**
		 * 学生ID
		 * @param studentId 
		 */
		public void setStudentId(long studentId) {
			this.studentId = studentId;
		}

		/**
		 * 充值金额
		 * @param recharge 
		 */
		public void setRecharge(float recharge) {
			this.recharge = recharge;
		}

		/**
		 * 充值到账金额
		 * @param arrivalamount 
		 */
		public void setArrivalamount(float arrivalamount) {
			this.arrivalamount = arrivalamount;
		}

		/**
		 * 充值类型: 0普通在线充值; 1活动充值(满送)
		 * @param type 
		 */
		public void setType(int type) {
			this.type = type;
		}
		
		/**
		 *  充值类型名称
		 * @param typeStr 
		 */
		public void setTypeStr(String typeStr) {
			this.typeStr = typeStr;
		}

		/**
		 * 充值状态
		 * @param state 
		 */
		public void setState(int state) {
			this.state = state;
		}

		/**
		 * 状态名称
		 * @param stateStr 
		 */
		public void setStateStr(String stateStr) {
			this.stateStr = stateStr;
		}

		/**
		 * 创建时间(流水时间)
		 * @param createTime 
		 */
		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		/**
		 * 创建时间字符串
		 * @param createTimeStr 
		 */
		public void setCreateTimeStr(String createTimeStr) {
			this.createTimeStr = createTimeStr;
		}
		
		
}
