/*
 * Declares no fields; SportTypesDto uses it as its list element type.
 */
package ru.rambler.kassa.sdk.domain.dto;

public class SportTypeListItemDto {
}
