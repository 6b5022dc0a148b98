/*
 * Stores favorite places as favorite_place_item rows, each identified by a stage string and a
 * place id. Each public method returns an RxJava 1 Completable or Single built with fromCallable.
 * The blocking StorIO call therefore runs only on subscription, on the subscribing thread, and its
 * exceptions arrive as errors. contains and delete match both columns, while getPlaceIdsByStage
 * matches stage alone.
 */
package ru.rambler.popcorn.sdk.data.db;

import rx.Single;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.rambler.popcorn.sdk.data.storage.FavoritePlace;

public class FavoritePlaceStore {

    private com.pushtorefresh.storio.sqlite.StorIOSQLite storIO;

    public FavoritePlaceStore(com.pushtorefresh.storio.sqlite.StorIOSQLite storIO) {
        this.storIO = storIO;
    }

    public rx.Completable put(FavoritePlace place) {
        // The put result is discarded; the Completable only signals that the write ended.
        return rx.Completable.fromCallable((Callable<Object>) () -> executePut(place));
    }

    private Object executePut(FavoritePlace place) throws Exception {
        return storIO
                .put()
                .object(place)
                .prepare()
                .executeAsBlocking();
    }

    public rx.Completable delete(FavoritePlace place) {
        return rx.Completable.fromCallable((Callable<Object>) () -> executeDelete(place));
    }

    private Object executeDelete(FavoritePlace place) throws Exception {
        // Deletes every row with the same stage and place_id, so duplicate rows for one place are
        // removed together.
        return storIO
                .delete()
                .byQuery(com.pushtorefresh.storio.sqlite.queries.DeleteQuery.builder()
                        .table("favorite_place_item")
                        .where("stage=? and place_id=?")
                        .whereArgs(new Serializable[]{place.getStage(), place.getPlaceId()})
                        .build())
                .prepare()
                .executeAsBlocking();
    }

    public Single<Boolean> contains(FavoritePlace place) {
        // executeGet only prepares the query and hasValue runs it inside map, so the Single emits
        // true when a matching row exists and false otherwise.
        return Single.fromCallable(() -> executeGet(place))
                .map(FavoritePlaceStore::hasValue);
    }

    private static Boolean hasValue(com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<FavoritePlace> optional) {
        return (optional.executeAsBlocking() != null);
    }

    private com.pushtorefresh.storio.sqlite.operations.get.PreparedGetObject<FavoritePlace> executeGet(FavoritePlace place) throws Exception {

        com.pushtorefresh.storio.sqlite.queries.Query query = com.pushtorefresh.storio.sqlite.queries.Query.builder()
                .table("favorite_place_item")
                .where("stage=? and place_id=?")
                .whereArgs(new Serializable[]{place.getStage(), place.getPlaceId()})
                .build();

        return storIO
                .get()
                .object(FavoritePlace.class)
                .withQuery(query)
                .prepare();
    }

    public Single<List<Integer>> getPlaceIdsByStage(String stage) {
        // Example: rows (stage x, place 3) and (stage x, place 7) give [3, 7] for stage x, in the
        // order the query returns them; a stage with no rows gives an empty list.
        return Single.fromCallable(() -> queryPlacesByStage(stage))
                .map(FavoritePlaceStore::toPlaceIds);
    }

    private List queryPlacesByStage(String stage) throws Exception {

        com.pushtorefresh.storio.sqlite.queries.Query query = com.pushtorefresh.storio.sqlite.queries.Query.builder()
                .table("favorite_place_item")
                .where("stage=?")
                .whereArgs(new String[]{stage})
                .build();

        // The raw List cast drops the element type, and toPlaceIds casts the list back to
        // FavoritePlace.
        return (List) storIO
                .get()
                .listOfObjects(FavoritePlace.class)
                .withQuery(query)
                .prepare()
                .executeAsBlocking();
    }

    private static List<Integer> toPlaceIds(List list) {
        List<Integer> placeIds = new ArrayList<>();

        // A null list yields an empty list, so the Single never emits null.
        if (list != null) {
            for (FavoritePlace place : (List<FavoritePlace>) list) {
                placeIds.add(place.getPlaceId());
            }
        }

        return placeIds;
    }

}
