package ru.rambler.popcorn.sdk.di;

import java.util.List;

import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.observers.TestSubscriber;

import ru.rambler.kassa.sdk.domain.vo.City;

/**
 * The SDK graph that the app's start built through SdkInitializer (with the stand-in server that
 * TestPionerApp starts), the user's city, and a wait for use cases, which answer on the main
 * thread.
 */
public final class SdkGraph {

    private SdkGraph() {
    }

    public static CoreComponent core() {
        return ((AppComponent) SdkComponentHolder.getComponent()).getCoreComponent();
    }

    /**
     * Makes the named city of the server's list the user's city, as the city picker does.
     */
    public static City useCity(String name) {
        for (City city : await(core().getCityRepository().getCities())) {
            if (name.equals(city.getName())) {
                core().getCityManager().saveCity(city);
                return city;
            }
        }
        throw new AssertionError("The server has no city " + name);
    }

    /**
     * Subscribes and runs the main looper until the source ends; fails on an error.
     */
    public static <T> List<T> awaitAll(Observable<T> source) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        source.subscribe(subscriber);
        long deadline = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("No answer within 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents();
    }

    /**
     * The last value the source emitted.
     */
    public static <T> T await(Observable<T> source) {
        List<T> values = awaitAll(source);
        if (values.isEmpty()) {
            throw new AssertionError("The source ended without a value");
        }
        return values.get(values.size() - 1);
    }
}
