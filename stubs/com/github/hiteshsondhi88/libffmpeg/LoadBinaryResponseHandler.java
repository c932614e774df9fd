/* Replacement for FFmpegAndroid, whose binaries run on Android devices only: runs the machine's ffmpeg. */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
