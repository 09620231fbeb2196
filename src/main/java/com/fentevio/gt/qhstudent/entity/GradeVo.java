package com.fentevio.gt.qhstudent.entity;

/**
 * A teacher's grade: type picks the icon family, level 1 to 5 the icon.
 */
public class GradeVo {
	private int type;
	private int level;

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}
}
