/*
 * Holds the captcha a user submitted, together with the tenant, client and key it is checked
 * against. newBuilder takes the captcha value up front, and the other three are optional chained
 * setters. build() copies all four fields into the request without validation, so any left unset
 * stay null.
 */
package io.atwork.clientcenter.notify.api;

import java.io.Serializable;

/**
 * 校验验证码请求
 */
public class CaptchaVerifyRequest implements Serializable {

    /**
     * Leaves every field null.
     */
    CaptchaVerifyRequest(){}

    private static final long serialVersionUID = -4596487066999084524L;

    CaptchaVerifyRequest(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.captchaKey = builder.captchaKey;
        this.captcha = builder.captcha;
    }

    public static Builder newBuilder(String captcha) {
        return new Builder(captcha);
    }

    public static class Builder {

        String tenantId;
        String clientId;
        String captchaKey;
        String captcha;

        /**
         * The captcha given here can still be replaced by a later captcha() call, and the last
         * value wins. A null argument is stored as null.
         */
        Builder(String captcha) {
            captcha(captcha);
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

        public Builder captcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public CaptchaVerifyRequest build() {
            return new CaptchaVerifyRequest(this);
        }
    }

    private String tenantId;
    private String clientId;
    private String captchaKey;
    private String captcha;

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

    public String captcha() {
        return captcha;
    }

}
