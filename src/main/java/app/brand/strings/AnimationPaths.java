/*
 * Works out where an animation's video can be found. When the animation has a video path, that
 * path is joined to the manual's directory for the manual's VIN, via FileUtils. Otherwise the
 * video name is returned unchanged. getFileObservable wraps the result of getFilePath in an
 * Observable with one item, or in an empty one. withFileName builds an AnimationState whose search
 * text is the last segment of the video name. The shared INSTANCE holds no state.
 */
package app.brand.strings;

import android.content.Context;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.AnimationState;
import com.sysalio.driversguidecore.model.data.Manual;

import java.io.File;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AnimationPaths {
    public static final AnimationPaths INSTANCE = new AnimationPaths();

    private AnimationPaths() {
    }

    /**
     * Returns null when the animation has no manual or no video path. Otherwise it returns the
     * absolute path of the video path resolved under the manual's directory.
     */
    private final String resolveLocalPath(Context context, Animation animation) {
        Manual manual = animation.getManual();
        if (manual == null) {
            return null;
        }

        String path = animation.getVideoPath();
        if (path == null) {
            return null;
        }

        File manualDir = FileUtils.getManualDirectory(context, manual.getVin());
        File file = new File(manualDir, path);
        return file.getAbsolutePath();
    }

    public final AnimationState withFileName(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        AnimationState state = new AnimationState(animation);
        String videoName = animation.getVideoName();
        if (videoName != null) {
            // Keep only the part after the last slash
            String fileName = videoName.substring(StringsKt.lastIndexOf(videoName, "/", StringsKt.getLastIndex(videoName), false) + 1);
            Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
            state.setSearchText(fileName);
        }
        return state;
    }

    public final Observable getFileObservable(Context context, Animation animation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(animation, "animation");
        String path = getFilePath(context, animation);
        // A null path gives an empty Observable, so subscribers see only completion and never
        // receive an item.
        Observable observable = path != null ? Observable.just(path) : Observable.empty();
        Intrinsics.checkNotNullExpressionValue(observable, "just(...)");
        return observable;
    }

    public final String getFilePath(Context context, Animation animation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The video path takes precedence. If it is set but the animation has no manual, the
        // result is null even when a video name exists.
        return animation.getVideoPath() != null ? resolveLocalPath(context, animation) : animation.getVideoName();
    }
}
