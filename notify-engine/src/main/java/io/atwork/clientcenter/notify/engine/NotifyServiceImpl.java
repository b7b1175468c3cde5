/*
 * Turns a send request into a Notify and delivers it through the first configured handler whose
 * support accepts it. When no handler matches, it falls back to a new DefaultNotifyHandler. The
 * list order given to setClientNotifies therefore decides precedence.
 */
package io.atwork.clientcenter.notify.engine;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import io.atwork.clientcenter.notify.api.NotifySendRequest;
import io.atwork.clientcenter.notify.api.NotifyService;
import io.atwork.clientcenter.notify.spi.ClientNotifyHandler;
import io.atwork.clientcenter.notify.spi.DefaultNotifyHandler;
import io.atwork.clientcenter.notify.spi.Notify;

import java.util.List;
import java.util.Optional;

/**
 * 客户通知服务实现。
 *
 */
public class NotifyServiceImpl implements NotifyService {


    /**
     * Starts empty, so until handlers are set every notify goes to the default handler.
     */
    private List<ClientNotifyHandler> clientNotifies = Lists.newArrayList();


    @Override
    public void send(NotifySendRequest request) {
        Notify notify = Notify.newBuild()
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .notifyKey(request.notifyKey())
                .message(request.message())
                .type(request.type())
                .build();
        ofClientNotify(notify).send(notify);
    }

    private ClientNotifyHandler ofClientNotify(Notify notify) {
        Optional<ClientNotifyHandler> opt = clientNotifies.stream()
                .filter(it -> it.support(notify))
                .findFirst();
        // A fresh default handler is created on each unmatched send.
        return opt.isPresent() ? opt.get() : new DefaultNotifyHandler();

    }

    public void setClientNotifies(List<ClientNotifyHandler> clientNotifies) {
        // copyOf snapshots the list, so later changes to the caller's list have no effect; a null
        // list or null element throws.
        this.clientNotifies = ImmutableList.copyOf(clientNotifies);
    }
}
