package ru.rambler.id.client.model.internal.request.common;

/**
 * Kind of account a profile belongs to.
 */
public enum RequestType {
}
