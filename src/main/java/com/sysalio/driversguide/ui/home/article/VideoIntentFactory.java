/*
 * Turns a video file path into an Intent that opens VideoPlayerActivity, using the context given
 * at construction. invoke casts its argument to String.
 */
package com.sysalio.driversguide.ui.home.article;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;

import com.sysalio.driversguide.ui.VideoPlayerActivity;

final class VideoIntentFactory extends Lambda implements Function1 {
    final Context context;

    VideoIntentFactory(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        return createIntent((String) p1);
    }

    public final Intent createIntent(String videoPath) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The key contains spaces, and any reader of the extra must use exactly this spelling.
        intent.putExtra("Video Path", videoPath);
        return intent;
    }
}
