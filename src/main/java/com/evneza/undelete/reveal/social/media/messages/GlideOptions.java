package com.evneza.undelete.reveal.social.media.messages;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests stores; it adds nothing of its own.
 */
@SuppressWarnings("unused")
public final class GlideOptions extends RequestOptions implements Cloneable {
  public GlideOptions() {
  }
}
