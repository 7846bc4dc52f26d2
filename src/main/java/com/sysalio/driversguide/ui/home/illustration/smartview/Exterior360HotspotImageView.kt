/*
 * Shows a vehicle exterior as a ring of pre-decoded frames, one bitmap per angle in frameIndices,
 * and swaps frames as the user drags sideways or as timed moves step through them.
 * setVehicleImages decodes every image on background coroutines and fills bitmapArray; if the
 * intro has not been shown, an Rx-timed intro sequence then drives scheduleMove, which ticks
 * moveToIndex one frame at a time until a target index is reached. position, mFrameIndex,
 * mFrameStep and mAnimating are shared by the drag, intro and snap paths. setManual must run
 * before the first measure, since onMeasure reads the lateinit mManual.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.brand.strings.BitmapScaler
import app.guide.AppBrand
import app.portal.DeviceUtils
import com.sysalio.driversguide.R
import com.sysalio.driversguide.ui.home.illustration.HotspotImageView
import com.sysalio.driversguide.ui.home.illustration.IllustrationHelper
import com.sysalio.driversguidecore.model.data.Brand
import com.sysalio.driversguidecore.model.data.Manual
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Hotspots are placed per frame in computeHotspotPoint, and after each touch-up the view snaps
 * back to the nearer of the default or large angle once 1500 ms pass.
 */
@Suppress("TooManyFunctions")
class Exterior360HotspotImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : HotspotImageView(context, attrs, defStyle) {
    /**
     * In moveToIndex, RIGHT decrements mFrameIndex and LEFT increments it.
     */
    enum class Direction {
        LEFT,
        RIGHT
    }

    /**
     * onRotationStart fires at the start of every scheduled move, and onRotationEnd fires when it
     * reaches its target; onRotate fires just before onRotationEnd, and only once the intro has
     * been shown.
     */
    interface RotationListener {
        fun onRotationStart()
        fun onRotationEnd()
        fun onRotate(angle: Int, position: Int)
    }

    /**
     * The value passed is an angle taken from frameIndices, not an index; it comes from touch
     * drags and from rotateFrame's target.
     */
    interface ExteriorViewChangeListener {
        fun onPositionChanged(position: Int)
    }

    /**
     * onStart fires when all frames have loaded and the intro has not been shown; onEnd fires when
     * the intro reaches DONE or is cut short by a landscape change.
     */
    interface OnBoardingListener {
        fun onStart()
        fun onEnd()
    }

    /**
     * duration is the delay in ms before this step's action fires; concatMap runs the steps one
     * after another, so the delays add up.
     */
    class AnimationStep(
        var duration: Int,
        var action: Action) {
        /**
         * Only RIGHT, LEFT, CENTER and DONE trigger behaviour; UP, WAIT and DOWN only take up
         * time.
         */
        enum class Action {
            UP, WAIT, RIGHT, LEFT, CENTER, DOWN,
            DONE
        }
    }

    /**
     * Lateinit and read without a null check by updatePositionFromTouch and rotateFrame, so a
     * listener must be set before any drag or snap.
     */
    private lateinit var mExteriorViewChangeListener: ExteriorViewChangeListener
    private lateinit var mManual: Manual
    /**
     * Keyed by angle; loadVehicleImages reads one path per angle in frameIndices order.
     */
    private var vehicleImages = SparseArray<String>()
    /**
     * Kept in frameIndices order, so bitmapArray[i] is the frame for frameIndices[i]; it is filled
     * only when every image decodes.
     */
    private val bitmapArray = mutableListOf<Bitmap>()
    /**
     * The frame shown during a scheduled move; scheduleMove seeds it from current % 35.
     */
    private var mFrameIndex: Int = 0
    /**
     * Net frames stepped during a move, added to position when the move ends.
     */
    private var mFrameStep: Int = 0
    /**
     * indexOf on this list turns an angle into a frame index.
     */
    private val frameIndices = IllustrationHelper.getAnglesFor(IllustrationHelper.RotationAngle.THIRTY_SIX)

