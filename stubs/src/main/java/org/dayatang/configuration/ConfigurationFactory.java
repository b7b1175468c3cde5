package org.dayatang.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Stand-in for the domain library's settings factory, written for this project: it reads a
 * properties file from the classpath.
 */
public final class ConfigurationFactory {

    private static final ConfigurationFactory INSTANCE = new ConfigurationFactory();

    private ConfigurationFactory() {
    }

    public static ConfigurationFactory singleton() {
        return INSTANCE;
    }

    /**
     * A missing file gives a configuration in which every key takes its default.
     */
    public Configuration fromClasspath(String path) {
        Properties properties = new Properties();
        try (InputStream in = ConfigurationFactory.class.getResourceAsStream(path)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties::getProperty;
    }
}
