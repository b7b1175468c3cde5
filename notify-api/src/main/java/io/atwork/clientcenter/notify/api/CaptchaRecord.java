/*
 * Holds one issued captcha: the tenant, client, key, code, type and the time it was issued. Code
 * outside the package can only create one through newBuild(): it sets values on the Builder, then
 * build() copies them and stamps the issue time. The record has no setters, so its values stay
 * fixed once built. It is Serializable, and toString prints every instance field by reflection.
 */
package io.atwork.clientcenter.notify.api;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 验证码记录
 */
public class CaptchaRecord implements Serializable {

    private static final long serialVersionUID = 2329934620047011669L;

    /**
     * Leaves every string field null and issueTime at 0.
     */
    CaptchaRecord(){}

    CaptchaRecord(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.captcha = builder.captcha;
        this.captchaKey = builder.captchaKey;
        this.type = builder.type;
        // The issue time comes from the clock when build() runs, not from the builder. Two records
        // built from the same builder a moment apart therefore carry different times, in epoch
        // milliseconds.
        this.issueTime = System.currentTimeMillis();
    }

    public static Builder newBuild() {
        return new Builder();
    }

    /**
     * No builder value is checked, so any left unset stays null in the record. The builder can be
     * reused, because build() copies its values instead of keeping a reference to it.
     */
    public static class Builder {

        String tenantId;
        String clientId;
        String captchaKey;
        String captcha;
        String type;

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

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public CaptchaRecord build() {
            return new CaptchaRecord(this);
        }
    }

    private String tenantId;
    private String clientId;
    private String captchaKey;
    private String captcha;
    private String type;
    private long issueTime;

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
     * key
     */
    public String captchaKey() {
        return captchaKey;
    }

    /**
     * 验证码
     */
    public String captcha() {
        return captcha;
    }

    /**
     * 发送验证码的类型，{@link CaptchaRequest}
     */
    public String type() {
        return type;
    }

    /**
     * 生成时间
     */
    public long issueTime() {
        return issueTime;
    }

    @Override
    public String toString() {
        // Yields output such as
        // CaptchaRecord[tenantId=t1,clientId=c1,captchaKey=k1,captcha=1234,type=SMS,issueTime=...],
        // so the captcha value itself appears in the string.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
