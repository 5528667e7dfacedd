// Stand-in for the game's servers: answers {"status":"1","query":"<raw query>"}. Run: java stubs/SwitchServer.java [port]
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class SwitchServer {

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String body = "{\"status\":\"1\",\"query\":\"" + exchange.getRequestURI().getRawQuery() + "\"}";
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }
}
