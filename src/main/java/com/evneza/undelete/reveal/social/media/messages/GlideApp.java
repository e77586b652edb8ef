package com.evneza.undelete.reveal.social.media.messages;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API. The request manager factory of
 * com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide hand out GlideRequests, which makes
 * the cast safe.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
