package common;

/**
 * Hands on a value made once; lets a graph pass around a library object it does not own.
 */
public class Holder<T> {

    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
