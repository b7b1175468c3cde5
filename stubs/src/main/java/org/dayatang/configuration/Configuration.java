package org.dayatang.configuration;

/**
 * Stand-in for the domain library's settings, written for this project.
 */
public interface Configuration {

    /**
     * The value of key, or defaultValue when it is not set.
     */
    String getString(String key, String defaultValue);
}
