/*
 * Callback the channel calls once exiting the game has finished.
 */
package com.prisara.union.listener;

public interface ITXExitGameListener {
    void onExitFinish(Object o);
}
