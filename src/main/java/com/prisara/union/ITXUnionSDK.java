/*
 * Gives the game one static entry that forwards data reports to whichever channel
 * ITXChannelManager holds at the moment of the call.
 */
package com.prisara.union;

import com.prisara.union.common.ITXChannelManager;
import com.prisara.union.entity.ITXDataEntity;

/**
 * 聚合SDK对外接口
 */
public class ITXUnionSDK {

    /**
     * 数据上报，交给当前渠道
     */
    public static void reportData(ITXDataEntity dataEntity) {
        ITXChannelManager.getInstance().Channel().reportData(dataEntity);
    }
}
