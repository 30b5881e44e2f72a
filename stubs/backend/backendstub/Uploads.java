package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for Qiniu cloud storage: the upload token of the main API (/message/image/uploadtoken), the
 * zone query of the SDK's default AutoZone (https://uc.qbox.me/v2/query; reached only once the stand-in also
 * listens on 443 with TLS), the form upload to the zone's up hosts (http, POST / multipart token/key/file,
 * answered {"hash","key"}) and the public image host http://img1.media.example/<key>, which also serves, for each
 * picture the seed data names on it, a plain picture of one colour made here. Tokens are signed as Qiniu signs
 * them; files are kept in memory.
 */
final class Uploads {
    static final String IMAGE_HOST = "http://img1.media.example/";
    private static final String BUCKET = "beauty";
    private static final String[] SEEDS = {"seed.json", "performance.json", "notices.json", "guests.json", "appointments.json",
            "billing.json", "cards.json", "crm.json", "me.json", "older.json", "olderworks.json", "pay.json", "works.json"};
    private static final String[][] ZONE = {{"acc", "upload.qiniup.com"}, {"src", "up.qiniup.com"},
            {"old_acc", "upload.qbox.me"}, {"old_src", "up.qbox.me"}};

    private final String accessKey = UUID.randomUUID().toString().replace("-", "");
    private final byte[] secretKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register(BackendServer s) {
        Uploads u = new Uploads();
        s.route(false, "GET", "/message/image/uploadtoken", r -> u.token());
        for (String[] host : ZONE) s.host(host[1], u::upload);
        s.host("uc.qbox.me", u::zone);
        s.host("img1.media.example", u::file);
    }

    /** Qiniu's upload token: accessKey:sign:policy, the policy naming the bucket and a deadline an hour on. */
    private String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** The up hosts of the bucket's zone (East China), in the shape the SDK's ZoneInfo.buildFromJson reads. */
    private void zone(HttpExchange ex) throws IOException {
        JsonObject up = new JsonObject();
        for (String[] host : ZONE) {
            JsonArray main = new JsonArray();
            main.add(host[1]);
            JsonObject kind = new JsonObject();
            kind.add("main", main);
            up.add(host[0], kind);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", 86400);
        zone.add("up", up);
        reply(ex, 200, zone);
    }

    /** A form upload: checks the token's signature and deadline, keeps the file under its key. */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> form = multipart(ex);
        String[] token = new String(form.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
        JsonObject answer = new JsonObject();
        int status = 200;
        if (token.length != 3 || !token[0].equals(accessKey) || !sign(token[2]).equals(token[1])) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (deadline(token[2]) < System.currentTimeMillis() / 1000) {
            status = 401;
            answer.addProperty("error", "expired token");
        } else if (!form.containsKey("file")) {
            status = 400;
            answer.addProperty("error", "file is empty");
        } else {
            byte[] file = form.get("file");
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : etag(file);
            files.put(key, file);
            answer.addProperty("hash", etag(file));
            answer.addProperty("key", key);
        }
        reply(ex, status, answer);
    }

    private static long deadline(String policy) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(policy), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong();
    }

    /** Qiniu's etag of a file under 4 MB: 0x16 then the SHA-1 of the data, url-safe base64. */
    private static String etag(byte[] data) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tag = new byte[sha1.length + 1];
            tag[0] = 0x16;
            System.arraycopy(sha1, 0, tag, 1, sha1.length);
            return base64(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        for (String part : body.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** An uploaded file, or else a seed picture, by its key; image-processing queries (?imageMogr2/...) are ignored. */
    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getRawPath().substring(1);
        byte[] file = files.containsKey(key) ? files.get(key) : seedPicture(key);
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file);
        }
    }

    /** A picture of one colour (from its key) when a seed file names it on the image host; null otherwise. */
    private static byte[] seedPicture(String key) throws IOException {
        for (String seed : SEEDS) {
            try (InputStream in = Uploads.class.getResourceAsStream(seed)) {
                if (new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(IMAGE_HOST + key + "\"")) {
                    BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(new Color(key.hashCode()));
                    g.fillRect(0, 0, 400, 200);
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", out);
                    return out.toByteArray();
                }
            }
        }
        return null;
    }

    private static void reply(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
