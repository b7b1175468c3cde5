package io.atwork.clientcenter.notify.api;

import java.io.Serializable;

/**
 * 发送通知请求
 */
public class NotifySendRequest implements Serializable {

    private static final long serialVersionUID = 5937052714377524187L;

    NotifySendRequest(){}

    /**
     * Copies builder values unchecked; unset fields stay null.
     */
    NotifySendRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.notifyKey = builder.notifyKey;
        this.message = builder.message;
        this.type = builder.type;
    }

    /**
     * The type picks the handler that sends the notify, for example "EMAIL" or "SMS".
     */
    public static Builder newBuilder(String type) {
        return new Builder(type);
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String notifyKey;
        String message;
        String type;

        /**
         * Package-private, so builders only come from newBuilder with a type already set.
         */
        Builder(String type) {
            this.type = type;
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

        public NotifySendRequest build() {
            return new NotifySendRequest(this);
        }
    }

    private String tenantId;
    private String clientId;
    private String notifyKey;
    private String message;
    private String type;

    /**
     * 配置id
     */
    public String tenantId() {
        return tenantId;
    }

    /**
     * 客户端id
     */
    public String clientId() {
        return clientId;
    }

    /**
     * The address the notify goes to: an email address or a phone number.
     */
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
