/*
 * ORMLite DAO for RamblerUser rows keyed by a String, with a read of all rows and an upsert.
 * DatabaseHelper builds it once on first use.
 */
package ru.rambler.kassa.sdk.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.RamblerUser;

/**
 * The signed-in user in "users", keyed by email.
 */
public class UserDao extends BaseDaoImpl<RamblerUser, String> {

    public UserDao(ConnectionSource connectionSource, Class<RamblerUser> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<RamblerUser> getAll() throws SQLException {
        return queryForAll();
    }

    /**
     * Inserts when no row has this user's key; otherwise it overwrites that row.
     */
    public void save(RamblerUser user) throws SQLException {
        createOrUpdate(user);
    }
}
