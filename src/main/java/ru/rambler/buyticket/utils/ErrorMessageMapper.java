/*
 * Wraps a server error message into an ApiException through that class's factory.
 */
package ru.rambler.buyticket.utils;

import kotlin.jvm.internal.Intrinsics;
import ru.rambler.buyticket.data.exception.ApiException;

public final class ErrorMessageMapper {
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();

    private ErrorMessageMapper() {
    }

    /**
     * A null message makes the Kotlin parameter check throw before the factory is called.
     */
    public static final ApiException toError(String errorMessage) {
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        return ApiException.factory.create(errorMessage);
    }
}
