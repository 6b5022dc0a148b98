/*
 * Response with a name and a list of OrganizerResponse entries; the list comes back uncopied and
 * is null if unset.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class VenueResponse extends ApiResponse2 {

    private String name;
    private List<OrganizerResponse> organizers;

    public String getName() {
        return name;
    }

    public List<OrganizerResponse> getOrganizers() {
        return organizers;
    }
}
