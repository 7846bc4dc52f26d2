/* Stand-in for the panorama engine (not served): told where the engine places a hotspot on screen. */
package panorama;

import app.scene.arc.ArcElementProperties;

public interface HotspotTouchListener {

    void onTouch(ArcElementProperties hotspot, float x, float y, float z);
}
