package app.tracker;

import text.TextBuilder;

/**
 * A racer's race clock. start runs it from now; update and stop set elapsed to the time run plus
 * the added time (a racer finished by projection gets the projected rest of its race added), and
 * text to elapsed as minutes, seconds and milliseconds ("1:05.250").
 */
public final class Tracker {
    public long startTime;
    public long elapsed;
    public long added;
    public boolean running;
    public String text = "0:00.000";

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.added = 0L;
        this.elapsed = 0L;
        this.running = true;
        this.format();
    }

    public void update() {
        if (this.running) {
            this.elapsed = System.currentTimeMillis() - this.startTime + this.added;
            this.format();
        }
    }

    public void stop() {
        this.update();
        this.running = false;
    }

    private void format() {
        final long millis = this.elapsed % 1000L;
        final long seconds = (this.elapsed / 1000L) % 60L;
        final long minutes = this.elapsed / 60000L;
        final TextBuilder builder = new TextBuilder();
        builder.append(minutes);
        builder.append(seconds < 10L ? ":0" : ":");
        builder.append(seconds);
        builder.append(millis < 10L ? ".00" : millis < 100L ? ".0" : ".");
        builder.append(millis);
        this.text = builder.toString();
    }

    public String toString() {
        return this.text;
    }
}
