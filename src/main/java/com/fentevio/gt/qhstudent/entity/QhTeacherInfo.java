/*
 * Holds one teacher record as plain fields with a getter and setter each: identity and contact
 * data, city, school and profile text, lesson and level counts, a state, a password, three money
 * amounts and three scores. Money and scores use BigDecimal; type, sex and state use short. The
 * city ID is a nullable Integer, while the other numbers are primitives. Nothing is computed or
 * checked, and each setter stores what it is given.
 */
package com.fentevio.gt.qhstudent.entity;

import java.math.BigDecimal;
import java.util.Date;

public class QhTeacherInfo {
	private long id;
	private String name;
	private Date updateTime;
	private Date createTime;
	private String updatorId;
	private String creatorId;
	private String nickname;
	/**
	 * type, sex and state are shorts with no named values here; unset, each reads as 0.
	 */
	private short type;
	/**
	 * Kept as text rather than a Date, so no format is enforced.
	 */
	private String birthday;
	private String mobile;
	private short sex;
	private String icon;
	/**
	 * The only boxed number: it can be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer cityId;
	private String cityName;
	private String school;
	private String photo;
	private int lessonTotal;
	private int level;
	private String sign;
	private String servicearea;
	private String description;
	private short state;
	private String password;
	/**
	 * The three money fields start null until set, so callers doing arithmetic on them must check
	 * first.
	 */
	private BigDecimal wallet;
	private BigDecimal walletCash;
	private BigDecimal revenueTotal;
	
	/**专业能力**/
	private BigDecimal professionScore;
	
	/**沟通能力**/
	private BigDecimal communionScore;
	
	/**守时**/
	private BigDecimal punctualScore;
	public String getBirthday() {
		return birthday;
	}

	public Integer getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public BigDecimal getCommunionScore() {
		return communionScore;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public long getId() {
		return id;
	}

	public int getLessonTotal() {
		return lessonTotal;
	}

	public int getLevel() {
		return level;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoto() {
		return photo;
	}

	public BigDecimal getProfessionScore() {
		return professionScore;
	}

	public BigDecimal getPunctualScore() {
		return punctualScore;
	}

	public BigDecimal getRevenueTotal() {
		return revenueTotal;
	}

	public String getSchool() {
		return school;
	}

	public String getServicearea() {
		return servicearea;
	}

	public short getSex() {
		return sex;
	}

	public String getSign() {
		return sign;
	}

	public short getState() {
		return state;
	}

	public short getType() {
		return type;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public String getUpdatorId() {
		return updatorId;
	}

	/**
	 * Compare amounts with compareTo, not equals. BigDecimal equals also checks scale, so 1.0 and
	 * 1.00 are not equal even though compareTo returns 0.
	 */
	public BigDecimal getWallet() {
		return wallet;
	}
	
	public BigDecimal getWalletCash() {
		return walletCash;
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCommunionScore(BigDecimal communionScore) {
		this.communionScore = communionScore;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLessonTotal(int lessonTotal) {
		this.lessonTotal = lessonTotal;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setProfessionScore(BigDecimal professionScore) {
		this.professionScore = professionScore;
	}

	public void setPunctualScore(BigDecimal punctualScore) {
		this.punctualScore = punctualScore;
	}

	public void setRevenueTotal(BigDecimal revenueTotal) {
		this.revenueTotal = revenueTotal;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setServicearea(String servicearea) {
		this.servicearea = servicearea;
	}

	/**
	 * Takes a short, so a call like setSex(1) does not compile; the int needs a (short) cast.
	 */
	public void setSex(short sex) {
		this.sex = sex;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setState(short state) {
		this.state = state;
	}

	public void setType(short type) {
		this.type = type;
	}

	/**
	 * Stores the Date reference itself, so a caller that later mutates that Date changes the
	 * stored update time; createTime behaves the same way.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdatorId(String updatorId) {
		this.updatorId = updatorId;
	}

	/**
	 * BigDecimal is immutable, so the stored amount cannot change even though this object holds
	 * the caller's instance.
	 */
	public void setWallet(BigDecimal wallet) {
		this.wallet = wallet;
	}

	public void setWalletCash(BigDecimal walletCash) {
		this.walletCash = walletCash;
	}
}
