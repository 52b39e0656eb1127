/*
 * Holds two public, nullable values with value-based equality and hashing, and a text form such as
 * "Pair{a b}".
 */
package app.util;

import java.util.Objects;

/**
 * Mutable pair compared by both fields. Changing first or second after storing it in a hashed collection
 * changes its hash.
 */
public final class Pair<F, S> {
    public F first;
    public S second;

    @Override
    public final boolean equals(Object obj) {
        // The instanceof check also rejects null, and type parameters are not compared, so pairs
        // with different declared types but equal fields are equal.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) obj;
        if (!Objects.equals(other.first, this.first) || !Objects.equals(other.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int secondHash = 0;
        // A null field hashes to 0. Because XOR is symmetric, first "a" with second "b" and first
        // "b" with second "a" both hash to "a".hashCode() ^ "b".hashCode().
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            secondHash = s.hashCode();
        }
        return hashCode ^ secondHash;
    }
}
