package backendstub;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account routes of the backend stand-in used before login (notes/api.md §3.1, §3.11): the phone on
 * record for a forgotten query password, the SMS code sent to it and checked, and the app release the
 * update check answers. SMS texts go to {@link #SMS} (the stand-in for the handsets), latest per phone.
 */
public final class Account {
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyyMMddHH");
    /** phone -> the last SMS text it got. */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();

    private final BackendServer s;
    /** phone -> the code sent to it and not yet used. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Account(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        Account a = new Account(s);
        s.route(true, "GET", "/s3connect/empInfo/chain/([^/]+)/comp/([^/]+)/emp/([^/]+)/getEmpInfo", a::phone);
        s.route(true, "POST", "/message/sendSms", a::sendCode);
        s.route(true, "POST", "/s3connect/empInfo/api/chain/([^/]+)/query/pwd", a::checkCode);
    }

    /** Publishes a release of the app: the update check answers it, its notes encoded as the server sends them (GBK bytes read as ISO-8859-1). */
    public static void release(BackendServer s, int verCode, String verName, String notes) {
        JsonObject version = s.data.getAsJsonObject("version");
        version.addProperty("verCode", String.valueOf(verCode));
        version.addProperty("verName", verName);
        version.addProperty("url", "http://api.salon.example/app/empclient-" + verName + ".apk");
        version.addProperty("desc", new String(notes.getBytes(Charset.forName("GBK")), StandardCharsets.ISO_8859_1));
    }

    private JsonObject employee(String custId, String compId, String empId) {
        JsonObject emp = BackendServer.find(s.chain(custId).getAsJsonArray("employees"), "empId", empId);
        if (emp == null || !emp.get("compId").getAsString().equals(compId)) throw new BackendServer.Refusal(400, "员工不存在");
        return emp;
    }

    private Object phone(BackendServer.Req r) {
        JsonObject emp = employee(r.path.group(1), r.path.group(2), r.path.group(3));
        JsonObject info = new JsonObject();
        info.addProperty("haa00c", r.path.group(1));
        info.add("haa01c", emp.get("compId"));
        info.add("haa02c", emp.get("name"));
        info.add("haa20c", emp.get("mobile"));
        return info;
    }

    /** The key must be MD5(phone + yyyyMMddHH + "staff") of this hour or the one before. */
    private Object sendCode(BackendServer.Req r) {
        String phone = r.field("phone");
        LocalDateTime now = LocalDateTime.now();
        String key = r.field("sms_key");
        if (!md5(phone + now.format(HOUR) + "staff").equals(key) && !md5(phone + now.minusHours(1).format(HOUR) + "staff").equals(key)) {
            throw new BackendServer.Refusal(400, "短信签名错误");
        }
        if (BackendServer.find(s.chain(r.field("custId")).getAsJsonArray("employees"), "mobile", phone) == null) {
            throw new BackendServer.Refusal(400, "手机号未登记");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        SMS.put(phone, "您的验证码是" + code + "，请勿告诉他人。");
        return "验证码已发送";
    }

    /** A right code (used once) sends the employee's query password to the phone. */
    private Object checkCode(BackendServer.Req r) {
        JsonObject emp = employee(r.path.group(1), r.field("compId"), r.field("empId"));
        String phone = r.field("mobile");
        if (!emp.get("mobile").getAsString().equals(phone) || !codes.remove(phone, String.valueOf(r.field("authCode")))) {
            throw new BackendServer.Refusal(400, "验证码错误或已失效");
        }
        SMS.put(phone, "您的查询密码是" + emp.get("password").getAsString() + "，请妥善保管。");
        return "查询密码已发送";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
