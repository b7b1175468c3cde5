package io.atworkcommons;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's commons library, written for this project.
 */
public final class Constants {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private Constants() {
    }
}
