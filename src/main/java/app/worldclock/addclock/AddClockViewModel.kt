/*
 * Loads the selectable city clocks from the time zone API and exposes them, with loading, error
 * and text state, as LiveData for AddClockFragment. init posts an empty search filter, a cleared
 * error flag, and the search hint and loading text read from AppSettings, all on the IO
 * dispatcher. getCityClockList raises loading, runs the request synchronously on IO, flattens each
 * country's clocks into one list and posts it, or posts loadError on failure. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.worldclock.addclock

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clockapi.ClockApi
import app.common.CommonUtils
import app.net.ApiClient
import errors.ErrorReporter
import widget2.AppSettings
import app.nextwidget.NextWidgetInfo
import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock
import com.nextwidget.gp.R
import coroutines.CoroutineBuildersKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddClockViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var searchFilter: MutableLiveData<String> = MutableLiveData<String>()
    var searchHint: MutableLiveData<String> = MutableLiveData<String>()
    var loadingText: MutableLiveData<String> = MutableLiveData<String>()
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val cityClocks: MutableLiveData<ArrayList<Clock>> = MutableLiveData<ArrayList<Clock>>()
    val loadError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /** The text shown under the error icon once loading failed. */
    @JvmField val errorText: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField val application: Application = application



    init {
        viewModelScope.launch(Dispatchers.IO) {
             // postValue is used because this block runs off the main thread, where setValue is
             // not allowed.
             searchFilter.postValue("")
             loadError.postValue(false)
             // Each text is read from AppSettings under a key, with a string resource passed
             // alongside it.
             searchHint.postValue(AppSettings.getInstance(getApplication<Application>()).getString("world_clock_search_filter", R.string.world_clock_search_filter))
             loadingText.postValue(AppSettings.getInstance(getApplication<Application>()).getString("world_clock_loading_text", R.string.world_clock_loading_text))
        }
    }


    fun setHeaderTitle(clockPosition: Int) {
        try {
            // Starts SetHeaderTitleContinuation on viewModelScope with the IO dispatcher, handing
            // it this view model and clockPosition.
            CoroutineBuildersKt.launch(viewModelScope, Dispatchers.IO, SetHeaderTitleContinuation(this, clockPosition, null), 2)
        }  catch (e: Throwable) {
            ErrorReporter.reporter.log(
                getApplication(),
                e,
                "AddClockViewModel_setHeaderTitle",
                NextWidgetInfo.INSTANCE
            )
        }
    }



    fun getCityClockList() {
        // loading is posted and applied later on the main thread, while loadError.value is set
        // immediately, which requires this method to be called on the main thread.
        loading.postValue(true)
        loadError.value = false
        try {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val clockApi = ApiClient.INSTANCE.getApi().create(ClockApi::class.java)
                        // The request headers from CommonUtils are cast to a String map for the
                        // API call.
                        val countries = clockApi.getTimeZones(CommonUtils.getRequestHeaders(getApplication()) as Map<String, String>)
                        // execute() blocks until the response arrives, which is why this runs
                        // inside withContext(Dispatchers.IO).
                        val execute = countries.execute()
                        val clocks = ArrayList<Clock>()
                        if (execute.isSuccessful) {
                            // A null body or country list posts an empty list with no error; for
                            // example countries yielding 3, 0 and 2 clocks post one list of 5.
                            execute.body()?.countries?.forEach {
                                    val timeZones = it.convertToClockItemList(getApplication())
                                    if (timeZones.isNotEmpty()) {
                                        clocks.addAll(timeZones)
                                    }
                            }
                            cityClocks.postValue(clocks)
                            // loading is cleared on success and, before loadError becomes true,
                            // on an HTTP error or exception.
                            loading.postValue(false)
                        } else {
                            // A non-success HTTP status is reported only through loading and
                            // loadError; nothing is logged.
                            loading.postValue(false)
                            loadError.postValue(true)
                        }
                    } catch (error: Throwable) {
                        loading.postValue(false)
                        loadError.postValue(true)
                        ErrorReporter.reporter.log(
                            getApplication(),
                            error,
                            "AddClockViewModel_getClockList",
                            NextWidgetInfo.INSTANCE
                        )
                    }
                }
            }
        } catch (error: Throwable) {
            // Reached only if launching the coroutine fails; request errors are caught inside it.
            ErrorReporter.reporter.log(
                getApplication(),
                error,
                "AddClockViewModel_getClockList",
                NextWidgetInfo.INSTANCE
            )
        }
    }

    fun onClickBackBtn(fragmentManager: FragmentManager) {
        try {
            // popBackStack is asynchronous, and any exception from it is logged rather than thrown
            // to the caller.
            fragmentManager.popBackStack()
        }  catch (e: Throwable) {
            ErrorReporter.reporter.log(
                getApplication(),
                e,
                "AddClockViewModel_onClickBackBtn",
                NextWidgetInfo.INSTANCE
            )
        }
    }
}
