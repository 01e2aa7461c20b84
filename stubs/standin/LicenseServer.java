/*
 * STAND-IN, not the real service: a small HTTPS server on 127.0.0.1 that replaces the licence / registration /
 * update / OCR server the app talks to (the real one cannot be had here). It always refuses registration (the device
 * is reported as not approved), licence refresh and licence checks and OCR; it answers the version check, the unit
 * suggestions and the announcements from license-server.properties beside this file, computed from the request.
 * The certificate is made on this machine by keytool (scripts/stub-cert.sh); tests trust it through
 * javax.net.ssl.trustStore. The app is pointed here through prefs qdjl_license_store/server_url.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves JSON over HTTPS on the loopback address at a port the system picks, using keys from a
 * PKCS12 keystore and answer values from a UTF-8 properties file, both read in the constructor
 * before start() opens the server. Each request passes through handle to respond, which reads the
 * body as JSON (an empty object when it is blank or does not parse) and picks the reply by method
 * and path. The version check compares the request's versionCode with latestVersionCode and
 * minVersionCode. Unit suggestions keep the comma-separated units that contain the trimmed q, so a
 * missing q returns every unit. Registration and its status lookups get a fixed rejection, and
 * every other path gets a 403.
 */
public final class LicenseServer {
    private final Properties settings = new Properties();
    private final HttpsServer server;

    private LicenseServer(String keystore, String password, String settingsFile) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(settingsFile), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on a free port; keystore and settings come from system properties set by the build. */
    public static LicenseServer start() throws Exception {
        LicenseServer s = new LicenseServer(
                System.getProperty("standin.keystore", "target/stub-server/server.p12"),
                System.getProperty("standin.password", "standin"),
                System.getProperty("standin.settings", "stubs/standin/license-server.properties"));
        s.server.start();
        return s;
    }

    /** The address the app's prefs qdjl_license_store/server_url take. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            respond(ex);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void respond(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        JSONObject body = new JSONObject();
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) body = new JSONObject(text);
        } catch (Exception ignored) {
            // a body that is not JSON is treated as empty
        }
        if (method.equals("POST") && path.equals("/api/v1/app/check-version")) {
            reply(ex, 200, checkVersion(body).toString());
        } else if (method.equals("GET") && path.equals("/api/v1/app/announcements")) {
            reply(ex, 200, announcements().toString());
        } else if (method.equals("GET") && path.equals("/api/v1/register/units/suggestions")) {
            reply(ex, 200, unitSuggestions(query(ex, "q")).toString());
        } else if (method.equals("POST") && path.equals("/api/v1/register")) {
            reply(ex, 200, new JSONObject().put("id", UUID.randomUUID().toString()).put("status", "rejected")
                    .put("duplicate", false).put("message", "注册申请未通过审核")
                    .put("reason", "此服务器不受理注册").toString());
        } else if (method.equals("GET") && path.startsWith("/api/v1/register/") && !path.endsWith("/profile")) {
            reply(ex, 200, new JSONObject().put("status", "rejected").put("message", "注册申请未通过审核")
                    .put("reason", "此服务器不受理注册").put("canResubmit", false).toString());
        } else {
            // profile, licence refresh and checks, OCR: refused
            reply(ex, 403, new JSONObject().put("detail", "授权不存在").toString());
        }
    }

    private JSONObject checkVersion(JSONObject request) throws JSONException {
        int current = request.optInt("versionCode", 0);
        int latest = Integer.parseInt(settings.getProperty("latestVersionCode"));
        String name = settings.getProperty("latestVersionName");
        return new JSONObject()
                .put("hasUpdate", latest > current)
                .put("versionCode", latest)
                .put("versionName", name)
                .put("downloadUrl", url() + "/download/app-" + name + ".apk")
                .put("releaseNotes", settings.getProperty("releaseNotes", ""))
                .put("forceUpdate", current < Integer.parseInt(settings.getProperty("minVersionCode", "0")))
                .put("forceOnlineCheck", Boolean.parseBoolean(settings.getProperty("forceOnlineCheck")));
    }

    /** The announcement of the settings file (none while announcementId is blank). */
    private JSONArray announcements() throws JSONException {
        JSONArray out = new JSONArray();
        String id = settings.getProperty("announcementId", "");
        if (!id.isBlank()) {
            out.put(new JSONObject().put("id", id.trim()).put("title", settings.getProperty("announcementTitle", ""))
                    .put("content", settings.getProperty("announcementContent", ""))
                    .put("priority", Integer.parseInt(settings.getProperty("announcementPriority", "0")))
                    .put("scroll", Boolean.parseBoolean(settings.getProperty("announcementScroll", "false"))));
        }
        return out;
    }

    private JSONArray unitSuggestions(String q) throws JSONException {
        JSONArray out = new JSONArray();
        for (String unit : settings.getProperty("units", "").split(",")) {
            if (!unit.isBlank() && unit.contains(q.trim())) out.put(new JSONObject().put("name", unit.trim()));
        }
        return out;
    }

    private static String query(HttpExchange ex, String key) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(key)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
