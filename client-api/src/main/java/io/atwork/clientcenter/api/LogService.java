/*
 * Single entry point that accepts one LogRequest and returns nothing to the caller.
 */
package io.atwork.clientcenter.api;

/**
 * 登录日志
 */
public interface LogService {

    void log(LogRequest log);
}
