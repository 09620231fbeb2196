/*
 * Tests the request layer: StudentApi calls through ResultCallback against a per-test
 * BackendServer, ErrorDialogUtil's code-to-message mapping, and JsonParser's field conversions. It
 * also covers BaseHttpResponseHandler's status and isSuccess rules and HttpRequestExecutor's
 * failure codes. The handler tests skip the network: they build Apache HttpCore responses in
 * memory and pass them to RawHandler, a pass-through subclass. A StatementActivity built per test
 * supplies the context, application data and window for the error dialogs.
 */
package com.fentevio.gt.qhstudent.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.StatementActivity;
import com.fentevio.gt.qhstudent.TestSupport;
import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.entity.CollectInfo;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.entity.QhTeacherInfo;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.JsonParser;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.List;

/** Requests through StudentApi, and the JSON and error rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test gets its own server state.
	 */
	private BackendServer server;
	/**
	 * Host for the callbacks and error dialogs. ResultCallback is constructed with it.
	 */
	private StatementActivity activity;

	@Before
	public void setUp() {
		server = BackendServer.start();
		activity = Robolectric.buildActivity(StatementActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void studentApiDeliversDataAndShowsServerErrors() {
		// One-slot array, so the anonymous callbacks can store a result that the waitUntil lambda
		// reads.
		final Object[] result = new Object[1];
		StudentApi.getInstance().requestStudentInfo(activity.getApplicationData(), 1,
				new ResultCallback<Void, Void, QhStudentInfo>(activity) {
					@Override
					public void onSuccess(QhStudentInfo info) {
						result[0] = info;
					}
				});
		TestSupport.waitUntil(() -> result[0] != null);
		// Student 1's record arrives through onSuccess already parsed into QhStudentInfo.
		assertEquals("13800000001", ((QhStudentInfo) result[0]).getMobile());

		// The server has no student 999, so the request fails and the callback's error path shows
		// a dialog; onSuccess would mark the result "unexpected".
		StudentApi.getInstance().requestStudentInfo(activity.getApplicationData(), 999,
				new ResultCallback<Void, Void, QhStudentInfo>(activity) {
					@Override
					public void onSuccess(QhStudentInfo info) {
						result[0] = "unexpected";
					}
				});
		// Waits past the loading dialog: the latest dialog must be showing and no longer carry the
		// loading text.
		TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !TestSupport.texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.loading)));
		String shown = TestSupport.texts(ShadowDialog.getLatestDialog());
		assertTrue(shown, shown.contains(activity.getString(R.string.error_title)));
		// The error dialog shows the server's own error message under the error title.
		assertTrue(shown, shown.contains("学生不存在"));
	}

	@Test
	public void errorCodesMapToTheirPinnedMessages() {
		// 400006 maps to the not-found message and 3000000 to the JSON error. A code with no
		// mapping, such as 123, falls back to the unknown message.
		ErrorDialogUtil.show(activity, new ApiException(400006));
		assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.err_msg_notfound)));
		ErrorDialogUtil.show(activity, new ApiException(3000000));
		assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.err_msg_json)));
		ErrorDialogUtil.show(activity, new ApiException(123));
		assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.err_msg_unknown)));
	}

	@Test
	public void parserFillsTypesNestingAndLists() throws Exception {
		// The string id "7" becomes a long, the number 3 becomes the string "3", and JSON null
		// stays null. The createTime string is parsed with its hour kept (13).
		QhRechargeRecord record = JsonParser.parseObject(QhRechargeRecord.class, new JSONObject(
				"{\"id\":\"7\",\"recharge\":100.5,\"typeStr\":3,\"createTime\":\"2026-01-02 13:04:05\",\"stateStr\":null}"));
		assertEquals(7L, record.getId());
		assertEquals(100.5f, record.getRecharge(), 0.001);
		assertEquals("3", record.getTypeStr());
		assertNull(record.getStateStr());
		assertEquals(13, record.getCreateTime().getHours());

		List<CollectInfo> collects = JsonParser.parseList(CollectInfo.class, new JSONArray(
				"[{\"teacherName\":\"李\",\"gradeVo\":{\"type\":2,\"level\":4}},{}]"));
		assertEquals(2, collects.size());
		assertEquals(4, collects.get(0).getGradeVo().getLevel());
		// The empty second object leaves gradeVo null rather than an empty nested object.
		assertNull(collects.get(1).getGradeVo());
		// A null array yields an empty list, not null.
		assertTrue(JsonParser.parseList(CollectInfo.class, null).isEmpty());

		AddressInfo address = JsonParser.parseObject(AddressInfo.class,
				new JSONObject("{\"id\":3,\"address\":\"长安街1号\",\"createTime\":1700000000000}"));
		// Round trip through toJson and back; createTime, given as epoch milliseconds, is compared
		// at second precision.
		AddressInfo back = JsonParser.parseObject(AddressInfo.class, JsonParser.toJson(address));
		assertEquals("长安街1号", back.getAddress());
		assertEquals(address.getCreateTime().getTime() / 1000, back.getCreateTime().getTime() / 1000);
		QhTeacherInfo teacher = JsonParser.parseObject(QhTeacherInfo.class,
				new JSONObject("{\"wallet\":\"2.50\",\"type\":1}"));
		// BigDecimal.equals also compares scale, so the wallet must keep the two decimals of the
		// string "2.50".
		assertEquals(new BigDecimal("2.50"), teacher.getWallet());
		assertEquals(1, teacher.getType());
	}

	@Test
	public void responsesMapHttpStatusAndIsSuccess() throws Exception {
		// 404 maps to 400006, 500 to 400003, 503 to 400005, and any other non-200 status such as
		// 302 to 1000000.
		assertEquals(400006, codeOf(404, "{}"));
		assertEquals(400003, codeOf(500, "{}"));
		assertEquals(400005, codeOf(503, "{}"));
		assertEquals(1000000, codeOf(302, "{}"));
		// A 200 whose body is not JSON fails with 3000000.
		assertEquals(3000000, codeOf(200, "<html>not json</html>"));
		try {
			// isSuccess 1 is a failure; the exception carries error type 1 and the server's
			// errMsg.
			handle(200, "{\"isSuccess\":1,\"errMsg\":\"密码错误\"}");
			fail();
		} catch (ApiException e) {
			assertEquals(1, e.getErrorInfo().getType());
			assertEquals("密码错误", e.getErrorMessage());
		}
		try {
			handle(200, "{\"errMsg\":\"x\"}");
			fail("a missing isSuccess is a failure");
		} catch (ApiException e) {
			assertEquals("x", e.getErrorMessage());
		}
		// isSuccess 0 is success: the "data" value passes unchanged through RawHandler.parseData.
		assertEquals("v", handle(200, "{\"isSuccess\":0,\"data\":\"v\"}"));
	}

	@Test
	public void executorFailuresHaveTheirCodes() throws Exception {
		try {
			// A null URL fails before any connection with code 400008.
			new HttpRequestExecutor(null).execute(new JSONObject(), new RawHandler(), "data");
			fail();
		} catch (ApiException e) {
			assertEquals(400008, e.getCode());
		}
		int closedPort;
		// Binds an ephemeral port and closes it at once, so nothing listens there when the request
		// below connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			new HttpRequestExecutor("http://127.0.0.1:" + closedPort + "/x").execute(new JSONObject(),
					new RawHandler(), "data");
			fail();
		} catch (ApiException e) {
			// A failed connection is reported as 700000.
			assertEquals(700000, e.getCode());
		}
	}

	/**
	 * Returns the extracted data unchanged, so tests see exactly what the base handler pulled out
	 * of the response.
	 */
	private static class RawHandler extends BaseHttpResponseHandler<Object> {
		@Override
		public Object parseData(Object responseData) {
			return responseData;
		}
	}

	/**
	 * Builds an HTTP/1.1 response in memory with the given status and a UTF-8 body, and asks the
	 * handler for the "data" field.
	 */
	private static Object handle(int status, String body) throws Exception {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		response.setEntity(new StringEntity(body, "UTF-8"));
		return new RawHandler().handleResponse(response, "data");
	}

	/**
	 * Returns the error code the handler throws; a response that does not throw fails the test
	 * with an AssertionError.
	 */
	private static int codeOf(int status, String body) throws Exception {
		try {
			handle(status, body);
		} catch (ApiException e) {
			return e.getCode();
		}
		throw new AssertionError("no error for status " + status);
	}
}
