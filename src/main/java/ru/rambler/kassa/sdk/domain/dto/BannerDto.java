/*
 * Response type declaring no fields or methods beyond those inherited from ApiResponse2.
 */
package ru.rambler.kassa.sdk.domain.dto;

import ru.rambler.kassa.api.model.ApiResponse2;

public class BannerDto extends ApiResponse2 {
}
