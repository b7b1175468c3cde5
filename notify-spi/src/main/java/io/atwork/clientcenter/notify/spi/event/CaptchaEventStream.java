/*
 * Composite listener that passes each CaptchaEvent to a fixed list of listeners, in list order.
 */
package io.atwork.clientcenter.notify.spi.event;

import com.google.common.collect.ImmutableList;

import io.atworkcommons.logging.Loggers;

import java.util.List;
import java.util.function.Consumer;

import org.dayatang.utils.Assert;

public final class CaptchaEventStream implements CaptchaListener {

  private List<CaptchaListener> listeners;

  public CaptchaEventStream(List<CaptchaListener> listeners) {
    // Rejects a null or empty list and keeps an immutable copy, so later changes to the caller's
    // list have no effect.
    Assert.notEmpty(listeners, "listeners must not be null or empty.");
    this.listeners = ImmutableList.copyOf(listeners);
  }

  @Override
  public void onEvent(CaptchaEvent event) {
    listeners.forEach(trigger(event));
  }

  private Consumer<CaptchaListener> trigger(CaptchaEvent event) {
    return listener -> {
      // An exception from one listener is logged as a warning and does not stop the rest from
      // receiving the event.
      try {
        listener.onEvent(event);
      } catch (Exception e) {
        Loggers.me().warn(listener.getClass(), "fire message event occurs error.", e);
      }
    };
  }

}
