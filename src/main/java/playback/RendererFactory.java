package playback;

import android.os.Handler;

import androidx.media3.exoplayer.m0_2;

import metadata.MetadataRendererOutput;

import text.TextRendererOutput;

import video.VideoEventListener;

public interface RendererFactory {
    /**
     * Returns renderers, each wired to the given handler and to the listener or output it reports
     * to.
     */
    m0_2[] createRenderers(Handler handler, VideoEventListener videoRendererEventListener, androidx.media3.exoplayer.audio.c_2 audioRendererEventListener, TextRendererOutput textRendererOutput, MetadataRendererOutput metadataRendererOutput);
}
