/*
 * Carries one collected entry as plain fields: an id and a type, a GradeVo, a teacher's id, name
 * and photo, an instrument name and a lesson total, each with a getter and setter.
 */
package com.fentevio.gt.qhstudent.entity;

public class CollectInfo {
	private int id;
	/**
	 * A bare int with no named values here; unset it reads as 0, as do id, teacherId and
	 * lessonTotal.
	 */
	private int type;
	private GradeVo gradeVo;
	private int teacherId;
	private String instrumentName;
	private int lessonTotal;
	private String teacherName;
	private String photo;

	public GradeVo getGradeVo() {
		return gradeVo;
	}

	public int getId() {
		return id;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public int getLessonTotal() {
		return lessonTotal;
	}

	public String getPhoto() {
		return photo;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public int getType() {
		return type;
	}

	/**
	 * Keeps the caller's object itself, so later changes to it show through getGradeVo.
	 */
	public void setGradeVo(GradeVo gradeVo) {
		this.gradeVo = gradeVo;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public void setLessonTotal(int lessonTotal) {
		this.lessonTotal = lessonTotal;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setType(int type) {
		this.type = type;
	}

}
