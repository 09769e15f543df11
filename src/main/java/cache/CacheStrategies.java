package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The Glide disk cache strategy the thumbnails use.
 */
public final class CacheStrategies {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
}
