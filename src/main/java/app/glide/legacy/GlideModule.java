package app.glide.legacy;

/** Glide's GlideModule: options and components together. */
@Deprecated
public interface GlideModule extends AppliesOptions, RegistersComponents {
}
