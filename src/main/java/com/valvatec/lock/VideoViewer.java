package com.valvatec.lock;

import android.widget.MediaController;
import android.widget.VideoView;

import com.applock.app.lock.R;

/**
 * Plays one video, picked by the same extras as PictureViewer among the videos.
 */
public class VideoViewer extends PictureViewer {
    @Override
    byte getFileType() {
        // 1 picks videos among the vault's files. Only the file type changes the lookup.
        return 1;
    }

    @Override
    void show(String path) {
        setContentView(R.layout.video_viewer);
        VideoView video = (VideoView) findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(path);
        // Playback starts as soon as the view is shown.
        video.start();
    }
}
