package r1;

import androidx.work.Data;
import androidx.work.WorkRequest;

/**
 * Adapter: androidx.work.WorkRequest under its minified name. Its builder: a = addTag, b = build,
 * e = setConstraints, f = setInputData.
 */
public class s_2 {
    public final WorkRequest request;

    protected s_2(WorkRequest request) {
        this.request = request;
    }

    public abstract static class a_2<B extends a_2<B, W>, W extends s_2> {
        protected final WorkRequest.Builder<?, ?> builder;

        protected a_2(WorkRequest.Builder<?, ?> builder) {
            this.builder = builder;
        }

        public final B a(String tag) {
            builder.addTag(tag);
            return (B) this;
        }

        public abstract W b();

        public final B e(b_2 constraints) {
            builder.setConstraints(constraints.constraints);
            return (B) this;
        }

        public final B f(Data inputData) {
            builder.setInputData(inputData);
            return (B) this;
        }
    }
}
