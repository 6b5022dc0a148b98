package ru.rambler.id.client.model.external;

/**
 * How the profile's user signed in.
 */
public enum LoginMethod {
}
