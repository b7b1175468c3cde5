/*
 * Platform event carrying a Captcha and what happened to it, with creation as the only type.
 */
package io.atwork.clientcenter.notify.spi.event;

import io.atwork.clientcenter.notify.domain.Captcha;
import io.atworkcommons.PlatformEvent;

public class CaptchaEvent extends PlatformEvent {

  private static final long serialVersionUID = 3300116789955592168L;

  public enum Type {
    CREATED
  }

  private Type type;
  private Captcha captcha;

  public CaptchaEvent(Type type, Captcha captcha, long occurredTime) {
    super(occurredTime);
    this.type = type;
    this.captcha = captcha;
  }

  /**
   * Stamps the event with the current epoch milliseconds; use the constructor to supply another
   * time.
   */
  public static CaptchaEvent of(Type type, Captcha captcha) {
    return new CaptchaEvent(type, captcha, System.currentTimeMillis());
  }

  public Type type() {
    return type;
  }

  public Captcha captcha() {
    return captcha;
  }

}
