package app.glide.legacy;

/** Glide's GlideModule as the copied legacy loader names it: options and components together. */
@Deprecated
public interface ImageLoaderModule extends LegacyModule, ComponentRegistrar {
}
