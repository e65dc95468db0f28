// Stand-in for the version checker library (not served): the look of the download's progress notification.
package com.allenliu.versionchecklibrary.v2.builder;

public class NotificationBuilder {

    private boolean ringtone;
    private int icon;
    private String ticker;
    private String contentTitle;
    private String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public boolean isRingtone() {
        return ringtone;
    }

    /**
     * Whether the notification sounds (once) when the download starts.
     */
    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTicker() {
        return ticker;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
