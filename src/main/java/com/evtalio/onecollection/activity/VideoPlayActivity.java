/*
 * Plays one video URL full screen, with controls that appear on a tap and hide again after three
 * seconds while playing. Two progress bars track playback: one inside the pause controls, and a
 * thin one shown whenever the controls are hidden. A TimerTask feeds both every 50 ms, and it runs
 * only between onResume and onPause. Dragging either bar sets seeking, which stops those updates,
 * and seeks by a fraction of the duration. Position and finished state survive recreation through
 * the saved-instance bundle and are applied once the player is prepared.
 */
package com.evtalio.onecollection.activity;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.VideoPlayBaseBinding;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.view.UploadProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback,
        UploadProgressBar.OnProgressStatusChangeListener {

    private String videoUrl;

    private VideoPlayBaseBinding binding;

    /**
     * Millisecond position restored from saved state; onPrepared skips the seek when it is 0.
     */
    private int savedPosition;

    private boolean playFinished;

    private int duration;

    private boolean seeking;

    private Timer timer = new Timer();

    /**
     * True while the video is meant to play; the play button's selected state is its inverse, so
     * selected shows the paused look.
     */
    private boolean playing = true;

    private VideoPlayActivity.ProgressTask progressTask;

    private boolean controlsVisible;

    /**
     * Runs on the main thread and hides the controls only if the video is still playing, so a
     * paused video keeps its controls.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (playing) {
                setControlsVisible(false);
                controlsVisible = false;
            }
        }
    };

    private void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.btnVideoPlay.setVisibility(visibility);
        binding.videoPlayProgressWhilePauseLl.setVisibility(visibility);
        binding.btnReturn.setVisibility(visibility);
        // The thin full-screen bar is shown exactly when the other controls are hidden.
        binding.videoPlayProgressWhileFullScreen.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void readVideoUrl() {
        videoUrl = getIntent().getStringExtra("video_url");
    }

    private void initPlayer() {
        binding = DataBindingUtil.setContentView(this, R.layout.video_play_view);
        binding.stateLayout.showLoading();
        binding.btnReturn.setVisibility(View.GONE);
        setControlsVisible(false);
        //为videoView设置视频源。
        Uri uri = Uri.parse(videoUrl);
        binding.videoView.setVideoURI(uri);
        //让VideoView获取焦点
        binding.videoView.requestFocus();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                binding.stateLayout.hideAll();
                // For a recreated screen whose video had finished, starting and then simulating a
                // play-button click while playing is true pauses it again and shows the paused
                // look.
                if (!playFinished) {
                    binding.videoView.start();
                    if (savedPosition != 0) {
                        binding.videoView.seekTo(savedPosition);
                    }
                } else {
                    binding.videoView.start();
                    binding.btnVideoPlay.performClick();
                }
                // Duration is read only once the player is prepared; seeking and the progress
                // fractions both divide or scale by it.
                duration = binding.videoView.getDuration();
                binding.videoPlayProgressDuration.setText(DateUtils.formatDuration(duration, ""));
            }
        });
        binding.videoView.setOnCompletionListener(this);
    }

    private void bindListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each tap toggles the controls, and showing them schedules a hide message three
                // seconds later, which hideHandler ignores if playback is paused. Returning false
                // leaves the touch unconsumed.
                controlsVisible = !controlsVisible;
                setControlsVisible(controlsVisible);
                if (controlsVisible) {
                    hideHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideHandler.sendEmptyMessage(0);
                        }
                    }, 3 * 1000);
                }
                return false;
            }
        });
        binding.btnVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected is set from the state before the toggle: pausing marks the button
                // selected, while resuming clears it and hides the controls.
                binding.btnVideoPlay.setSelected(playing);
                if (playing) {
                    binding.videoView.pause();
                } else {
                    binding.videoView.start();
                    playFinished = false;
                    setControlsVisible(false);
                    controlsVisible = false;
                }
                playing = !playing;
            }
        });

        binding.videoPlayProgressWhilePause.setOnProgressStatusChangeListener(this);
        binding.videoPlayProgressWhilePause.requestFocus();
        binding.videoPlayProgressWhileFullScreen.setOnProgressStatusChangeListener(this);
        binding.videoPlayProgressWhileFullScreen.requestFocus();
        binding.videoView.getHolder().addCallback(this);
    }

    @Override
    public void onTouchStateChanged(boolean touchEnabled, float positionPercentage) {
        seeking = touchEnabled;
        // The fraction is scaled by the duration, e.g. 0.25 of a 120000 ms video seeks to 30000
        // ms.
        binding.videoView.seekTo((int) (positionPercentage * duration));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion leaves the controls visible and the button in the paused look, and the flag
        // makes a recreated screen return to that state.
        playFinished = true;
        controlsVisible = true;
        playing = false;
        binding.btnVideoPlay.setSelected(true);
        setControlsVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("position");
            playFinished = savedInstanceState.getBoolean("isPlayFinished");
        }
        readVideoUrl();
        initPlayer();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressTask != null) {
            // A cancelled TimerTask or Timer cannot be scheduled again, so both are dropped here
            // and rebuilt in onResume.
            progressTask.cancel();
            progressTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressTask == null) {
            progressTask = new VideoPlayActivity.ProgressTask();
        }
        if (timer == null) {
            timer = new Timer();
        }
        // Starts at once and repeats every 50 ms on the timer thread.
        timer.schedule(progressTask, 0, 50);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is kept only while playing; a screen saved while paused reopens from the
        // start.
        if (playing) {
            outState.putInt("position", binding.videoView.getCurrentPosition());
        }
        if (playFinished) {
            outState.putBoolean("isPlayFinished", true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing through the button keeps the playing flag and the button look in step with the
        // player.
        if (binding.videoView.isPlaying()) {
            binding.btnVideoPlay.performClick();
        }
        Log.v("jdoe", getClass().getSimpleName() + "---onStop");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v("jdoe", getClass().getSimpleName() + "---surfaceCreated");
        // A new surface resets the screen to the playing state with the controls hidden.
        playing = true;
        binding.btnVideoPlay.setSelected(false);
        setControlsVisible(false);
        controlsVisible = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            // Skipped while the user drags a bar, so the timer does not fight the drag.
            if (!seeking) {
                final int position = binding.videoView.getCurrentPosition();
                float positionPercentage = position * 1.0f / duration;
                // The player reports buffering from 0 to 100, scaled here to a fraction, e.g. 40
                // becomes 0.4.
                float bufferPercentage = binding.videoView.getBufferPercentage() * 1.0f / 100;

                binding.videoPlayProgressWhileFullScreen.setCurrentPositionPercentage(positionPercentage);
                binding.videoPlayProgressWhileFullScreen.setBufferPositionPercentage(bufferPercentage);
                // postInvalidate is used because this runs on the timer thread; the text view is
                // updated through runOnUiThread for the same reason.
                binding.videoPlayProgressWhileFullScreen.postInvalidate();

                binding.videoPlayProgressWhilePause.setCurrentPositionPercentage(positionPercentage);
                binding.videoPlayProgressWhilePause.setBufferPositionPercentage(bufferPercentage);
                binding.videoPlayProgressWhilePause.postInvalidate();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.videoPlayProgressCurrentPosition.setText(DateUtils.formatDuration(position, ""));
                    }
                });
            }
        }
    }

}
