/*
 * Shows an interior panorama image inside a PanoramaController, with tappable hotspot markers over
 * it. setEntry starts an offline Picasso load of the entry's manual file, sized from the image
 * dimensions set earlier and the device memory tier. When the bitmap arrives, showPanorama puts it
 * in the SceneGraph, sets up the camera, adds one HotspotMarker per hotspot and hands the scene to
 * the controller. Marker press, release and tap callbacks come back as hotspot names, are matched
 * to entries in the hotspots list, and are passed on to the HotspotListener.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview

import panorama.Camera
import panorama.HotspotTouchListener
import panorama.PanoramaController
import panorama.PanoramaImage
import panorama.SceneGraph

import logging.Logger

import rotation.InteriorCameraState

import screen.ScreenMetrics

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.databinding.BaseObservable

import app.portal.DeviceUtils
import app.scene.arc.ArcElementProperties

import com.sysalio.driversguidecore.model.data.PictureSearchEntry
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File

import kotlin.math.max

class InteriorPanoramaPresenter : BaseObservable, Smartview360ViewModel.HotspotSelectionListener,
    HotspotMarker.Listener {

    private val scene = SceneGraph()
    private val context: Context
    private val plManager: PanoramaController
    private val interactive: Boolean
    private var compact = false
    /**
     * Optional starting yaw and pitch, applied after the resting rotation in configureCamera.
     */
    private var initialLookAt: InteriorCameraState? = null
    /**
     * Applied in configureCamera whenever it is 0 or more, so the first constructor's default of 0
     * is applied too.
     */
    private var initialZoom = 0
    private var entry: PictureSearchEntry? = null
    private var imageHeight = 0
    private var imageWidth = 0
    /**
     * Copy of the entry's hotspots, kept in the same order as the markers added to the scene, so
     * index i here matches scene child i.
     */
    private val hotspots = ArrayList<PictureSearchHotspot>()

    private var listener: HotspotListener? = null

    constructor(
        mContext: Context,
        mPlManager: PanoramaController,
        interactive: Boolean
    ) {
        this.context = mContext
        this.plManager = mPlManager
        this.interactive = interactive
    }

    constructor(
        context: Context,
        plManager: PanoramaController,
        interactive: Boolean,
        lookAt: InteriorCameraState?,
        zoom: Int
    ) {
        this.context = context
        this.plManager = plManager
        this.interactive = interactive
        this.initialLookAt = lookAt
        initialZoom = zoom
    }

    fun resetCamera() {
        val camera = scene.camera ?: return
        camera.setRotation(RESTING_AXIS_POSITION, 0f, 0f, false)
    }

    fun startRotation() {
        plManager.startRotation()
    }

    fun setListener(listener: HotspotListener?) {
        this.listener = listener
    }

    /**
     * A non-null entry starts the image load right away, so setImageWidth, setImageHeight and
     * setCompact must already have been called.
     */
    fun setEntry(entry: PictureSearchEntry?) {
        this.entry = entry
        if (entry != null) {
            loadManualImage()
        }
    }

    /**
     * Held as a field so the presenter keeps a strong reference while Picasso loads. Picasso only
     * keeps a weak reference to a Target. A failed load is only logged, so no scene is ever built.
     */
    private val imageTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            showPanorama(bitmap)
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            Logger.instance.log("Failed to load interior panorama image")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    fun setImageHeight(imageHeight: Int) {
        this.imageHeight = imageHeight
    }

    fun setImageWidth(imageWidth: Int) {
        this.imageWidth = imageWidth
    }

    /**
     * These have the same types as the second constructor's lookAt and zoom, so a saved camera
     * state can be passed back into it.
     */
    val lookAt: InteriorCameraState
        get() = scene.camera.lookAtRotation

    val zoom: Int
        get() = scene.camera.zoomLevel

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    private fun loadManualImage() {
        entry?.let {
            val loader = it.manual
            if (loader != null) {
                val filePath: String? = loader.getFirstFilePath(context)
                if (filePath != null && !TextUtils.isEmpty(filePath)) {
                    val file = File(filePath)
                    val memoryTier = DeviceUtils.getMemoryTier(context)

                    // Resize scale depends on the device's memory tier
                    var scale = 1
                    if (memoryTier == DeviceUtils.MemoryTier.HIGH) {
                        scale = 4
                    } else if (memoryTier == DeviceUtils.MemoryTier.MID) {
                        scale = 2 // Smaller scale for medium memory
                    }

                    // Calculate target dimensions
                    val targetWidth = imageWidth * scale
                    val targetHeight = imageHeight * scale

                    // With onlyScaleDown, a source larger than the target is shrunk to it, and a
                    // smaller one is left as it is. NO_CACHE skips the memory cache for this large
                    // bitmap.
                    Picasso.get()
                        .load(file)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .resize(targetWidth, targetHeight)
                        .networkPolicy(NetworkPolicy.OFFLINE) // No Network access, we only use local files
                        .onlyScaleDown()
                        .noFade()
                        .noPlaceholder()
                        .into(imageTarget)
                }
            }
        }
    }

    fun pause() {
        plManager.pause()
    }

    /**
     * Order matters. The FOV limits and initial FOV are set first, then the restored rotation and
     * zoom override the defaults.
     */
    private fun configureCamera() {
        val camera = scene.camera
        camera.setRotation(RESTING_AXIS_POSITION, 0f, 0f, false)
        camera.setMaxFov(MAX_FOV.toFloat())
        camera.setMinFov(MIN_FOV.toFloat())
        applyFieldOfView(camera)
        if (initialLookAt != null) {
            camera.setRotation(initialLookAt!!.yaw, initialLookAt!!.pitch, 0f, false)
        }
        if (initialZoom >= 0) {
            camera.setZoomLevel(initialZoom)
        }
        plManager.setInteractive(true)
    }

    /**
     * Starts auto-rotation only when the device has a gyroscope and the presenter was created as
     * interactive.
     */
    private fun resumeRotationIfOnline() {
        if (DeviceUtils.hasGyroscope(context) && interactive) {
            plManager.startRotation()
        }
    }

    /**
     * Maps pixel coordinates to degrees around the image centre: yaw spans -180 to 180 across the
     * width, and pitch spans 90 to -90 down the height. For example, 4000x2000 at x=3000, y=500
     * gives yaw 90 and pitch 45.
     */
    private fun hotspotToRotation(pictureWidth: Int, pictureHeight: Int, x: Int, y: Int): IntArray {
        val returnPair = IntArray(2)
        val xMid = pictureWidth * 0.5
        val yMid = pictureHeight * 0.5
        val yPos = (((x - xMid.toInt()) * 180) / xMid).toInt()
        val pitch = (((y - yMid.toInt()) * 90) / yMid).toInt() * -1

        returnPair[0] = yPos
        returnPair[1] = pitch

        return returnPair
    }

    /**
     * Positions are computed from the entry's own image size, not from the resized bitmap, because
     * the resize does not change relative position.
     */
    private fun addHotspots() {
        val panoramaEntry = entry ?: return
        val hotspots = panoramaEntry.getHotspots()
        this.hotspots.clear()
        this.hotspots.addAll(hotspots)
        val hotspotCount = hotspots.size
        for (i in 0 until hotspotCount) {
            val hotspot = hotspots[i]
            val rotation = hotspotToRotation(
                panoramaEntry.imageWidth.toInt(), panoramaEntry.imageHeight.toInt(),
                hotspot.getX().toInt(), hotspot.getY().toInt()
            )
            // The marker receives pitch first, then yaw, and is numbered from 1 for display while
            // its index stays 0-based.
            val newHotspot = HotspotMarker(hotspot.name, rotation[1].toFloat(), rotation[0].toFloat())
            newHotspot.inflateMarker(context, 2131558616, i + 1)
            newHotspot.setScale(1f)
            newHotspot.setAlpha(1f)
            newHotspot.setIndex(i)
            newHotspot.setListener(this)
            // The marker view is registered with the controller and the marker node is added to
            // the scene, so both must happen for each hotspot.
            plManager.addHotspotNode(newHotspot.view)
            scene.addChild(newHotspot)
        }
    }

    /**
     * Starts from 90 degrees, or 60 in compact mode, and widens it on screens smaller than 2560
     * px. For example, at 1920 px: 90 + 90 - 1920*90/2560 = 112.5.
     */
    private fun applyFieldOfView(camera: Camera) {
        val maxScreenSize = max(
            Resources.getSystem().displayMetrics.widthPixels.toFloat(),
            Resources.getSystem().displayMetrics.heightPixels.toFloat()
        )
        val maxScreenSizeDp = ScreenMetrics.widthDp()
        val initialFovWithoutCarousel: Float
        var initialFov: Float
        val baseFov = if (compact) INITIAL_FOV_CAROUSEL else INITIAL_FOV
        initialFovWithoutCarousel = baseFov + baseFov - maxScreenSize * baseFov / FULL_HD_HEIGHT
        initialFov = initialFovWithoutCarousel
        // Compact mode adds 10 degrees above 500 dp, 20 below 300 dp, and 10 from 300 to 400 dp.
        // Non-compact mode subtracts 10 below 300 dp.
        if (compact) {
            if (maxScreenSizeDp > 500f) {
                initialFov = initialFovWithoutCarousel + MAX_ADDED_FOV_FOR_WIDE_SCREENS
            } else if (maxScreenSizeDp < 300f) {
                initialFov = initialFovWithoutCarousel + MAX_ADDED_FOV_FOR_EMBEDDED_DEVICES
            } else if (maxScreenSizeDp < 400f) {
                initialFov = initialFovWithoutCarousel + MAX_ADDED_FOV_FOR_SMALL_DEVICES
            }
        } else {
            if (maxScreenSizeDp < 300f) {
                initialFov = initialFovWithoutCarousel - MAX_ADDED_FOV_FOR_SMALL_DEVICES
            }
        }
        // FOV and zoom get the same value, so the starting zoom matches the view angle.
        camera.setFov(initialFov)
        camera.setZoom(initialFov)
    }

    private fun showPanorama(bitmap: Bitmap) {
        scene.setPanorama(PanoramaImage(bitmap, false))
        configureCamera()
        addHotspots()
        resumeRotationIfOnline()
        plManager.setScene(scene)
        // Shifts a touched hotspot vertically by the controller's pitch limit minus the touch y.
        plManager.setHotspotTouchListener(object : HotspotTouchListener {
            override fun onTouch(hotspot: ArcElementProperties, x: Float, y: Float, z: Float) {
                hotspot.setOffset(x, plManager.getPitchLimit() - y, z)
            }
        })
    }

    override fun onPress(id: String) {
        listener?.onHotspotFocusChanged(true, findHotspot(id));
    }

    override fun onRelease(id: String) {
        listener?.onHotspotFocusChanged(false, findHotspot(id));
    }

    override fun onTap(id: String) {
        listener?.onHotspotClicked(findHotspot(id));
    }

    /**
     * Highlights the marker whose entryId equals the selected name and clears all others. A null
     * hotspot clears every highlight.
     */
    override fun onHotspotSelected(hotspot: PictureSearchHotspot?) {
        for (i in hotspots.indices) {
            // Relies on the scene children being only markers, added in hotspot order.
            val marker = scene.getChild(i) as HotspotMarker
            marker.setHighlighted(hotspot?.name == marker.entryId)
        }
    }

    /**
     * Returns the first hotspot with the given name, or null if none matches.
     */
    private fun findHotspot(id: String): PictureSearchHotspot? {
        return hotspots.firstOrNull { it.name == id }
    }

    interface HotspotListener {
        fun onHotspotFocusChanged(focused: Boolean, hotspot: PictureSearchHotspot?)
        fun onHotspotClicked(hotspot: PictureSearchHotspot?)
    }

    companion object {
        private const val MAX_ADDED_FOV_FOR_EMBEDDED_DEVICES = 20f
        private const val MAX_ADDED_FOV_FOR_SMALL_DEVICES = 10f
        private const val MAX_ADDED_FOV_FOR_WIDE_SCREENS = 10f
        private const val FULL_HD_HEIGHT = 2560.0f
        private const val INITIAL_FOV = 90f
        private const val INITIAL_FOV_CAROUSEL = 60f
        private const val MIN_FOV = 40
        private const val MAX_FOV = 100
        private const val RESTING_AXIS_POSITION = -20f
    }
}
