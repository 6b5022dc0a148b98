package ru.rambler.buyticket.cache.tickets;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.rambler.buyticket.data.exception.CacheException;
import ru.rambler.buyticket.data.exception.NoConnectionException;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.DebugFlags;

public class TicketCache {

    /**
     * Maps a slug to the shared, replaying download observable while that download is in flight.
     * It is concurrent because entries are removed on OkHttp callback threads.
     */
    private final Map<String, Observable<String>> cache = new ConcurrentHashMap<>();

    private final Context context;
    private final OkHttpClient client;

    public TicketCache(Context context, OkHttpClient client) {
        this.context = context;
        this.client = client;
    }

    public Observable<String> loadTicket(Performance item, final boolean refresh) {
        return Observable.create((Observable.OnSubscribe<Observable<String>>) subscriber -> TicketCache.this.emitCached(item, refresh, subscriber))
                .switchIfEmpty(Observable.fromCallable((Callable<Observable<String>>) () -> TicketCache.this.downloadAndCache(item)))
                .flatMap(observable -> observable)
                .map(s -> TicketCache.this.removeCached(item, s));
    }

    /**
     * Emits at most one inner observable and always completes. Emitting none is what makes
     * loadTicket fall through to a download.
     */
    private void emitCached(Performance item, boolean refresh, Subscriber<? super Observable<String>> subscriber) {
        String slug = item.getSlug();
        Observable<String> cached = cache.get(slug);
        if (cached != null) {
            subscriber.onNext(cached);
        } else if (!isCached(item) || refresh) {
            // nothing to emit
        } else {
            subscriber.onNext(Observable.just(getFileUrl(item)));
        }
        subscriber.onCompleted();
    }

    private Observable<String> downloadAndCache(Performance item) {
        Observable<String> tdo = downloadTicket(item);
        // The entry is stored before anyone subscribes, so a parallel loadTicket for the same slug
        // reuses this observable.
        cache.put(item.getSlug(), tdo);
        return tdo;
    }

    /**
     * Runs on each emitted URL and drops the in-flight entry, so later calls read the file or
     * start a fresh download.
     */
    private String removeCached(Performance item, String tdo) {
        String slug = item.getSlug();
        cache.remove(slug);
        return tdo;
    }

    private Observable<String> downloadTicket(Performance item) {
        // cache() makes every subscriber share one HTTP request and replay its URL or error.
        // doOnError clears the map entry before the error is replayed.
        return Observable.create((Observable.OnSubscribe<Response>) subscriber -> TicketCache.this.requestDownload(item, subscriber))
                .map(response -> TicketCache.this.saveResponse(item, response))
                .doOnError((Action1<Throwable>) e -> TicketCache.this.onDownloadError(item, e))
                .cache();
    }

    /**
     * The URL comes from the item's description. The call is asynchronous, and its outcome reaches
     * the subscriber only through CacheCallback.
     */
    private void requestDownload(Performance item, Subscriber<? super Response> subscriber) {
        Request request = new Request.Builder()
                .url(item.getDescription())
                .build();

        Call call = client.newCall(request);
        call.enqueue(new CacheCallback(subscriber));
    }

    private String saveResponse(Performance item, Response response) {
        return writeHtmlFile(response, item);
    }

    /**
     * Dropping the entry lets the next loadTicket start a new download instead of replaying this
     * error.
     */
    private void onDownloadError(Performance item, Throwable e) {
        Observable<String> cached = cache.remove(item.getSlug());
    }

    private static class CacheCallback implements Callback {

        private final Subscriber<? super Response> observer;

        CacheCallback(Subscriber<? super Response> observer) {
            this.observer = observer;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            observer.onError(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // A non-2xx response closes its body and fails with the response's text in the
            // message.
            if (!response.isSuccessful()) {
                response.body().close();
                observer.onError(new IOException("Unexpected code " + response));
            } else if (!isServiceUrl(response.request().url().host())) {
                // the response did not come from the ticket service
                response.body().close();
                observer.onError(new NoConnectionException());
            } else {
                // The body stays open here because writeHtmlFile still reads it.
                observer.onNext(response);
                observer.onCompleted();
            }
        }

    }

    /**
     * The suffix check includes the leading dot. So "m.tickets.example" passes, but
     * "othertickets.example" does not. A null or unparsable stage domain leaves only the fixed
     * host.
     */
    private static boolean isServiceUrl(String tdo) {
        // The service host or any of its subdomains counts. The host of the
        // current stage's back end counts as well.
        String domain = DebugFlags.currentStage().getDomain();
        HttpUrl stageUrl = domain != null ? HttpUrl.parse(domain) : null;
        return tdo.equals("tickets.example") || tdo.endsWith(".tickets.example")
                || (stageUrl != null && tdo.equals(stageUrl.host()));
    }

    /**
     * A failed write deletes the partial file. Success is then judged only by whether the file
     * exists. A CacheException thrown here runs inside map, so it reaches subscribers as onError,
     * which also clears the map entry.
     */
    private String writeHtmlFile(Response response, Performance item) {
        File ticketFile = getTicketFile(item, context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(ticketFile);
            fos.write(response.body().bytes());
            fos.flush();
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            ticketFile.delete();
        } finally {
            //noinspection TryFinallyCanBeTryWithResources
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // ok
            }
        }

        if (!isCached(item)) {
            throw new CacheException("HTML file not saved");
        }

        return getFileUrl(item);
    }

    public String getFileUrl(Performance item) {
        String fileString = getTicketFile(item, context).toString();
        if (!fileString.startsWith("file://")) {
            fileString = "file://" + fileString;
        }
        return fileString;
    }

    /**
     * Creates the private directory on every call. Slug "show-1" maps to "show-1.html".
     */
    private static File getTicketFile(Performance item, Context context) {
        File directory = context.getDir("tickets", Context.MODE_PRIVATE);
        //noinspection ResultOfMethodCallIgnored
        directory.mkdirs();
        return new File(directory, item.getSlug().concat(".html"));
    }

    /**
     * Only existence is checked, so any saved file counts whatever its content.
     */
    public boolean isCached(Performance item) {
        File ticketFile = getTicketFile(item, context);
        return ticketFile.exists();
    }

    /**
     * Returns true only if the file existed and was deleted. The in-memory map is not touched, so
     * a running download can write the file again.
     */
    public boolean deleteCached(Performance item) {
        File directory = context.getDir("tickets", Context.MODE_PRIVATE);
        File ticketFile = new File(directory, item.getSlug().concat(".html"));
        if (ticketFile.exists()) {
           return ticketFile.delete();
        }
        return false;
    }

}
