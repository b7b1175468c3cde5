/*
 * Keeps one Log per tenant and client: log looks up the existing entry and updates it with the
 * request's values, or saves a new entry when none exists.
 */
package io.atwork.clientcenter.engine;

import io.atwork.clientcenter.api.LogRequest;
import io.atwork.clientcenter.api.LogService;
import io.atwork.clientcenter.domain.Log;

import javax.transaction.Transactional;

@Transactional
public class LogServiceImpl implements LogService {

    @Override
    public void log(LogRequest request) {
        Log oldLog = Log.of(request.tenantId(), request.clientId());
        Log log = LogServiceHelper.asLog(request);
        // Log.of signals a missing entry with null, and the freshly built log then becomes the
        // stored one.
        if (oldLog != null) {
            oldLog.update(log);
            oldLog.save();
        } else {
            log.save();
        }
    }
}
