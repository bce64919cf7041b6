// Stand-in for the BG platform SDK (sign-in, payment and reports): channel parameters, read from the app's manifest meta-data.
package com.bg.sdk.common;

import android.os.Bundle;

public class BGCHParams {
    public static String getParams(String name) {
        Bundle metaData = BGSession.getApplication().getApplicationInfo().metaData;
        Object value = metaData == null ? null : metaData.get(name);
        return value == null ? "" : value.toString();
    }
}
