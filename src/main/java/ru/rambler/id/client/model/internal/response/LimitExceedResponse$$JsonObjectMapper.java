/*
 * GsonJsonMapper.parse copies the JSON to text, then Gson builds LimitExceedResponse, including
 * its result and error.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for LimitExceedResponse.
 */
public final class LimitExceedResponse$$JsonObjectMapper extends GsonJsonMapper<LimitExceedResponse> {

    public LimitExceedResponse$$JsonObjectMapper() {
        super(LimitExceedResponse.class);
    }
}
