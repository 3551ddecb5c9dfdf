package project.ssrl.system.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The units of time, largest first, each with its length in seconds and its singular and plural
 * identifiers.
 */
public enum TimeUnit {
    /**
     * values() returns the units in declaration order, so they must stay largest first for the
     * split below.
     */
    DAY(86400, "day", "days"),
    HOUR(3600, "hour", "hours"),
    MINUTE(60, "minute", "minutes"),
    SECOND(1, "second", "seconds");

    private final long seconds;
    private final String[] identifiers;

    TimeUnit(long seconds, String... identifiers) {
        this.seconds = seconds;
        this.identifiers = identifiers;
    }

    public String[] getIdentifiers() {
        return identifiers;
    }

    /**
     * Splits an amount of seconds into one frame per unit present, largest first. For example, 61
     * gives one frame of 1 minute and one of 1 second.
     */
    public static List<TimeFrame> getTimeUnits(long amount) {
        List<TimeFrame> frames = new ArrayList<>();
        for (TimeUnit unit : values()) {
            // Units longer than what remains are skipped, so 0 or a negative amount gives an empty
            // list.
            if (amount < unit.seconds) continue;
            // A frame is created for its first unit and counted up for each further one.
            TimeFrame frame = new TimeFrame(unit);
            // The new frame already counts one, so a quotient of 3 adds two more.
            for (long n = 1; n < amount / unit.seconds; n++) {
                frame.add();
            }
            frames.add(frame);
            // What remains goes to the smaller units: 3661 gives 1 hour, then 61 gives 1 minute
            // and 1 second.
            amount %= unit.seconds;
        }
        return frames;
    }

    /**
     * Joins the frames' own texts with spaces, such as "1 minute 1 second".
     */
    public static String getFormatted(List<TimeFrame> frames) {
        return frames.stream().map(TimeFrame::getFormatted).collect(Collectors.joining(" "));
    }
}
