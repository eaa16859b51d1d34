// Stand-in for the ad configuration server (https://ads.example/apps/apps/ads/13): an HTTP server
// on a loopback port. POST /apps/apps/ads/13 answers {"status":"200","message":...,"data":hex},
// where data is the configuration file, zero-padded to whole 16-byte blocks and encrypted with
// AES/CBC/NoPadding under the IV and key that native-lib gives. A file that can't be read answers
// status "404"; any other path is an HTTP 404.
package example.ads;

import com.nortarix.pmloan.EncriptScript;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigServer {
    public static final String PATH = "/apps/apps/ads/13";

    /** The bodies of the requests it has answered, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path configFile;

    public ConfigServer(Path configFile) throws IOException {
        System.loadLibrary("native-lib");
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals(PATH)) {
            code = 404;
            reply = "Not found";
        } else {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                reply = "{\"status\":\"200\",\"message\":\"Ad configuration\",\"data\":\""
                        + encrypt(Files.readAllBytes(configFile)) + "\"}";
            } catch (IOException e) {
                reply = "{\"status\":\"404\",\"message\":\"No ad configuration\"}";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static String encrypt(byte[] config) throws IOException {
        EncriptScript keys = new EncriptScript();
        byte[] padded = new byte[(config.length + 15) / 16 * 16];
        System.arraycopy(config, 0, padded, 0, config.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys.getkey2().getBytes(), "AES"),
                    new IvParameterSpec(keys.getkey().getBytes()));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(padded)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
