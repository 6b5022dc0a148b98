package ru.rambler.kassa.sdk.domain.dto;

import ru.rambler.kassa.data.api.ApiResponse;

/**
 * Declares no fields of its own, so only what ApiResponse declares is parsed.
 */
public class BannerDto extends ApiResponse {
}
