/*
 * Notification-send failure exception with no arguments; its constructor passes the fixed code
 * string "23602" to PlatformException.
 */
package io.atwork.clientcenter.notify.api;

import io.atworkcommons.PlatformException;

/**
 * 通知发送失败
 */
public class NotifySendFailedException extends PlatformException {

    private static final long serialVersionUID = 5502170633876603545L;

    public NotifySendFailedException() {
        super("23602");
    }

}
