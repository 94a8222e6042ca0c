package utils;

import com.bumptech.glide.annotation.GlideModule;

/**
 * 让 Glide 的注解处理器在本包生成 GlideApp
 */
@GlideModule
public final class ESGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
