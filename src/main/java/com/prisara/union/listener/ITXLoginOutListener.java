/*
 * Game-side logout callback, registered through ITXSession: a success object or a failure message.
 */
package com.prisara.union.listener;

public interface ITXLoginOutListener {
    void loginOutSuccess(Object o);

    void loginOutFail(String msg);
}
