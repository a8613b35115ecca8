package unnamed;

/** Stand-in for the Google ad SDK's ad request and its builder, as the files name them. */
public class in {
    /** What a load hands to the ad service; the stand-in's request carries nothing more. */
    public final in request = this;

    public static class a {
        public in a() {
            return new in();
        }
    }
}
