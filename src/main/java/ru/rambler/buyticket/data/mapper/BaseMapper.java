package ru.rambler.buyticket.data.mapper;

/**
 * Turns a network response into the value the app uses.
 */
public abstract class BaseMapper<T, R> {

    public abstract T convert(R response);
}
