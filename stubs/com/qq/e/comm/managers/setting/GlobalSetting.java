// Stand-in for the GDT ads SDK's global settings (an ad service): a plain ad has nothing to set.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setChannel(int channelId) {
    }
}
