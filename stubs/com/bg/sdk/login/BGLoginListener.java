// Stand-in for the BG platform SDK (sign-in, payment and reports): login callbacks.
package com.bg.sdk.login;

public interface BGLoginListener {
    void loginSuccess(BGLoginInfo loginInfo);

    void loginFail(String msg);
}
