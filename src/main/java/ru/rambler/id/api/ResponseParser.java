package ru.rambler.id.api;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import ru.rambler.id.exception.AccessDeniedException;
import ru.rambler.id.exception.ApiErrorException;
import ru.rambler.id.exception.InvalidArgumentException;
import ru.rambler.id.exception.LimitExceedException;
import ru.rambler.id.exception.NotAllowedException;
import ru.rambler.id.exception.QuotaExceededException;
import ru.rambler.id.exception.TemporaryErrorException;
import ru.rambler.id.exception.UserNotFoundException;
import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ProviderException;
import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.base.ApiResult;
import ru.rambler.id.client.model.internal.response.LimitExceedResponse;
import ru.rambler.id.client.model.internal.response.result.ErrorResult;
import ru.rambler.id.client.model.internal.response.result.LimitExceedResult;

/**
 * Парсер ответов на API-запросы.
 */
public class ResponseParser {

    private final static String TAG = "ru.rambler.id.b.e";

    /**
     * Parse JSON-data to class with generics {@link ApiResult}, and check response on error.
     *
     * Parse JSON-data with {@link LoganSquare} library to one of response classes.
     * Response class-parameter have extends from {@link ApiResponse} base-class.
     *
     * @param json json-data
     * @param responseClass one of class extends {@link ApiResponse}
     * @param <T> class extends {@link ApiResult}
     * @param <E> class extends {@link ApiResponse} with one of classes T generic-parameter
     * @return parsed response
     * @throws ApiResponseException {@link ApiResponseException}
     * @throws IOException {@link IOException}
     */
    public static <T extends ApiResult, E extends ApiResponse<T>>
            T parseResult(String json, Class<E> responseClass) throws IOException {
        // Server errors are thrown inside parseAndCheckErrors, so reaching this line means the
        // server reported success.
        ApiResponse<T> response = parseAndCheckErrors(json, responseClass);

        // A successful response without a result is treated as an I/O failure rather than returned
        // as null.
        if (response.result == null)
            throw new IOException("response result must not be null");

        return response.result;
    }

    /**
     * Turns every unsuccessful response into an exception chosen by its numeric code; only a
     * successful response is returned. A null parse, or an error without a code, becomes
     * ApiResponseException.
     */
    private static <T extends ApiResult, E extends ApiResponse<T>>
            E parseAndCheckErrors(String json, Class<E> responseClass) throws IOException {
        E response = LoganSquare.parse(json, responseClass);

        if (response == null) {
            throw new ApiResponseException("Response is null");
        }

        if (!response.isSuccessful()) {
            ErrorResult opResult = response.getError();
            if (opResult == null || opResult.code == null)
                throw new ApiResponseException("Wrong error response");

            switch (opResult.code) {
                case -4000:
                    throw new ApiErrorException(opResult.message);
                case -3000:
                    throw new AccessDeniedException(opResult.message);
                case -5:
                    throw new InvalidArgumentException(opResult.message);
                case -7:
                    throw new TemporaryErrorException(opResult.message);
                case -2000:
                    throw new UserNotFoundException(opResult.message);
                case -2001:
                    throw new NotAllowedException(opResult.message);
                case -2002:
                    throw new QuotaExceededException(opResult.message);
                case -11: {
                    // The common error result has no lock fields, so the whole JSON is parsed
                    // again as LimitExceedResponse to read them.
                    LimitExceedResponse limitExResponse = LoganSquare.parse(json, LimitExceedResponse.class);
                    LimitExceedResult limitExResult = limitExResponse.result;
                    double minLockTime = limitExResult.minLockTime;

                    // Any non-zero locked value counts as locked; minLockTime is passed through
                    // unchanged.
                    throw new LimitExceedException(minLockTime, limitExResult.locked != 0);
                }
                case -2004:
                    throw new ProviderException(opResult.message);
                // Unknown codes keep the server message in a generic ApiResponseException.
                default:
                    throw new ApiResponseException(opResult.message);
            }
        } else {
            return response;
        }
    }
}
