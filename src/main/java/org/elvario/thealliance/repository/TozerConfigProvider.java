/*
 * Supplies TozerConfig objects as a Dagger Factory. The factory itself is one shared instance,
 * created on first use through InstanceHolder, but get() builds a new TozerConfig on every call.
 */
package org.elvario.thealliance.repository;

public final class TozerConfigProvider implements dagger.internal.Factory<TozerConfig> {

    public static TozerConfigProvider getInstance() {
        return TozerConfigProvider.InstanceHolder.INSTANCE;
    }

    public static TozerConfig createConfig() {
        return new TozerConfig();
    }

    @Override
    public TozerConfig get() {
        return TozerConfigProvider.createConfig();
    }

    private static final class InstanceHolder {
        private static final TozerConfigProvider INSTANCE = new TozerConfigProvider();
    }
}
