/*
 * Narrows result to FullProfileData, the profile object with its nested parts.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.lib.data.FullProfileData;

public class ProfileInfoResponse extends ApiResponse<FullProfileData> {
}
