/*
 * Exercises JsonRequestFactory.newJsonRequest against a local HTTP server through a real Volley
 * queue. The server returns the same JSON body on every path, with status 500 for "/fail" and 200
 * otherwise. The request helper queues one request, then waits on the main looper for either the
 * result callback or the error-code callback. The test checks the codes for a parser that returns
 * null, a parser that throws and a server error.
 */
package com.telbenex.launcher.jsonrequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestFactoryTest {
    private HttpServer server;
    private RequestQueue queue;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which request() reads back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body length goes in sendResponseHeaders before the body is written. The exchange
        // must then be closed to finish the response.
        server.createContext("/", exchange -> {
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] body = "{\"name\":\"clock\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The queue is stopped before the server, so no dispatcher thread is still using the port.
        queue.stop();
        server.stop(0);
    }

    /**
     * Records which of the two callbacks fired, as "result …" or "code …". It polls up to 500
     * times every 10 ms, about 5 s, idling the main looper each time so the delivered response
     * reaches the callback. It returns null when neither callback fires in that time.
     */
    private String request(String path, JsonRequestFactory.JsonParser<String> parser) throws Exception {
        final String[] answer = new String[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        queue.add(JsonRequestFactory.newJsonRequest(url, null, new Callbacks.ResultCallback<String>() {
            @Override
            public void onResult(Object tag, String result) {
                answer[0] = "result " + result;
            }

            @Override
            public void onResult(Object tag, int code, String message) {
                answer[0] = "code " + code;
            }
        }, parser));
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void parsedResultOrErrorCode() throws Exception {
        assertEquals("result clock", request("/ok", object -> object.optString("name")));
        // A parser that returns null or throws is reported as code 2, not as a result.
        assertEquals("code 2", request("/ok", object -> null));
        assertEquals("code 2", request("/ok", object -> { throw new IllegalStateException(); }));
        // A 500 response is reported as code 0, even though its body would parse.
        assertEquals("code 0", request("/fail", object -> object.optString("name")));
    }
}
