package ru.rambler.popcorn.sdk.presentation.screens.search;

import java.util.List;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * Экран поиска событий
 */
public interface SearchView extends ResourceProvider {

    /**
     * Показать сообщение об ошибке
     *
     * @param errorText сообщение
     */
    void showError(String errorText);

    /**
     * Показать список результатов
     *
     * @param list список событий
     */
    void showResults(List<SearchItem> list);

    /**
     * Открыть экран события
     *
     * @param item событие
     */
    void openCard(SearchItem item);

    /**
     * Показать процесс загрузки
     */
    void showProgress();

    /**
     * Показать результат запроса
     */
    void showResultsList();

    /**
     * Получить строку запроса
     * @return строка
     */
    String getQuery();
}
