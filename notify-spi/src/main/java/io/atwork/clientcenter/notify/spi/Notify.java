/*
 * Holds one notification as a value: a caller chains Builder setters and then calls build(), which
 * copies the five strings into a Notify that offers only accessors and no setters.
 */
package io.atwork.clientcenter.notify.spi;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One notify as the handlers receive it: the message goes to notifyKey through the handler whose
 * support accepts the type.
 */
public class Notify {

  private String tenantId;
  private String clientId;
  private String notifyKey;
  private String message;
  private String type;

  /**
   * The builder's values are copied at this moment, so changing the builder after build() leaves
   * this Notify as it was. Nothing is checked, so any field left unset stays null.
   */
  Notify(Builder builder) {
    this.tenantId = builder.tenantId;
    this.clientId = builder.clientId;
    this.notifyKey = builder.notifyKey;
    this.message = builder.message;
    this.type = builder.type;
  }

  /**
   * The Builder constructor is package-private, so code outside this package can get a builder
   * only here.
   */
  public static Builder newBuild() {
    return new Builder();
  }

  @Override
  public String toString() {
    // Reflection prints every field, including the message.
    return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
  }

  public static class Builder {
    String tenantId;
    String clientId;
    String notifyKey;
    String message;
    String type;

    Builder() {
    }

    public Builder tenantId(String tenantId) {
      this.tenantId = tenantId;
      return this;
    }

    public Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    public Builder notifyKey(String notifyKey) {
      this.notifyKey = notifyKey;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    /**
     * Each call makes a new Notify from the current values. One builder can therefore produce
     * several notifies that differ only in the fields set between calls.
     */
    public Notify build() {
      return new Notify(this);
    }
  }

  public String tenantId() {
    return tenantId;
  }

  public String clientId() {
    return clientId;
  }

  public String notifyKey() {
    return notifyKey;
  }

  public String message() {
    return message;
  }

  public String type() {
    return type;
  }
}
