/*
 * Parses the student-info response into a QhStudentInfo. parseStudentInfo casts the data to
 * JSONObject before JsonParser.parseObject, so data of another type fails with a
 * ClassCastException.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.net.BaseHttpResponseHandler;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.json.JSONObject;

class StudentInfoParser extends BaseHttpResponseHandler {

	final StudentInfoTask task;

	StudentInfoParser(StudentInfoTask task) {
		this.task = task;
	}

	@Override
	public Object parseData(Object data) {
		return parseStudentInfo(data);
	}

	public QhStudentInfo parseStudentInfo(Object object) {
		return JsonParser.parseObject(QhStudentInfo.class, (JSONObject) object);
	}

}
