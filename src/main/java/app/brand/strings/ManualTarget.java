/*
 * Receives a manual's decoded image from Picasso and turns it into the cached bitmap for that
 * manual's VIN. onBitmapLoaded trims transparent borders on an RxJava io thread. Then, on the main
 * thread, it stores the Bitmap.createBitmap result in ManualBitmapCache, recycles Picasso's bitmap
 * when the trim made a new one, and notifies watchers. The subscription joins the cache's shared
 * disposables, and errors go to LogError.
 */
package app.brand.strings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguidecore.model.data.Manual;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Map;

public final class ManualTarget implements Target {
    final int width;
    final int height;
    final Manual manual;

    /**
     * Parameter names do not match the fields: the first argument becomes width and the second
     * becomes height.
     */
    ManualTarget(int size, int width, Manual manual) {
        this.width = size;
        this.height = width;
        this.manual = manual;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        timber.log.Timber.e(e);
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(from, "from");
        // Resize in the background, then cache a copy of the result on the main thread
        io.reactivex.Observable resized = io.reactivex.Observable.fromCallable(() -> resizeBitmap(bitmap, width, height))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(() -> removePending(this));
        final Function1 function1 = new Function1() {
            public final void invoke(Bitmap bitmap2) {
                Map map = ManualBitmapCache.getBitmaps();
                String vin = manual.getVin();
                Bitmap copy = Bitmap.createBitmap(bitmap2);
                Intrinsics.checkNotNullExpressionValue(copy, "createBitmap(...)");
                map.put(vin, copy);
                // Picasso's bitmap is recycled only when the trim returned a new object; if the
                // trim passed it through unchanged, it is the resized result itself.
                if (!Intrinsics.areEqual(bitmap2, bitmap)) {
                    bitmap.recycle();
                }
                // Watchers are told only once an entry for this VIN is present in the map.
                Bitmap it = ManualBitmapCache.getBitmaps().get(manual.getVin());
                if (it != null) {
                    ManualBitmapCache.INSTANCE.notifyWatchers();
                }
            }

            @Override
            public final Object invoke(Object p0) {
                invoke((Bitmap) p0);
                return Unit.INSTANCE;
            }
        };
        io.reactivex.functions.Consumer onSuccess = p0 -> invokeSuccess(function1, p0);
        final Function1 function12 = LogError.INSTANCE;
        // Adding the subscription to the shared CompositeDisposable lets it be disposed together
        // with the others.
        ManualBitmapCache.getDisposables().add(resized.subscribe(onSuccess, p0 -> invokeError(function12, p0)));
    }

    private static final Bitmap resizeBitmap(Bitmap $bitmap, int $width, int $height) {
        Intrinsics.checkNotNullParameter($bitmap, "$bitmap");
        return BitmapTrimmer.trimTransparentBorders($bitmap, $width, $height);
    }

    private static final void removePending(ManualTarget this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ManualBitmapCache.getPendingTargets().contains(this$0)) {
            ManualBitmapCache.getPendingTargets().remove(this$0);
        }
    }

    /**
     * Adapts the Kotlin function to RxJava's Consumer shape; invokeError does the same for the
     * error path.
     */
    private static final void invokeSuccess(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }

    private static final void invokeError(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(p0);
    }
}
