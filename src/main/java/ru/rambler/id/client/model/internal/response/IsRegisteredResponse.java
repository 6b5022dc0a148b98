/*
 * Narrows result to IsRegisteredResult, so callers read exists without a cast.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.response.result.IsRegisteredResult;

public class IsRegisteredResponse extends ApiResponse<IsRegisteredResult> {
}
