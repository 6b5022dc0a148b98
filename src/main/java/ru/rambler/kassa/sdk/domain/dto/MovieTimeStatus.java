package ru.rambler.kassa.sdk.domain.dto;

/**
 * Where a film stands in its run, as the API sends it in "time_status".
 */
public enum MovieTimeStatus {
    SOON,
    PREMIERE,
    NOW
}
