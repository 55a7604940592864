/*
 * Stand-in for the app's web services, which cannot be had here: the three ASMX services that
 * GeneralVariable names, on loopback. Each answers a GET with the ASMX XML string: a new user id on
 * every getUserID, the ad unit id it was started with, and the videos (a JSON array) of the file it
 * was started with.
 *
 *   java stubs/server/webservices/WebServices.java PORT AD_UNIT_ID stubs/server/videos.json
 */
package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class WebServices
{
    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8));
        System.out.println("web services stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/");
    }

    /** Starts on the given port of loopback (0: a free one). */
    public static HttpServer start(int port, final String admobID, final String videosJson) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/webservices/fileDownload.asmx/getUserID", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                answer(exchange, UUID.randomUUID().toString());
            }
        });
        server.createContext("/webservices/KZ.asmx/getAdmobID", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                answer(exchange, admobID);
            }
        });
        server.createContext("/webservices/KZ.asmx/getKZupdate", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                answer(exchange, videosJson);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String value) throws IOException
    {
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + escaped + "</string>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
