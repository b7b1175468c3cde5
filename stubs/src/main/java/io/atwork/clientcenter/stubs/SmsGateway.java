package io.atwork.clientcenter.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for an SMS gateway, which can't be had here: it takes the form POST of the SMS notify
 * handler on any path, prints the number and the text of each message, keeps them for a caller in
 * the same JVM and answers 200. Start it with the port as the only argument.
 */
public final class SmsGateway {

    private final HttpServer server;
    private final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();

    private SmsGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::receive);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static SmsGateway start(int port) throws IOException {
        return new SmsGateway(port);
    }

    /**
     * The form fields of every message received so far.
     */
    public List<Map<String, String>> messages() {
        return messages;
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange.getRequestBody());
        messages.add(form);
        System.out.println("SMS to " + form.get("to") + ": " + form.get("text"));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] field = pair.split("=", 2);
            form.put(decode(field[0]), field.length > 1 ? decode(field[1]) : "");
        }
        return form;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
