/*
 * Every constructor fixes the same error code string and varies only the cause and the message
 * parameters that it passes on to PlatformException.
 */
package io.atwork.clientcenter.api;

import io.atworkcommons.PlatformException;

import java.util.List;

public class FeedbackNotFoundException extends PlatformException {

    private static final long serialVersionUID = -6405955949835486475L;

    public FeedbackNotFoundException() {
        super("23200");
    }

    public FeedbackNotFoundException(Throwable cause) {
        super("23200", cause);
    }

    /**
     * A call with no arguments binds to the no-arg constructor, not to this varargs one, because
     * Java tries non-varargs overloads first.
     */
    public FeedbackNotFoundException(Object... params) {
        super("23200", params);
    }

    public FeedbackNotFoundException(List<Object> params) {
        super("23200", params);
    }

    public FeedbackNotFoundException(Throwable cause, Object... params) {
        super("23200", cause, params);
    }

    public FeedbackNotFoundException(Throwable cause, List<Object> params) {
        super("23200", cause, params);
    }
}
