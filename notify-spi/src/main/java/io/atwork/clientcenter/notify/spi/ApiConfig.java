/*
 * Reads mail-sender and SMS gateway settings from a Configuration, loaded by default from the
 * classpath properties file. Each accessor returns a fixed fallback when its key is absent.
 */
package io.atwork.clientcenter.notify.spi;

import org.dayatang.configuration.Configuration;
import org.dayatang.configuration.ConfigurationFactory;
import org.dayatang.utils.Assert;

public class ApiConfig {

  public static final String DEFAULT_CONFIGURATION_PATH = "/application.properties";
  private final Configuration configuration;

  public ApiConfig() {
    this(DEFAULT_CONFIGURATION_PATH);
  }

  /**
   * Constructors chain from no-arg to path to Configuration, so the null check below covers every
   * route.
   */
  public ApiConfig(String configPath) {
    this(ConfigurationFactory.singleton().fromClasspath(configPath));
  }

  public ApiConfig(Configuration configuration) {
    Assert.notNull(configuration, "configuration must not be null.");
    this.configuration = configuration;
  }

  public String from() {
    return configuration.getString("email.username", "notify@mailer.example");
  }

  public String smsUser() {
    // The fallback is the key name itself, so a missing setting yields that literal text rather
    // than null.
    return configuration.getString("sms.user", "sms.user");
  }

  public String smsPassword() {
    return configuration.getString("sms.password", "sms.password");
  }

  public String smsVersion() {
    return configuration.getString("sms.version", "sms.version");
  }

  public String smsUrl() {
    return configuration.getString("sms.url", "http://localhost:8090/sms");
  }

}
