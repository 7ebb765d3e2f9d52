/*
 * Stand-in for the app's server (not available): a small working HTTP server on the JDK's
 * com.sun.net.httpserver. It answers the JSON shapes that utils/SKResolveJsonUtil parses: hot
 * cities, city search, a city's hot schools and school search, grades with their classes (all
 * from data.json beside this file), verification codes (printed instead of sent by SMS),
 * registration, login, password reset, and each class's uploaded timetable. State is kept in
 * memory. Run alone: java -cp target/classes:<gson jar> server.CourseServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class CourseServer {
	private final HttpServer http;
	private final JsonObject data;
	private final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();
	private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, Integer> classIds = new ConcurrentHashMap<String, Integer>();
	private final Map<String, JsonArray> timetables = new ConcurrentHashMap<String, JsonArray>();
	private final Random random = new Random();

	public CourseServer(int port) throws IOException {
		InputStream in = CourseServer.class.getResourceAsStream("data.json");
		if (in == null) {
			in = new java.io.FileInputStream("stubs/server/data.json");
		}
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
	}

	public static void main(String[] args) throws IOException {
		CourseServer server = new CourseServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.start();
		System.out.println("server at " + server.baseUrl());
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The base URL the app's client takes as its superclass.server setting. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/index.php/api/";
	}

	/** The last code made for the phone and type ("1" register, "0" reset), as the SMS would carry it. */
	public String codeFor(String phone, String type) {
		return codes.get(phone + "/" + type);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		String action = path.substring(path.indexOf("/api/") + 5);
		Map<String, String> p = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		parse(body.toString("UTF-8"), p);
		int status = 200;
		JsonObject out;
		switch (action) {
		case "area/hotCity":
			out = list("hotCity", "cities", null, null, true);
			break;
		case "area/searchCity":
			out = list("searchCityInfo", "cities", p.get("name"), null, false);
			break;
		case "school/hotSchool":
			out = list("hotSchool", "schools", null, p.get("cityName"), true);
			break;
		case "school/searchSchool":
			out = list("searchCityInfo", "schools", p.get("name"), p.get("cityName"), false);
			break;
		case "grade/getGrade":
			out = new JsonObject();
			out.add("info", data.getAsJsonObject("grades").get(p.get("type")));
			break;
		case "user/sendCode":
			out = sendCode(p.get("phone"), p.get("type"));
			break;
		case "user/register":
			out = register(p);
			break;
		case "user/login":
			out = login(p.get("phone"), p.get("password"));
			break;
		case "user/resetPwd":
			out = resetPwd(p.get("phone"), p.get("password"), p.get("yanzheng_num"));
			break;
		case "user/getCourseInfoByClassesId":
			out = message("success", "1", "获取成功");
			out.add("courceInfo", timetable(p.get("classesId")));
			break;
		case "user/updateCourse":
			timetables.put(p.get("classesId"), JsonParser.parseString(p.get("courceInfo")).getAsJsonArray());
			out = message("success", "1", "上传成功");
			break;
		default:
			status = 404;
			out = message("fail", "404", "没有这个接口");
		}
		byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private JsonObject list(String key, String table, String nameContains, String city, boolean hotOnly) {
		JsonArray result = new JsonArray();
		for (com.google.gson.JsonElement e : data.getAsJsonArray(table)) {
			JsonObject row = e.getAsJsonObject();
			if ((hotOnly && !row.get("hot").getAsBoolean())
					|| (city != null && !city.equals(row.get("city").getAsString()))
					|| (nameContains != null && !row.get("name").getAsString().contains(nameContains))) {
				continue;
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", row.get("id").getAsString());
			item.addProperty("name", row.get("name").getAsString());
			result.add(item);
		}
		JsonObject out = new JsonObject();
		out.add(key, result);
		return out;
	}

	private static JsonObject message(String kind, String code, String desc) {
		JsonObject m = new JsonObject();
		m.addProperty("code", code);
		m.addProperty("desc", desc);
		JsonObject out = new JsonObject();
		out.add(kind, m);
		return out;
	}

	private JsonObject sendCode(String phone, String type) {
		if (phone == null || !phone.matches("\\d{11}")) {
			return message("fail", "0", "手机号格式不正确");
		}
		if ("1".equals(type) && users.containsKey(phone)) {
			return message("fail", "0", "该手机号已注册");
		}
		if ("0".equals(type) && !users.containsKey(phone)) {
			return message("fail", "0", "该手机号还未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "/" + type, code);
		System.out.println("SMS to " + phone + ": 验证码 " + code);
		return message("success", "1", "发送成功");
	}

	private JsonObject register(Map<String, String> p) {
		String phone = p.get("phone");
		if (phone == null || users.containsKey(phone)) {
			return message("fail", "0", "该手机号已注册");
		}
		if (p.get("yanzheng_num") == null || !p.get("yanzheng_num").equals(codes.get(phone + "/1"))) {
			return message("fail", "0", "验证码不正确");
		}
		if (p.get("password") == null || p.get("password").isEmpty()) {
			return message("fail", "0", "请输入密码");
		}
		String classKey = p.get("cityName") + "|" + p.get("schoolName") + "|" + p.get("className") + "|"
				+ p.get("entrance_school_time");
		Integer classId = classIds.get(classKey);
		if (classId == null) {
			classId = classIds.size() + 1;
			classIds.put(classKey, classId);
		}
		JsonObject user = new JsonObject();
		user.addProperty("id", String.valueOf(users.size() + 1));
		user.addProperty("name", p.get("truename"));
		user.addProperty("phone", phone);
		user.addProperty("class_id", String.valueOf(classId));
		user.addProperty("cityName", p.get("cityName"));
		user.addProperty("schoolName", p.get("schoolName"));
		user.addProperty("className", p.get("className"));
		user.addProperty("entrance_school_time", p.get("entrance_school_time"));
		users.put(phone, user);
		passwords.put(phone, p.get("password"));
		codes.remove(phone + "/1");
		return withUser(message("success", "1", "注册成功"), user);
	}

	private JsonObject login(String phone, String password) {
		JsonObject user = phone == null ? null : users.get(phone);
		if (user == null || !passwords.get(phone).equals(password)) {
			return message("fail", "0", "没有用户信息");
		}
		return withUser(message("success", "3", "登录成功"), user);
	}

	private JsonObject withUser(JsonObject out, JsonObject user) {
		out.add("userInfo", user);
		out.add("courceInfo", timetable(user.get("class_id").getAsString()));
		return out;
	}

	private JsonObject resetPwd(String phone, String password, String code) {
		if (phone == null || !users.containsKey(phone)) {
			return message("fail", "0", "该手机号还未注册");
		}
		if (code == null || !code.equals(codes.get(phone + "/0"))) {
			return message("fail", "0", "验证码不正确");
		}
		passwords.put(phone, password);
		codes.remove(phone + "/0");
		return message("success", "1", "修改成功");
	}

	private JsonArray timetable(String classId) {
		JsonArray courses = classId == null ? null : timetables.get(classId);
		return courses == null ? new JsonArray() : courses;
	}
}
