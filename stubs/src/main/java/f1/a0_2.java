package f1;

/**
 * Adapter: Room's RoomDatabase under its minified name, with the minified members the recovered DAOs call:
 * b = assertNotSuspendingTransaction, c = beginTransaction, o = setTransactionSuccessful, k = endTransaction.
 */
public abstract class a0_2 extends androidx.room.RoomDatabase {
    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }
}
