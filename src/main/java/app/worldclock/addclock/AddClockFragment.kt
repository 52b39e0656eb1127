/*
 * Shows a searchable list of city clocks for one widget clock slot and saves the chosen city into
 * the world clock database. onCreateView inflates the layout, builds the binding from views found
 * by id, reads the slot from the "clock_position" argument, then starts the list load, attaches
 * the adapter, wires observers and requests the header title. The city list arrives asynchronously
 * through AddClockViewModel's LiveData, and typing in the search box filters the `clocks` field
 * into the adapter. When the adapter reports a selection, that slot's row is replaced in the
 * database, widgets are refreshed and the back stack is popped.
 */
package app.worldclock.addclock

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEventType
import analytics.AnalyticsManager
import app.clicklisteners.SurveyClickListener
import app.dailyactivity.ActionObserver
import app.dailyactivity.TitleTextObserver
import bindings.AddClockBinding
import app.events.ClockSelectedEvent
import app.observers.LoadingObserver
import app.observers.LoadingTextObserver
import errors.ErrorReporter
import app.nextwidget.NextWidgetInfo
import widget2.WidgetModulesManager
import com.appnext.nextwidget.modules.world_clock.db.WorldClockDB
import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem
import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock
import com.google.gson.Gson
import com.nextwidget.gp.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class AddClockFragment : Fragment(), CityClockListAdapter.ClockSelectionListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField var clockAdapter: CityClockListAdapter? = null
    @JvmField var binding: AddClockBinding? = null
    lateinit var viewModel: AddClockViewModel
    /** The view model under the name the back-button listener reads. */
    val addClockViewModel: AddClockViewModel
        get() = viewModel
    /**
     * List handed to the adapter and the source the search filter reads; filtering passes a new
     * list to the adapter and leaves this one as it is.
     */
    @JvmField var clocks: ArrayList<Clock> = ArrayList<Clock>()
    /**
     * Slot number as the argument plus one, and -1 while no arguments are set; onSelectedClock
     * subtracts one again to get the database index.
     */
    var clockPosition: Int = -1
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation but not the fragment.
        viewModel = ViewModelProvider(this).get(AddClockViewModel::class.java)

        val view =  inflater.inflate(R.layout.add_clock_fragment, container, false)
        // These lookups run before the try block, so a layout lacking any of these ids makes
        // onCreateView itself throw instead of being logged.
        val backBtn = view.findViewById<ImageView>(R.id.back_btn) ?: throw missingView(view, R.id.back_btn)
        val cityClockRecyclerView = view.findViewById<RecyclerView>(R.id.city_clock_recycler_view) ?: throw missingView(view, R.id.city_clock_recycler_view)
        val errorIcon = view.findViewById<ImageView>(R.id.errorIcon) ?: throw missingView(view, R.id.errorIcon)
        val headerTitle = view.findViewById<TextView>(R.id.header_title) ?: throw missingView(view, R.id.header_title)
        // The barrier is only checked for presence; the binding does not take it.
        view.findViewById<Barrier>(R.id.iconBarrier) ?: throw missingView(view, R.id.iconBarrier)
        val loadingTv = view.findViewById<TextView>(R.id.loading_tv) ?: throw missingView(view, R.id.loading_tv)
        val progress = view.findViewById<ProgressBar>(R.id.progress) ?: throw missingView(view, R.id.progress)
        val searchEt = view.findViewById<EditText>(R.id.search_et) ?: throw missingView(view, R.id.search_et)
         binding =  AddClockBinding(view as ConstraintLayout, backBtn, cityClockRecyclerView, errorIcon, headerTitle, loadingTv, progress, searchEt)

        try {
            // Example: clock_position 2 gives clockPosition 3; Bundle.getInt returns 0 for a
            // missing key, so arguments without it give 1.
            arguments?.getInt("clock_position")?.let {
                clockPosition = it + 1
            }
            // The fetch and adapter come first so observers attached next act on an adapter that
            // already exists.
            setCityClockListAdapter()

            setObservers()
            viewModel.setHeaderTitle(clockPosition)
        } catch (e: Throwable) {
            ErrorReporter.reporter.log(context, e, "onCreateView_AddClockFragment", NextWidgetInfo.INSTANCE)
        }

        return binding?.root
    }

    // Error for a view that the layout lacks
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    @SuppressLint("SetTextI18n")
    fun setObservers() {
        try {
            // Every observer is bound to viewLifecycleOwner, so all stop when the view is
            // destroyed even if the fragment lives on.
            viewModel.searchFilter.observe(viewLifecycleOwner, ClockObserver(this, 0))
            viewModel.loadingText.observe(viewLifecycleOwner, LoadingTextObserver(this, 4))
            viewModel.searchHint.observe(viewLifecycleOwner, TitleTextObserver(this, 3))
            viewModel.cityClocks.observe(viewLifecycleOwner, ActionObserver(this, 4))
            viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this, 3))
            viewModel.loadError.observe(viewLifecycleOwner, ClockObserver(this, 1))
            viewModel.errorText.observe(viewLifecycleOwner, LoadingTextObserver(this, 4))
            binding?.backBtn?.setOnClickListener(SurveyClickListener(this, 5))
            binding?.searchEt?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        val text = s.toString()
                        // Case-insensitive substring match with Locale.ROOT; for example "lon"
                        // keeps "London", and empty text keeps every clock because contains("") is
                        // true.
                        val filteredList = clocks.filter { it.city.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT)) }
                        clockAdapter?.setClocks(filteredList)
                    } catch (e: Throwable) {
                        ErrorReporter.reporter.log(context, e, "AddClockFragment_filter", NextWidgetInfo.INSTANCE)
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        } catch (e: Throwable) {
            ErrorReporter.reporter.log(context, e, "setObservers_AddClockFragment", NextWidgetInfo.INSTANCE)
        }
    }

    override fun onSelectedClock(selectedClock: Clock) {
        try {
            // GlobalScope is not tied to the fragment, so requireContext can throw if it was
            // detached meanwhile; the inner catch logs that.
            GlobalScope.launch {
                try {
                    val worldClockDao = WorldClockDB.getInstance(requireContext()).worldClockDao()
                    // If getAll does not return an ArrayList, the cast throws and the selection is
                    // only logged.
                    val worldClocks: ArrayList<WorldClockItem> = worldClockDao?.getAll() as ArrayList<WorldClockItem>
                    // Index is clockPosition minus one, the original argument; for example
                    // clockPosition 3 replaces element 2 with the selected city, country and
                    // timezone.
                    worldClocks[clockPosition - 1] = WorldClockItem(null, clockPosition - 1, selectedClock.city, selectedClock.country, selectedClock.timezone)
                    AnalyticsManager.reportEvent(context, AnalyticsEventType.event, "clock_setted", false, Gson().toJson(ClockSelectedEvent(clockPosition - 1,  selectedClock.country, selectedClock.timezone)))
                    val updatedDao = WorldClockDB.getInstance(requireContext()).worldClockDao()
                    // Clearing the table before inserting leaves it holding exactly the edited
                    // list, in list order.
                    updatedDao?.deleteAll()
                    updatedDao?.insertAll(worldClocks)
                    // Widgets are refreshed only after the table is rewritten so they read the new
                    // city.
                    WidgetModulesManager.handleUpdate(requireContext(), AppWidgetManager.getInstance(requireContext()))
                    // Returns to the previous screen only while the fragment still has an
                    // activity.
                    activity?.supportFragmentManager?.also { viewModel.onClickBackBtn(it) }
                } catch (e: Throwable) {
                    ErrorReporter.reporter.log(context, e, "AddClockFragment_onSelectedClock", NextWidgetInfo.INSTANCE)
                }
            }
        } catch (e: Throwable) {
            // This outer catch only covers failure to launch the coroutine; work inside it reports
            // through the inner catch.
            ErrorReporter.reporter.log(context, e, "AddClockFragment_onSelectedClock", NextWidgetInfo.INSTANCE)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setCityClockListAdapter() {
        try {
            // Only starts the asynchronous request; results reach the screen later through
            // cityClocks, not through this call.
            viewModel.getCityClockList()
            clockAdapter = CityClockListAdapter(this,  clocks)
            binding?.cityClockRecyclerView?.adapter = clockAdapter
        } catch (e: Throwable) {
            ErrorReporter.reporter.log(context, e, "AddClockFragment_setCityClockListAdapter", NextWidgetInfo.INSTANCE)
        }
    }

}
