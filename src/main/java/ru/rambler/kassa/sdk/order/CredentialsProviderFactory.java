/*
 * Dagger factory that builds a new CredentialsProvider on each request, pulling the session
 * controller, preferences and user DAO from their providers at that moment.
 */
package ru.rambler.kassa.sdk.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class CredentialsProviderFactory implements Factory<CredentialsProvider> {
  private final Provider<SessionController> storageProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<UserDao> userDaoProvider;

  public CredentialsProviderFactory(Provider<SessionController> storageProvider,
      Provider<AppPreferences> sessionProvider, Provider<UserDao> userDaoProvider) {
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public CredentialsProvider get() {
    return createCredentialsProvider();
  }

  /**
   * Calls each Provider.get() anew, so the providers decide whether dependencies are shared; no
   * instance is cached here.
   */
  public CredentialsProvider createCredentialsProvider() {
    return new CredentialsProvider(storageProvider.get(), sessionProvider.get(), userDaoProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; nothing is resolved until get is
   * called.
   */
  public static CredentialsProviderFactory create(Provider<SessionController> storageProvider,
      Provider<AppPreferences> sessionProvider, Provider<UserDao> userDaoProvider) {
    return new CredentialsProviderFactory(storageProvider, sessionProvider, userDaoProvider);
  }
}
