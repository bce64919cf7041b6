/*
 * Callback the channel runs once its mainInit has finished.
 */
package com.prisara.union.listener;

public interface ITXInitListener {
    void onInitFinish(Object o);
}
