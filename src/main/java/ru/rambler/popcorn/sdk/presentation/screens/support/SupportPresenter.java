/*
 * Support-screen presenter: on creation it asks a ListingUseCase for contacts, preferring the
 * remote source. It hands the list to SupportView and hides the loading state on both success and
 * error.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import rx.Subscriber;

import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.domain.listing.ListingUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class SupportPresenter extends BasePresenter<SupportView> {
    private ListingUseCase repository;

    public SupportPresenter(ListingUseCase repository) {
        this.repository = repository;
    }

    @Override
    public void onCreate2() {
        // REMOTE_PRIORITY is the cache policy for this request; the Subscriber is raw, so each
        // emitted value arrives as a plain Object.
        subscribe(repository.load(BaseRequest.CachePolicy.REMOTE_PRIORITY).execute(), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are printed and the loading state is hidden.
                e.printStackTrace();
                getView2().hideLoading();
            }

            @Override
            public void onNext(Object o) {
                // Each emission is cast to List<Contact>, so the use case must emit lists of
                // contacts here.
                showItems((List<Contact>) o);
            }

            public void showItems(List<Contact> contacts) {
                getView2().hideLoading();
                getView2().showSupportItems(contacts);
            }
        });
    }
}
