package f1;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** Adapter: androidx.room.Room under its minified name: a = databaseBuilder. */
public final class x {
    private x() {
    }

    public static <T extends RoomDatabase> a0_2.a_2<T> a(Context context, Class<T> databaseClass, String name) {
        return new a0_2.a_2<>(Room.databaseBuilder(context, databaseClass, name));
    }
}
