// Stand-in for the GDT action SDK's channel types (ad conversion tracking).
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
