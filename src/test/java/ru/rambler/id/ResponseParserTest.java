/*
 * Plain JUnit test of ResponseParser.parseResult on JSON-RPC answers. Each listed error code must
 * produce its own exception class, even though the answer also carries a result. A success that
 * has no result must fail with an IOException.
 */
package ru.rambler.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.IOException;

import ru.rambler.id.api.ResponseParser;
import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ProviderException;
import ru.rambler.id.client.model.internal.response.SessionResponse;
import ru.rambler.id.exception.AccessDeniedException;
import ru.rambler.id.exception.ApiErrorException;
import ru.rambler.id.exception.InvalidArgumentException;
import ru.rambler.id.exception.LimitExceedException;
import ru.rambler.id.exception.NotAllowedException;
import ru.rambler.id.exception.QuotaExceededException;
import ru.rambler.id.exception.TemporaryErrorException;
import ru.rambler.id.exception.UserNotFoundException;

/**
 * How the ID client reads a JSON-RPC answer that reports an error.
 */
public class ResponseParserTest {

    @Test
    public void eachErrorCodeBecomesItsException() throws IOException {
        // Pairs of error code and expected exception class; for example, -5 must give
        // InvalidArgumentException and -1 must give ApiResponseException.
        Object[][] cases = {
                {-4000, ApiErrorException.class}, {-3000, AccessDeniedException.class},
                {-5, InvalidArgumentException.class}, {-7, TemporaryErrorException.class},
                {-2000, UserNotFoundException.class}, {-2001, NotAllowedException.class},
                {-2002, QuotaExceededException.class}, {-2004, ProviderException.class},
                {-11, LimitExceedException.class}, {-1, ApiResponseException.class}};
        for (Object[] c : cases) {
            // Every answer also holds a valid-looking result, so the test shows the error object
            // wins over the result.
            String json = "{\"error\":{\"code\":" + c[0] + ",\"message\":\"refused\"},"
                    + "\"result\":{\"minLockTime\":30,\"locked\":1}}";
            try {
                ResponseParser.parseResult(json, SessionResponse.class);
                // fail throws an AssertionError, which is not a RuntimeException, so the catch
                // below cannot swallow it.
                fail("no exception for " + c[0]);
            } catch (RuntimeException e) {
                // Classes are compared exactly, so a subclass of the expected exception fails too,
                // and the message names the code.
                assertEquals("code " + c[0], c[1], e.getClass());
            }
        }
    }

    @Test(expected = IOException.class)
    public void aSuccessWithoutResultIsAnIoError() throws IOException {
        // Neither error nor result is present here, and parseResult reports that as the checked
        // IOException it declares.
        ResponseParser.parseResult("{\"id\":1}", SessionResponse.class);
    }
}
