package io.atwork.clientcenter.notify.spi;

import io.atwork.clientcenter.notify.api.NotifySendFailedException;
import io.atworkcommons.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends an SMS notify to the gateway at sms.url as a form POST of the gateway account (user,
 * password, version), the number (to) and the text.
 */
public class HttpSMSNotifyHandler extends SMSNotifyHandler {

  private ApiConfig apiConfig;

  public HttpSMSNotifyHandler(ApiConfig apiConfig) {
    this.apiConfig = apiConfig;
  }

  /**
   * A failed connection or an answer other than 2xx throws NotifySendFailedException.
   */
  @Override
  public void send(Notify notify) {
    int status;
    try {
      byte[] form = ("user=" + encode(apiConfig.smsUser())
          + "&password=" + encode(apiConfig.smsPassword())
          + "&version=" + encode(apiConfig.smsVersion())
          + "&to=" + encode(notify.notifyKey())
          + "&text=" + encode(notify.message())).getBytes(Constants.DEFAULT_CHARSET);
      HttpURLConnection connection = (HttpURLConnection) new URL(apiConfig.smsUrl()).openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form);
      }
      status = connection.getResponseCode();
      connection.disconnect();
    } catch (IOException e) {
      throw new NotifySendFailedException();
    }
    if (status / 100 != 2) {
      throw new NotifySendFailedException();
    }
  }

  private static String encode(String value) throws UnsupportedEncodingException {
    return URLEncoder.encode(StringUtils.defaultString(value), Constants.DEFAULT_CHARSET.name());
  }
}
