package reactive;

import rx.Observable;

/**
 * The Observable a use case's request chain ends in: it emits what the source emits, to each
 * subscriber.
 */
public class Stream<T> extends Observable<T> {

    protected Stream(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Stream<T> from(Observable<T> source) {
        return new Stream<T>(source::unsafeSubscribe);
    }
}
