package com.landalix.appbasic.bean;

import android.graphics.drawable.Drawable;

public class AppInfoInPhoneBean {
    private String name;
    private boolean selected;
    private String apkPath;
    private String packageName;
    private String versionName;
    private long fileSize;
    private Drawable icon;

    public AppInfoInPhoneBean(String name, Drawable icon, String apkPath, String packageName) {
        this.name = name;
        this.icon = icon;
        this.apkPath = apkPath;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Drawable getIcon() {
        return icon;
    }
}
