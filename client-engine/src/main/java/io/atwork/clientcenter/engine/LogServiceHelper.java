/*
 * Copies the six fields of a LogRequest into a new, unsaved Log made with Log's builder;
 * LogServiceImpl uses it as the source of the values to store.
 */
package io.atwork.clientcenter.engine;

import io.atwork.clientcenter.api.LogRequest;
import io.atwork.clientcenter.domain.Log;

final class LogServiceHelper {

    static Log asLog(LogRequest request) {
        return Log.newBuilder()
                .deviceId(request.deviceId())
                .ip(request.ip())
                .lastLoginIp(request.lastLoginIp())
                .devicePlatform(request.devicePlatform())
                .tenantId(request.tenantId())
                .clientId(request.clientId())
                .build();
    }
}
