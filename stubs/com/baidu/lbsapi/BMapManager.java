// Stand-in for the Baidu panorama SDK's manager (its key check is a Baidu service): init accepts.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
