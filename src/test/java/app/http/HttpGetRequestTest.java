/*
 * Runs HttpGetRequest against a local JDK HttpServer. The server's handler echoes the request
 * method, the raw query and the X-Token header, and the test then checks the status code and the
 * UTF-8 body.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {

    @Test
    public void executeSendsQueryAndHeadersAndReturnsCodeAndBody() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/settings", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " é").getBytes(StandardCharsets.UTF_8);
            // The declared length must be the byte count: é takes two bytes in UTF-8.
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("q", "a b&c");
            params.put("n", null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/settings?v=1";
            HttpResponse response = new HttpGetRequest(url, params).addHeader("X-Token", "t1").execute();
            assertEquals(201, response.code());
            // Traced: the URL's own v=1 comes first. Then comes q, with the space as + and & as
            // %26, and then n, whose null value is sent as an empty value.
            assertEquals("GET v=1&q=a+b%26c&n= t1 é", response.body());
        } finally {
            server.stop(0);
        }
    }
}
