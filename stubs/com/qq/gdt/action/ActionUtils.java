// Stand-in for the GDT action SDK's action helpers (ad conversion tracking): each action is one log line.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
        Log.i(GDTAction.TAG, "REGISTER " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i(GDTAction.TAG, "LOGIN " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
            String currency, int value, boolean success) {
        Log.i(GDTAction.TAG, "PURCHASE " + type + " " + name + " " + id + " " + num + " " + channel
                + " " + currency + " " + value + " " + success);
    }
}
