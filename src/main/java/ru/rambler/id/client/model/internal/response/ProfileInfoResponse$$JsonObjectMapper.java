/*
 * Gson builds ProfileInfoResponse from the copied JSON, nested profile classes included, through
 * GsonJsonMapper.parse.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for ProfileInfoResponse.
 */
public final class ProfileInfoResponse$$JsonObjectMapper extends GsonJsonMapper<ProfileInfoResponse> {

    public ProfileInfoResponse$$JsonObjectMapper() {
        super(ProfileInfoResponse.class);
    }
}