    /**
     * X at ACTION_DOWN; drag distance is measured from it.
     */
    private var mTouchStartX: Int = 0

    /**
     * The shown frame is always position % 35.
     */
    private var position = 0

    /**
     * position at touch-down or at the start of a move; drag offsets are added to it.
     */
    private var startPosition: Int = 0
    /**
     * Move events since ACTION_DOWN, used to tell a tap from a drag.
     */
    private var mMoveCount: Int = 0
    /**
     * Last angle reported during a drag, so each angle is reported once; -1 means none yet.
     */
    private var lastAngle = -1
    /**
     * True while a scheduled move runs; it blocks touches and requestRotation.
     */
    private var mAnimating: Boolean = false
    private var displaysInLandscape = false

    private var viewingInterior = false

    /**
     * Snap-back posted 1500 ms after ACTION_UP; a new touch-down or a forward rotation removes it.
     */
    private var mHideHotspotsRunnable: Runnable? = null
    private var mRotationSubscriber: io.reactivex.disposables.Disposable? = null
    /**
     * The latest queued frame swap; updateImage removes any earlier one, so only the newest index
     * is applied.
     */
    private var mImageSetter: Runnable? = null
    private var mRotationListener: RotationListener? = null
    private var hasShownIntroAnimation = false
    private var onBoardingListener: OnBoardingListener? = null
    private var introAnimation: io.reactivex.disposables.Disposable? = null
    /**
     * While pendingStart is set, computeHotspotPoint places hotspots for pendingPosition, the
     * forward rotation's target angle, instead of the current frame.
     */
    private var pendingStart: Boolean = false
    private var pendingPosition: Int = 0

    /**
     * The launched load resumes on the main thread, so bitmapArray is only changed there; decoding
     * moves to Default inside loadImages.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var loadImagesJob: Job? = null

    fun setExteriorViewChangeListener(exteriorViewChangeListener: ExteriorViewChangeListener?) {
        // A null argument returns early and leaves any earlier listener in place.
        this.mExteriorViewChangeListener = exteriorViewChangeListener ?: return
    }

    /**
     * A change of orientation ends the intro at once, stopping any running move and marking the
     * intro as shown.
     */
    fun setIsLandscape(isLandscape: Boolean) {
        if (displaysInLandscape != isLandscape) {
            disposeSubscriptions()
            mAnimating = false
            hasShownIntroAnimation = true
            onBoardingListener?.onEnd()
            setHotspotsHidden(false)
            invalidate()
        }
        displaysInLandscape = isLandscape
        // With distinct angles, indexOf of the current frame's angle is just position % 35.
        updateImage(frameIndices.indexOf(frameIndices[position % 35]))
        invalidate()
    }

    fun setRotationListener(listener: RotationListener?) {
        mRotationListener = listener
    }

    /**
     * Passing true also stops the intro from starting after the images load.
     */
    fun setHasShownIntroAnimation(hasShown: Boolean) {
        hasShownIntroAnimation = hasShown
        setHotspotsHidden(!hasShown)
    }

    fun setOnBoardingListener(listener: OnBoardingListener?) {
        onBoardingListener = listener
    }

    /**
     * Use this function to set the current position of the 360. Negative positions are ignored.
     */
    fun setCurrentPosition(position: Int) {
        if (position >= 0) {
            this.position = position
            invalidate()
        }
    }

    /**
     * Hotspots are toggled only on a real change; while the interior is visible, onTouchEvent
     * ignores input.
     */
    fun setInteriorVisible(interiorVisible: Boolean) {
        if (viewingInterior != interiorVisible) {
            setHotspotsHidden(interiorVisible)
        }
        viewingInterior = interiorVisible
    }

