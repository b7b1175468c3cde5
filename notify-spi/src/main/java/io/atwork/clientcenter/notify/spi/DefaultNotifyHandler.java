/*
 * Catch-all handler whose support accepts every notify, whatever its type.
 */
package io.atwork.clientcenter.notify.spi;

public class DefaultNotifyHandler implements ClientNotifyHandler {

  @Override
  public boolean support(Notify notify) {
    return true;
  }

  @Override
  public void send(Notify notify) {

  }
}
