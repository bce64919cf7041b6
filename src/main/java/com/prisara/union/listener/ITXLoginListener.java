/*
 * Game-side login callback: the entity on success, a message on failure.
 */
package com.prisara.union.listener;

import com.prisara.union.entity.ITXLoginEntity;

public interface ITXLoginListener {
    void loginSuccess(ITXLoginEntity loginEntity);

    void loginFail(String msg);
}
