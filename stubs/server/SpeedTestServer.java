// Stand-in for the speed test's server, on the JDK's com.sun.net.httpserver: a GET answers as many
// bytes as the digits of its path ask for ("/1000000"; none for "/") and a POST has its body read
// whole, both at a mobile link's pace. main(port) runs it; the start and the tests run it on the port of N_SpeedTest's URL.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class SpeedTestServer implements HttpHandler {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new SpeedTestServer());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // At most 64 KB each 10 ms, about a 50 Mbit/s link, each way; the wait comes before each
        // chunk, so the pace holds from the first byte.
        byte[] buffer = new byte[65536];
        try (InputStream in = exchange.getRequestBody()) {
            // The upload's body is read whole and dropped.
            do {
                pause(10);
            } while (in.readNBytes(buffer, 0, buffer.length) > 0);
        }
        long size = 0;
        if ("GET".equals(exchange.getRequestMethod())) {
            String digits = exchange.getRequestURI().getPath().replaceAll("\\D", "");
            size = digits.isEmpty() ? 0 : Long.parseLong(digits);
        }
        exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= buffer.length) {
                pause(10);
                out.write(buffer, 0, (int) Math.min(left, buffer.length));
            }
        }
    }
}
