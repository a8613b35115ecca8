package unnamed;

/** Stand-in for the Google ad SDK's initialization status. */
public class InitStatus {
}
