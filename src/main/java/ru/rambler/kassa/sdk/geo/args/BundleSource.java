/*
 * Declares a single accessor for objects that can hand out an Android Bundle.
 */
package ru.rambler.kassa.sdk.geo.args;

import android.os.Bundle;

@Deprecated
public interface BundleSource {
    Bundle getBundle();
}
