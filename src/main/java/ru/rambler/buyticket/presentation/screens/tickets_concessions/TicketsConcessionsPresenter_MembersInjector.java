/*
 * Static setters assign the presenter's package-visible preferences and string resolver fields;
 * the generated factory calls both right after constructing the presenter.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.content.SharedPreferences;

import ru.rambler.buyticket.domain.ResourceManager;

public final class TicketsConcessionsPresenter_MembersInjector {
	public static void injectPreferences(TicketsConcessionsPresenter injectee, final SharedPreferences preferences)  {
        injectee.preferences = preferences;
    }
	public static void injectStringResolver(TicketsConcessionsPresenter injectee, final ResourceManager stringResolver)  {
        injectee.stringResolver = stringResolver;
    }
}
