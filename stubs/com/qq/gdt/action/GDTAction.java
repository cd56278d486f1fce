// Stand-in for the GDT action SDK (ad conversion tracking): each action is one log line, tag "GDTAction".
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    static final String TAG = "GDTAction";

    public static void init(Context context, String appId, String secKey, ChannelType channel, String userId) {
        // secKey and context are ignored here, while the real SDK uses them to set up tracking.
        Log.i(TAG, "init " + appId + " " + channel + " " + userId);
    }

    public static void logAction(String action) {
        Log.i(TAG, action);
    }

    public static void setPrivateController(PrivateController controller) {
        Log.i(TAG, "setPrivateController phoneState=" + controller.isCanUsePhoneState());
    }

    public static void setUserUniqueId(String userId) {
        Log.i(TAG, "setUserUniqueId " + userId);
    }
}
