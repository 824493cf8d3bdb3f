// Stand-in for the catalogue's web server: serves the three lists (backgrounds, images, stickers) and
// the pictures they name from the data files beside this file. In the lists, {base} becomes this
// server's own address, so the pictures' URLs point at it. Start: java stubs/catalogue/CatalogueServer.java PORT
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogueServer {

    // Port 0 takes a free one; server.getAddress().getPort() tells which
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, folder));
        server.start();
        return server;
    }

    static void serve(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean list = !path.startsWith("/pictures/");
        File file = new File(folder, list ? path + ".json" : path);
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body != null && list) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", list ? "application/json" : "image/png");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/catalogue"));
        System.out.println("Catalogue on http://127.0.0.1:" + args[0] + "/");
    }
}
