/*
 * Supplies a TutorialStateStore built by AppModule2.provideTutorialStateStore from the
 * SharedPreferences its provider returns, asking that provider again and building a new store on
 * every get.
 */
package ru.rambler.buyticket.di.factory;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;

public final class ComboStorageFactory implements Factory<TutorialStateStore> {
  private final AppModule2 module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ComboStorageFactory(AppModule2 module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TutorialStateStore get() {
    return getComboStorage();
  }

  public TutorialStateStore getComboStorage() {
    return provideComboStorage(module, preferencesProvider.get());
  }

  public static ComboStorageFactory create(AppModule2 module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ComboStorageFactory(module, preferencesProvider);
  }

  /**
   * Rejects a null result from the module with NullPointerException, so consumers of this factory
   * never receive a null store.
   */
  public static TutorialStateStore provideComboStorage(AppModule2 instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideTutorialStateStore(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
