package com.gs.garbhsanskarguru.activity;

/** The daily tasks' video player (extra "URL"): the same screen as YoutubeVideoDialogActivity. */
public class YoutubeVideoDialogActivityTwo extends YoutubeVideoDialogActivity {
}
