/*
 * List element whose sessions array Gson maps into SessionDto objects, left empty when the key is
 * missing.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SportListItemDto {
    @SerializedName("sessions")
    @Expose
    private List<SessionDto> sessions = new ArrayList<>();
}
