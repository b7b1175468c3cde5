/*
 * Delivers notifies of type email as plain-text mail through Spring's JavaMailSender, with the
 * sender address taken from ApiConfig.
 */
package io.atwork.clientcenter.notify.spi;

import io.atworkcommons.logging.Loggers;

import org.apache.commons.lang3.StringUtils;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;

public class EMailNotifyHandler implements ClientNotifyHandler {

  private JavaMailSender mailSender;

  private ApiConfig apiConfig;

  public EMailNotifyHandler(JavaMailSender mailSender, ApiConfig apiConfig) {
    this.mailSender = mailSender;
    this.apiConfig = apiConfig;
  }

  @Override
  public boolean support(Notify notify) {
    // Case-insensitive, so EMAIL also matches; a null type gives false.
    return StringUtils.equalsIgnoreCase(notify.type(), "email");
  }

  @Override
  public void send(Notify notify) {
    Loggers.me().debug(getClass(), "Notify[{}]", notify);
    SimpleMailMessage mail = new SimpleMailMessage();
    mail.setFrom(apiConfig.from());
    // The notify key serves as the recipient address.
    mail.setTo(notify.notifyKey());
    mail.setSubject("WorkPlus验证码");
    mail.setText(notify.message());

    // Exceptions from the mail sender propagate to the caller.
    mailSender.send(mail);
  }
}
