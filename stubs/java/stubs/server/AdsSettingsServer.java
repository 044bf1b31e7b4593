// Stand-in for the remote ads-settings server: serves a JSON file over HTTP on loopback only.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves the bytes of one JSON file at http://127.0.0.1:PORT/ads_settings, the URL to put in
 * AdsSettings.adsSettingsUrl. Port 0 takes a free port.
 */
public class AdsSettingsServer {

    /** The file the project keeps, relative to the project folder. */
    public static final String DEFAULT_JSON = "stubs/ads_settings.json";
    private static final String PATH = "/ads_settings";

    private final Path jsonFile;
    private final int port;
    private HttpServer server;

    public AdsSettingsServer(Path jsonFile, int port) {
        this.jsonFile = jsonFile;
        this.port = port;
    }

    /** Reads the file, starts serving it and returns its URL. */
    public String start() throws IOException {
        byte[] body = Files.readAllBytes(jsonFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: [json file, default stubs/ads_settings.json] [port, default 0]. Serves until killed. */
    public static void main(String[] args) throws Exception {
        Path json = Path.of(args.length > 0 ? args[0] : DEFAULT_JSON);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(new AdsSettingsServer(json, port).start());
        Thread.currentThread().join();
    }
}
