// Stand-in for Fabric's Kit (io.fabric.sdk.android:fabric), whose registry and reporting service are gone.
package io.fabric.sdk.android;

public abstract class Kit {

    public abstract String getIdentifier();
}
