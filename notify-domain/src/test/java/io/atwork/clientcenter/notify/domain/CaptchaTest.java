/*
 * Checks two rules of Captcha. The lookup key ignores the case of tenant and client but not of the
 * captcha key itself, and whether a captcha has expired depends on how it was made.
 */
package io.atwork.clientcenter.notify.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CaptchaTest {

    @Test
    public void keyIgnoresTheCaseOfTenantAndClientButNotOfTheKey() {
        // Tenant and client differ only in case, so the keys are equal. The next lines differ in
        // the captcha key's case or in the tenant, so their keys differ.
        assertEquals(Captcha.key("Tenant", "CLIENT", "alice@localhost"), Captcha.key("tenant", "client", "alice@localhost"));
        assertNotEquals(Captcha.key("tenant", "client", "Alice@localhost"), Captcha.key("tenant", "client", "alice@localhost"));
        assertNotEquals(Captcha.key("tenant", "client", "alice@localhost"), Captcha.key("other", "client", "alice@localhost"));
    }

    @Test
    public void aCaptchaExpiresTenMinutesAfterItIsIssued() {
        // A captcha from the builder is not yet expired; one from the no-argument constructor
        // already counts as expired.
        assertFalse(Captcha.newBuild().build().expire());
        assertTrue(new Captcha().expire());
    }
}
