/*
 * Shared factory for HtmlStripper. getInstance returns one lazily built provider, and each get
 * returns a new HtmlStripper.
 */
package org.elvario.thealliance.injection;

import dagger.internal.Factory;

// Mkay here is a simple Model getter
// use with dagger
public final class ModelProvider implements Factory<HtmlStripper> {
    /**
     * Initialised on the first getInstance call, so the JVM makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final ModelProvider instance = new ModelProvider();
    }

    public static ModelProvider getInstance() {
        return ModelProvider.SingletonHolder.instance;
    }

    public static HtmlStripper createModel() {
        return new HtmlStripper();
    }

    @Override
    public HtmlStripper get() {
        return createModel();
    }

}
