/*
 * Counts occurrences of one TimeUnit, starting at one, for formatted display.
 */
package project.ssrl.system.utils;

public class TimeFrame {
    private long n = 1;
    private TimeUnit timeUnit;

    public TimeFrame(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void add() {
        this.n++;
    }

    public long get() {
        return n;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public String getFormatted() {
        // With n=1 it uses identifiers[0]; n=3 gives "3 " plus identifiers[1]; n=0 gives empty.
        return n == 0 ? "" : n + " " + (n == 1 ? timeUnit.getIdentifiers()[0] : timeUnit.getIdentifiers()[1]);
    }
}
