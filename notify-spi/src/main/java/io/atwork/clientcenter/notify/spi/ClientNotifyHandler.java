/*
 * Handler contract: support tells whether a Notify is accepted, send delivers it.
 */
package io.atwork.clientcenter.notify.spi;

public interface ClientNotifyHandler {

  boolean support(Notify notify);

  void send(Notify notify);
}