    fun setManual(manual: Manual) {
        this.mManual = manual
        // The start position keeps the default angle's frame, because 32515 is 35 × 929; for
        // example, a default at index 3 gives 32518, and 32518 % 35 = 3.
        this.position = frameIndices.indexOf(IllustrationHelper.getDefaultSize(this.mManual)) + 32515
        this.startPosition = this.position
    }

    /**
     * The old bitmaps are recycled and a new decode starts; the new frames appear only once all
     * have loaded.
     */
    fun setVehicleImages(vehicleImages: SparseArray<String>) {
        this.vehicleImages = vehicleImages
        loadVehicleImages()
        invalidate()
    }

    init {
        // Hotspots stay hidden until the intro animation has been shown.
        setHotspotsHidden(true)
    }

    /**
     * Cumulative firing times are 0, 750, 1100 (RIGHT), 1850, 2100 (LEFT), 3600, 3850 (CENTER),
     * 4600, 4850, 5600 and 5600 (DONE) ms.
     */
    private fun startIntroAnimation() {
        val steps = arrayOf(
            AnimationStep(0, AnimationStep.Action.UP),
            AnimationStep(750, AnimationStep.Action.WAIT),
            AnimationStep(350, AnimationStep.Action.RIGHT),
            AnimationStep(750, AnimationStep.Action.WAIT),
            AnimationStep(250, AnimationStep.Action.LEFT),
            AnimationStep(1500, AnimationStep.Action.WAIT),
            AnimationStep(250, AnimationStep.Action.CENTER),
            AnimationStep(750, AnimationStep.Action.WAIT),
            AnimationStep(250, AnimationStep.Action.DOWN),
            AnimationStep(750, AnimationStep.Action.WAIT),
            AnimationStep(0, AnimationStep.Action.DONE)
        )

        introAnimation = io.reactivex.Observable.fromArray(*steps)
            .concatMap { step ->
                io.reactivex.Observable.just(step).delay(step.duration.toLong(), TimeUnit.MILLISECONDS)
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .subscribe(
                { animationStep ->
                    when (animationStep.action) {
                        AnimationStep.Action.RIGHT -> {
                            val angle = IllustrationHelper.getTertiaryAngle()
                            val index = frameIndices.indexOf(angle)
                            // The third argument is the ms between frames, so smaller values
                            // rotate faster.
                            scheduleMove(position, index, 40, Direction.RIGHT)
                        }
                        AnimationStep.Action.LEFT -> {
                            val angle = IllustrationHelper.getSecondaryAngle()
                            val index = frameIndices.indexOf(angle)
                            scheduleMove(position, index, 65, Direction.LEFT)
                        }
                        AnimationStep.Action.CENTER -> {
                            val angle = IllustrationHelper.getDefaultSize(mManual)
                            val index = frameIndices.indexOf(angle)
                            scheduleMove(position, index, 85, Direction.RIGHT)
                        }
                        AnimationStep.Action.DONE -> {
                            hasShownIntroAnimation = true
                            onBoardingListener?.onEnd()
                            setHotspotsHidden(false)
                            // This disposes introAnimation itself as well as any move still
                            // running.
                            disposeSubscriptions()
                            invalidate()
                        }
                        else -> { /* no default behaviour */}
                    }
                },
                { p1 -> timber.log.Timber.Forest.e(p1) })
    }

    /**
     * Only forward requests do anything; pendingStart makes hotspots follow the target angle
     * during the move.
     */
    fun requestRotation(forward: Boolean) {
        if (forward && !mAnimating) {
            setHotspotsHidden(true)
            pendingStart = true
            rotateFrame(true)
        }
    }

    /**
     * Runs on each interval tick and steps one frame toward index; when index is reached, it
     * commits mFrameStep into position, clears mAnimating and disposes the tick subscription.
     */
    private fun moveToIndex(index: Int, direction: Direction?) {
        mAnimating = true
        val moveTo: Direction
        if (mFrameIndex != index) {
            moveTo = direction ?: directionTowards(index)
            if (moveTo == Direction.RIGHT) {
                mFrameIndex--
                mFrameStep--
                if (mFrameIndex < 0) {
                    mFrameIndex = frameIndices.size - 1
                    mFrameStep++
                }
            } else if (moveTo == Direction.LEFT) {
                mFrameIndex++
                mFrameStep++
                if (mFrameIndex >= frameIndices.size) {
                    mFrameIndex = 0
                    mFrameStep--
                }
            }
            updateImage(mFrameIndex)
        } else {
            // For example, three RIGHT steps from index 5 to 2 leave mFrameStep at -3, so position
            // drops by 3.
            position += mFrameStep
            mAnimating = false

            if (hasShownIntroAnimation) {
                setHotspotsHidden(false)
                val angle = frameIndices[position % 35]
                mRotationListener?.onRotate(angle, position)
                invalidate()
            }
            mRotationListener?.onRotationEnd()
            if (mRotationSubscriber?.isDisposed() == false) {
                mRotationSubscriber?.dispose()
            }
            pendingStart = false
        }
    }

    /**
     * The interval emits its first tick at once and then every speed ms on the main thread; each
     * tick calls moveToIndex.
     */
    private fun scheduleMove(current: Int, target: Int, speed: Int, direction: Direction?) {
        mFrameIndex = current % 35
        mFrameStep = 0
        startPosition = position
        mRotationListener?.onRotationStart()
        mRotationSubscriber = io.reactivex.Observable.interval(0L, speed.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ moveToIndex(target, direction) }, { p1 -> timber.log.Timber.Forest.e(p1) })
    }

