package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for SessionResponse.
 */
public final class SessionResponse$$JsonObjectMapper extends GsonJsonMapper<SessionResponse> {

    public SessionResponse$$JsonObjectMapper() {
        super(SessionResponse.class);
    }
}
