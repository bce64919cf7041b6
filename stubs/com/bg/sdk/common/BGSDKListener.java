// Stand-in for the BG platform SDK (sign-in, payment and reports): the SDK's general callback.
package com.bg.sdk.common;

import java.util.Map;

public interface BGSDKListener {
    void onFinish(Map<String, Object> map, String code);
}
