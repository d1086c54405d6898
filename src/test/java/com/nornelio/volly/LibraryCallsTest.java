/*
 * Robolectric tests that run the request classes against local HTTP servers and record in answers
 * what reaches the listeners. Volley posts its deliveries to the main looper, so each test queues
 * calls and then await idles that looper until enough entries arrive. A success adds two entries
 * (a label and the mapped object) and an error adds one, which is why the awaited counts grow by
 * two or one.
 */
package com.nornelio.volly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvavo.model.MoreAppsModel;
import com.garvavo.model.MoreGamesAnalyticsModel;
import com.nornelio.app.LibApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Target type for the array and timestamp tests; its fields match the JSON keys name and time.
     */
    public static class Entry {
        String name;
        Timestamp time;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final LibListner listener = new LibListner() {
        public void onResponseComplete(Object clsGson, int requestCode) {
            answers.add(requestCode + ":" + clsGson.getClass().getSimpleName());
            answers.add(clsGson);
        }

        public void onResponseError(String message, int requestCode) {
            answers.add(requestCode + ":" + message);
        }
    };
    private HttpServer server;

    /** A server of the test's own that answers every request with that JSON. */
    private String serve(String json) throws Exception {
        // Port 0 lets the system pick a free loopback port; the returned URL uses the port it got.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Only tests that called serve have a server to stop; stop(0) closes it at once.
        if (server != null) {
            server.stop(0);
        }
    }

    private void await(int count) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, after which it returns anyway and the
        // assertions report what is missing.
        for (int i = 0; i < 300 && answers.size() < count; i++) {
            // Runs the deliveries Volley posted to the main looper; without this no callback would
            // reach answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void arrayResponseIsHandedOnInTheCallersArrayTypeToEachCallAndAnErrorIsForwarded() throws Exception {
        String url = serve("[{\"name\":\"Puzzle Party\"},{\"name\":\"Pet Town\"}]");
        // The empty array carries only its type; codes 7 and 8 let the assertions tell the two
        // answers apart.
        new GetLibArrayResponse(listener, new Entry[0], app, url, 7);
        new GetLibArrayResponse(listener, new Entry[0], app, url, 8);
        // Two successes at two entries each make four.
        await(4);
        assertEquals("7:Entry[]", answers.get(0));
        assertEquals("Pet Town", ((Entry[]) answers.get(1))[1].name);
        assertEquals("8:Entry[]", answers.get(2));

        // This path is expected to answer 404, which adds one entry, the fifth.
        new GetLibArrayResponse(listener, new Entry[0], app, MoreAppsServer.start().baseUrl() + "no/such/list", 9);
        await(5);
        assertEquals("9:HTTP 404", answers.get(4));
    }

    @Test
    public void objectResponseMapsOntoTheModelAndForwardsAnHttpError() throws Exception {
        String base = MoreAppsServer.start().baseUrl();
        // No wait dialog; isCacheClear makes each answer also empty the shared cache.
        new GetLibResponse(listener, new MoreAppsModel(), app, base + "STORE_GOOGLE/package/p/country/us", 100, false, true);
        await(2);
        assertEquals("100:MoreAppsModel", answers.get(0));
        // Index 1 is the second listed app, which checks that the list maps into
        // MoreAppsModel.Data objects.
        assertEquals("Candy Racer", ((MoreAppsModel) answers.get(1)).data.get(1).name);

        // The requestCode matches the success above, so only the HTTP status tells this answer
        // apart.
        new GetLibResponse(listener, new MoreAppsModel(), app, base + "no/such/list", 100, false, true);
        await(3);
        assertEquals("100:HTTP 404", answers.get(2));
    }

    @Test
    public void postResponseSendsItsParamsAndHandsOnTheParsedAnswer() throws Exception {
        MoreAppsServer server = MoreAppsServer.start();
        String click = "moreclick/STORE_GOOGLE/com.src/com.dst/3/us";
        new PostLibResponse(new LibPostListner() {
            public void onPostResponseComplete(Object model, int method) {
                answers.add(method + ":" + ((MoreGamesAnalyticsModel) model).status);
            }

            public void onPostResponseError(String errorMessage, int method) {
                answers.add(method + ":" + errorMessage);
            }
        }, new MoreGamesAnalyticsModel(), app, Collections.singletonMap("from", "menu"), server.baseUrl() + click, Request.Method.POST, false, true);
        await(1);
        assertEquals(Request.Method.POST + ":true", answers.get(0));
        // Volley form-encodes the params into the body with '&' after each pair, hence
        // "from=menu&" after the path.
        assertTrue(server.requests().contains("POST /api/" + click + " from=menu&"));
    }

    @Test
    public void gsonRequestReadsTimestampsAsSeconds() throws Exception {
        // Queued directly, without the wrappers, so the Entry reaches the listener as
        // GsonRequest's own Gson parsed it, timestamp adapter included.
        LibApplication.getInstance().addToRequestQueue(new GsonRequest<>(Request.Method.GET, serve("{\"time\":\"90\"}"), Entry.class, null,
                new Response.Listener<Entry>() {
                    public void onResponse(Entry entry) {
                        answers.add(entry.time);
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        answers.add(error);
                    }
                }), "timestamps");
        await(1);
        // "90" seconds becomes 90,000 ms.
        assertEquals(new Timestamp(90000), answers.get(0));
    }
}
