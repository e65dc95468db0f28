/*
 * Mutable pair of doubles for one stall: when it began and how long it lasted; no unit is fixed
 * here.
 */
package mlab.android.gmos.pojo;

public class StallInfo {
    /**
     * Both values are stored unchecked, so a negative or zero stall time is accepted.
     */
    public StallInfo(double startTime, double stallTime) {
        this.startTime = startTime;
        this.stallTime = stallTime;
    }

    private double startTime;
    private double stallTime;

    public double getStallTime() {
        return stallTime;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStallTime(double stallTime) {
        this.stallTime = stallTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }
}
