/*
 * Listens on the captcha event stream and turns each CREATED event into one NotifySendRequest. The
 * request carries the captcha's type, tenant, client, notify key and code. Events of any other
 * type send nothing. Sending happens inside onEvent, on the thread that publishes the event.
 */
package io.atwork.clientcenter.notify.engine;

import io.atwork.clientcenter.notify.api.NotifySendRequest;
import io.atwork.clientcenter.notify.api.NotifyService;
import io.atwork.clientcenter.notify.domain.Captcha;
import io.atwork.clientcenter.notify.spi.event.CaptchaEvent;
import io.atwork.clientcenter.notify.spi.event.CaptchaListener;

/**
 * Delivers each created captcha: its code goes through NotifyService to the captcha's notify key,
 * by the handler that supports its type.
 */
public class CaptchaNotifyListener implements CaptchaListener {

    /**
     * The config passes the NotifyService bean here, so captcha mail and SMS go through the same
     * handlers as direct sends.
     */
    private final NotifyService notifyService;

    public CaptchaNotifyListener(NotifyService notifyService) {
        this.notifyService = notifyService;
    }

    @Override
    public void onEvent(CaptchaEvent event) {
        // Any event type other than CREATED returns without sending, so other captcha events never
        // produce a message.
        if (event.type() != CaptchaEvent.Type.CREATED) {
            return;
        }
        Captcha captcha = event.captcha();
        // The captcha's type selects the handler, such as email or SMS. The message is the bare
        // code, which is why the tests read the mail body or SMS text as the code.
        notifyService.send(NotifySendRequest.newBuilder(captcha.type())
                .tenantId(captcha.tenantId())
                .clientId(captcha.clientId())
                .notifyKey(captcha.notifyKey())
                .message(captcha.captcha())
                .build());
    }
}
