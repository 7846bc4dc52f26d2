/*
 * Declares a factory that builds the player's renderers from a Handler, listeners for video and
 * audio events, and outputs for text and metadata.
 */
package playback;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;

import androidx.media3.exoplayer.metadata.MetadataOutput;

import androidx.media3.exoplayer.text.TextOutput;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoRendererEventListener, androidx.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput);
}
