/*
 * Carries the tenant, client, key and type for a request to generate a captcha. Instances come
 * only from newBuilder(type), sms() or email(), which preset the type on a fresh Builder. The
 * other three fields are set by chained calls, and build() copies all four without validation, so
 * unset fields stay null.
 */
package io.atwork.clientcenter.notify.api;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 生成验证码请求
 */
public class CaptchaRequest implements Serializable {

    private static final long serialVersionUID = -4596487066999084524L;


    /**
     * Leaves all four fields null.
     */
    CaptchaRequest(){}

    CaptchaRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.captchaKey = builder.captchaKey;
        this.type = builder.type;
    }

    /**
     * StringUtils.upperCase turns "sms" into "SMS", the same value sms() sets. A null type stays
     * null instead of throwing.
     */
    public static Builder newBuilder(String type) {
        return new Builder(StringUtils.upperCase(type));
    }

    public static Builder sms() {
        return new Builder("SMS");
    }

    public static Builder email() {
        return new Builder("EMAIL");
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String captchaKey;
        String type;

        /**
         * The constructor stores the type through type(). That setter keeps its argument as given,
         * so a later type("email") call leaves the value lowercase, unlike newBuilder.
         */
        Builder(String type) {
            type(type);
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder captchaKey(String captchaKey) {
            this.captchaKey = captchaKey;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public CaptchaRequest build() {
            return new CaptchaRequest(this);
        }
    }

    private String tenantId;
    private String clientId;
    private String captchaKey;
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
     * 验证码记录键
     */
    public String captchaKey() {
        return captchaKey;
    }

    /**
     * 验证码的类型
     */
    public String type() {
        return type;
    }
}
