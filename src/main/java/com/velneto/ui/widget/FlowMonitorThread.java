/*
 * Thread whose run only defers to Thread.run, so a started instance does nothing and ends.
 */
package com.velneto.ui.widget;

public class FlowMonitorThread extends Thread {
    @Override
    public void run() {
        super.run();
    }
}
