/*
 * Issues six-digit numeric captchas into an in-memory concurrent map and checks each one at most
 * once. captcha(request) builds a code, stores it under the Captcha's key() and hands a CREATED
 * event to the listener on a background thread. verify(request) looks the code up by the key built
 * from tenant, client and captcha key. An expired or mismatched code is removed before the
 * exception is thrown, and a matching one is removed before the record is returned. The listener
 * is a no-op until setCaptchaListener replaces it.
 */
package io.atwork.clientcenter.notify.engine;

import com.google.common.collect.Maps;

import io.atwork.clientcenter.notify.api.CaptchaExpireException;
import io.atwork.clientcenter.notify.api.CaptchaIncorrectException;
import io.atwork.clientcenter.notify.api.CaptchaRecord;
import io.atwork.clientcenter.notify.api.CaptchaRequest;
import io.atwork.clientcenter.notify.api.CaptchaService;
import io.atwork.clientcenter.notify.api.CaptchaVerifyRequest;
import io.atwork.clientcenter.notify.domain.Captcha;
import io.atwork.clientcenter.notify.spi.event.CaptchaEvent;
import io.atwork.clientcenter.notify.spi.event.CaptchaListener;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.utils.Assert;

/**
 * 验证码服务实现。
 *
 */
public class CaptchaServiceImpl implements CaptchaService {

    /**
     * Shared by both public methods; entries leave the map only through verify.
     */
    private final ConcurrentMap<String, Captcha> captchas = Maps.newConcurrentMap();

    /**
     * SecureRandom keeps each digit unpredictable from earlier codes; the static instance is
     * shared by all service instances.
     */
    private static final Random rnd = new SecureRandom();

    /**
     * The no-op default lets fire run safely before any listener is set.
     */
    private CaptchaListener captchaListener = evt -> {
    };

    @Override
    public void captcha(CaptchaRequest request) {
        Captcha captcha = Captcha.newBuild()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .notifyKey(request.captchaKey())
                .type(request.type())
                .captcha(captcha()).build();
        // put overwrites any earlier captcha with the same key, so only the latest code can pass
        // verify.
        captchas.put(captcha.key(),captcha);
        fire(captchaListener, aCreatedEventWith(captcha));
    }

    @Override
    public CaptchaRecord verify(CaptchaVerifyRequest request) {
        Captcha captcha = captchas.get(Captcha.key(request.tenantId(), request.clientId(), request.captchaKey()));
        if(captcha == null){
            throw new CaptchaIncorrectException();
        }
        if(captcha.expire()){
            // The two-argument remove deletes only this instance, so a newer captcha stored under
            // the same key in the meantime survives.
            captchas.remove(Captcha.key(request.tenantId(), request.clientId(), request.captchaKey()), captcha);
            throw new CaptchaExpireException();
        }
        // A null request captcha never equals the stored code, so it ends as incorrect.
        if(!StringUtils.equalsIgnoreCase(request.captcha(),captcha.captcha())){
            // A wrong guess discards the code, allowing one attempt per issued captcha.
            captchas.remove(Captcha.key(request.tenantId(), request.clientId(), request.captchaKey()), captcha);
            throw new CaptchaIncorrectException();
        }
        // Removed on success, and only the call that removes this instance passes, so each code
        // verifies at most once.
        if(!captchas.remove(Captcha.key(request.tenantId(), request.clientId(), request.captchaKey()), captcha)){
            throw new CaptchaIncorrectException();
        }
        return CaptchaRecord.newBuild()
                .type(captcha.type())
                .tenantId(captcha.tenantId())
                .clientId(captcha.clientId())
                .captchaKey(captcha.notifyKey())
                .captcha(captcha.captcha())
                .build();
    }

    private String captcha(){
        StringBuilder builder = new StringBuilder();
        // Each of the six digits is 0 to 9 and leading zeros are kept, e.g. "041937", giving
        // 1,000,000 possible codes.
        for (int i = 0; i < 6; i++){
            builder.append(rnd.nextInt(10));
        }
        return builder.toString();
    }

    private CaptchaEvent aCreatedEventWith(Captcha captcha){
        return CaptchaEvent.of(CaptchaEvent.Type.CREATED, captcha);
    }

    private void fire(CaptchaListener captchaListener, CaptchaEvent aEvent){
        // The returned future is dropped, so a failing listener never reaches the caller of
        // captcha.
        CompletableFuture.runAsync(()-> captchaListener.onEvent(aEvent));
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        Assert.notNull(captchaListener, "captchaListener must not be null.");
        this.captchaListener = captchaListener;
    }
}
