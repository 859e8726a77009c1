// Stand-in of the app's content server: answers the app's actions from stubs/server/data.json, and
// the pictures and pages that its data names from the files under stubs/server/img, page and news.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StubServer implements HttpHandler {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final JsonObject db;
	private final JsonArray users;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();

	private StubServer(JsonObject db) {
		this.db = db;
		this.users = db.getAsJsonArray("users");
	}

	/** Starts the server on 127.0.0.1 (port 0 = any free port) with the content of data.json. */
	public static HttpServer start(int port) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream("stubs/server/data.json"), "UTF-8");
		JsonObject db = GSON.fromJson(in, JsonObject.class);
		in.close();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new StubServer(db));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("StubServer on http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		parse(body.toString("UTF-8"), p);
		String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
		String action = ex.getRequestURI().toString().replaceAll("\\?.*|^/+", "").toLowerCase();
		JsonObject reply = answer(action, p, base);
		String path = ex.getRequestURI().getPath();
		File file = new File("stubs/server" + path);
		if (reply != null) {
			send(ex, "application/json; charset=utf-8", GSON.toJson(absolute(reply, base)).getBytes("UTF-8"));
		} else if (path.matches("/(img|page|news)/\\w+\\.(png|html)") && file.isFile()) {
			send(ex, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", Files.readAllBytes(file.toPath()));
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private JsonObject answer(String action, Map<String, String> p, String base) {
		JsonArray columns = db.getAsJsonArray("columns");
		JsonObject user;
		switch (action) {
		case "main/getserverparam":
			if (!str(db.getAsJsonObject("init"), "appSign").equals(p.get("appSign"))) {
				return reply(2001, "未知的应用");
			}
			// the init settings name this server as the interface address
		case "general/getlocalappswitch":
			JsonObject init = db.getAsJsonObject("init").deepCopy();
			init.addProperty("urlInterface", base);
			return reply(2002, init);
		case "general/getlocalapp":
			return reply(2002, filter(db.getAsJsonArray("localApps"), "parentArea", p.get("parentArea")));
		case "general/getshowbykey":
			if ("Jiugongge".equalsIgnoreCase(p.get("key"))) {
				return reply(2002, filter(columns, "pid", "0"));
			}
			return "IndexFlash".equalsIgnoreCase(p.get("key")) ? reply(2002, db.get("flash")) : reply(2001, "暂无数据");
		case "general/getshowbyid":
			JsonArray children = filter(columns, "pid", p.get("id"));
			return children.size() > 0 ? reply(2002, children) : reply(2001, "暂无数据");
		case "general/getindexlist":
			JsonArray index = new JsonArray();
			index.add(entry(50003, db.get("flash")));
			for (JsonElement c : columns) {
				String type = str(c.getAsJsonObject(), "showModuleType");
				JsonArray row = page(news(str(c.getAsJsonObject(), "id"), -1), 1, 3);
				if ((type.equals("700020") || type.equals("700022")) && row.size() > 0) {
					index.add(entry(50001, row));
				}
			}
			index.add(entry(50002, filter(db.getAsJsonArray("news"), "newsType", "100002")));
			index.add(entry(50006, new JsonArray()));
			return reply(2002, index);
		case "general/getverinfo":
			JsonObject ver = db.getAsJsonObject("version");
			return newer(str(ver, "ver"), p.get("ver")) ? reply(4002, ver.get("url")) : reply(4001, "已是最新版本");
		case "news/gettopnewslist":
		case "news/getnotopnewslist":
			int top = action.equals("news/gettopnewslist") ? 1 : 0;
			return reply(2002, page(news(p.get("mid"), top), num(p.get("pageIndex"), 1), num(p.get("pageSize"), 15)));
		case "news/getnewsdetail":
			JsonObject detail = find(db.getAsJsonArray("news"), "id", p.get("id"));
			return detail != null ? reply(2002, detail) : reply(2001, "新闻不存在");
		case "news/insertcomment":
			if (find(db.getAsJsonArray("news"), "id", p.get("newsId")) == null) {
				return reply(2001, "新闻不存在");
			}
			return empty(p.get("content")) ? reply(2001, "评论内容不能为空") : reply(2002, "ok");
		case "user/login":
			user = find(users, "userName", p.get("userName"));
			if (user == null || !str(user, "pwd").equals(p.get("pwd"))) {
				return reply(2001, "用户名或密码错误");
			}
			JsonObject model = new JsonObject();
			for (String key : new String[] { "userId", "userName", "email", "level" }) {
				model.add(key, user.get(key));
			}
			return reply(2002, model);
		case "user/reg":
		case "user/regbyphone":
			if (empty(p.get("userName")) || empty(p.get("pwd"))) {
				return reply(2001, "用户名和密码不能为空");
			}
			if (find(users, "userName", p.get("userName")) != null) {
				return reply(2001, "用户名已存在");
			}
			if (!empty(p.get("phone")) && find(users, "phone", p.get("phone")) != null) {
				return reply(2001, "手机号已注册");
			}
			user = new JsonObject();
			user.addProperty("userId", users.size() == 0 ? 1 : users.get(users.size() - 1).getAsJsonObject().get("userId").getAsInt() + 1);
			user.addProperty("userName", p.get("userName"));
			user.addProperty("pwd", p.get("pwd"));
			user.addProperty("email", empty(p.get("email")) ? "" : p.get("email"));
			user.addProperty("phone", empty(p.get("phone")) ? "" : p.get("phone"));
			user.addProperty("level", 1);
			users.add(user);
			return reply(2002, "注册成功");
		case "user/resetpwd":
			user = find(users, "email", p.get("email"));
			if (user == null) {
				return reply(2001, "邮箱未注册");
			}
			user.addProperty("pwd", digits(6));
			System.out.println("StubServer mail to " + p.get("email") + ": 新密码 " + str(user, "pwd"));
			return reply(2002, "新密码已发送到邮箱");
		case "user/editpwd":
			user = find(users, "userId", p.get("userID"));
			if (user == null) {
				return reply(2001, "用户不存在");
			}
			if (!str(user, "pwd").equals(p.get("oldPwd"))) {
				return reply(2001, "原密码错误");
			}
			user.addProperty("pwd", p.get("newPwd"));
			return reply(2002, "密码修改成功");
		case "user/editpwdbyphone":
			user = find(users, "phone", p.get("phone"));
			if (user == null) {
				return reply(2001, "手机号未注册");
			}
			user.addProperty("pwd", p.get("newPwd"));
			return reply(2002, "密码修改成功");
		case "user/getcode":
			if (empty(p.get("phone"))) {
				return reply(2001, "手机号不能为空");
			}
			// captchaType 1 = register (phone must be new), 2 = find password (phone must be known)
			boolean known = find(users, "phone", p.get("phone")) != null;
			if ("1".equals(p.get("captchaType")) && known || "2".equals(p.get("captchaType")) && !known) {
				return reply(2001, known ? "手机号已注册" : "手机号未注册");
			}
			codes.put(p.get("phone"), digits(6));
			System.out.println("StubServer SMS to " + p.get("phone") + ": 验证码 " + codes.get(p.get("phone")));
			return reply(2002, "验证码已发送");
		case "user/checkcode":
			if (empty(p.get("code")) || !p.get("code").equals(codes.get(p.get("phone")))) {
				return reply(2001, "验证码错误");
			}
			codes.remove(p.get("phone"));
			return reply(2002, "验证成功");
		default:
			return null;
		}
	}

	/** The column's news in data order: top = 1 only top news, 0 only the others, -1 all. */
	private JsonArray news(String mid, int top) {
		JsonArray list = new JsonArray();
		for (JsonElement e : filter(db.getAsJsonArray("news"), "mid", mid)) {
			int isTop = e.getAsJsonObject().get("isTop").getAsInt();
			if (top == -1 || (isTop == 1) == (top == 1)) {
				list.add(e);
			}
		}
		return list;
	}

	private static JsonArray page(JsonArray list, int index, int size) {
		JsonArray out = new JsonArray();
		for (int i = (index - 1) * size; i >= 0 && i < list.size() && i < index * size; i++) {
			out.add(list.get(i));
		}
		return out;
	}

	private static JsonArray filter(JsonArray list, String key, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				out.add(e);
			}
		}
		return out;
	}

	private static JsonObject find(JsonArray list, String key, String value) {
		JsonArray found = filter(list, key, value);
		return found.size() > 0 && !empty(value) ? found.get(0).getAsJsonObject() : null;
	}

	/** True when the dotted version a is higher than b, e.g. "9.9" against "1.0". */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "", 0) - num(i < y.length ? y[i] : "", 0);
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}

	private static JsonObject entry(int key, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("key", key);
		o.add("data", data);
		return o;
	}

	private static JsonObject reply(int status, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
		return o;
	}

	/** A copy with every string that starts with "/" made absolute on this server's address. */
	private static JsonElement absolute(JsonElement e, String base) {
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(absolute(x, base));
			}
			return a;
		}
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				o.add(en.getKey(), absolute(en.getValue(), base));
			}
			return o;
		}
		boolean path = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/");
		return path ? new JsonPrimitive(base + e.getAsString()) : e;
	}

	private static void parse(String text, Map<String, String> p) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(String s, int fallback) {
		String d = s == null ? "" : s.replaceAll("\\D", "");
		return d.isEmpty() ? fallback : Integer.parseInt(d);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
