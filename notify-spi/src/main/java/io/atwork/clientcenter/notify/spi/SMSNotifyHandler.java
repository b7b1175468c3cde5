/*
 * Base for SMS handlers, matching type sms case-insensitively and leaving send to subclasses.
 */
package io.atwork.clientcenter.notify.spi;

import org.apache.commons.lang3.StringUtils;

public abstract class SMSNotifyHandler implements ClientNotifyHandler {

  @Override
  public boolean support(Notify notify) {
    return StringUtils.equalsIgnoreCase(notify.type(), "sms");
  }
}
