package unnamed;

/** Stand-in for the Google ad SDK's ad request and its builder. */
public class AdRequest {
    /** What a load hands to the ad service; the stand-in's request carries nothing more. */
    public final AdRequest request = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
