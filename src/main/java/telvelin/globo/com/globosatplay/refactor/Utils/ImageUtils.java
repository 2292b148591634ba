/*
 * Loads images into views or preloads them with Glide, each method building its own
 * RequestOptions. The variants differ only in crop mode, size override and disk cache strategy.
 * All of them load at HIGH priority, and each sets the given drawable resource as placeholder only
 * when it is non-null. Glide.with(context) ties each request to that context's lifecycle. The last
 * method preloads without a view and reports the outcome through ImageUtilsCallback.
 */
package telvelin.globo.com.globosatplay.refactor.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageUtils {

    /**
     * Decodes to exactly width x height with a center crop. RESOURCE caches only the transformed
     * result on disk, so each distinct size is stored as its own entry.
     */
    public static void load(Context context, String url, Integer imageError, ImageView imageView, int width, int height){

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (imageError != null){
            // With no error drawable set, Glide also shows the placeholder when loading fails, so
            // this one resource covers both loading and failure.
            requestOptions.placeholder(imageError);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Same as the sized overload, but the target size comes from the ImageView's own measured
     * bounds.
     */
    public static void load(Context context, String url, Integer imageError, ImageView imageView){

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (imageError != null){
            requestOptions.placeholder(imageError);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Center-crops and applies circleCrop for round avatars; the caching and placeholder rules
     * match load.
     */
    public static void loadCircle(Context context, String url, Integer imageError, ImageView imageView){

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (imageError != null){
            requestOptions.placeholder(imageError);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Scales the whole image to fit inside the view without cropping.
     */
    public static void loadFitCenter(Context context, String url, Integer imageError, ImageView imageView){

        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if (imageError != null){
            requestOptions.placeholder(imageError);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Disk cache strategy NONE means the image is fetched again rather than read from disk;
     * Glide's memory cache is not turned off by this option.
     */
    public static void loadNoCache(Context context, String url, Integer imageError, ImageView imageView){

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        if (imageError != null){
            requestOptions.placeholder(imageError);
        }

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * Loads the image with no target view and hands the drawable to callback. callback must be
     * non-null, because both listener methods call it.
     */
    public static void load(String url, Context context, ImageUtilsCallback callback) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        callback.onFailure();
                        // Returning false lets Glide carry on with its own failure handling after
                        // the callback runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // A null drawable is treated as a failure, so the callback gets exactly
                        // one of its two methods for each ready event.
                        if (resource != null) {
                            callback.onSuccess(resource);
                        }
                        else {
                            callback.onFailure();
                        }
                        // Returning false leaves the resource to Glide's normal handling.
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Receives the outcome of the preload in load(String, Context, ImageUtilsCallback): onSuccess
     * with a non-null drawable, or onFailure.
     */
    public interface ImageUtilsCallback {
        void onFailure();
        void onSuccess(Drawable resource);
    }

}
