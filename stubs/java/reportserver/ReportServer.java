// Stand-in of the report server (a server that can't be had here): it listens on 127.0.0.1, takes
// the POSTs at /ggza, hands each body on (main prints it on a line of its own) and answers 200.
// Run: java stubs/java/reportserver/ReportServer.java 8089
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class ReportServer {

    public static HttpServer start(int port, Consumer<String> onBody) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ggza", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                onBody.accept(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, body -> {
            System.out.println(body);
            System.out.flush();
        });
        System.out.println("report server listening on http://127.0.0.1:" + port + "/ggza");
    }
}
