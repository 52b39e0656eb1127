package results;

/**
 * Adapter: the name under which the recovered lambdas return Kotlin's Unit, the "no result" value that no
 * caller reads.
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
