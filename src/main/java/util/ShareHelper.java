/*
 * Builds a send intent from the text and, when the view can be drawn, a PNG of it, then opens the
 * system chooser.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares an article: a picture of the visible page together with the share text. The picture is
 * written to the "sharing" directory that the app's FileProvider (authority = package name)
 * serves; without a picture only the text is shared.
 */
public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public final void share(View article, Activity activity, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The intent is text-only by default. A picture switches the type to image/png and keeps
        // the text as an extra.
        shareIntent.setType("text/plain");
        Uri picture = snapshot(article, activity);
        if (picture != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, picture);
            shareIntent.setType("image/png");
        }
        Intent chooser = Intent.createChooser(shareIntent, null);
        // The read grant lets the chosen app open the picture's content Uri.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(chooser);
    }

    private Uri snapshot(View article, Activity activity) {
        // A view that is not yet laid out has zero size, and no bitmap of that size can be made,
        // so only the text is shared.
        if (article.getWidth() <= 0 || article.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(article.getWidth(), article.getHeight(), Bitmap.Config.ARGB_8888);
        article.draw(new Canvas(bitmap));
        File dir = new File(activity.getFilesDir(), "sharing");
        dir.mkdir();
        // The file name is always the same, so each share overwrites the previous picture.
        File file = new File(dir, "article.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write also falls back to sharing the text only.
            return null;
        }
        // The provider's configured paths must cover files/sharing, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName(), file);
    }
}
