/*
 * Loads featured items for the carousel and pushes them to a CarouselFeaturedView. Each onStart2
 * call starts a new subscription to the use case. When the subscription starts, placeholder items
 * are shown so the cards render at once. Each list the use case emits then goes to showItems.
 * Errors are only printed, so after a failure the placeholders stay on screen.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import rx.Subscriber;

import java.util.Arrays;
import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.domain.usecases.FeaturedUseCase;

public class CarouselFeaturedPresenter extends BasePresenter<CarouselFeaturedView> {

    private final FeaturedUseCase useCase;


    public CarouselFeaturedPresenter(FeaturedUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Loading on every start means coming back to the screen shows the placeholders again
        // until fresh data arrives.
        loadCarouselItems();
    }

    private void loadCarouselItems() {
        Subscriber<List<FeaturedItem>> subscriber = new Subscriber<List<FeaturedItem>>() {
            @Override
            public void onStart() {
                super.onStart();
                showPlaceholderItems();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<FeaturedItem> featuredItems) {
                displayItems(featuredItems);
            }

            private void displayItems(final List<FeaturedItem> items) {
                getView2().showItems(items);
            }
        };
        subscribe(useCase.getFeaturedItems().execute(), subscriber);
    }

    private void showPlaceholderItems() {
        // One default-built Session is shared by all placeholder cards. The three cards get three,
        // one and two sessions, so they show different numbers of session slots.
        Session session = new Session.Builder().build();
        getView2().showItems(
                Arrays.asList(
                        new FeaturedItem.Builder().setSessions(
                                Arrays.asList(session, session, session)
                        ).build(),
                        new FeaturedItem.Builder().setSessions(
                                Arrays.asList(session)
                        ).build(),
                        new FeaturedItem.Builder().setSessions(
                                Arrays.asList(session, session)
                        ).build()
                )
        );
    }
}
