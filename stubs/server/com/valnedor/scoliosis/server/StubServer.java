/*
 * Stand-in for the app's backend (every path the app calls) and for WeChat's OAuth API (/sns/...).
 * One in-process HTTP server on 127.0.0.1 that keeps users, SMS codes, tokens, detection users,
 * uploaded files, screening records with their orders, feedback and share records in memory and
 * computes every answer from the request and that state. Accounts, departments, prices and
 * articles come from seed.json beside this class. Nothing here ever marks a record paid or done;
 * only test code may, through setRecordPaid / setRecordResult.
 */
package com.valnedor.scoliosis.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;


public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger(10000);
    private final JsonObject seed;
    private final KeyPair alipayKey;
    private HttpServer http;

    /** State, readable by tests. Users hold their MD5 password and, once bound, their WeChat unionid. */
    public final Map<String, JsonObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** token -> user id */
    public final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, JsonObject> detectionUsers = Collections.synchronizedMap(new LinkedHashMap<>());
    /** record id -> record, with its order (orderNum, orderId, totalAmount) */
    public final Map<String, JsonObject> records = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    public final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> shares = Collections.synchronizedList(new ArrayList<>());
    /** Method and raw URI of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> issuedCodes = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> resetPhones = new HashSet<>();
    private final Map<String, JsonObject> wxCodes = new HashMap<>();
    private final Map<String, JsonObject> wxAccess = new HashMap<>();
    private final Map<String, JsonObject> wxRefresh = new HashMap<>();

    private StubServer() throws Exception {
        seed = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            users.put(str(a.getAsJsonObject(), "id"), a.getAsJsonObject().deepCopy());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        alipayKey = generator.generateKeyPair();
    }

    public static StubServer start() throws Exception {
        return start(0);
    }

    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        System.out.println("StubServer: listening on " + server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test helpers ----

    /** The last SMS code issued for this phone (also after it was used). */
    public String lastCode(String phone) {
        return issuedCodes.get(phone);
    }

    public synchronized void setRecordPaid(String recordId, String result) {
        JsonObject rec = records.get(recordId);
        rec.addProperty("payStatus", 1);
        rec.addProperty("resultStatus", 1);
        rec.addProperty("result", result);
    }

    /** Gives the record its result (resultStatus 1) and leaves it unpaid. */
    public synchronized void setRecordResult(String recordId, String result) {
        JsonObject rec = records.get(recordId);
        rec.addProperty("resultStatus", 1);
        rec.addProperty("result", result);
    }

    /** Registers a pending WeChat authorization code for this WeChat account and returns it. */
    public synchronized String wxIssueCode(String unionid, String nickname) {
        JsonObject profile = new JsonObject();
        profile.addProperty("openid", "o" + md5(unionid).substring(0, 27));
        profile.addProperty("unionid", unionid);
        profile.addProperty("nickname", nickname);
        profile.addProperty("headimgurl", "");
        profile.addProperty("sex", 1);
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, profile);
        return code;
    }

    // ---- HTTP ----

    private static class Req {
        String path;
        String token;
        Map<String, String> p = new HashMap<>();
        JsonObject json;
        String fileName;
        byte[] file;

        String p(String key) {
            return p.getOrDefault(key, "");
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            Req r = read(ex);
            synchronized (this) {
                out = route(r);
            }
            if (out == null) {
                System.out.println("StubServer: no answer for " + ex.getRequestMethod() + " " + ex.getRequestURI());
                status = 404;
                out = fail(404, "not found: " + r.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, String.valueOf(e));
        }
        byte[] body;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else {
            body = gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        if (r.path.length() > 1 && r.path.endsWith("/")) {
            r.path = r.path.substring(0, r.path.length() - 1);
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/json") && body.length > 0) {
            r.json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    r.p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary; the part named "file" is the upload, others are fields. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if ("file".equals(name)) {
                r.file = content;
                r.fileName = fileName == null ? "upload" : fileName;
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- routes ----

    private Object route(Req r) throws Exception {
        if (r.path.startsWith("/files/")) return files.get(r.path.substring(7));
        JsonObject me = r.token == null ? null : users.get(tokens.get(r.token));
        switch (r.path) {
            // login
            case "/app/login/v1.0/sendCode": {
                String mobile = r.p("mobile");
                if (!mobile.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                pendingCodes.put(mobile, code);
                issuedCodes.put(mobile, code);
                System.out.println("StubServer: SMS code for " + mobile + " is " + code);
                return ok("发送成功", null);
            }
            case "/app/login/v1.0/codeLogin":
            // The app's screen is a 登录/注册 one: register with the right code logs a known phone in.
            case "/app/login/v1.0/register": {
                if (!takeCode(r)) return fail(1, "验证码错误");
                JsonObject u = byMobile(r.p("mobile"));
                return ok("登录成功", login(u != null ? u : newUser(r.p("mobile"), null, null)));
            }
            case "/app/login/v1.0/passwordLogin": {
                JsonObject u = byMobile(r.p("mobile"));
                if (u == null) return fail(2, "账号不存在");
                if (str(u, "password").isEmpty() || !str(u, "password").equalsIgnoreCase(r.p("password"))) {
                    return fail(1, "账号或密码错误");
                }
                return ok("登录成功", login(u));
            }
            case "/app/login/v1.0/registerInfo": {
                JsonObject u = byMobile(r.p("mobile"));
                if (!takeCode(r) && u == null) return fail(1, "验证码错误");
                if (u == null) {
                    u = newUser(r.p("mobile"), null, null);
                }
                u.addProperty("invitedCode", r.p("invitedCode"));
                return ok("提交成功", login(u));
            }
            case "/app/login/v1.0/forget/validateCode": {
                if (byMobile(r.p("mobile")) == null) return fail(2, "账号不存在");
                if (!takeCode(r)) return fail(1, "验证码错误");
                resetPhones.add(r.p("mobile"));
                return ok("验证成功", null);
            }
            case "/app/login/v1.0/forget/confirmPassword": {
                if (r.p("password").isEmpty()) return fail(1, "请输入密码");
                if (!resetPhones.remove(r.p("mobile"))) return fail(1, "请先验证手机号");
                byMobile(r.p("mobile")).addProperty("password", r.p("password"));
                return ok("修改成功", null);
            }
            case "/app/login/v1.0/wxRegisterStatus": {
                JsonObject answer = new JsonObject();
                JsonObject u = byUnionid(r.p("unionid"));
                answer.addProperty("code", u == null ? 3 : 0);
                if (u != null) {
                    answer.add("user", login(u));
                }
                return answer;
            }
            case "/app/login/v1.0/wxBindMobile": {
                if (!r.p("mobile").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
                if (r.p("unionid").isEmpty()) return fail(1, "缺少微信unionid");
                if (!takeCode(r)) return fail(1, "验证码错误");
                JsonObject old = byUnionid(r.p("unionid"));
                if (old != null) {
                    old.remove("unionid");
                }
                JsonObject u = byMobile(r.p("mobile"));
                if (u == null) {
                    u = newUser(r.p("mobile"), r.p("nickname"), r.p("headimgurl"));
                }
                u.addProperty("unionid", r.p("unionid"));
                u.addProperty("openid", r.p("openid"));
                return ok("绑定成功", login(u));
            }
            case "/app/login/v1.0/logout":
                if (me == null) return needLogin();
                tokens.remove(r.token);
                return ok("退出成功", null);

            // user
            case "/app/user/v1.0/hasRegister":
                return new JsonPrimitive(byMobile(r.p("userId")) != null || users.containsKey(r.p("userId")));
            case "/app/user/v1.0/hasPassword":
                return new JsonPrimitive(!str(users.get(r.p("userId")), "password").isEmpty());
            case "/app/user/v1.0/setPassword": {
                JsonObject u = users.get(r.p("userId"));
                if (u == null) return fail(1, "用户不存在");
                if (r.p("password").isEmpty()) return fail(1, "请输入密码");
                u.addProperty("password", r.p("password"));
                return ok("设置成功", null);
            }
            case "/app/user/v1.0/updatePassword": {
                if (me == null) return needLogin();
                JsonObject u = r.p("userId").isEmpty() ? me : users.get(r.p("userId"));
                if (u == null) return fail(1, "用户不存在");
                if (!str(u, "password").equalsIgnoreCase(r.p("oldPassword")) || r.p("newPassword").isEmpty()) {
                    return fail(1, "原密码错误");
                }
                u.addProperty("password", r.p("newPassword"));
                return ok("修改成功", null);
            }
            case "/app/user/v1.0":
                if (me == null) return needLogin();
                if (!r.p("username").isEmpty()) {
                    me.addProperty("username", r.p("username"));
                }
                if (!r.p("headSculpture").isEmpty()) {
                    me.addProperty("headSculpture", r.p("headSculpture"));
                }
                return ok("修改成功", userJson(me, r.token));
            case "/app/feedback/v1.0": {
                if (me == null) return needLogin();
                if (r.p("content").trim().isEmpty()) return fail(1, "请输入反馈内容");
                JsonObject item = new JsonObject();
                item.addProperty("id", next());
                item.addProperty("userId", str(me, "id"));
                item.addProperty("content", r.p("content"));
                item.addProperty("createDate", now());
                feedback.add(item);
                return ok("提交成功", null);
            }
            case "/app/usersharingrecord/v1.0": {
                JsonObject item = r.json == null ? new JsonObject() : r.json.deepCopy();
                item.addProperty("id", next());
                item.addProperty("createDate", now());
                shares.add(item);
                return ok("分享成功", null);
            }
            case "/lcsapp/v1/my/lcslv/expdetail":
                return ok("success", page(experience(me), r.i("page", 1), r.i("pagenum", 20)));

            // files
            case "/app/oss/v1.0/uploadBase64":
            case "/app/oss/v1.0/scoliosis": {
                if (r.file == null || r.file.length == 0) return fail(1, "请选择文件");
                int dot = r.fileName.lastIndexOf('.');
                String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? ".jpg" : r.fileName.substring(dot));
                files.put(name, r.file);
                return ok("上传成功", new JsonPrimitive(url() + "/files/" + name));
            }

            // screening
            case "/app/detectionUser/v1.0": {
                String userId = r.p("userId").isEmpty() ? str(me, "id") : r.p("userId");
                if (!users.containsKey(userId)) return fail(1, "用户不存在");
                if (r.p("memberName").trim().isEmpty()) return fail(1, "请输入姓名");
                JsonObject d = new JsonObject();
                d.addProperty("id", next());
                d.addProperty("userId", userId);
                d.addProperty("memberName", r.p("memberName"));
                d.addProperty("studentNumber", r.p("studentNumber"));
                d.addProperty("memberSex", r.i("memberSex", 0));
                d.addProperty("deptIds", r.p("deptIds"));
                d.addProperty("createDate", now());
                detectionUsers.put(str(d, "id"), d);
                return ok("添加成功", d.get("id"));
            }
            case "/app/dept/getList": {
                JsonArray data = new JsonArray();
                JsonObject dept = findDept(seed.getAsJsonArray("depts"), r.p("deptId"));
                if (r.p("deptId").isEmpty()) {
                    data = seed.getAsJsonArray("depts").deepCopy();
                } else if (dept != null) {
                    data.add(dept.deepCopy());
                }
                return ok("success", data);
            }
            case "/app/scoliosis/v1.0": {
                if (me == null) return needLogin();
                JsonObject d = detectionUsers.get(r.p("detectionUserId"));
                if (d == null) return fail(1, "被检测人不存在");
                if (r.p("photo").isEmpty()) return fail(1, "请上传背部照片");
                JsonObject rec = new JsonObject();
                rec.addProperty("id", next());
                rec.addProperty("userId", r.p("userId").isEmpty() ? str(me, "id") : r.p("userId"));
                rec.addProperty("detectionUserId", str(d, "id"));
                rec.addProperty("memberName", str(d, "memberName"));
                rec.addProperty("studentNumber", str(d, "studentNumber"));
                rec.addProperty("memberSex", d.get("memberSex").getAsInt());
                rec.addProperty("deptId", str(d, "deptIds"));
                rec.addProperty("photo", r.p("photo"));
                rec.addProperty("createDate", now());
                rec.addProperty("resultStatus", 0);
                rec.addProperty("payStatus", 0);
                rec.addProperty("result", "");
                rec.addProperty("orderId", next());
                rec.addProperty("orderNum", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + str(rec, "orderId"));
                rec.add("totalAmount", seed.getAsJsonArray("prices").get(0).getAsJsonObject().get("price"));
                records.put(str(rec, "id"), rec);
                return ok("提交成功", order(rec));
            }
            case "/app/scoliosis": {
                JsonObject rec = records.get(r.p("id"));
                return rec == null ? fail(1, "记录不存在") : ok("success", view(rec));
            }
            case "/app/scoliosis/v1.0/delete":
                return records.remove(r.p("id")) == null ? fail(1, "记录不存在") : ok("删除成功", null);
            case "/app/scoliosis/page/v1.0": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject rec : records.values()) {
                    if ((r.p("userId").isEmpty() || r.p("userId").equals(str(rec, "userId")))
                            && (r.p("deptId").isEmpty() || inDept(rec, r.p("deptId")))
                            && str(rec, "createDate").startsWith(r.p("queryDate"))) {
                        list.add(view(rec));
                    }
                }
                list.sort(Comparator.comparing(o -> str(o, "createDate")));
                if (!"asc".equals(r.p("order"))) {
                    Collections.reverse(list);
                }
                return ok("success", page(list, r.i("page", 1), r.i("limit", 10)));
            }
            case "/app/userorder/v1.0/pay": {
                JsonObject rec = records.get(r.p("recordId"));
                return rec == null ? fail(1, "记录不存在") : ok("success", order(rec));
            }
            case "/app/pricemanage/v1.0/page": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("prices")) {
                    JsonObject price = e.getAsJsonObject();
                    if ((r.p("type").isEmpty() || r.p("type").equals(str(price, "type")))
                            && (r.p("productType").isEmpty() || r.p("productType").equals(str(price, "productType")))) {
                        list.add(price);
                    }
                }
                return ok("success", page(list, r.i("page", 1), r.i("limit", 0)));
            }
            case "/app/facmsarchives/v1.0/page": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("articles")) {
                    JsonObject article = e.getAsJsonObject();
                    if (str(article, "title").contains(r.p("keywords"))
                            && (r.p("status").isEmpty() || r.p("status").equals(str(article, "status")))) {
                        list.add(article);
                    }
                }
                return ok("success", page(list, r.i("page", 1), r.i("limit", 10)));
            }

            // payment (answers only; nothing becomes paid)
            case "/app/unifideOrderResult/v1.2/getUnifideOrderResult":
                return wechatPay(byOrder(r.p("orderId"), r.p("orderNum")), r);
            case "/app/pay/v2/alipay": {
                JsonObject rec = byOrder(r.p("orderId"), r.p("orderNum"));
                return rec == null ? fail(1, "订单不存在") : ok("success", new JsonPrimitive(alipayOrder(rec, r)));
            }

            // WeChat OAuth stand-in (flat answers)
            case "/sns/oauth2/access_token": {
                // The code is removed on first use, as WeChat does. Here it never lapses, whereas
                // WeChat lets an unused code expire after a few minutes. This stub also ignores
                // appid, secret and grant_type, all of which WeChat checks.
                JsonObject profile = wxCodes.remove(r.p("code"));
                return profile == null ? wxError(40029, "invalid code") : wxToken(profile, null);
            }
            // Every refresh_token issued here stays valid for good and no appid is checked. WeChat
            // lets a refresh token expire after 30 days.
            case "/sns/oauth2/refresh_token": {
                JsonObject profile = wxRefresh.get(r.p("refresh_token"));
                return profile == null ? wxError(40030, "invalid refresh_token") : wxToken(profile, r.p("refresh_token"));
            }
            case "/sns/auth":
            case "/sns/userinfo": {
                JsonObject profile = wxAccess.get(r.p("access_token"));
                if (profile == null || !str(profile, "openid").equals(r.p("openid"))) return wxError(40001, "invalid credential");
                // /sns/userinfo answers only openid, unionid, nickname, headimgurl and sex, and
                // ignores any lang argument. WeChat's answer also carries province, city, country
                // and privilege.
                return r.path.equals("/sns/auth") ? wxError(0, "ok") : profile.deepCopy();
            }
            default:
                return null;
        }
    }

    // ---- users ----

    private boolean takeCode(Req r) {
        String code = pendingCodes.get(r.p("mobile"));
        if (code == null || !code.equals(r.p("code"))) return false;
        pendingCodes.remove(r.p("mobile"));
        return true;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    private JsonObject byUnionid(String unionid) {
        for (JsonObject u : users.values()) {
            if (!unionid.isEmpty() && unionid.equals(str(u, "unionid"))) return u;
        }
        return null;
    }

    private JsonObject newUser(String mobile, String nickname, String head) {
        JsonObject u = new JsonObject();
        u.addProperty("id", next());
        u.addProperty("mobile", mobile);
        u.addProperty("password", "");
        u.addProperty("username", nickname == null || nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname);
        u.addProperty("headSculpture", head == null ? "" : head);
        u.addProperty("vip", 0);
        u.addProperty("deptId", "");
        u.addProperty("deptName", "");
        u.addProperty("createDate", now());
        users.put(str(u, "id"), u);
        return u;
    }

    /** Issues a fresh token for the user and answers the user JSON carrying it. */
    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "id"));
        return userJson(u, token);
    }

    private static JsonObject userJson(JsonObject u, String token) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "username", "mobile", "headSculpture", "deptId", "deptName"}) {
            out.addProperty(key, str(u, key));
        }
        out.add("vip", u.get("vip"));
        out.addProperty("token", token);
        return out;
    }

    /** Experience entries computed from the user's own records, shares and feedback. */
    private List<JsonObject> experience(JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        String id = str(me, "id");
        for (JsonObject rec : records.values()) {
            if (!id.isEmpty() && id.equals(str(rec, "userId"))) {
                list.add(exp("脊柱侧弯测评", "+10", str(rec, "createDate")));
            }
        }
        for (JsonObject share : shares) {
            if (!id.isEmpty() && id.equals(str(share, "userId"))) {
                list.add(exp("分享", "+5", str(share, "createDate")));
            }
        }
        for (JsonObject item : feedback) {
            if (id.equals(str(item, "userId"))) {
                list.add(exp("意见反馈", "+2", str(item, "createDate")));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed());
        return list;
    }

    private static JsonObject exp(String title, String value, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        o.addProperty("createtime", time);
        return o;
    }

    // ---- records and orders ----

    private static JsonObject view(JsonObject rec) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "memberName", "createDate", "studentNumber", "resultStatus", "payStatus", "photo", "result"}) {
            out.add(key, rec.get(key));
        }
        return out;
    }

    private static JsonObject order(JsonObject rec) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"orderNum", "orderId", "totalAmount"}) {
            out.add(key, rec.get(key));
        }
        return out;
    }

    private JsonObject byOrder(String orderId, String orderNum) {
        for (JsonObject rec : records.values()) {
            if (str(rec, "orderId").equals(orderId) || str(rec, "orderNum").equals(orderNum)) return rec;
        }
        return null;
    }

    /** A record belongs to a department when its class is in that department's tree or its account is the department's. */
    private boolean inDept(JsonObject rec, String deptId) {
        JsonObject dept = findDept(seed.getAsJsonArray("depts"), deptId);
        String recDept = str(rec, "deptId");
        return dept != null && (deptId.equals(recDept) || dept.has("children") && findDept(dept.getAsJsonArray("children"), recDept) != null)
                || deptId.equals(str(users.get(str(rec, "userId")), "deptId"));
    }

    private static JsonObject findDept(JsonArray depts, String id) {
        for (JsonElement e : depts) {
            JsonObject dept = e.getAsJsonObject();
            JsonObject found = str(dept, "id").equals(id) ? dept
                    : dept.has("children") ? findDept(dept.getAsJsonArray("children"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    private JsonObject wechatPay(JsonObject rec, Req r) {
        JsonObject wechat = seed.getAsJsonObject("wechat");
        if (rec == null) return fail(1, "订单不存在");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", str(wechat, "appid"));
        params.put("partnerid", str(wechat, "partnerid"));
        params.put("prepayid", "wx" + md5(str(rec, "orderNum") + "|" + str(rec, "orderId") + "|" + r.p("orderFee")).substring(0, 30));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        params.put("sign", md5(text + "key=" + str(wechat, "key")).toUpperCase());
        JsonObject out = ok("success", null);
        out.remove("data");
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.addProperty(e.getKey(), e.getValue());
        }
        return out;
    }

    /** An app-pay order string in Alipay's form, signed SHA256withRSA with a key made at start. */
    private String alipayOrder(JsonObject rec, Req r) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(rec, "orderNum"));
        biz.addProperty("total_amount", r.p("totalAmount").isEmpty() ? str(rec, "totalAmount") : r.p("totalAmount"));
        biz.addProperty("subject", r.p("subject"));
        biz.addProperty("body", r.p("body"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_id", str(seed.getAsJsonObject("alipay"), "appId"));
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("format", "json");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", now());
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKey.getPrivate());
        signature.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signature.sign());
        return encoded + "sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
    }

    // ---- WeChat ----

    private JsonObject wxToken(JsonObject profile, String refreshToken) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = refreshToken != null ? refreshToken : UUID.randomUUID().toString().replace("-", "");
        wxAccess.put(access, profile);
        wxRefresh.put(refresh, profile);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        // The stub reports 7200 seconds, but entries in wxAccess are never removed. An access
        // token therefore keeps working here after two hours, unlike on WeChat.
        out.addProperty("expires_in", 7200);
        out.addProperty("refresh_token", refresh);
        out.addProperty("openid", str(profile, "openid"));
        out.addProperty("scope", "snsapi_userinfo");
        out.addProperty("unionid", str(profile, "unionid"));
        return out;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", msg);
        return out;
    }

    // ---- helpers ----

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject needLogin() {
        return fail(401, "请先登录");
    }

    private static JsonObject page(List<JsonObject> all, int page, int limit) {
        JsonArray list = new JsonArray();
        long from = limit <= 0 ? 0 : (long) (Math.max(page, 1) - 1) * limit;
        long to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        for (long i = from; i < to; i++) {
            list.add(all.get((int) i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private String next() {
        return String.valueOf(seq.incrementAndGet());
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
