package io.atwork.clientcenter.notify.api;

/**
 * 通知服务
 */
public interface NotifyService {

    /**
     * 发送通知
     * 
     * @param request 发送请求 {@link NotifySendRequest}
     */
    void send(final NotifySendRequest request);

}
