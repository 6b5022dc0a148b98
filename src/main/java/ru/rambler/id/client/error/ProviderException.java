package ru.rambler.id.client.error;

/**
 * Ошибка внешнего провайдера авторизации (код -2004)
 */
public class ProviderException extends RuntimeException {

    public ProviderException(String message) {
        super(message);
    }
}
