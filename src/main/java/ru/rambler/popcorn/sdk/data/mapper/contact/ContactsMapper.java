package ru.rambler.popcorn.sdk.data.mapper.contact;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.data.dto.contact.ContactDto;
import ru.rambler.popcorn.sdk.data.mapper.Mapper;

public class ContactsMapper extends Mapper<List<Contact>, List<ContactDto>> {

    @Override
    public List<Contact> toDomain(List<ContactDto> contacts) {
        // A fresh list is built on each call. An empty input gives an empty list, and a null input
        // throws NullPointerException at the loop.
        List<Contact> result = new ArrayList<>();
        for (ContactDto data : contacts) {
            // Only the type string is interpreted; the value is passed through as is.
            result.add(new Contact(toContactType(data), data.getValue()));
        }
        return result;
    }

    public List<Contact> toContacts(List<ContactDto> contacts) {
        return toDomain(contacts);
    }

    private Contact.ContactType toContactType(ContactDto dto) {
        // Matching is exact and case-sensitive, so "Phone" maps to NONE. A null type throws
        // NullPointerException when the switch on String runs.
        switch (dto.getType()) {
            // Each listed string maps to the constant of the same spelling; for example "vk" gives
            // VK and "odnoklassniki" gives ODNOKLASSNIKI.
            case "none":
                return Contact.ContactType.NONE;
            case "title":
                return Contact.ContactType.TITLE;
            case "phone":
                return Contact.ContactType.PHONE;
            case "email":
                return Contact.ContactType.EMAIL;
            case "link":
                return Contact.ContactType.LINK;
            case "facebook":
                return Contact.ContactType.FACEBOOK;
            case "vk":
                return Contact.ContactType.VK;
            case "instagram":
                return Contact.ContactType.INSTAGRAM;
            case "twitter":
                return Contact.ContactType.TWITTER;
            case "telegram":
                return Contact.ContactType.TELEGRAM;
            case "odnoklassniki":
                return Contact.ContactType.ODNOKLASSNIKI;
            default:
                // An unknown type maps to NONE, so the rest of the list is kept.
                return Contact.ContactType.NONE;
        }
    }
}
