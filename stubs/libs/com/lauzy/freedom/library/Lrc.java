// Stand-in for LyricView (com.lauzy.freedom.library), which no registry here serves: one timed line
// of an LRC lyrics file.
package com.lauzy.freedom.library;

public class Lrc {

    private final long time;
    private final String text;

    public Lrc(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /** Start of the line, in milliseconds. */
    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return time + ":" + text;
    }
}
