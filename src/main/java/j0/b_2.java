package j0;

import java.util.Objects;

/**
 * Mutable pair compared by both fields. Changing a or b after storing it in a hashed collection
 * changes its hash.
 */
public final class b_2<F, S> {
    public F a;
    public S b;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        // Objects.equals treats two nulls as equal, so (null, x) equals (null, x).
        if (!Objects.equals(other.a, this.a) || !Objects.equals(other.b, this.b)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.b_2.a("Pair{");
        sb.append(this.a);
        sb.append(" ");
        sb.append(this.b);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        F f = this.a;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.b;
        if (s != null) {
            i = s.hashCode();
        }
        // Null fields count as 0. XOR makes equal non-null halves hash to 0.
        return hashCode ^ i;
    }
}
