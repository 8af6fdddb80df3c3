package com.project.education.wisdom.bean;

/**
 * An EventBus message carrying one text (ShopActivity shows it as the points).
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
