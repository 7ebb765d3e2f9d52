/*
 * Shared helpers for the Robolectric tests. They start a course server, or a server that always
 * gives one fixed reply, and point the app at it through the superclass.server system property.
 * They also reset the app's static lists and drive screens through ActivityControllers kept in a
 * weak map, so that later recreate, newIntent and result hand-offs can find those controllers. The
 * usual path is mainScreen, then firstRun, then registerUser and post against the server, then a
 * login stored in SharedPreferences, then restart, which walks the splash, registration and main
 * screens. Server replies arrive on another thread, so until and settle alternate idling the main
 * looper with real sleeps, and server() must run before post or codeFor because both read the
 * static server field.
 */
package com.elnetec.superclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.elnetec.superclass.entitys.CourceInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CourseServer;

/** Test helpers: the server replacement, and driving screens as Android would start them. */
public class App {
	/**
	 * Kept in a static field so that later calls reuse the running server instead of starting
	 * another; it is null until server() first runs.
	 */
	static CourseServer server;

	static CourseServer server() throws Exception {
		if (server == null) {
			server = new CourseServer(0);
			server.start();
		}
		// The property is set on every call, not only when the server is created, so it also
		// undoes an earlier serverAnswering call that pointed the app elsewhere.
		System.setProperty("superclass.server", server.baseUrl());
		return server;
	}

	/** Points the app at a server that answers every request with {@code body} under HTTP 200. */
	static void serverAnswering(String body) throws Exception {
		// Binding loopback port 0 lets the OS pick a free port, which getAddress().getPort() reads
		// back below to build the URL.
		com.sun.net.httpserver.HttpServer answering = com.sun.net.httpserver.HttpServer
				.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// The context "/" matches every path, so every endpoint gets the same body.
		answering.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The length is the UTF-8 byte count, not the character count, so a non-ASCII body is
			// not cut short.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		answering.start();
		System.setProperty("superclass.server", "http://127.0.0.1:" + answering.getAddress().getPort() + "/");
	}

	/** Runs the main looper for about a second, long enough for a local server's reply. */
	static void settle() throws InterruptedException {
		// 20 rounds of 50 ms looper time plus a 50 ms sleep, so about 1 s of real time passes for
		// the other thread's reply.
		for (int i = 0; i < 20; i++) {
			idle();
			Thread.sleep(50);
		}
	}

	/** Registers a user straight on the server, as another phone would have done. */
	static void registerUser(String phone, String password, String className) throws Exception {
		server();
		// Type 1 asks for a registration code, so the server holds a code that codeFor can read
		// back on the next line.
		post("user/sendCode", "phone=" + phone + "&type=1");
		// Only the class name is URL-encoded because it holds non-ASCII text; the other fields are
		// sent as they are, so they must stay safe in a form body.
		post("user/register", "phone=" + phone + "&password=" + password + "&yanzheng_num="
				+ server.codeFor(phone, "1") + "&truename=t&cityName=c&schoolName=s&className="
				+ java.net.URLEncoder.encode(className, "UTF-8") + "&entrance_school_time=2014");
	}

	/** Static state lives as long as the app's process; each test starts a new one. */
	static void freshProcess() {
		// Without these clears, lists filled by an earlier test would carry into the next one, for
		// example drawing each lesson twice.
		com.elnetec.superclass.entitys.Custorm.user_lists.clear();
		com.elnetec.superclass.entitys.Custorm.subject_Maps.clear();
		com.elnetec.superclass.entitys.Custorm.kecheng_layout.clear();
		com.elnetec.superclass.entitys.Custorm.courceLists.clear();
		com.elnetec.superclass.entitys.Custorm.sLists.clear();
		com.elnetec.superclass.entitys.Custorm.cInfos.clear();
		com.elnetec.superclass.adapter.Fragment_pager_adapter.countMaps.clear();
		// The tests treat page 500 as the current week, as the countMaps.get(500) lookups and
		// setCurrentItem(500) show.
		com.elnetec.superclass.activities.Activity_ShiTu.pagernum = 500;
	}

	/** A first run: the subjects are seeded and the intro is left. */
	static void firstRun() {
		freshProcess();
		Activity splash = open(com.elnetec.superclass.activities.SplashActivity.class, new Intent()).get();
		// Only waits for the splash to start its next screen; that intent is consumed and never
		// opened.
		until("intro", () -> shadowOf(splash).getNextStartedActivity() != null);
		// Setting isFirstIn to false skips the guide, so later splash screens go to registration,
		// which is what restart expects.
		splash.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
	}

	/** After a first run, a user logged in as the login screen leaves it, with lessons stored; the main screen. */
	static com.elnetec.superclass.activities.Activity_ShiTu mainScreen(String phone, CourceInfo... lessons) throws Exception {
		return mainScreenWith(() -> { }, phone, lessons);
	}

