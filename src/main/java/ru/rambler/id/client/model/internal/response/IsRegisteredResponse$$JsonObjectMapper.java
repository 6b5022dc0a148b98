/*
 * Parsing runs in GsonJsonMapper: the JSON is copied to text, and Gson builds IsRegisteredResponse
 * from it.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for IsRegisteredResponse.
 */
public final class IsRegisteredResponse$$JsonObjectMapper extends GsonJsonMapper<IsRegisteredResponse> {

    public IsRegisteredResponse$$JsonObjectMapper() {
        super(IsRegisteredResponse.class);
    }
}
