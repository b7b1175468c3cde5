/*
 * Captcha-expiry exception with no arguments; its constructor passes the fixed code string "23601"
 * to PlatformException.
 */
package io.atwork.clientcenter.notify.api;

import io.atworkcommons.PlatformException;

/**
 * 验证码过期
 */
public class CaptchaExpireException extends PlatformException {

    private static final long serialVersionUID = -5448904630179706906L;

    public CaptchaExpireException() {
        super("23601");
    }

}
