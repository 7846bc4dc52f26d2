/*
 * Passes a Picasso request to an ImageView and sets visibility from the outcome. The view becomes
 * VISIBLE on success, or GONE with the exception logged on failure.
 */
package app.brand.strings;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import logging.Logger;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads a {@link RequestCreator} into an image view, showing the view on success and hiding it on error.
 */
public final class ImageLoader {
  public static final ImageLoader INSTANCE = new ImageLoader();

  private ImageLoader() {
  }

  public static final void loadImage(final ImageView imageView, RequestCreator imageRequest) {
    Intrinsics.checkNotNullParameter(imageView, "imageView");

    // A null request leaves the view's visibility as it was.
    if (imageRequest == null) {
      return;
    }

    imageRequest.into(imageView, new Callback() {

      @Override
      public void onSuccess() {
        imageView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");

        imageView.setVisibility(View.GONE);
        Logger.error(e);
      }
    });
  }

}
