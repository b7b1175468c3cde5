/*
 * Captcha-mismatch exception with no arguments; its constructor passes the fixed code string
 * "23600" to PlatformException.
 */
package io.atwork.clientcenter.notify.api;

import io.atworkcommons.PlatformException;

/**
 * 验证码错误
 */
public class CaptchaIncorrectException extends PlatformException {

    private static final long serialVersionUID = -5448904630179706906L;

    public CaptchaIncorrectException() {
        super("23600");
    }

}
