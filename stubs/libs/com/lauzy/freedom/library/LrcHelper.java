// Stand-in for LyricView (com.lauzy.freedom.library), which no registry here serves: parses LRC text
// ("[mm:ss.xx]words", several time tags may lead one line; tags such as [ti:..] are skipped) into
// timed lines sorted by time.
package com.lauzy.freedom.library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcHelper {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    private LrcHelper() {
    }

    /** The file's timed lines, or an empty list when it cannot be read. */
    public static List<Lrc> parseLrcFromFile(File file) {
        List<Lrc> lrcs = new ArrayList<>();
        if (file == null || !file.isFile()) {
            return lrcs;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                parseLine(line, lrcs);
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
        Collections.sort(lrcs, new Comparator<Lrc>() {
            @Override
            public int compare(Lrc a, Lrc b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        return lrcs;
    }

    private static void parseLine(String line, List<Lrc> out) {
        line = line.replace("\uFEFF", "").trim();
        Matcher m = TIME_TAG.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        while (m.find() && m.start() == end) {
            long minutes = Long.parseLong(m.group(1));
            long seconds = Long.parseLong(m.group(2));
            long millis = 0;
            String fraction = m.group(3);
            if (fraction != null) {
                // ".5" is half a second, ".05" five hundredths, ".005" five thousandths
                millis = Long.parseLong(fraction);
                for (int i = fraction.length(); i < 3; i++) {
                    millis *= 10;
                }
            }
            times.add(minutes * 60000 + seconds * 1000 + millis);
            end = m.end();
        }
        String text = line.substring(end).trim();
        for (Long time : times) {
            out.add(new Lrc(time, text));
        }
    }
}
