package io.atworkcommons;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's commons library, written for this project: an unchecked error that
 * carries an error code and its parameters. The message is the code, then the parameters when
 * there are any.
 */
public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PlatformException(String errorCode) {
        this(errorCode, (Throwable) null, Collections.emptyList());
    }

    public PlatformException(String errorCode, Throwable cause) {
        this(errorCode, cause, Collections.emptyList());
    }

    public PlatformException(String errorCode, Object... params) {
        this(errorCode, null, Arrays.asList(params));
    }

    public PlatformException(String errorCode, List<Object> params) {
        this(errorCode, null, params);
    }

    public PlatformException(String errorCode, Throwable cause, Object... params) {
        this(errorCode, cause, Arrays.asList(params));
    }

    public PlatformException(String errorCode, Throwable cause, List<Object> params) {
        super(params == null || params.isEmpty() ? errorCode : errorCode + " " + params, cause);
    }
}
