package app.model;

/**
 * Pair model class.
 */
public class Pair {
    /**
     * First value.
     */
    public String first;

    /**
     * Second value.
     */
    public String second;

    /**
     * Constructor for Pair class.
     *
     * @param first  First value
     * @param second Second value
     */
    public Pair(final String first, final String second) {
        // Assignment order has no effect; both values are stored unchecked.
        this.second = second;
        this.first = first;
    }
}
