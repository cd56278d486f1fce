// Stand-in for the GDT action SDK's privacy switches (ad conversion tracking).
package com.qq.gdt.action;

public interface PrivateController {
    boolean isCanUsePhoneState();
}
