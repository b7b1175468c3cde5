/*
 * Holds one issued verification code with the tenant, client, notification key and type it belongs
 * to, plus the time it was built. Builder gathers the values, and build() stamps issueTime from
 * the system clock, so the ten-minute expiry counts from construction. key() derives a
 * fixed-length lookup string from tenant, client and notify key, and the static overload gives
 * callers the same string without an instance.
 */
package io.atwork.clientcenter.notify.domain;

import com.google.common.base.Joiner;
import com.google.common.hash.Hashing;

import io.atworkcommons.Constants;

import java.io.Serializable;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Captcha implements Serializable {

    private static final long serialVersionUID = 2329934620047011669L;
    private String tenantId;
    private String clientId;
    private String notifyKey;
    private String captcha;
    private String type;
    private long issueTime;
    /**
     * Leaves every field null and issueTime at 0, so expire() reports true for such an instance.
     */
    Captcha() {
    }

    Captcha(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.captcha = builder.captcha;
        this.notifyKey = builder.notifyKey;
        this.type = builder.type;
        this.issueTime = System.currentTimeMillis();
    }

    public static Builder newBuild() {
        return new Builder();
    }

    public String key() {
        return key(tenantId, clientId, notifyKey);
    }

    /**
     * Only tenant and client are lowercased; captchaKey keeps its case. For example, "T1", "App"
     * and "K" join to "t1-app-K", whose 16-byte MD5 digest encodes to a 24-character Base64
     * string. Guava's Joiner throws NullPointerException if any part is null.
     */
    public static String key(String tenantId, String clientId, String captchaKey) {
        String strengthenKey = Joiner.on("-").join(StringUtils.lowerCase(tenantId),
                StringUtils.lowerCase(clientId), captchaKey);
        byte[] strengthenKeyBytes = strengthenKey.getBytes(Constants.DEFAULT_CHARSET);
        return Base64.getEncoder().encodeToString(
                Hashing.md5().newHasher().putBytes(strengthenKeyBytes).hash().asBytes());
    }

    /**
     * The comparison is strict, so a code exactly 600000 ms old still counts as valid.
     */
    public boolean expire() {
        // 10*60*1000=600000L
        return (System.currentTimeMillis() - this.issueTime) > 600000L;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including the captcha code.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }


    /**
     * Each setter returns the same builder for chaining; unset fields stay null.
     */
    public static class Builder {
        String tenantId;
        String clientId;
        String notifyKey;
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

        public Builder notifyKey(String notifyKey) {
            this.notifyKey = notifyKey;
            return this;
        }

        public Builder captcha(String captcha) {
            this.captcha = captcha;
            return this;
        }

        public Builder type(String type) {
            this.type=type;
            return this;
        }

        public Captcha build() {
            return new Captcha(this);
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

    public String captcha() {
        return captcha;
    }

    public String type() {
        return type;
    }

    public long issueTime() {
        return issueTime;
    }
}
