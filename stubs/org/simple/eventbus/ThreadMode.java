// Stand-in for org.simple.eventbus's ThreadMode: the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** 主线程 */
    MAIN
}
