// Stand-in for the BG platform SDK (sign-in, payment and reports): exit callback.
package com.bg.sdk.login;

public interface BGExitGameListener {
    void exit(Object o);
}
