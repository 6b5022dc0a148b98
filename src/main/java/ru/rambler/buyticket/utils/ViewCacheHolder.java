package ru.rambler.buyticket.utils;

/**
 * Marks a screen whose views are looked up once and kept (the snack screens), as the Kotlin view
 * extensions did.
 */
public interface ViewCacheHolder {
}
