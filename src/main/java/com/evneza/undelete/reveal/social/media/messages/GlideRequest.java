package com.evneza.undelete.reveal.social.media.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * {@link RequestBuilder} made by {@link GlideRequests}, with the option methods the app chains
 * returning this same request.
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  // Narrows the return type so that option methods can follow.
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> thumbnail(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> centerCrop() {
    this.requestOptions = getMutableOptions().centerCrop();
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    this.requestOptions = getMutableOptions().transform(transformation);
    return this;
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    this.requestOptions = getMutableOptions().diskCacheStrategy(strategy);
    return this;
  }
}
