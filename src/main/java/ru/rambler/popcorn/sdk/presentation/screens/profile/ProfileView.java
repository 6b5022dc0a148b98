package ru.rambler.popcorn.sdk.presentation.screens.profile;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.ui.base.ResourceProvider;

/**
 * Платежные средства пользователя
 */
public interface ProfileView extends ResourceProvider {

    /**
     * Показать заголовок
     *
     * @param titleRes id ресурса
     */
    void showTitleRes(int titleRes);

    /**
     * Takes the identifier as a long, while ProfileConfig.getRsId returns it as a String.
     */
    void showCardId(long rsId);

    /**
     * Показать сообщение об ошибке
     *
     * @param message сообщение
     */
    void showError(String message);

    /**
     * Показать список карт
     *
     * @param cards карты пользователя
     */
    void showCards(List<StoredCard> cards);

    /**
     * Показать выбранный города и список городов в строке поиска
     *
     * @param city          город для выбора
     * @param changeEnabled активация строки поиска для изменения текущего города
     */
    void showCity(City city, boolean changeEnabled);

    /**
     * Показать данные пользователя
     *
     * @param accountInfo загруженные данные пользователя
     * @param email       почта вместо почты пользователя
     * @param phone       телефон вместо телефона пользователя
     */
    void showAccountInfo(AccountInfo accountInfo, String email, String phone);

    /**
     * Установить размер страницы
     *
     * @param webViewSize размер страницы
     */
    void setWebViewSize(WebViewSize webViewSize);

    /**
     * Receives the whole ProfileConfig at once: page url, cookies url, rsId, WebViewSize, the
     * kinoteatr flag and mail, productId and the debug flag.
     */
    void showConfig(ProfileConfig config);

    /**
     * Shows or removes the bonus count and the add-friend view.
     */
    void setBonusViewsVisible(boolean visible);

    /**
     * Показать сообщение об ошибке
     *
     * @param messageRes id сообщения
     */
    void showMessageRes(int messageRes);

    /**
     * Показать<при необходимости> процесс загрузки данных
     *
     * @param visible статус загрузки
     */
    void setProgressVisible(boolean visible);

    /**
     * Вернуть экземпляр фрагмента
     *
     * @return фрагмент
     */
    Fragment getFragment();

    /**
     * Показать - не авторизован, нет купленных билетов
     */
    void showEmpty();

    /**
     * Скрыть все
     */
    void hideAll();

    /**
     * Показать состояние загрузки
     */
    void showLoading();

    /**
     * Показать платежные средства пользователя
     */
    void showContent();

    /**
     * Показать профиль пользователя
     */
    void showProfile();

    /**
     * Закрыть экран платежных средств пользователя
     */
    void close();

    /**
     * Показать диалог с ошибкой
     */
    void showErrorDialog();

}
