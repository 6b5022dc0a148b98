/*
 * Narrows result to SessionResult, whose rsid names the session.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.response.result.SessionResult;

public class SessionResponse extends ApiResponse<SessionResult> {
}
