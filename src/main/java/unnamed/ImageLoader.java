/*
 * Builds an image request with a fluent chain and then runs it. into sets the scale type and
 * placeholder on the calling thread. It then downloads and decodes the bitmap on a shared
 * two-thread pool and applies any transformation there. Finally it sets the result, or the error
 * image, through a main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into an ImageView: ImageLoader.with(context).load(url)
 * .apply(options).into(view). The view shows the placeholder at once, then the loaded image, or
 * the error image when the URL is empty or the download or decoding fails. The download runs off
 * the main thread.
 */
public final class ImageLoader {
    /**
     * Shared by every loader, so at most two downloads run at once and the others wait in the
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private ImageOptions options = ImageOptions.create();

    private ImageLoader() {
    }

    /**
     * The context is not kept; each call returns a new loader, so chains never share url or
     * options.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        // A null argument keeps the current options. These start as empty ImageOptions, with no
        // placeholder, error image, transformation or crop.
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void into(final ImageView view) {
        if (view == null) {
            return;
        }
        // Copies are taken before the task starts, so a later load or apply on this loader does
        // not change this request.
        final ImageOptions opts = options;
        final String source = url;
        if (opts.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (opts.placeholderRes != 0) {
            view.setImageResource(opts.placeholderRes);
        }
        if (TextUtils.isEmpty(source)) {
            showError(view, opts);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = download(source);
            if (bitmap != null && opts.transformation != null) {
                bitmap = opts.transformation.transform(bitmap);
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    showError(view, opts);
                }
            });
        });
    }

    private static void showError(ImageView view, ImageOptions opts) {
        // With no error resource (0), the view keeps whatever it showed, such as the placeholder.
        if (opts.errorRes != 0) {
            view.setImageResource(opts.errorRes);
        }
    }

    private static Bitmap download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200, an exception, or a stream BitmapFactory cannot decode
            // gives null, which into shows as the error image.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
