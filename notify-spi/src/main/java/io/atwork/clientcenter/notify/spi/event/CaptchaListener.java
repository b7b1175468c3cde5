/*
 * Receives CaptchaEvents; CaptchaEventStream implements it to broadcast to others.
 */
package io.atwork.clientcenter.notify.spi.event;

public interface CaptchaListener {

  void onEvent(CaptchaEvent event);
}
