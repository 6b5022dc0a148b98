// Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service not served by any
// registry: a kit that Fabric.with is given.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
    public abstract String getIdentifier();
}
