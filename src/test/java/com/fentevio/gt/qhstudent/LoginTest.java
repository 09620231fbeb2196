/*
 * Drives the login, registration and password-reset screens under Robolectric against a fresh
 * BackendServer, started before and stopped after each test, so SMS codes and registered students
 * never carry over between tests. Each flow fills EditTexts with fill and clicks the real buttons.
 * TestSupport.waitUntil then idles the main looper until the background request lands, and the
 * test checks toasts, dialogs, activity results and the server's JSON state. The SMS code a screen
 * requested is read back with lastSmsCode, and idOf looks a student up in the server's state by
 * mobile.
 */
package com.fentevio.gt.qhstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.fentevio.gt.qhstudent.backend.BackendServer;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, register and password reset through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * A mobile that is not among the server's seeded students, so it can be registered; idOf
	 * returns -1 for it until a registration succeeds.
	 */
	private static final String NEW_MOBILE = "13900000002";

	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registerNewMobileThenLogIn() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		Button codeButton = register.findViewById(R.id.codeButton);
		fill(register, R.id.phoneEdit, NEW_MOBILE);
		codeButton.performClick();
		// The button disables once sending starts, so waiting for that means the server has issued
		// the code that is read on the next line.
		TestSupport.waitUntil(() -> !codeButton.isEnabled());
		String code = server.lastSmsCode(NEW_MOBILE);
		// 60 s countdown on the button, then it can send again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After one idle second the label is 60 followed by the seconds unit. The loop then idles
		// 60 more seconds one at a time, so every countdown tick runs, after which the button is
		// enabled again with its send label.
		assertEquals("60" + register.getString(R.string.second), codeButton.getText().toString());
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(codeButton.isEnabled());
		assertEquals(register.getString(R.string.sendCode), codeButton.getText().toString());

		// The statement link only starts StatementActivity and leaves the form in place, so the
		// same screen is filled in next.
		register.findViewById(R.id.statement).performClick();
		assertEquals(StatementActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());

		fill(register, R.id.codeEdit, code);
		fill(register, R.id.passwordEdit, "abc123");
		fill(register, R.id.confirmPasswordEdit, "abc123");
		register.findViewById(R.id.registerButton).performClick();
		// Registration completes asynchronously: the activity finishes only after the server
		// accepts it, and the toast checked next is the success one.
		TestSupport.waitUntil(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		LoginActivity login = logIn(NEW_MOBILE, "abc123");
		TestSupport.waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(login.getString(R.string.LoginSuccess), ShadowToast.getTextOfLatestToast());
		// A successful login stores the student in the application data and its id in IdPrefs;
		// that id must equal the one the server assigned when registering.
		QhStudentInfo student = login.getApplicationData().getmQhStudentInfo();
		assertEquals(NEW_MOBILE, student.getMobile());
		assertEquals(idOf(NEW_MOBILE), student.getId());
		assertEquals(student.getId(), IdPrefs.getSavedId());
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() throws Exception {
		FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
		// 13800000001 is the seeded student whose id is 1, as the end of this test checks.
		fill(find, R.id.phone, "13800000001");
		find.findViewById(R.id.send_code_button).performClick();
		TestSupport.waitUntil(() -> !find.sendCodeButton.isEnabled());
		fill(find, R.id.verification_code, server.lastSmsCode("13800000001"));
		fill(find, R.id.new_password, "654321");
		fill(find, R.id.confirm_password, "654321");
		find.findViewById(R.id.reset_button).performClick();
		TestSupport.waitUntil(find::isFinishing);
		assertEquals("密码找回成功", ShadowToast.getTextOfLatestToast());

		// the old password is refused with the server's message, and the screen stays
		LoginActivity old = logIn("13800000001", "123456");
		// The dialog carries the server's message, so seeing it proves the request returned; only
		// then does it mean something that the screen is still open and no student was stored.
		waitForErrorDialog("密码错误");
		assertFalse(old.isFinishing());
		assertNull(old.getApplicationData().getmQhStudentInfo());

		LoginActivity login = logIn("13800000001", "654321");
		TestSupport.waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(1L, login.getApplicationData().getmQhStudentInfo().getId());
	}

	@Test
	public void loginLinksAndCancel() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_link).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.find_password_link).performClick();
		assertEquals(FindPassActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The title bar's left button leaves without logging in, which sets RESULT_CANCELED.
		login.findViewById(R.id.title_left_button).performClick();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	@Test
	public void registerInputChecks() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A seven-digit number fails the phone check before any request is made, so the server
		// records no code for it.
		fill(register, R.id.phoneEdit, "1380000");
		register.findViewById(R.id.codeButton).performClick();
		assertEquals(register.getString(R.string.phoneError), ShadowToast.getTextOfLatestToast());
		assertNull("no code for a bad phone", server.lastSmsCode("1380000"));

		// Each row breaks one field while the others hold values that passed in other rows, so the
		// expected toast is that field's check message.
		String[][] cases = {
				// phone, code, password, confirm, message
				{"1380000", "1", "123456", "123456", register.getString(R.string.phoneError)},
				{NEW_MOBILE, "", "123456", "123456", register.getString(R.string.codeError)},
				{NEW_MOBILE, "1", "", "123456", register.getString(R.string.passwordIsEmpty)},
				{NEW_MOBILE, "1", "123456", "", register.getString(R.string.confirmIsEmpty)},
				{NEW_MOBILE, "1", "12345", "12345", register.getString(R.string.passwordLengthError)},
				{NEW_MOBILE, "1", "123456", "123457", register.getString(R.string.confirmNotMatch)},
		};
		for (String[] c : cases) {
			// Clearing toasts first keeps a toast left from the previous row from satisfying this
			// row's assertion.
			ShadowToast.reset();
			fill(register, R.id.phoneEdit, c[0]);
			fill(register, R.id.codeEdit, c[1]);
			fill(register, R.id.passwordEdit, c[2]);
			fill(register, R.id.confirmPasswordEdit, c[3]);
			register.findViewById(R.id.registerButton).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(register.isFinishing());

		// a wrong code passes the checks and is refused by the server
		fill(register, R.id.phoneEdit, NEW_MOBILE);
		register.findViewById(R.id.codeButton).performClick();
		TestSupport.waitUntil(() -> server.lastSmsCode(NEW_MOBILE) != null);
		// Appending a digit makes the code differ from the issued one, so the local checks pass
		// and the server refuses it; idOf still returning -1 shows no student was created.
		fill(register, R.id.codeEdit, server.lastSmsCode(NEW_MOBILE) + "9");
		fill(register, R.id.passwordEdit, "123456");
		fill(register, R.id.confirmPasswordEdit, "123456");
		register.findViewById(R.id.registerButton).performClick();
		waitForErrorDialog("验证码错误");
		assertFalse(register.isFinishing());
		assertEquals(-1L, idOf(NEW_MOBILE));
	}

	@Test
	public void findPassInputChecks() {
		FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
		// Same table shape as the register checks; the first row's 11-digit number is still
		// rejected by this screen's phone check.
		String[][] cases = {
				{"12345678901", "1", "123456", "123456", find.getString(R.string.invalid_phone)},
				{"13800000001", "", "123456", "123456", find.getString(R.string.vertification_code_empty)},
				{"13800000001", "1", "", "123456", find.getString(R.string.empty_new_password_hint)},
				{"13800000001", "1", "123456", "", find.getString(R.string.empty_confirm_password_hint)},
				{"13800000001", "1", "12345", "12345", find.getString(R.string.password_too_short)},
				{"13800000001", "1", "123456", "654321", find.getString(R.string.password_not_matched)},
		};
		for (String[] c : cases) {
			ShadowToast.reset();
			fill(find, R.id.phone, c[0]);
			fill(find, R.id.verification_code, c[1]);
			fill(find, R.id.new_password, c[2]);
			fill(find, R.id.confirm_password, c[3]);
			find.findViewById(R.id.reset_button).performClick();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(find.isFinishing());
	}

	/**
	 * Builds a fresh login screen and clicks login without waiting; callers wait themselves, for
	 * finishing or for the error dialog.
	 */
	private LoginActivity logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, R.id.phone, mobile);
		fill(login, R.id.password, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/**
	 * The id must belong to an EditText, or the cast throws.
	 */
	private static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Scans the server's current students array for the mobile and returns that entry's id, or -1
	 * when no entry matches, as for a mobile never registered.
	 */
	private long idOf(String mobile) throws Exception {
		JSONArray students = server.state().getJSONArray("students");
		for (int i = 0; i < students.length(); i++) {
			if (mobile.equals(students.getJSONObject(i).optString("mobile"))) {
				return students.getJSONObject(i).getLong("id");
			}
		}
		return -1;
	}

	/**
	 * Polls until the most recent dialog is showing and one of its TextViews contains the message;
	 * an older dialog that is not the latest does not count.
	 */
	private static void waitForErrorDialog(String message) {
		TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& TestSupport.texts(ShadowDialog.getLatestDialog()).contains(message));
	}
}