	static com.elnetec.superclass.activities.Activity_ShiTu mainScreenWith(Runnable stored, String phone,
			CourceInfo... lessons) throws Exception {
		firstRun();
		// Runs after firstRun has cleared static state and before the login, so whatever it stores
		// is present when restart builds the screens.
		stored.run();
		registerUser(phone, "pw", "小学一年级1班");
		String login = post("user/login", "phone=" + phone + "&password=pw");
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// restart's walk from Activity_Register to Activity_ShiTu depends on these stored values:
		// the phone, the raw login reply as message, and count.
		context.getSharedPreferences("user", 0).edit().putString("phone", phone).putString("message", login)
				.putInt("count", 1).commit();
		// Lessons go straight into the database, not through the UI, and appear only once restart
		// rebuilds the screens.
		for (CourceInfo c : lessons) {
			com.elnetec.superclass.appaction.SuperclassAppaction.htrcource.insert(c);
		}
		return restart();
	}

	/** The app started again from the launcher in a new process, with its stored data. */
	static com.elnetec.superclass.activities.Activity_ShiTu restart() {
		freshProcess();
		Activity splash = open(com.elnetec.superclass.activities.SplashActivity.class, new Intent()).get();
		// peek, not get, leaves the intent queued so that next() can consume it and check its
		// class.
		until("registration", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity register = next(splash, com.elnetec.superclass.activities.Activity_Register.class).get();
		com.elnetec.superclass.activities.Activity_ShiTu main = next(register,
				com.elnetec.superclass.activities.Activity_ShiTu.class).get();
		// Lets work the main screen posted during startup run before tests read its views.
		idle();
		return main;
	}

	static CourceInfo lesson(String name, int weekday, String timeSpace) {
		// Only the name, weekday and time span vary. The weekday runs from 1 for Monday to 7 for
		// Sunday, so lesson("语文", 3, "08:00-08:50") is a Wednesday lesson.
		return new CourceInfo("null", name, "XXlaoshi", "1", String.valueOf(weekday), timeSpace, "null", "null", "user");
	}

	static String post(String path, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path)
				.openConnection();
		// With output enabled, HttpURLConnection sends the form as a POST body.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// Reading the input stream returns the whole reply as UTF-8 text; an error status makes
		// getInputStream throw and fails the caller.
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/**
	 * Weak keys let finished activities be collected. Only activities opened through open, next or
	 * pick have an entry, so recreate, newIntent and pick work only on those.
	 */
	private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.WeakHashMap<Activity, ActivityController<?>>();

	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible before returning
		// the controller.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		return controller;
	}

	/** Recreates a running screen, as Android does on a rotation. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T recreate(T activity) {
		// recreate() produces a new activity instance, so it is added under its own key and
		// callers must use the returned instance.
		ActivityController<T> controller = (ActivityController<T>) controllers.get(activity).recreate();
		controllers.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/** Delivers an intent to a running screen, as Android does for singleTask. */
	static void newIntent(Activity activity, Intent intent) {
		controllers.get(activity).newIntent(intent);
		idle();
	}

	/** Opens the screen that {@code from} started last, checking its class. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(expected.getSimpleName() + " was not started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return open(expected, intent);
	}

	/** Opens the screen that {@code caller} started for a result, lets {@code act} use it, and hands its result back. */
	static <T extends Activity> T pick(Activity caller, Class<T> expected, java.util.function.Consumer<T> act) {
		// Takes the for-result record and also drains the plain started queue, so a later next()
		// does not pick up this same intent.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).getNextStartedActivity();
		assertNotNull(expected.getSimpleName() + " was not started", started);
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		ActivityController<?> callerController = controllers.get(caller);
		// The caller is paused while the picker is in front and is resumed only if a result is
		// delivered.
		callerController.pause();
		T picker = open(expected, started.intent).get();
		act.accept(picker);
		idle();
		// A picker that stays open, such as one whose save was refused, hands back no result and
		// leaves the caller paused; the test then checks the returned picker.
		if (picker.isFinishing()) {
			// receiveResult matches the request by its intent, so the caller's onActivityResult
			// gets the picker's result code and data.
			shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
			callerController.resume();
			idle();
		}
		return picker;
	}

	static void idle() {
		// Advances the main looper's clock by 50 ms and runs the tasks that fall due, with no real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Runs the main looper until the condition holds (server replies come from another thread). */
	static void until(String what, BooleanSupplier condition) {
		// Up to 500 rounds with 20 ms sleeps, so at least 10 s of real time passes before the test
		// fails.
		for (int i = 0; i < 500; i++) {
			idle();
			// Checked after idling, so tasks posted by a reply have run before the condition is
			// tested.
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void clickItem(AdapterView<?> list, int position) {
		// The row is built fresh from the adapter, so a position that is not on screen can still
		// be clicked.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** On Reset_Password: asks for the code, enters it and the new password twice, submits. */
	static void resetPassword(Activity reset, String phone, String password) {
		// The reset flow uses code type 0, separate from the type 1 used at registration.
		click(reset, R.id.send_yanzhengma_btn);
		// Waits for both the server-side code and the screen's success toast, so the reply has
		// reached the UI before the fields are filled.
		until("code", () -> server.codeFor(phone, "0") != null && "发送成功".equals(toast()));
		type(reset, R.id.reset_yanzheng_edittext, server.codeFor(phone, "0"));
		type(reset, R.id.reset_new_edittext, password);
		type(reset, R.id.reset_true_edittext, password);
		click(reset, R.id.reset_pwd_title_tijiao_text);
		until("reset", reset::isFinishing);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
