/*
 * Receives one of three payment outcomes, each called by the matching PayListenerUtils method.
 */
package com.quatevex.master.util;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
