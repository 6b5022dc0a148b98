/*
 * Carries an API error code and the server's message, with a detail message built from both. The
 * shared ErrorFactory formats that text and creates instances with code 0 from a bare message;
 * isSessionExpired tells callers whether the code marks an expired session.
 */
package ru.rambler.buyticket.data.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception {
    public static final ErrorFactory factory = new ErrorFactory(null);

    private final int code;
    private final String apiMessage;

    public ApiException(int code, String apiMessage) {
        // The null check runs inside the super argument because nothing may come before the super
        // call, so a null apiMessage throws before the exception is built.
        super(ErrorFactory.buildMessage(factory, code, requireApiMessage(apiMessage)));
        this.code = code;
        this.apiMessage = apiMessage;
    }

    private static String requireApiMessage(String apiMessage) {
        Intrinsics.checkParameterIsNotNull(apiMessage, "apiMessage");
        return apiMessage;
    }

    public final int getCode() {
        return code;
    }

    public final String getApiMessage() {
        return apiMessage;
    }

    public final boolean isSessionExpired() {
        // Only code 105 counts as an expired session. Any other code, including 0 from
        // create, does not.
        return code == 105;
    }

    public static final class ErrorFactory {
        private ErrorFactory() {
        }

        /**
         * A public constructor that ignores its marker; the static factory field passes null to
         * it.
         */
        public ErrorFactory(DefaultConstructorMarker marker) {
            this();
        }

        public static final String buildMessage(ErrorFactory $this, int code, String message) {
            return $this.formatMessage(code, message);
        }

        /**
         * For code 404 and message "Not found" the result is "Error while processing API request
         * Code: 404 Message: Not found"; an empty message leaves out the Message part.
         */
        private final String formatMessage(int code, String message) {
            StringBuilder builder = new StringBuilder("Error while processing API request");

            builder.append(" Code: ").append(code);

            CharSequence charSequence = message;
            boolean isMessageEmpty;
            if (charSequence != null && charSequence.length() != 0) {
                isMessageEmpty = false;
            } else {
                isMessageEmpty = true;
            }

            if (!isMessageEmpty) {
                builder.append(" Message: ").append(message);
            }

            String builder2 = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(builder2, "builder.toString()");
            return builder2;
        }

        public final ApiException create(String errorMessage) {
            Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
            return new ApiException(0, errorMessage);
        }
    }
}
