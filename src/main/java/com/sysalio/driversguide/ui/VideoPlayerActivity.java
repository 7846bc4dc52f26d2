package com.sysalio.driversguide.ui;

import app.binding.PlayerLayoutBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import P.F_2;

import R.g_2;
import R.h_2;

import Z.B_2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.k_2;
import androidx.media3.common.q_2;
import androidx.media3.ui.PlayerView;

/**
 * Full-screen player for one video. It hands its position and length back to the caller as the
 * result.
 */
public final class VideoPlayerActivity extends Activity {
	public static final Companion Companion = new Companion(null);
	private PlayerLayoutBinding binding;

	@Override
	public void finish() {
		Intent result = new Intent();
		q_2 player = this.binding.playerView.getPlayer();
		// Without a player, both playerPositionMs and videoLengthMs are put as null. The result
		// code -1 is RESULT_OK.
		result.putExtra("playerPositionMs", player != null ? player.e0() : null);

		player = this.binding.playerView.getPlayer();
		result.putExtra("videoLengthMs", player != null ? player.T() : null);
		this.setResult(-1, result);

		player = this.binding.playerView.getPlayer();
		if (player != null) {
			// The player is released before super.finish() so the caller gets the values read just
			// above.
			player.a();
		}

		super.finish();
	}

	@Override
	protected void onCreate(Bundle key) {
		super.onCreate(key);
		PlayerLayoutBinding inflated = PlayerLayoutBinding.inflate(this.getLayoutInflater());
		this.binding = inflated;

		this.setContentView(inflated.getRootView());
		// With no "Video Path" extra, no player is built and the screen stays empty.
		String path = this.getIntent().getStringExtra("Video Path");
		if (path != null) {
			Q5.a_2.a.j("[VIDEO] Preparing to play video at path: " + path);
			final q_2 player = this.buildPlayer(path);

			PlayerView playerView = this.binding.playerView;
			playerView.setPlayer(player);
			q_2 currentPlayer = playerView.getPlayer();
			if (currentPlayer != null) {
				currentPlayer.z(true);
			}

			currentPlayer = playerView.getPlayer();
			if (currentPlayer != null) {
				// Restores the position saved under "playerPosition" in onSaveInstanceState. On a
				// fresh start it uses 0.
				currentPlayer.w(key != null ? key.getLong("playerPosition") : 0L);
			}

			q_2 listenedPlayer = playerView.getPlayer();
			if (listenedPlayer != null) {
				listenedPlayer.Q(new q_2.d_2() {
					@Override
					public void H(int playbackState) {
						q_2.d_2.super.H(playbackState);
						// Playback has ended
						if (playbackState == 4) {
							// finish() here also delivers the position and length result to the
							// caller.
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
		q_2 player = this.binding.playerView.getPlayer();
		if (player != null) {
			player.a();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		q_2 player = this.binding.playerView.getPlayer();
		// The key must match the one read in onCreate. Without a player it saves 0.
		outState.putLong("playerPosition", player != null ? player.e0() : 0L);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Same start/stop pairing as BaseActivity, because this class extends Activity directly.
		if (ly.count.android.sdk.m_2.q().e()) {
			ly.count.android.sdk.m_2.q().i(this);
		}
	}

	@Override
	protected void onStop() {
		if (ly.count.android.sdk.m_2.q().e()) {
			ly.count.android.sdk.m_2.q().k();
		}
		super.onStop();
	}

	private final q_2 buildPlayer(String path) {
		h_2.b_2 dataSourceFactory = (new h_2.b_2()).c(F_2.l0(this, this.getApplicationInfo().name));
		g_2.a_2 defaultFactory = new g_2.a_2(this, dataSourceFactory);
		// Uri.parse does not validate, so a malformed path only fails once the player prepares.
		k_2 mediaItem = k_2.c(Uri.parse(path));
		B_2 mediaSource = (new B_2.b_2(defaultFactory)).b(mediaItem);
		androidx.media3.exoplayer.g_2 exoPlayer = (new androidx.media3.exoplayer.g_2.b_2(this)).e();
		exoPlayer.c(mediaSource);
		exoPlayer.b();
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
