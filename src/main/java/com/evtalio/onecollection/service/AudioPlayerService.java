/*
 * Bound service that wraps one MediaPlayer playing audio from a path or URL. A client binds, gets
 * the service through LocalBinder, may set a PlaybackListener, and then calls play. After that,
 * start, pause, seekToProgress and the progress getters all act on that same player. The player is
 * created lazily in play and is reused by later plays after stop and reset. release and onUnbind
 * free it and set it to null, and the next play builds a new one.
 */
package com.evtalio.onecollection.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.evtalio.onecollection.util.ToastUtils;

import java.io.IOException;

/**
 * 介绍：音频播放器
 */

public class AudioPlayerService extends Service {

	private MediaPlayer player;
	/**
	 * Last buffering percent the player reported, from 0 to 100; play does not reset it.
	 */
	private int bufferPercent;
	private PlaybackListener listener;

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public int getBufferPercent() {
		return bufferPercent;
	}

	public void seekToProgress(float progress) {
		if (player != null) {
			// progress is a fraction of the duration: 0.5 on a 120000 ms track seeks to 60000 ms.
			player.seekTo((int)(player.getDuration() * progress));
		}
	}

	public class LocalBinder extends Binder {
		public AudioPlayerService getService() {
			return AudioPlayerService.this;
		}
	}
	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void play(String path, final boolean async) {

		if (player == null) {
			player = new MediaPlayer();
		} else {
			// Stopping and resetting returns the reused player to the idle state, where
			// setDataSource is allowed again.
			player.stop();
			player.reset();
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (listener != null) {
					listener.onPlaybackCompleted();
				}
			}
		});
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				player.start();
				boolean playing = player.isPlaying();
				if (playing) {
					listener.onPlaybackStarted();
				}
				String status = playing ? "正在播放" : "没有播放";
				Log.v("conan", getClass().getSimpleName() + "---onPrepared");
				Log.v("conan", getClass().getSimpleName() + "---onPrepared === " + status);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.v("conan", getClass().getSimpleName() + "---what = " + what);
				if (what == -38 && async) {
					ToastUtils.showToast("网络不好，无法加载录音，请稍候再试");
				}
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// the completion listener.
				return true;
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				Log.v("conan", getClass().getSimpleName() + "---percent = " + percent);
				bufferPercent = percent;
			}
		});
		try {
			player.setDataSource(path);
			// With async the call returns at once and playback begins in onPrepared; otherwise
			// prepare blocks the calling thread until the source is ready.
			if (async) {
				player.prepareAsync();
			} else {
				player.prepare();
			}
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.showToast("网络不好，无法加载录音，请稍候再试");
		} catch (IllegalStateException e) {
			ToastUtils.showToast("状态错误");
		}
	}

	public boolean isPlaying() {
		return (player != null) && player.isPlaying();
	}

	public float getProgress() {
		// Fraction played: 30000 ms of 120000 ms gives 0.25. Returns -1 when no player exists.
		return player != null ? player.getCurrentPosition() * 1.0f / player.getDuration() : -1;
	}

	public float getDuration() {
		return player == null ? -1 : player.getDuration();
	}

	public void start() {
		if (player != null) {
			player.start();
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void release() {
		if (player != null) {
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		release();
		return super.onUnbind(intent);
	}

	public interface PlaybackListener {
		void onPlaybackStarted();
		void onPlaybackCompleted();
	}
}
