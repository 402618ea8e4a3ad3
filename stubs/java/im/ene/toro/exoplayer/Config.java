/* Stand-in for Config of Toro's ExoPlayer extension: how the players of a creator are set up. */
package im.ene.toro.exoplayer;

public final class Config {

    final MediaSourceBuilder mediaSourceBuilder;

    private Config(MediaSourceBuilder mediaSourceBuilder) {
        this.mediaSourceBuilder = mediaSourceBuilder;
    }

    public static final class Builder {
        private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.DEFAULT;

        public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
            this.mediaSourceBuilder = mediaSourceBuilder;
            return this;
        }

        public Config build() {
            return new Config(mediaSourceBuilder);
        }
    }
}
