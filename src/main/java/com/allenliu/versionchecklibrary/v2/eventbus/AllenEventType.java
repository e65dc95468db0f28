package com.allenliu.versionchecklibrary.v2.eventbus;

/**
 * Integer event codes; each constant has a distinct value, and 99 is not assigned.
 */
public class AllenEventType {
  /**
   * show dialog
   */
  public final static int SHOW_VERSION_DIALOG = 97;
  /**
   * start download
   */
  public final static int START_DOWNLOAD_APK = 98;
  /**
   * update progress
   */
  public final static int UPDATE_DOWNLOADING_PROGRESS = 100;
  /**
   * download complete
   */
  public final static int DOWNLOAD_COMPLETE = 101;

  /**
   * close activity
   */
  public final static int CLOSE_DOWNLOADING_ACTIVITY = 102;
  /**
   * stop service
   */
  public final static int STOP_SERVICE = 103;
  /**
   * close dialog activity
   */
  public final static int CLOSE = 104;



}
