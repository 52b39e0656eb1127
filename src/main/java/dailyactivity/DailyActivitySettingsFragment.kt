/*
 * Runs the daily-activity settings screen: it inflates the layout, builds the binding from views
 * that must exist, wires clicks and text edits to DailyActivityViewModel and pushes the model's
 * LiveData into texts, visibility and enabled state. One RecyclerView is switched between a
 * bar-graph adapter and a day-list adapter by setGraphShown, and graphBtn's selected state records
 * which is shown. Tapping a bar opens a popup that a main-thread Handler dismisses after 3 seconds
 * unless it is replaced or closed sooner. From onResume to onPause the fragment is
 * FitnessWidgetManager's callback, and onPause also cancels pending goal saves, widget updates and
 * the popup.
 */
package dailyactivity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fitness.DistanceUnit
import app.fitness.FitnessWidgetManager
import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem
import com.nextwidget.gp.R
import databinding.DailyActivitySettingsBinding
import app.nextwidget.NextWidgetInfo
import errors.ErrorReporter
import widget.PrefsManager
import analytics.AnalyticsEventType
import analytics.AnalyticsManager

open class DailyActivitySettingsFragment : Fragment(), FitnessWidgetManager.UpdateCallback,
    WeeklyBarGraphAdapter.OnBarClickListener, WeeklyProgressAdapter.OnDayClickListener {

    companion object {
        const val initialValue = 0
    }

    @JvmField
    var binding: DailyActivitySettingsBinding? = null
    @JvmField
    var viewModel: DailyActivityViewModel? = null
    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    val hidePopupRunnable = Runnable {
        popupWindow?.dismiss()
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Shows a popup with the day's steps and goal at the tap point, lifted by
     * popup_y_offset_from_top. For a left-side bar it must end to the left of x, so it is first
     * placed invisibly, measured, and then moved.
     */
    override fun onBarClicked(
        x: Int,
        y: Int,
        item: FitnessDailyItem,
        barSide: BarSide
    ) {
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.popup_item, null)
        popupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )

        val currentSteps = view.findViewById<TextView>(R.id.currentSteps)
        val dailyGoal = view.findViewById<TextView>(R.id.currentMax)

        val lefRectangle = view.findViewById<View>(R.id.leftRectangle)
        val rightRectangle = view.findViewById<View>(R.id.rightRectangle)
        currentSteps?.text = item.totalSteps.toString()
        // A null goal gives a null text, so the field shows empty.
        dailyGoal?.text = item.dailyGoal?.toString()

        val yOffset =
            context?.resources?.getDimensionPixelOffset(R.dimen.popup_y_offset_from_top) ?: 0


        if (barSide == BarSide.Left) {
            view.visibility = View.INVISIBLE
            // Animation style 0 turns off the popup animation, so the invisible first placement
            // and the later move are not animated.
            popupWindow?.animationStyle = 0
        }
        popupWindow?.showAtLocation(this@DailyActivitySettingsFragment.view, Gravity.NO_GRAVITY, x, y - yOffset)

        if (barSide == BarSide.Left) {
            // Runs after layout, when view.width is known. For example, with x=500, y=300,
            // yOffset=40 and width 200, the popup opens at (500,260) and moves to (300,260); -1
            // keeps its current size.
            view.post {
                val popupWidth = view.width
                popupWindow?.update(x - popupWidth, y - yOffset, -1, -1)
                view.visibility = View.VISIBLE
                lefRectangle.visibility = View.GONE
                rightRectangle.visibility = View.VISIBLE

            }
        } else {
            lefRectangle.visibility = View.VISIBLE
            rightRectangle.visibility = View.GONE
        }
        // Clearing the earlier timer first means a new tap gets a full 3 seconds instead of
        // inheriting the old countdown.
        handler.removeCallbacks(hidePopupRunnable)
        handler.postDelayed(hidePopupRunnable, 3000)// Hide after 3 seconds

        // A popup closed early, such as by a touch outside it, cancels its pending auto-hide.
        popupWindow?.setOnDismissListener {
            handler.removeCallbacks(hidePopupRunnable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so it is shared across view recreation while
        // the fragment lives.
        viewModel = ViewModelProvider(this).get(DailyActivityViewModel::class.java)

        val inflatedView =
            inflater.inflate(R.layout.daily_activity_settings_fragment, container, false)

        // Fails fast with the resource name when the layout lacks a view, instead of a later null
        // dereference inside the binding.
        fun <T : View> findRequiredView(id: Int): T =
            inflatedView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
                )

        // Views that must exist in the layout are looked up in layout order,
        // including those the binding does not keep.
        val logoutTitle = findRequiredView<TextView>(R.id.LogoutTitle)
        val activateBtn = findRequiredView<ImageView>(R.id.activateBtn)
        val activateTitle = findRequiredView<TextView>(R.id.activateTitle)
        val activationLayout = findRequiredView<ConstraintLayout>(R.id.activationLayout)
        val backBtn = findRequiredView<ImageView>(R.id.back_btn)
        findRequiredView<View>(R.id.chart)
        val dailyActivityLogoutLayout = findRequiredView<ConstraintLayout>(R.id.dailyActivityLogoutLayout)
        val dailyActivityUnitsLayout = findRequiredView<ConstraintLayout>(R.id.dailyActivityUnitsLayout)
        val dailyActivityWeeklyLayout = findRequiredView<ConstraintLayout>(R.id.dailyActivityWeeklyLayout)
        val daysBarHorizontal = findRequiredView<View>(R.id.daysBarHorizontal)
        val disableOverlay = findRequiredView<FrameLayout>(R.id.disableOverlay)
        val distanceTitle = findRequiredView<TextView>(R.id.distanceTitle)
        val distanceTitleLogoutSubTitle = findRequiredView<TextView>(R.id.distanceTitleLogoutSubTitle)
        val distanceTitleUnits = findRequiredView<TextView>(R.id.distanceTitleUnits)
        findRequiredView<View>(R.id.divider)
        findRequiredView<View>(R.id.dividerDistance)
        findRequiredView<View>(R.id.dividerWeekly)
        val fragmentHeader = findRequiredView<TextView>(R.id.fragment_header)
        findRequiredView<ConstraintLayout>(R.id.goalLayout)
        val graphBtn = findRequiredView<ImageView>(R.id.graphBtn)
        findRequiredView<ImageView>(R.id.imgActivityIndicator)
        findRequiredView<ImageView>(R.id.imgDailyGoalIndicator)
        val indicatorActivity = findRequiredView<TextView>(R.id.indicatorActivity)
        val indicatorDailyGoal = findRequiredView<TextView>(R.id.indicatorDailyGoal)
        findRequiredView<ImageView>(R.id.logoutImg)
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val root = inflatedView as ConstraintLayout
        val settingsLayout = findRequiredView<ConstraintLayout>(R.id.settingsLayout)
        val stepGoalCounterSubtitle = findRequiredView<TextView>(R.id.stepGoalCounterSubtitle)
        val stepsGoalEt = findRequiredView<EditText>(R.id.stepsGoalEt)
        val stepsMinusBtn = findRequiredView<ImageView>(R.id.stepsMinusBtn)
        val stepsPlusBtn = findRequiredView<ImageView>(R.id.stepsPlusBtn)
        val subTitle = findRequiredView<TextView>(R.id.subTitle)
        val timelineBtn = findRequiredView<TextView>(R.id.timelineBtn)
        val title = findRequiredView<TextView>(R.id.title)
        findRequiredView<Barrier>(R.id.topBorder)
        val weeklyProgressRecycler = findRequiredView<RecyclerView>(R.id.weeklyProgressRecycler)
        val weeklyProgressTopBarIndicators = findRequiredView<ConstraintLayout>(R.id.weeklyProgressTopBarIndicators)
        val weeklySubTitle = findRequiredView<TextView>(R.id.weeklySubTitle)
        val weeklyTitle = findRequiredView<TextView>(R.id.weeklyTitle)

        binding =
            DailyActivitySettingsBinding(root,
                logoutTitle,
                activateBtn,
                activateTitle,
                activationLayout,
                backBtn,
                dailyActivityLogoutLayout,
                dailyActivityUnitsLayout,
                dailyActivityWeeklyLayout,
                daysBarHorizontal,
                disableOverlay,
                distanceTitle,
                distanceTitleLogoutSubTitle,
                distanceTitleUnits,
                fragmentHeader,
                graphBtn,
                indicatorActivity,
                indicatorDailyGoal,
                settingsLayout,
                stepGoalCounterSubtitle,
                stepsGoalEt,
                stepsMinusBtn,
                stepsPlusBtn,
                subTitle,
                timelineBtn,
                title,
                weeklyProgressRecycler,
                weeklyProgressTopBarIndicators,
                weeklySubTitle,
                weeklyTitle)

        // Wiring failures are reported instead of crashing the screen. The text observers sit in a
        // separate try, so they still attach if this block throws.
        try {
            viewModel?.isGraphShown?.observe(viewLifecycleOwner) { setGraphShown(it) }

            viewModel?.activateMessage?.observe(viewLifecycleOwner) {

            }

            binding?.stepsPlusBtn?.setOnClickListener {
                viewModel?.increaseDailyGoal()
            }

            binding?.stepsMinusBtn?.setOnClickListener {
                viewModel?.decreaseDailyGoal()
            }

            binding?.dailyActivityUnitsLayout?.setOnClickListener {
                viewModel?.switchUnits()
            }

            binding?.dailyActivityLogoutLayout?.setOnClickListener {
                viewModel?.logout(requireContext())
            }

            // When not activated, the activation prompt and overlay are shown and the whole
            // settings subtree is disabled recursively. Activation reverses all three.
            viewModel?.isActivated?.observe(viewLifecycleOwner) { activated ->
                binding!!.activationLayout.visibility = if (activated) View.GONE else View.VISIBLE
                binding!!.disableOverlay.visibility = if (activated) View.GONE else View.VISIBLE
                setViewAndChildrenEnabled(binding!!.settingsLayout, activated)
            }

            // Every edit is forwarded as text, and null becomes a null string. The dailyGoal
            // observer below keeps this from looping when the model writes the field back.
            binding?.stepsGoalEt?.doAfterTextChanged {
                viewModel?.onGoalTextChanged(it?.toString())
            }

            binding?.stepsGoalEt?.setOnFocusChangeListener { _, hasFocus ->
                viewModel?.onGoalFocusChanged(hasFocus)
            }

            binding?.back_btn?.setOnClickListener {

                // Back first leaves the graph mode and returns to the timeline; only in the timeline
                // does it leave the screen.
                if (true == binding?.graphBtn?.isSelected) {
                    // setGraphShown changes only the views; the view model's isGraphShown keeps
                    // its value.
                    binding?.let {
                        setGraphShown(false)
                    }
                } else {
                    requireActivity().onBackPressedDispatcher.onBackPressed()

                }

            }

            binding?.activateBtn?.setOnClickListener {
                viewModel?.activateServices(requireContext())
            }

            viewModel?.dailyItems?.observe(viewLifecycleOwner) { items ->
                // The legend shows while there are days to show; setGraphShown then leaves its bar to the
                // graph mode alone.
                val visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                binding!!.indicatorActivity.visibility = visibility
                binding!!.indicatorDailyGoal.visibility = visibility
                binding!!.weeklyProgressTopBarIndicators.visibility = visibility
                // Rebuilds the adapter with the new items in the mode stored in the view model.
                // This can undo a mode chosen by graphBtn or timelineBtn, which bypass the view
                // model.
                setGraphShown(viewModel?.isGraphShown?.value == true)
            }

            // The goal field follows the goal, with the cursor after the number.
            viewModel?.dailyGoal?.observe(viewLifecycleOwner) { goal ->
                val text = goal?.toString() ?: ""
                val goalField = binding!!.stepsGoalEt
                // Writing only a differing value leaves the field and cursor alone when the model
                // echoes what was typed. For example, if the model goes to 8000 while the field
                // shows 7500, the field becomes 8000 with the cursor at index 4.
                if (goalField.text.toString() != text) {
                    goalField.setText(text)
                    goalField.setSelection(text.length)
                }
            }

            viewModel?.todaySteps?.observe(viewLifecycleOwner) {
                // A null day is ignored, so the last step count stays on screen.
                if (it != null) {
                    binding!!.indicatorActivity.text = it.totalSteps.toString()
                }
            }

            viewModel?.distanceUnit?.observe(viewLifecycleOwner) {
                // Each non-null unit from the model is persisted, including the value delivered
                // when observation starts.
                if (it != null) {
                    saveUnitType(it)
                }
            }

            // The weekly section opens the week's timeline
            binding?.dailyActivityWeeklyLayout?.setOnClickListener(ClickHandler(this, 0))

            // graphBtn and timelineBtn switch the views directly and do not update the view
            // model's flag.
            binding?.graphBtn?.setOnClickListener {
                setGraphShown(true)
            }

            binding?.timelineBtn?.setOnClickListener {
                setGraphShown(false)
            }

        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_setObservers", NextWidgetInfo.INSTANCE)
        }

        // These observers only copy text from the model into the matching views.
        try {
            viewModel?.titleText?.observe(
                viewLifecycleOwner
            ) { binding!!.title.text = it }
            viewModel?.subTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.subTitle.text = it }
            viewModel?.headerText?.observe(
                viewLifecycleOwner
            ) { binding!!.fragment_header.text = it }
            viewModel?.distanceTitle?.observe(
                viewLifecycleOwner
            ) { binding!!.distanceTitle.text = it }
            viewModel?.distanceUnitsText?.observe(
                viewLifecycleOwner
            ) { binding!!.distanceTitleUnits.text = it }
            viewModel?.logoutTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.LogoutTitle.text = it }
            viewModel?.logoutSubTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.distanceTitleLogoutSubTitle.text = it }
            viewModel?.activateTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.activateTitle.text = it }
            viewModel?.stepGoalSubtitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.stepGoalCounterSubtitle.text = it }
            viewModel?.weeklyTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.weeklyTitle.text = it }
            viewModel?.weeklySubTitleText?.observe(
                viewLifecycleOwner
            ) { binding!!.weeklySubTitle.text = it }
            viewModel?.timelineText?.observe(
                viewLifecycleOwner
            ) { binding!!.timelineBtn.text = it }
            viewModel?.dailyGoalIndicatorText?.observe(
                viewLifecycleOwner
            ) { binding!!.indicatorDailyGoal.text = it }
        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_setTextObservers", NextWidgetInfo.INSTANCE)
        }

        val args = arguments
        if (args != null) {
            // A missing key reads as false, so the graph is only shown when the caller explicitly
            // asks for it.
            val showGraph = args.getBoolean("SHOW_GRAPH_VIEW")
            if (showGraph) {
                // Setting the flag after the observers are attached lets the isGraphShown observer
                // switch the list into graph mode once it delivers.
                viewModel?.isGraphShown?.value = true
            }
        }
        return binding?.root
    }

    /**
     * true shows the bar graph adapter, false the actions list. When daily items have not loaded
     * yet the adapter is set to null, leaving the list empty until setGraphShown runs again.
     */
    fun setGraphShown(graphShown: Boolean) {
        // Graph mode sets graphBtn selected, which the back button reads to decide whether to
        // leave graph mode or leave the screen.
        if (graphShown == true) {
            binding?.let {
                // weeklyGoal may be null and is passed on as is; items come from the model's
                // current value, not from an observer argument.
                it.weeklyProgressRecycler.adapter =
                    viewModel?.dailyItems?.value?.let { items ->
                        WeeklyBarGraphAdapter(
                            items,
                            viewModel?.weeklyGoal?.value,
                            this@DailyActivitySettingsFragment
                        )
                    }
                // INVISIBLE keeps the days bar's space in the layout, while the legend bar uses
                // GONE in list mode and gives its space up.
                it.daysBarHorizontal.visibility = View.INVISIBLE
                it.graphBtn.isSelected = true
                it.weeklyProgressTopBarIndicators.visibility = View.VISIBLE
            }

        } else {
            binding?.let {
                it.weeklyProgressRecycler.adapter =
                    viewModel?.dailyItems?.value?.let { items ->
                        WeeklyProgressAdapter(items, this@DailyActivitySettingsFragment)
                    }
                it.daysBarHorizontal.visibility = View.VISIBLE
                it.graphBtn.isSelected = false
                it.weeklyProgressTopBarIndicators.visibility = View.GONE
            }

        }

    }

    override fun onFinished() {
        // Re-runs the resume work: it registers as callback again, asks the model to refresh
        // permissions and reports the view event again.
        onResume()
    }

    override fun onDayClick() {
        // Only the model's flag is flipped; the isGraphShown observer then calls setGraphShown
        // with the new value.
        viewModel?.toggleGraphShown()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The fragment stays registered until onPause clears this, so onFinished only arrives
            // while the fragment is resumed.
            FitnessWidgetManager.callback = this
            viewModel?.updatePermissions(requireContext())
            AnalyticsManager.reportEvent(
                requireContext(),
                AnalyticsEventType.view,
                "view_daily_activity_settings"
            )
        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_onResume", NextWidgetInfo.INSTANCE)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            viewModel?.let {
                // Drops the model's pending goalSaveRunnable from its mainHandler, so it does not
                // run while the screen is paused.
                it.mainHandler.removeCallbacks(it.goalSaveRunnable)
            }
            FitnessWidgetManager.callback = null
            FitnessWidgetManager.cancelUpdates(requireContext())
            // Dismisses only a visible popup and then clears its timer, so no hide runs against a
            // paused screen.
            popupWindow?.takeIf { it.isShowing }?.dismiss()
            handler.removeCallbacks(hidePopupRunnable)
        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_onPause", NextWidgetInfo.INSTANCE)
        }
    }

    /** The context of the screen's view, for the settings activity's permission callbacks. */
    fun getViewContext(): Context = requireContext()

    /** Shows or hides the distance-unit row. */
    fun updateUnitViews(visible: Boolean) {
        binding?.dailyActivityUnitsLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the flag depth-first on the view and every descendant, so nested rows inside
     * settingsLayout are disabled too. An exception is reported and stops the walk, leaving later
     * children unchanged.
     */
    fun setViewAndChildrenEnabled(view: View, enabled: Boolean) {
        try {
            view.isEnabled = enabled
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0..<childCount) {
                    val child = view.getChildAt(i)
                    setViewAndChildrenEnabled(child, enabled)
                }
            }
        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_setViewAndChildrenEnabled", NextWidgetInfo.INSTANCE)
        }
    }

    fun saveUnitType(unit: DistanceUnit) {
        try {
            // Stores the enum name under daily_activity_units in quickCallerPrefs. commit writes
            // synchronously, and a null manager or preferences skips the write without an error.
            PrefsManager.getInstance(requireContext())?.getPreferences("quickCallerPrefs")
                ?.edit()?.putString("daily_activity_units", unit.name)?.commit()
        } catch (t: Throwable) {
            ErrorReporter.getReporter()
                .report(context, t, "DailyActivitySettingsFragment_updateUnitType", NextWidgetInfo.INSTANCE)
        }
    }


}
