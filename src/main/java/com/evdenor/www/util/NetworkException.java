/*
 * All the work happens in the constructor: creating an instance immediately posts the
 * network-error message, and the object keeps no state.
 */
package com.evdenor.www.util;

import android.os.Handler;
import android.os.Message;

import com.evdenor.www.constants.UrlConstants;

/**
 * 向 handler 发送网络异常消息（what 为 0）
 */
public class NetworkException {
    public NetworkException(Handler handler) {
        Message message = handler.obtainMessage(UrlConstants.NETEXCEPTION);
        message.sendToTarget();
    }
}
