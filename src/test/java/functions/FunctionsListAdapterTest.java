package functions;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

import java.util.ArrayList;
import java.util.List;

import model.FunctionModel;
import modules.ModuleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionsListAdapterTest {
    @Test
    public void aRowShowsItsModuleAndATapPassesTheModuleType() {
        List<ModuleType> clicked = new ArrayList<>();
        ArrayList<FunctionModel> rows = new ArrayList<>();
        rows.add(new FunctionModel("Quick caller", "Direct call to your favorite contacts", "", ModuleType.QuickCaller));
        rows.add(new FunctionModel("World clock", "The time in the cities you choose", "", ModuleType.WorldClock));
        FunctionsListAdapter adapter = new FunctionsListAdapter(clicked::add, rows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        assertEquals(2, adapter.getItemCount());
        assertEquals("World clock", ((TextView) row.itemView.findViewById(R.id.function_name)).getText().toString());
        assertEquals("The time in the cities you choose", ((TextView) row.itemView.findViewById(R.id.function_description)).getText().toString());
        assertEquals(List.of(ModuleType.WorldClock), clicked);
    }
}
