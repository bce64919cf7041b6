// Stand-in for the BG platform SDK (sign-in, payment and reports): login-out callbacks.
package com.bg.sdk.login;

public interface BGLoginOutListener {
    void loginOutSuccess(Object o);

    void loginOutFail(String msg);
}
