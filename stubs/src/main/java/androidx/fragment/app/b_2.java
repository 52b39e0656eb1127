package androidx.fragment.app;

/**
 * Adapter: BackStackRecord (the FragmentTransaction that FragmentManager.beginTransaction makes; final and
 * package-private in the real library) under its minified name, built on a fragment manager as the recovered code
 * does: f = doAddOp (op 1 = add), g = replace, c = addToBackStack, h = setCustomAnimations, d = commit.
 */
public final class b_2 {
    private final FragmentTransaction transaction;

    public b_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public b_2 f(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.doAddOp(containerViewId, fragment, tag, opcmd);
        return this;
    }

    public b_2 g(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public b_2 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public b_2 h(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public b_2 setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return h(enter, exit, popEnter, popExit);
    }

    public b_2 addToBackStack(String name) {
        return c(name);
    }

    public int d() {
        return transaction.commit();
    }
}
