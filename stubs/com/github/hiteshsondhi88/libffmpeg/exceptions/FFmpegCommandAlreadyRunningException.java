/* Replacement for FFmpegAndroid, whose binaries run on Android devices only: runs the machine's ffmpeg. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
