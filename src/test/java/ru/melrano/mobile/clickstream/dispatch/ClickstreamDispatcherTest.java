/*
 * Events handed to the dispatcher are kept in the SQLite table sba_data until a timed flush posts
 * them as one JSON batch with meta, profile and data parts. They stay stored when the send fails.
 * Each test builds a dispatcher with build(), which also feeds the meta and profile values. It
 * then reads the table through rows() and the posted bodies through the received queue that
 * startServer's handler fills. waitFor polls because storing and sending complete asynchronously.
 */
package ru.melrano.mobile.clickstream.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ru.melrano.mobile.clickstream.analytics.SberbankAnalyticsEvent;
import ru.melrano.mobile.clickstream.dispatch2.ChangeRelay;
import ru.melrano.mobile.clickstream.dispatch2.PropertySync;
import ru.melrano.mobile.clickstream.input.store.TextInputSingleton;

/**
 * Drives the library through its public builder against an HTTP endpoint on 127.0.0.1 that
 * records the bodies it receives. The flush timer is moved on with Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickstreamDispatcherTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Holds the request bodies in arrival order. poll with a timeout blocks the test until the
     * server's thread adds one, and gives null if none arrives in time.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * These two objects supply the batch's meta and profile parts. They are passed to the builder
     * and given their values only after build().
     */
    private final PropertySync meta = new PropertySync();
    private final Profile profile = new Profile();
    private HttpServer server;

    /** ChangeRelay's source is protected: a caller feeds profile data through a subclass. */
    static class Profile extends ChangeRelay {
        /**
         * Pushes values into the relay's protected source. This is how userId 42 reaches the
         * batch's profile part.
         */
        void set(Map<String, String> values) {
            source.setValue(values);
        }
    }

    /**
     * Stops, with no delay, the server that the last startServer call stored in the field.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Three events and one flush must give a single POST holding all three in dispatch order, with
     * event 0 first. The fields come from the map that event() populates.
     */
    @Test
    public void dispatchSendsOneBatchWithMetaAndProfileAndEmptiesTheTable() throws Exception {
        EventDispatcher dispatcher = build(startServer(0));
        for (int i = 0; i < 3; i++) {
            dispatcher.dispatch(event("open_film", "films", String.valueOf(i)));
        }
        // Rows are written asynchronously, so the timer is moved only once all three are stored.
        waitFor(() -> rows() == 3);

        flushTimer();
        JsonNode batch = new ObjectMapper().readTree(received.poll(10, TimeUnit.SECONDS));
        assertEquals("1.0", batch.get("meta").get("appVersion").asText());
        assertTrue(batch.get("meta").has("timeStamp"));
        assertEquals("42", batch.get("profile").get("userId").asText());
        assertEquals(3, batch.get("data").size());
        JsonNode first = batch.get("data").get(0);
        assertEquals("open_film", first.get("eventAction").asText());
        assertEquals("films", first.get("eventCategory").asText());
        assertEquals("0", first.get("value").asText());
        // The screen entry set by event() is expected inside the properties array, not as a
        // top-level field.
        assertEquals("main", first.get("properties").get(0).get("value").asText());

        // Waits for the log message the test expects after the send, so the row count below is
        // checked only after the send has been reported.
        waitFor(() -> logged("Событие отправлено успешно"));
        // the sent rows are deleted on the sender's thread after the report
        waitFor(() -> rows() == 0);
    }

    /**
     * A port with nothing listening makes the first flush fail. All four events must stay stored:
     * three dispatched ones and one from the text-input singleton. They go out in one batch once a
     * server binds that port.
     */
    @Test
    public void eventsStayStoredWhileTheServerIsDownAndGoOnTheNextFlush() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system. The socket closes at once, leaving
        // nothing listening there.
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        EventDispatcher dispatcher = build(port);
        for (int i = 0; i < 3; i++) {
            dispatcher.dispatch(event("open_film", "films", String.valueOf(i)));
        }
        TextInputSingleton.getInstance().addEvent("query", "star", map("eventCategory", "search"));
        flushTimer();
        // Waits for the failure message, so the row count is read after the failed attempt.
        waitFor(() -> logged("Событие не отправлено"));
        assertEquals(4, rows());

        // The same port is reused because the dispatcher's URL is fixed when it is built.
        startServer(port);
        flushTimer();
        JsonNode batch = new ObjectMapper().readTree(received.poll(10, TimeUnit.SECONDS));
        assertEquals(4, batch.get("data").size());
        assertEquals("42", batch.get("profile").get("userId").asText());
        waitFor(() -> rows() == 0);
    }

    /**
     * A row dated long before now must be deleted when a second dispatcher is built over the same
     * database, with no flush needed.
     */
    @Test
    public void eventsOlderThanTheRetentionPeriodAreDroppedAtStart() throws Exception {
        EventDispatcher dispatcher = build(startServer(0));
        dispatcher.dispatch(event("open_film", "films", "1"));
        waitFor(() -> rows() == 1);
        try (SQLiteDatabase db = database()) {
            // Back-dates every row's time_stamp, written in the same text form the table stores.
            db.execSQL("UPDATE sba_data SET time_stamp = ?", new Object[]{"2001-01-01 10:00:00"});
        }

        build(startServer(0));
        waitFor(() -> rows() == 0);
    }

    /**
     * Input added through the text-input singleton must reach the batch as an event. Its eventType
     * joins action and category, so query and search become "query search".
     */
    @Test
    public void textInputIsForwardedIntoTheBatch() throws Exception {
        build(startServer(0));
        Map<String, String> inputMeta = new HashMap<>();
        inputMeta.put("eventCategory", "search");
        TextInputSingleton.getInstance().addEvent("query", "star", inputMeta);

        flushTimer();
        JsonNode event = new ObjectMapper().readTree(received.poll(10, TimeUnit.SECONDS)).get("data").get(0);
        assertEquals("query", event.get("eventAction").asText());
        assertEquals("query search", event.get("eventType").asText());
        assertEquals("search", event.get("eventCategory").asText());
        assertEquals("star", event.get("value").asText());
    }

    /**
     * The URL and the two property sources are set on the builder, but their values are submitted
     * after build(). The batch therefore shows values supplied after the dispatcher was created.
     */
    private EventDispatcher build(int port) {
        EventDispatcher dispatcher = new ClickstreamDispatcher.Builder(context)
                .setUrl("http://127.0.0.1:" + port + "/metrics/events")
                .setPropertyGetters(meta, profile)
                .setDebugEnabled(true)
                .build();
        meta.submit(map("appVersion", "1.0"));
        profile.set(map("userId", "42"));
        return dispatcher;
    }

    private int startServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/metrics/events", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Makes an event named after the action, with fields for category, value and a fixed screen of
     * main.
     */
    private static SberbankAnalyticsEvent event(String name, String category, String value) {
        SberbankAnalyticsEvent event = new SberbankAnalyticsEvent(name);
        Map<String, String> fields = map("eventCategory", category);
        fields.put("value", value);
        fields.put("screen", "main");
        event.populate(fields);
        return event;
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The flush timer waits the config's dispatch delay, 10 s. */
    private static void flushTimer() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    private SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("sberbank_analytics.db").getPath(), null, 0);
    }

    /**
     * Returns -1 while the database file does not exist yet, so waitFor keeps polling instead of
     * opening a missing file.
     */
    private int rows() {
        if (!context.getDatabasePath("sberbank_analytics.db").exists()) {
            return -1;
        }
        try (SQLiteDatabase db = database()) {
            return (int) DatabaseUtils.queryNumEntries(db, "sba_data");
        }
    }

    private static boolean logged(String text) {
        // Searches, by substring, every message Robolectric's log shadow has captured, skipping
        // null messages.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains(text));
    }

    /**
     * Polls every 20 ms and fails with "timed out" once 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