    /**
     * Each 60 px of drag moves one frame, and integer division drops any remainder; for example, a
     * start at x 300 and a current x of 120 give (180 / 60) = 3, so startPosition + 3.
     */
    private fun updatePositionFromTouch() {
        position = abs((mTouchStartX - mTouchPoint.x) / 60 + startPosition)
        if (position < 0) {
            position = 0
        }
        if (position > 65000) {
            position = 65000
        }
        // Only update the image while the position is strictly inside its bounds.
        if (position in 1..64999) {
            val angle = frameIndices[position % 35]
            if (lastAngle != angle) {
                lastAngle = angle
                mExteriorViewChangeListener.onPositionChanged(angle)
                updateImage(position % 35)
                invalidate()
            }
        }
    }

    /**
     * The current or pending angle is mapped to the default or large frame chosen by
     * findNearestIndex; the hotspot's image coordinates are then scaled by the view-to-image
     * ratio, with that frame's offset and padding added.
     */
    override fun computeHotspotPoint(hotspot: PictureSearchHotspot) {
        if (frameIndices.size != IllustrationHelper.RotationAngle.THIRTY_SIX.degrees) {
            return
        }
        val indexInCircle = position % 35
        val closestAngle = findNearestIndex(frameIndices[indexInCircle])
        val targetIndex = if (pendingStart) findNearestIndex(pendingPosition) else closestAngle
        val safeAngle = frameIndices[targetIndex]
        val imageSize = IllustrationHelper.getImageSize(safeAngle, mManual)
        val widthRatio = width.toFloat() / imageSize.width
        val heightRatio = height.toFloat() / imageSize.height
        val offset = IllustrationHelper.getHotspotOffset(safeAngle, mManual)

        // For example, a view width of 540 and an image width of 1080 give a ratio of 0.5, so
        // offset.x 40 and hotspot.x 200 give 20 + 100 + padding.
        val left = (offset.x * widthRatio + widthRatio * hotspot.x) + padding
        val top = (offset.y * heightRatio + heightRatio * hotspot.y) + padding
        hotspotPoint.x = left.toInt()
        hotspotPoint.y = top.toInt()
    }

