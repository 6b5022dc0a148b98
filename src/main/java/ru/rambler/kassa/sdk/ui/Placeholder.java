/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package ru.rambler.kassa.sdk.ui;

public class Placeholder {
}
