/*
 * An empty AppGlideModule marked @GlideModule, giving Glide an app module that keeps all of
 * Glide's default settings.
 */
package com.evneza.undelete.reveal.social.media.messages;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
