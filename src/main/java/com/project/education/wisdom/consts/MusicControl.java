/*
 * String action names, each built by appending a word directly to one shared prefix with no
 * separator; PREFIX holds that prefix alone.
 */
package com.project.education.wisdom.consts;

/**
 * broadcast musicPlayer control broadcast constant
 */
public class MusicControl {
    /**
     * For example, STOP is the prefix followed straight away by "stop", with no dot between them.
     */
    public static final String STOP = "com.example.musicdev.localmusicplayer" + "stop";
    public static final String PLAY = "com.example.musicdev.localmusicplayer" + "play";
    public static final String PAUSE = "com.example.musicdev.localmusicplayer" + "pause";
    public static final String NEXTSONG = "com.example.musicdev.localmusicplayer" + "next";
    public static final String LASTSONG = "com.example.musicdev.localmusicplayer" + "last";

    public static final String PREFIX = "com.example.musicdev.localmusicplayer";
}
