/* Replacement for FFmpegAndroid, whose binaries run on Android devices only: runs the machine's ffmpeg. */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one ffmpeg command at a time as a background process and reports it on the main thread.
 * The system property ffmpeg.binary names the program; by default "ffmpeg" on the PATH.
 */
public class FFmpeg {
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Process process;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    private static String binary() {
        String name = System.getProperty("ffmpeg.binary", "ffmpeg");
        if (name.contains(File.separator)) {
            return new File(name).canExecute() ? name : null;
        }
        for (String dir : String.valueOf(System.getenv("PATH")).split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.canExecute()) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * Unlike the library, which loads its bundled binary in a background task, this only checks
     * that an ffmpeg executable exists on this machine and calls start, success and finish at once
     * on the caller's thread.
     */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (binary() == null) {
            throw new FFmpegNotSupportedException("ffmpeg is not installed");
        }
        handler.onStart();
        handler.onSuccess();
        handler.onFinish();
    }

    /**
     * Unlike the library's bundled Android binary, this runs the program named by ffmpeg.binary or
     * found on PATH, with stderr merged into the lines passed to onProgress.
     */
    public synchronized void execute(String[] command, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (isFFmpegCommandRunning()) {
            throw new FFmpegCommandAlreadyRunningException("an ffmpeg command is already running");
        }
        List<String> arguments = new ArrayList<>();
        arguments.add(String.valueOf(binary()));
        arguments.addAll(Arrays.asList(command));
        final Process started;
        try {
            started = new ProcessBuilder(arguments).redirectErrorStream(true).start();
        } catch (IOException e) {
            post(handler, "start", null);
            post(handler, "failure", e.toString());
            post(handler, "finish", null);
            return;
        }
        process = started;
        post(handler, "start", null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                int exit = -1;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        post(handler, "progress", line);
                    }
                    exit = started.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                }
                post(handler, exit == 0 ? "success" : "failure", output.toString());
                post(handler, "finish", null);
            }
        }).start();
    }

    private void post(final ExecuteBinaryResponseHandler handler, final String event, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case "start":
                        handler.onStart();
                        break;
                    case "progress":
                        handler.onProgress(message);
                        break;
                    case "success":
                        handler.onSuccess(message);
                        break;
                    case "failure":
                        handler.onFailure(message);
                        break;
                    default:
                        handler.onFinish();
                }
            }
        });
    }

    public boolean isFFmpegCommandRunning() {
        Process running = process;
        return running != null && running.isAlive();
    }

    public boolean killRunningProcesses() {
        Process running = process;
        if (running == null) {
            return false;
        }
        running.destroy();
        return true;
    }
}
