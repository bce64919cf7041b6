// Stand-in for the GDT ad SDK (an outside ad service): its initialisation.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        System.out.println("GDT initWith " + appId);
        return true;
    }
}
