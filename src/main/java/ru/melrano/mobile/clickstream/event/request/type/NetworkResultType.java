package ru.melrano.mobile.clickstream.event.request.type;

import ru.melrano.mobile.clickstream.network.NetworkResult;

/**
 * Marker type with no members, bound to a NetworkResult subtype.
 */
public interface NetworkResultType<F extends NetworkResult> {
}
