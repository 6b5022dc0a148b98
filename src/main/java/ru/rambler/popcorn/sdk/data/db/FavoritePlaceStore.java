package ru.rambler.popcorn.sdk.data.db;

import f.h_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.rambler.popcorn.sdk.data.storage.FavoritePlace;

/**
 * Keeps favourite places in favorite_place_item, identified by the stage and place_id pair.
 */
public class FavoritePlaceStore {

    private com.g.a.d.c_2 storIO;

    public FavoritePlaceStore(com.g.a.d.c_2 storIO) {
        this.storIO = storIO;
    }

    public f.a_2 put(FavoritePlace place) {
        // The insert lives in the Callable; nothing is written by put itself.
        return f.a_2.a((Callable<Object>) () -> executePut(place));
    }

    private Object executePut(FavoritePlace place) throws Exception {
        return storIO
                .b()
                .a(place)
                .a()
                .a();
    }

    public f.a_2 delete(FavoritePlace place) {
        return f.a_2.a((Callable<Object>) () -> executeDelete(place));
    }

    /**
     * Matches on both stage and place_id. The table has no unique constraint on that pair, so
     * every matching row is removed.
     */
    private Object executeDelete(FavoritePlace place) throws Exception {
        return storIO
                .c()
                .a(com.g.a.d.c.a_2.e()
                        .a("favorite_place_item")
                        .a("stage=? and place_id=?")
                        .a(new Serializable[]{place.getStage(), place.getPlaceId()})
                        .a())
                .a()
                .a();
    }

    /**
     * Uses the same stage and place_id match as delete, so a place reported as existing is one
     * delete would remove.
     */
    public h_2<Boolean> exists(FavoritePlace place) {
        return h_2.a(() -> executeGet(place))
                .c(FavoritePlaceStore::hasValue);
    }

    private static Boolean hasValue(com.g.a.d.b.b.f_2<FavoritePlace> optional) {
        return (optional.a() != null);
    }

    private com.g.a.d.b.b.f_2<FavoritePlace> executeGet(FavoritePlace place) throws Exception {

        com.g.a.d.c.c_2 query = com.g.a.d.c.c_2.j()
                .a("favorite_place_item")
                .a("stage=? and place_id=?")
                .a(new Serializable[]{place.getStage(), place.getPlaceId()})
                .a();

        return storIO
                .a()
                .b(FavoritePlace.class)
                .a(query)
                .a();
    }

    public h_2<List<Integer>> getPlaceIdsByStage(String stage) {
        return h_2.a(() -> queryPlacesByStage(stage))
                .c(FavoritePlaceStore::toPlaceIds);
    }

    /**
     * The result is returned as a raw List and cast to FavoritePlace elements in toPlaceIds.
     */
    private List queryPlacesByStage(String stage) throws Exception {

        com.g.a.d.c.c_2 query = com.g.a.d.c.c_2.j()
                .a("favorite_place_item")
                .a("stage=?")
                .a(new String[]{stage})
                .a();

        return (List) storIO
                .a()
                .a(FavoritePlace.class)
                .a(query)
                .a()
                .a();
    }

    /**
     * A null result gives an empty list, never null. Ids keep the query's order, and duplicate
     * rows give duplicate ids.
     */
    private static List<Integer> toPlaceIds(List list) {
        List<Integer> placeIds = new ArrayList<>();

        if (list != null) {
            for (FavoritePlace place : (List<FavoritePlace>) list) {
                placeIds.add(place.getPlaceId());
            }
        }

        return placeIds;
    }

}
