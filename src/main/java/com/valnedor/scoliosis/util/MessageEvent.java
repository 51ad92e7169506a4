/*
 * Carries one string value, set and read through its accessors, as the payload of an event.
 */
package com.valnedor.scoliosis.util;

/*@功能：通知处理事件用的
 */
public class MessageEvent {

    private String slideOffset;

    public String getSlideOffset() {
        return slideOffset;
    }

    public void setSlideOffset(String slideOffset) {
        this.slideOffset = slideOffset;
    }
}
