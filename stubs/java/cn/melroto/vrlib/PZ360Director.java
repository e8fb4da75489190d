package cn.melroto.vrlib;

/**
 * Stand-in for the VR library's camera director (the tree keeps its factory,
 * cn/melroto/vrlib/PZ360DirectorFactory): where the eye is and where it looks, on the x axis.
 */
public class PZ360Director {
    private final float eyeX;
    private final float lookX;

    private PZ360Director(Builder builder) {
        eyeX = builder.eyeX;
        lookX = builder.lookX;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private float eyeX;
        private float lookX;

        public Builder setEyeX(float eyeX) {
            this.eyeX = eyeX;
            return this;
        }

        public Builder setLookX(float lookX) {
            this.lookX = lookX;
            return this;
        }

        public PZ360Director build() {
            return new PZ360Director(this);
        }
    }
}
