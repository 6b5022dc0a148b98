/*
 * View contract for the support screen: it receives contact lists to show and a call that ends the
 * loading state.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import java.util.List;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;

public interface SupportView extends ResourceProvider {
    void showSupportItems(List<Contact> list);
    void hideLoading();
}
