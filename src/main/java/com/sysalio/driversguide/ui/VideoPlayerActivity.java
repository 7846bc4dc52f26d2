/*
 * Plays one video from the "Video Path" intent extra with an ExoPlayer that reads through a
 * progressive media source, starting as soon as it is ready. The playback position is saved across
 * recreation and restored by seeking. When playback ends the activity finishes itself, and finish
 * returns the current position and duration in milliseconds as the result. The Countly session
 * follows onStart and onStop.
 */
package com.sysalio.driversguide.ui;

import app.binding.PlayerLayoutBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.media3.common.util.Util;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

public final class VideoPlayerActivity extends Activity {
	public static final Companion Companion = new Companion(null);
	/**
	 * Set in onCreate; finish, onDestroy and onSaveInstanceState use it without a check, so they
	 * assume onCreate has run.
	 */
	private PlayerLayoutBinding binding;

	@Override
	public void finish() {
		Intent result = new Intent();
		Player player = this.binding.playerView.getPlayer();
		// The caller reads playerPositionMs and videoLengthMs from the result intent.
		result.putExtra("playerPositionMs", player != null ? player.getCurrentPosition() : null);

		player = this.binding.playerView.getPlayer();
		result.putExtra("videoLengthMs", player != null ? player.getDuration() : null);
		// -1 is the platform's RESULT_OK.
		this.setResult(-1, result);

		player = this.binding.playerView.getPlayer();
		if (player != null) {
			// The player is released before super.finish(); onDestroy also releases whatever
			// player the view still holds.
			player.release();
		}

		super.finish();
	}

	@Override
	protected void onCreate(Bundle key) {
		super.onCreate(key);
		PlayerLayoutBinding inflated = PlayerLayoutBinding.inflate(this.getLayoutInflater());
		this.binding = inflated;

		this.setContentView(inflated.getRoot());
		String path = this.getIntent().getStringExtra("Video Path");
		// Without the extra, the view never gets a player and the screen stays empty until it is
		// closed.
		if (path != null) {
			timber.log.Timber.Forest.i("[VIDEO] Preparing to play video at path: " + path);
			final Player player = this.buildPlayer(path);

			PlayerView playerView = this.binding.playerView;
			playerView.setPlayer(player);
			Player currentPlayer = playerView.getPlayer();
			if (currentPlayer != null) {
				currentPlayer.setPlayWhenReady(true);
			}

			currentPlayer = playerView.getPlayer();
			if (currentPlayer != null) {
				// Restores the position saved in onSaveInstanceState: a rotation at 12,000 ms
				// saves 12000 under "playerPosition", and the new instance seeks there; a first
				// launch starts at 0.
				currentPlayer.seekTo(key != null ? key.getLong("playerPosition") : 0L);
			}

			Player listenedPlayer = playerView.getPlayer();
			if (listenedPlayer != null) {
				// Finishing here also sends the result, because finish() fills it in.
				listenedPlayer.addListener(new Player.Listener() {
					@Override
					public void onPlaybackStateChanged(int playbackState) {
						Player.Listener.super.onPlaybackStateChanged(playbackState);
						// Playback has ended
						if (playbackState == 4) {
							VideoPlayerActivity.this.finish();
						}
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Player player = this.binding.playerView.getPlayer();
		if (player != null) {
			player.release();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Player player = this.binding.playerView.getPlayer();
		// This key is read only by onCreate and is separate from the result extras set in finish.
		outState.putLong("playerPosition", player != null ? player.getCurrentPosition() : 0L);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (ly.count.android.sdk.Countly.sharedInstance().isInitialized()) {
			ly.count.android.sdk.Countly.sharedInstance().onStart(this);
		}
	}

	@Override
	protected void onStop() {
		if (ly.count.android.sdk.Countly.sharedInstance().isInitialized()) {
			ly.count.android.sdk.Countly.sharedInstance().onStop();
		}
		super.onStop();
	}

	private final Player buildPlayer(String path) {
		// The user agent is built from getApplicationInfo().name; DefaultDataSource reads local
		// and content URIs itself and uses this HTTP factory for network URIs.
		DefaultHttpDataSource.Factory dataSourceFactory = (new DefaultHttpDataSource.Factory()).setUserAgent(Util.getUserAgent(this, this.getApplicationInfo().name));
		DefaultDataSource.Factory defaultFactory = new DefaultDataSource.Factory(this, dataSourceFactory);
		MediaItem mediaItem = MediaItem.fromUri(Uri.parse(path));
		ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(defaultFactory)).createMediaSource(mediaItem);
		androidx.media3.exoplayer.ExoPlayer exoPlayer = (new androidx.media3.exoplayer.ExoPlayer.Builder(this)).build();
		exoPlayer.setMediaSource(mediaSource);
		// prepare() starts loading, and onCreate then sets play-when-ready, so playback begins
		// once enough is buffered.
		exoPlayer.prepare();
		return exoPlayer;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
