/*
 * Bridges stored profile data and the payment flow's order form: createCredentials builds an
 * OrderFormData from AppPreferences, and saveCredentials writes the form's contact fields back.
 */
package ru.rambler.kassa.sdk.order;

import android.text.TextUtils;
import android.util.Log;

import java.sql.SQLException;
import java.util.List;

import ru.rambler.buyticket.OrderFormData;
import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;

public class CredentialsProvider {

    private final SessionController storage;
    private final AppPreferences session;
    private final UserDao userDao;

    public CredentialsProvider(SessionController storage, AppPreferences session, UserDao userDao) {
        this.storage = storage;
        this.session = session;
        this.userDao = userDao;
    }

    public OrderFormData createCredentials() {
        String name = session.getName();
        // When no name is stored, the display name of the first user row in the database is used.
        // An empty table or a SQLException leaves the name as it was, so the form may get an empty
        // or null name.
        if (TextUtils.isEmpty(name)) {
            try {
                List<RamblerUser> ramblerUsers = userDao.getAll();
                if (!ramblerUsers.isEmpty()) {
                    name = ramblerUsers.get(0).getDisplayName();
                }
            } catch (SQLException e) {
                Log.e("CredentialsProvider", "", e);
            }
        }

        return new OrderFormData.Builder()
                .setEmail(session.getEmail(storage))
                .setPhone(session.getPhone(storage))
                .setName(name)
                .setCarModel(session.getCarModel())
                .build();
    }

    public void saveCredentials(final OrderFormData orderFormData) {
        // Only email, phone and name are saved; the car model in the form is not written back.
        session.saveProfileInfo(orderFormData.getEmail(),
                orderFormData.getPhone(),
                orderFormData.getName());
    }
}
