package unnamed;

/**
 * How ImageLoader shows an image: what to show while loading and on failure, a change to the
 * loaded bitmap, and whether to crop it to fill the view. Each setter returns the same options.
 */
public final class ImageOptions {
    int placeholderRes;
    int errorRes;
    Transformations.Transformation transformation;
    boolean centerCrop;

    public static ImageOptions create() {
        return new ImageOptions();
    }

    public ImageOptions placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    public ImageOptions error(int resId) {
        errorRes = resId;
        return this;
    }

    public ImageOptions transform(Transformations.Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageOptions centerCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }
}
