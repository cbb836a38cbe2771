package com.mimelio.supermarche.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stands in for the app's REST backend, which is not in this repository and cannot be had.
 * A small HTTP server on 127.0.0.1 that answers the endpoints of {@code ApiInterface} with a
 * {@code MainPojo} ({@code status}, {@code message}, {@code data}) computed from its state: users,
 * stores, bill stages and bills, seeded from {@code stubs/seed.json} and kept in memory.
 * It also serves the uploaded photos, and the seeded bills' photos kept beside the seed, under {@code /images/<key>}.
 * OTPs go to this server's console in place of an SMS.
 */
public class Backend {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] BILL_DATE_FORMATS = {"yyyy-MM-dd", "M-d-yyyy"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final Map<String, Map<String, Object>> roles;
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> stores;
    private final List<Map<String, Object>> stages;
    private final List<Map<String, Object>> bills;
    private final Map<String, String> userIdByToken = new HashMap<>();
    private final Map<String, String> otpByPhone = new HashMap<>();
    private final List<String> verifiedPhones = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> seededPhotos = new HashMap<>();

    /** Seeds the state from the data file and starts answering on a free port of 127.0.0.1. */
    public Backend(String seedFile) throws IOException {
        Map<String, Object> seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        roles = cast(seed.get("roles"));
        users = cast(seed.get("users"));
        stores = cast(seed.get("stores"));
        stages = cast(seed.get("stages"));
        bills = cast(seed.get("bills"));
        long now = System.currentTimeMillis();
        for (Map<String, Object> bill : bills) {
            bill.put("createdAt", now - ((Number) bill.remove("daysAgo")).longValue() * DAY);
            bill.put("billDate", parseBillDate((String) bill.get("billDate")));
            for (String field : new String[]{"billImage", "salesManImage", "vehicleImage"}) {
                for (String key : (List<String>) bill.get(field)) {
                    seededPhotos.put(key, Files.readAllBytes(Paths.get(seedFile).resolveSibling(key)));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/images/", this::photo);
        server.start();
    }

    /** The base URL the app's {@code NetworkConstant.BASE} is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last sent to a phone, as the SMS would show it. */
    public synchronized String otp(String phone) {
        return otpByPhone.get(phone);
    }

    /** The files uploaded so far, by the keys the uploads answered. */
    public synchronized Map<String, byte[]> uploads() {
        return new HashMap<>(uploads);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = refuse("Bad request: " + e);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // answers the photo kept under the key that follows /images/, or 404 when none is
    private synchronized void photo(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] photo = uploads.containsKey(key) ? uploads.get(key) : seededPhotos.get(key);
        exchange.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : photo.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (photo != null) {
                out.write(photo);
            }
        }
    }

    private Map<String, Object> route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> body = raw.length == 0 || (contentType != null && contentType.startsWith("multipart/"))
                ? new HashMap<String, Object>()
                : gson.fromJson(new String(raw, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
        }.getType());
        switch (path) {
            case "users/login":
                return login((String) body.get("phone"), (String) body.get("password"));
            case "users/sendotp":
            case "users/resendotpcall":
                return sendOtp((String) body.get("phone"));
            case "users/verifyotp":
                return verifyOtp((String) body.get("phone"), (String) body.get("otp"));
            case "users/resetpassword":
                return resetPassword((String) body.get("phone"), (String) body.get("password"));
            default:
                break;
        }
        String token = exchange.getRequestHeaders().getFirst("x-auth");
        Map<String, Object> user = find(users, userIdByToken.get(token));
        if (user == null) {
            return refuse("Your session has ended: sign in again.");
        }
        if (path.equals("users/logout")) {
            userIdByToken.remove(token);
            return answer("Signed out.", new HashMap<String, Object>());
        }
        if (path.equals("users/dashboard")) {
            return dashboard(query.get("status"), query.get("storeId"));
        }
        if (path.equals("stage")) {
            return answer("Stages.", data("stages", stages));
        }
        if (path.equals("bill")) {
            String period = query.get("for");
            return billList(query.get("storeId"), "today".equals(period) ? "1" : "week".equals(period) ? "2" : "3", "", null);
        }
        if (path.equals("bill/billFilters")) {
            return billList((String) body.get("storeId"), (String) body.get("type"), (String) body.get("status"), (List<String>) body.get("stages"));
        }
        if (path.equals("bill/addbill")) {
            return addBill(user, body);
        }
        if (path.equals("bill/imageSave")) {
            return saveImage(user, raw, contentType);
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("bill")) {
            Map<String, Object> bill = find(bills, parts[2]);
            if (bill == null) {
                return refuse("No such bill.");
            }
            switch (parts[1]) {
                case "viewbill":
                    return viewBill(user, bill);
                case "changestatus":
                    bill.put("billStatus", body.get("billStatus"));
                    bill.put("comment", body.get("comment"));
                    return answer("Bill status changed to " + body.get("billStatus") + ".", new HashMap<String, Object>());
                case "changestage":
                    return changeStage(bill, (String) body.get("billStages"));
                case "editbill":
                    return editBill(bill, body);
                default:
                    break;
            }
        }
        return refuse("No such endpoint: " + path);
    }

    private Map<String, Object> login(String phone, String password) {
        Map<String, Object> user = userByPhone(phone);
        if (user == null || !user.get("password").equals(password)) {
            return refuse("Wrong phone number or password.");
        }
        String token = UUID.randomUUID().toString();
        userIdByToken.put(token, (String) user.get("_id"));
        Map<String, Object> data = data("token", token);
        data.put("userId", user.get("_id"));
        data.put("billAdd", user.get("billAdd"));
        data.put("userRole", user.get("role"));
        return answer("Signed in.", data);
    }

    private Map<String, Object> sendOtp(String phone) {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otpByPhone.put(phone, otp);
        verifiedPhones.remove(phone);
        System.out.println("[backend stand-in] OTP for " + phone + ": " + otp);
        return answer("OTP sent to " + phone + ".", new HashMap<String, Object>());
    }

    private Map<String, Object> verifyOtp(String phone, String otp) {
        if (otp == null || !otp.equals(otpByPhone.get(phone))) {
            return refuse("Wrong OTP.");
        }
        otpByPhone.remove(phone);
        verifiedPhones.add(phone);
        return answer("OTP verified.", new HashMap<String, Object>());
    }

    // sets the password of a verified phone; a phone no user has yet signs up as a clerk
    private Map<String, Object> resetPassword(String phone, String password) {
        if (!verifiedPhones.remove(phone)) {
            return refuse("Verify the OTP sent to this phone first.");
        }
        Map<String, Object> user = userByPhone(phone);
        if (user == null) {
            user = new HashMap<>();
            user.put("_id", "u" + (users.size() + 1));
            user.put("phone", phone);
            user.put("role", "clerk");
            user.put("billAdd", false);
            users.add(user);
        }
        user.put("password", password);
        return answer("Password set.", new HashMap<String, Object>());
    }

    private Map<String, Object> dashboard(String period, String storeId) {
        Map<String, Object> store = find(stores, storeId);
        if (store == null) {
            store = stores.get(0);
        }
        long total = 0, approved = 0, dispatched = 0;
        Object lastStage = stages.get(stages.size() - 1).get("_id");
        for (Map<String, Object> bill : bills) {
            if (bill.get("store").equals(store.get("_id")) && inPeriod(bill, period)) {
                total++;
                approved += "Approve".equals(bill.get("billStatus")) ? 1 : 0;
                dispatched += lastStage.equals(bill.get("stage")) ? 1 : 0;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("storeId", store.get("_id"));
        counts.put("storeName", store.get("storeName"));
        counts.put("totalBill", total);
        counts.put("approveBill", approved);
        counts.put("billDispatch", dispatched);
        counts.put("billProgress", total - dispatched);
        Map<String, Object> data = data("dashData", Collections.singletonList(counts));
        data.put("dropdown", stores);
        return answer("Dashboard.", data);
    }

    // period "1" today, "2" the last seven days, "3" the last thirty, anything else all time
    private boolean inPeriod(Map<String, Object> bill, String period) {
        long days = "1".equals(period) ? 1 : "2".equals(period) ? 7 : "3".equals(period) ? 30 : -1;
        if (days < 0) {
            return true;
        }
        long startOfToday = System.currentTimeMillis() / DAY * DAY;
        return (Long) bill.get("createdAt") >= startOfToday - (days - 1) * DAY;
    }

    private Map<String, Object> billList(String storeId, String period, String status, List<String> stageIds) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Map<String, Object> bill = bills.get(i);
            if (bill.get("store").equals(storeId) && inPeriod(bill, period)
                    && (status == null || status.isEmpty() || status.equals(bill.get("billStatus")))
                    && (stageIds == null || stageIds.isEmpty() || stageIds.contains(bill.get("stage")))) {
                found.add(publicBill(bill));
            }
        }
        return answer(found.size() + " bills.", data("bill", found));
    }

    private Map<String, Object> viewBill(Map<String, Object> user, Map<String, Object> bill) {
        Map<String, Object> role = roles.get(user.get("role"));
        Map<String, Object> data = data("billData", publicBill(bill));
        int next = stages.indexOf(find(stages, (String) bill.get("stage"))) + 1;
        boolean hasNext = next < stages.size();
        if (hasNext) {
            data.put("stageId", stages.get(next).get("_id"));
            data.put("stageName", stages.get(next).get("name"));
            data.put("mesg", "Move this bill on to " + stages.get(next).get("name") + "?");
        }
        data.put("stageChange", hasNext && Boolean.TRUE.equals(role.get("stageChange")));
        data.put("billEdit", Boolean.TRUE.equals(role.get("billEdit")));
        return answer("Bill.", data);
    }

    private Map<String, Object> changeStage(Map<String, Object> bill, String stageId) {
        Map<String, Object> stage = find(stages, stageId);
        if (stage == null) {
            return refuse("No such stage.");
        }
        bill.put("stage", stageId);
        return answer("Bill moved to " + stage.get("name") + ".", new HashMap<String, Object>());
    }

    private Map<String, Object> editBill(Map<String, Object> bill, Map<String, Object> body) {
        String billDate = parseBillDate((String) body.get("billDate"));
        if (billDate == null) {
            return refuse("Unreadable bill date: " + body.get("billDate"));
        }
        for (String field : new String[]{"salesMan", "salesManPhone", "billNumber", "companyName", "billAmount", "itemsCount",
                "billStatus", "comment", "salesManImage", "billImage", "vehicleImage", "companyMobile", "boxUnits"}) {
            bill.put(field, body.get(field));
        }
        bill.put("billDate", billDate);
        return answer("Bill saved.", new HashMap<String, Object>());
    }

    private Map<String, Object> addBill(Map<String, Object> user, Map<String, Object> body) {
        if (!Boolean.TRUE.equals(user.get("billAdd"))) {
            return refuse("You may not add bills.");
        }
        if (find(stores, (String) body.get("store")) == null) {
            return refuse("No such store.");
        }
        Map<String, Object> bill = new HashMap<>();
        bill.put("_id", "b" + (bills.size() + 1));
        bill.put("store", body.get("store"));
        bill.put("stage", stages.get(0).get("_id"));
        bill.put("createdAt", System.currentTimeMillis());
        Map<String, Object> answer = editBill(bill, body);
        if (Boolean.TRUE.equals(answer.get("status"))) {
            bills.add(bill);
            answer.put("message", "Bill added.");
        }
        return answer;
    }

    // keeps the file of a multipart upload and answers the key it is kept under
    private Map<String, Object> saveImage(Map<String, Object> user, byte[] raw, String contentType) {
        String boundary = contentType == null ? null : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", name);
        int end = boundary == null ? -1 : text.indexOf("\r\n--" + boundary, start);
        if (name < 0 || start < 0 || end < 0) {
            return refuse("No file in the upload.");
        }
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
        String key = "uploads/" + user.get("_id") + "/" + UUID.randomUUID() + "-" + fileName;
        uploads.put(key, text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        return answer("Image saved.", data("key", key));
    }

    private Map<String, Object> publicBill(Map<String, Object> bill) {
        Map<String, Object> out = new LinkedHashMap<>(bill);
        out.remove("stage");
        out.remove("createdAt");
        out.put("billStages", find(stages, (String) bill.get("stage")));
        out.put("store", find(stores, (String) bill.get("store")));
        return out;
    }

    // the bill date as the app reads it back, or null when it is in no form the add and edit screens send
    private static String parseBillDate(String date) {
        for (String format : BILL_DATE_FORMATS) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(format, Locale.ROOT);
                in.setLenient(false);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parsed = in.parse(date);
                SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
                out.setTimeZone(TimeZone.getTimeZone("UTC"));
                return out.format(parsed);
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return null;
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> user : users) {
            if (user.get("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items) {
            if (item.get("_id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> data(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    private static Map<String, Object> answer(String message, Map<String, Object> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> refuse(String message) {
        Map<String, Object> answer = answer(message, null);
        answer.put("status", false);
        return answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
