/*
 * Platform exception for release handling. Each constructor takes the error code string from the
 * caller and may add a cause and message parameters.
 */
package io.atwork.clientcenter.api;

import io.atworkcommons.PlatformException;

import java.util.List;

/**
 * 版本异常
 */
public class ReleaseException extends PlatformException {

    private static final long serialVersionUID = 1759972921389284250L;

    public ReleaseException(String errorCode) {
        super(errorCode);
    }

    public ReleaseException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    /**
     * A call that passes only a code and a Throwable binds to the (String, Throwable) constructor,
     * not to this varargs one.
     */
    public ReleaseException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public ReleaseException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public ReleaseException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public ReleaseException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}
