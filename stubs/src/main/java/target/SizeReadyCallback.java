package target;

/** Adapter: Glide's SizeReadyCallback under the name the copied request classes import. */
public interface SizeReadyCallback extends com.bumptech.glide.request.target.SizeReadyCallback {
}
