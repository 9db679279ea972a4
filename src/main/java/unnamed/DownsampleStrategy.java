/*
 * Strategies that give the scale factor from a source size to a target size, each paired with a
 * rounding mode; every strategy here returns QUALITY. Shared instances are built once in the
 * static block. DEFAULT is the CENTER_OUTSIDE instance and is exposed as the default value of a
 * memory-only Glide Option.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    public static final DownsampleStrategy NONE;
    public static final DownsampleStrategy a;
    public static final DownsampleStrategy CENTER_INSIDE;
    public static final DownsampleStrategy CENTER_OUTSIDE;
    public static final DownsampleStrategy DEFAULT;
    /**
     * A memory-only option under the Downsampler key. Requests that do not set it get DEFAULT.
     */
    public static final Option<DownsampleStrategy> OPTION;

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

    public abstract SampleRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

    static {
        NONE = new NoneStrategy();
        // Field a holds a class c instance and CENTER_INSIDE holds a class a instance. Class a
        // delegates to field a when it is called, not when it is built.
        a = new c();
        CENTER_INSIDE = new a();
        CENTER_OUTSIDE = new CenterOutsideStrategy();
        DEFAULT = DownsampleStrategy.CENTER_OUTSIDE;
        OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DownsampleStrategy.DEFAULT);
    }

    public enum SampleRounding {
        MEMORY,
        QUALITY;
    }

    public static class NoneStrategy extends DownsampleStrategy {
        /**
         * A scale factor of 1 keeps the source size whatever the target.
         */
        public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return 1.0f;
        }

        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return SampleRounding.QUALITY;
        }
    }

    public static class CenterOutsideStrategy extends DownsampleStrategy {
        public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            // Takes the larger ratio so both sides reach the target and one may overflow it. For
            // example, 400x200 to 100x100 gives max(0.25, 0.5) = 0.5, which is 200x100.
            return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
        }

        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return SampleRounding.QUALITY;
        }
    }

    public static class c extends DownsampleStrategy {
        public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            // Takes the smaller ratio so the whole source fits inside the target. For example,
            // 400x200 to 100x100 gives min(0.25, 0.5) = 0.25, which is 100x50.
            return Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
        }

        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return SampleRounding.QUALITY;
        }
    }

    public static class a extends DownsampleStrategy {
        public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            // The fit factor is capped at 1, so this strategy only shrinks. For example, 50x50 to
            // 100x100 gives min(1, 2.0) = 1.0, which keeps 50x50.
            return Math.min(1.0f, DownsampleStrategy.a.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight));
        }

        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return SampleRounding.QUALITY;
        }
    }
}
