/*
 * A lazily created single instance holds the channel that ITXUnionSDK and the game's other calls
 * go to; setChannel swaps it for calls made afterwards.
 */
package com.prisara.union.common;

/**
 * Holds the current channel: an ITXDefaultChannel until another is set.
 */
public class ITXChannelManager {
    private static ITXChannelManager instance;
    private ITXApi channel = new ITXDefaultChannel();

    private ITXChannelManager() {
    }

    public static ITXChannelManager getInstance() {
        if (instance == null)
            instance = new ITXChannelManager();
        return instance;
    }

    public ITXApi Channel() {
        return channel;
    }

    /**
     * Pass a non-null channel: ITXUnionSDK uses the result of Channel() without checking it.
     */
    public void setChannel(ITXApi channel) {
        this.channel = channel;
    }
}
