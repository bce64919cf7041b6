// Stand-in for the BG platform SDK (sign-in, payment and reports): orders handed to pay, and the pay callbacks.
package com.bg.sdk.pay;

import java.util.HashMap;
import java.util.Map;

public class BGOrderManager {
    private static final BGOrderManager INSTANCE = new BGOrderManager();
    private final Map<String, BGOrderInfo> orders = new HashMap<>();

    public interface BGPayListener {
        void onPaySuccess(Object o);

        void onPayFail(Object o);
    }

    public static BGOrderManager getInstance() {
        return INSTANCE;
    }

    public void saveOrderInfo(BGOrderInfo orderInfo) {
        orders.put(orderInfo.getTradeNo(), orderInfo);
    }

    public BGOrderInfo getOrderInfoFromLocal(String orderId) {
        return orders.get(orderId);
    }
}
