// Stand-in for the BG platform SDK (sign-in, payment and reports): init callback.
package com.bg.sdk.init;

public interface BGInitListener {
    void initFinish(Object o);
}