    /**
     * Forward alternates between the default and large angles at speed 25; backward snaps to
     * whichever is nearer at speed 40 and lets directionTowards choose the way.
     */
    private fun rotateFrame(forward: Boolean) {
        val currentAngle = frameIndices[position % 35]
        var targetAngle: Int
        var targetIndex: Int
        val defaultSize = IllustrationHelper.getDefaultSize(mManual)
        val largeSize = IllustrationHelper.getLargeSize(mManual)
        val defaultIndex = frameIndices.indexOf(defaultSize)
        val largeIndex = frameIndices.indexOf(largeSize)
        val direction: Direction?
        if (forward) {
            // At one of the two angles, move to the other one; otherwise pick by the current range.
            val pickedTarget: Boolean
            if (currentAngle == largeSize || currentAngle == defaultSize) {
                pickedTarget = currentAngle == largeSize
                targetAngle = largeSize
                targetIndex = largeIndex
                if (pickedTarget) {
                    targetIndex = defaultIndex
                    targetAngle = defaultSize
                }
            } else {
                // For example, with default 30 and large 90, a current angle of 60 heads to
                // default and one of 120 heads to large.
                pickedTarget = currentAngle in (defaultSize + 1)..<largeSize
                targetAngle = largeSize
                targetIndex = largeIndex
                if (pickedTarget) {
                    targetIndex = defaultIndex
                    targetAngle = defaultSize
                }
            }

            pendingPosition = targetAngle
            direction = Direction.RIGHT
            cancelPendingHide()
        } else {
            targetIndex = findNearestIndex(currentAngle)
            targetAngle = if (targetIndex == largeIndex) largeSize else defaultSize
            direction = null
        }
        mExteriorViewChangeListener.onPositionChanged(targetAngle)
        scheduleMove(position, targetIndex, if (forward) 25 else 40, direction)
    }

    /**
     * Removes the snap-back posted on touch-up, so it cannot start a move over a new gesture.
     */
    private fun cancelPendingHide() {
        if (mHideHotspotsRunnable != null) {
            removeCallbacks(mHideHotspotsRunnable)
        }
    }

    private fun disposeSubscriptions() {
        if (introAnimation?.isDisposed() == false) {
            introAnimation?.dispose()
        }
        if (mRotationSubscriber?.isDisposed() == false) {
            mRotationSubscriber?.dispose()
        }
    }

    /**
     * The reference is cleared only when the job was not already cancelled.
     */
    private fun cancelImageLoading() {
        loadImagesJob?.let { job ->
            if (job.isCancelled.not()) {
                timber.log.Timber.Forest.i("[Exterior360HotspotImageView][cancelImageLoading] coroutine job cancelled, set to null")
                job.cancel()
                loadImagesJob = null
            }
        }
    }

    private fun findNearestIndex(currentAngle: Int): Int {
        val defaultSize = IllustrationHelper.getDefaultSize(mManual)
        val largeSize = IllustrationHelper.getLargeSize(mManual)
        val defaultIndex = frameIndices.indexOf(defaultSize)
        val largeIndex = frameIndices.indexOf(largeSize)
        // For example, with default 30 and large 90, an angle of 70 picks large (40 > 20), while
        // an angle of 330 is over 300, so it picks default.
        val wrap = currentAngle > defaultSize + 270
        // The large angle is picked when it is closer, unless the angle has wrapped past the default one.
        return if (abs(currentAngle - defaultSize) > abs(currentAngle - largeSize) && !wrap) {
            largeIndex
        } else {
            defaultIndex
        }
    }

    /**
     * The first two cases choose the way across the wrap point between the two indices; otherwise
     * the direction follows the index order, with LEFT counting up.
     */
    private fun directionTowards(index: Int): Direction {
        val defaultSize = IllustrationHelper.getDefaultSize(mManual)
        val largeSize = IllustrationHelper.getLargeSize(mManual)
        val defaultIndex = frameIndices.indexOf(defaultSize)
        val largeIndex = frameIndices.indexOf(largeSize)
        return when {
            defaultIndex == index && mFrameIndex > largeIndex -> Direction.LEFT
            largeIndex == index && mFrameIndex < defaultIndex -> Direction.RIGHT
            else -> if (mFrameIndex < index) Direction.LEFT else Direction.RIGHT
        }
    }

