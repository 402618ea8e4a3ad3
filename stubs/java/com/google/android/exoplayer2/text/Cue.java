/* Stand-in for Cue of ExoPlayer 2: a subtitle line (the stand-in renders no subtitles). */
package com.google.android.exoplayer2.text;

public class Cue {
}
