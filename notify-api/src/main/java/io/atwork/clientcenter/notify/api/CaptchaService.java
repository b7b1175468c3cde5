package io.atwork.clientcenter.notify.api;

/**
 * 验证码服务
 */
public interface CaptchaService {

    /**
     * 生成验证码
     * 
     * @param request the parameter
     */
    void captcha(final CaptchaRequest request);

    /**
     * 验证验证码是否正确
     * 
     * @param request 校验参数
     * @return 验证通过时，返回验证的记录 {@link CaptchaRecord}
     */
    CaptchaRecord verify(final CaptchaVerifyRequest request);
}