    private suspend fun decodeBitmap(imagePath: String): Bitmap = withContext(Dispatchers.Default) {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // A cancelled job throws here before scaling; a failed decode gives null, so the !! throws
        // NullPointerException, which loadImage turns into null.
        ensureActive()
        BitmapScaler.instance.scaleBitmap(bitmap!!)!!
    }

    /**
     * The swap is posted to the view's queue, and an empty bitmapArray makes the runnable do
     * nothing.
     */
    private fun updateImage(index: Int) {
        if (mImageSetter != null) {
            removeCallbacks(mImageSetter)
        }
        mImageSetter = Runnable {
            if (bitmapArray.isNotEmpty()) {
                val angle = frameIndices[index]
                setImageBitmap(bitmapArray[index])
                setHasHotspot(IllustrationHelper.isDefaultOrLargeSize(angle, mManual))
            }
        }

        post(mImageSetter)
    }

    /**
     * Nothing loads unless vehicleImages has exactly THIRTY_SIX.degrees entries; otherwise
     * bitmapArray stays empty and the intro never starts.
     */
    private fun loadVehicleImages() {
        // A shown frame is taken off the view before it is recycled.
        if ((drawable as? BitmapDrawable)?.bitmap in bitmapArray) {
            setImageBitmap(null)
        }
        bitmapArray.forEach { bitmap ->
            bitmap.recycle()
        }
        bitmapArray.clear()
        val neededAngles = IllustrationHelper.getAnglesFor(IllustrationHelper.RotationAngle.THIRTY_SIX)
        if (vehicleImages.size() == IllustrationHelper.RotationAngle.THIRTY_SIX.degrees) {
            val imagePaths: List<String> = neededAngles.map { angle ->
                vehicleImages[angle]
            }
            loadImagesJob = coroutineScope.launch {
                try {
                    val timeInCoroutine = System.currentTimeMillis()
                    val loadedImages = loadImages(imagePaths)

                    timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadImages] list of bitmaps (images array) size: " + loadedImages.size + " of 36")
                    // Partial sets are recycled rather than shown.
                    if (loadedImages.size == IllustrationHelper.RotationAngle.THIRTY_SIX.degrees) {
                        bitmapArray.addAll(loadedImages)
                        updateImage(position % 35)
                    } else {
                        loadedImages.forEach { bitmap -> bitmap.recycle() }
                    }
                    // Start the intro animation once all images are loaded, unless it was already shown
                    if (bitmapArray.size == IllustrationHelper.RotationAngle.THIRTY_SIX.degrees
                        && !hasShownIntroAnimation) {
                        onBoardingListener?.onStart()
                        startIntroAnimation()
                    }
                    timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadImages] coroutine job, completion time = ${System.currentTimeMillis() - timeInCoroutine}ms")
                } catch (e: CancellationException) {
                    timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadImages] $e")
                    // Rethrowing keeps the coroutine cancelled instead of letting it complete
                    // normally.
                    throw e
                }
            }
        }
    }

    /**
     * Every image is decoded in parallel; awaitAll keeps input order, but dropped nulls make the
     * list shorter and shift later indices.
     */
    private suspend fun loadImages(imagePaths: List<String?>): List<Bitmap> {
        val loadedImages = ArrayList<Bitmap>()
        withContext(Dispatchers.Default) {
            imagePaths.mapIndexed { index, imagePath -> async { loadImage(imagePath, index) } }
                .awaitAll()
                .filterNotNull()
                .forEach { bitmap -> loadedImages.add(bitmap) }
        }
        return loadedImages
    }

    /**
     * After an OutOfMemoryError, the file is decoded again at half width and height, without the
     * scaler; decodeFile returning null also yields null.
     */
    private suspend fun loadImage(imagePath: String?, index: Int): Bitmap? {
        return try {
            imagePath?.let { decodeBitmap(it) }
        } catch (e: OutOfMemoryError) {
            timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadVehicleImages] index=$index, e:$e")
            // Now we might seem to have a memory issue, so we'll scale just 2 times down.
            try {
                val options = BitmapFactory.Options()
                options.inSampleSize = 2
                BitmapFactory.decodeFile(imagePath, options)
            } catch (ex: Exception) {
                timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadVehicleImages] index=$index, exception:$ex")
                null
            }
        } catch (e: NullPointerException) {
            timber.log.Timber.Forest.i("[Exterior360HotspotImageView][loadVehicleImages] index=$index, e:$e")
            null
        }
    }

    /**
     * Rx and coroutine work is stopped before the frames are recycled; after reattaching, no frame
     * shows until setVehicleImages runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeSubscriptions()
        cancelImageLoading()
        bitmapArray.forEach { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        timber.log.Timber.Forest.i("[Exterior360HotspotImageView][onDetachedFromWindow] mBitmapArray clear")
        bitmapArray.clear()
    }

    /**
     * Shrinks one dimension to match the default angle's image ratio; for example, 1080x1920 with
     * a ratio of 1.5 is set to 1080x720.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var w = measuredWidth.toDouble()
        var h = measuredHeight.toDouble()

        val defaultSize = IllustrationHelper.getDefaultSize(mManual)
        val swappedDefault = IllustrationHelper.getImageSize(defaultSize, mManual)
        val imageRatio = swappedDefault.width.toDouble() / swappedDefault.height
        val viewRatio = w / h

        // On non-tablet landscape, height follows width, and one brand value is scaled to 70% or
        // 80% on wider views.
        if (displaysInLandscape && !DeviceUtils.isTablet(context)) {
            var newHeight = (w / imageRatio).toInt().toDouble()
            when {
                viewRatio > 1.95 && AppBrand.brand == Brand.MINI -> {
                    newHeight *= 0.7f
                    w *= 0.7f
                }
                viewRatio > 1.7777777777777777 && AppBrand.brand == Brand.MINI -> {
                    newHeight *= 0.8f
                    w *= 0.8f
                }
            }
            setMeasuredDimension(w.toInt(), newHeight.toInt())
            // When the image is taller than the space given, the parent RelativeLayout gets a
            // negative top margin from a dimension resource and layout is requested again.
            if (newHeight > h) {
                val parent = parent
                if (parent is RelativeLayout) {
                    val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = -resources.getDimensionPixelSize(R.dimen.view_illustration_landscape_overbounds)
                    requestLayout()
                }
            }
        } else {
            // If we adjust the Width, it changes in relation to the height
            if (imageRatio < viewRatio) {
                w = (h * imageRatio).toInt().toDouble()
            } else {
                h = (w / imageRatio).toInt().toDouble()
            }
            setMeasuredDimension(w.toInt(), h.toInt())
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touches are refused while a move runs, before the intro has been shown, or while the
        // interior is visible.
        if (!mAnimating && hasShownIntroAnimation && !viewingInterior) {
            mTouchPoint.x = event.x.toInt()
            mTouchPoint.y = event.y.toInt()
        } else {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            mMoveCount = 0
            mTouchStartX = mTouchPoint.x
            beginPress()
            startPosition = position
            cancelPendingHide()
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            clearSelection()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            mMoveCount++
            updatePositionFromTouch()
        }
        // handleTouchMove gets every accepted event, whatever its action.
        handleTouchMove(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val wasPressed = pressed
            clearSelection()
            // Fewer than 10 move events between down and up, with the press still held, counts
            // as a tap on a hotspot.
            if (mMoveCount < 10 && wasPressed) {
                performHotspotClick()
            }
            // Each touch-up schedules a snap to the nearer angle; a touch-down within 1500 ms
            // cancels it.
            mHideHotspotsRunnable = Runnable { rotateFrame(false) }
            postDelayed(mHideHotspotsRunnable, 1500L)
        }
        return true
    }

    companion object
}
