/*
 * ORMLite DAO over the stored-card table, keyed by a String. It reads back every row and saves a
 * list of cards.
 */
package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.StoredCard;

/**
 * The user's stored payment cards as last loaded from the server.
 */
public class CardStorage extends BaseDaoImpl<StoredCard, String> {

    public CardStorage(ConnectionSource connectionSource, Class<StoredCard> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<StoredCard> getCards() throws SQLException {
        return queryForAll();
    }

    /**
     * Each card is upserted in its own statement, outside any transaction. Cards not in the list
     * are left as they were, and an empty list changes nothing.
     */
    public void saveCards(List<StoredCard> cards) throws SQLException {
        for (StoredCard card : cards) {
            createOrUpdate(card);
        }
    }
}
