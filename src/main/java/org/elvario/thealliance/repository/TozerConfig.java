/*
 * Holds a fixed file name and URL for Tozer devotions, set once in the constructor and exposed
 * through read-only getters.
 */
package org.elvario.thealliance.repository;

public final class TozerConfig {
    private final String fileName;
    private final String url;

    public TozerConfig() {
        fileName = "tozer.json";
        url = "https://www.church-network.example/devotions/tozer";
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getUrl() {
        return url;
    }
}
