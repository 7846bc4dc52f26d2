/*
 * Plays a video from the local servers in the full-screen player and waits for the screen to
 * finish on its own. The URL goes in through the "Video Path" extra. The result intent must carry
 * the video's length and the position the player reached.
 */
package com.sysalio.driversguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.sysalio.driversguide.LocalServers;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A manual video full screen: streamed to its end, which closes the screen and hands back the position and length. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Test
    public void videoPlaysToItsEndAndHandsBackItsPositionAndLength() throws Exception {
        try (LocalServers servers = new LocalServers(RuntimeEnvironment.getApplication())) {
            Activity activity = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("Video Path",
                    "http://localhost:" + servers.server.getAddress().getPort() + "/bamobile/manual/v1.3/files/media/tyre-pressure.mp4")).setup().get();
            // The loop runs at most 100 rounds. Each round settles for 50 and moves the main
            // looper clock forward by 100 ms, so the player gets up to 10 seconds of looper time
            // to reach the end.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                LocalServers.settle(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("the screen closes when the video ends", activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            // The media file must report 2000 ms, and the position must be at least that once it
            // has played through.
            assertEquals(2000L, result.getLongExtra("videoLengthMs", 0));
            assertTrue("watched to the end", result.getLongExtra("playerPositionMs", 0) >= 2000L);
        }
    }
}
