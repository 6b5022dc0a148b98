/*
 * Gives a contact row holder its AppComponent by writing the holder's package-private component
 * field directly.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import ru.rambler.popcorn.sdk.AppComponent;

public final class ContactViewHolderInjector {

    public static void injectComponent(ContactsAdapter.ContactViewHolder holder, AppComponent component) {
        holder.component = component;
    }
}
