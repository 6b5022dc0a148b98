package ru.rambler.kassa.sdk.domain;

import java.io.Serializable;

/**
 * Common type of the SDK's value objects; they travel in bundles and intents.
 */
public interface DomainObject extends Serializable {
}
