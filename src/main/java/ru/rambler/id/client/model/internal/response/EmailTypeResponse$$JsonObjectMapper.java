package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for EmailTypeResponse.
 */
public final class EmailTypeResponse$$JsonObjectMapper extends GsonJsonMapper<EmailTypeResponse> {

    public EmailTypeResponse$$JsonObjectMapper() {
        super(EmailTypeResponse.class);
    }
}
