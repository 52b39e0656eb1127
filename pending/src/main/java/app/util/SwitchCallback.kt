package app.util

import android.database.Cursor
import androidx.lifecycle.Observer
import callbacks.Transform
import cct.CctTransportBackend
import cctresponse.LogResponse
import cctresponse.LogResponseImpl
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment
import connector.NameRegistry
import app.contacts.QuickCallerSettingsFragment
import contacts.UriContact
import dailyactivity.DataClass
import app.dailyactivity.WeeklyProgressAdapter
import app.dailyactivity.WeeklyTimelineFragment
import encoders.EncodingException
import events.Listener
import events.ListenerRegistrar
import events.PendingRegistrar
import functions.WidgetSettingsFragment
import inject.Deferred
import inject.Provider
import logging.Logger
import persistence.EventStore
import proxy.RegistrarProxy
import scheduling.WorkInitializer
import synchronization.SynchronizationGuard
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Each instance serves one role, picked by kind, and target must be the type that role casts it
 * to; a wrong pairing fails with ClassCastException.
 */
class SwitchCallback(val target: Any?, val kind: Int) :
    Transform,
    Observer<Any?>, SynchronizationGuard.CriticalSection, EventStore.Mapper, ListenerRegistrar, Deferred.Handler {
    override fun onChanged(o: Any?) {
        when (kind) {
            1 -> {
                val tar = target as WeeklyTimelineFragment
                val data = o as List<DataClass>?
                tar.binding?.recyclerView?.let {
                    // A null list from the source throws here rather than clearing the list.
                    it.adapter = WeeklyProgressAdapter(data!!)
                }
                return
            }

            2 -> {
                val tar = target as ActionPanelFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
                return
            }

            3 -> {
                val tar = target as QuickActionPanelHeaderFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
                return
            }

            4 -> {
                val tar = target as QuickCallerSettingsFragment
                val contactsList = o as ArrayList<UriContact>?
                if (!contactsList.isNullOrEmpty()) {
                    // The drag helper below is given this same stored list, so the adapter and the
                    // helper stay in step.
                    tar.contacts = contactsList
                    tar.adapter?.let { adapter ->
                        try {
                            adapter.contacts = contactsList
                            adapter.notifyDataSetChanged()
                        } catch (e: Throwable) {
                        }
                    }
                    (tar.dragHelper
                        ?: throw NullPointerException("null cannot be cast to non-null type com.appnext.nextwidget.modules.quick_caller.ui.quick_caller_settings.DragHelper")).also { helper ->
                        helper.contacts = tar.contacts
                    }
                }
                // A missing drag helper throws after the adapter has already taken the new list.
                return
            }

            else -> {
                val tar = target as WidgetSettingsFragment
                val text = o as String?
                tar.binding?.titleText?.text = text
                return
            }
        }
    }

    override fun process(o: Any?): Any? {
        when (kind) {
            6 -> {
                val backend = target as CctTransportBackend
                val request = o as CctTransportBackend.HttpRequest
                Logger.debug("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // 30000 ms is a 30 second connect limit; the read limit comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed here; 301, 302 and 307 go back to the caller with
                // their Location.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                // The body is gzip-compressed below, so this header must stay in step with that.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // ConnectException and UnknownHostException are IOExceptions, so they must be
                // caught first to map to 500 instead of 400.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the status is outside the try, so failures from here on reach the
                // caller.
                val responseCode = connection.responseCode
                Logger.info("Status Code: $responseCode")
                Logger.info("Content-Type: " + connection.getHeaderField("Content-Type"))
                Logger.info("Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // Any other status returns with no body read and a wait of 0.
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val nextRequestMillis =
                                (LogResponse.fromJson(BufferedReader(InputStreamReader(it))) as LogResponseImpl).nextRequestWaitMillis
                            return CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                // Redirects carry the new address in the Location header.
                val location = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(location), 0L)
            }

            else -> {
                // Entries are added into the caller's map, so sets from earlier cursors are reused
                // and extended.
                val accumulatedCount = target as MutableMap<Long, MutableSet<EventStore.MetadataEntry>>
                val cursor = o as Cursor
                // Read the content of the cursor into the map, grouped by the id column.
                while (cursor.moveToNext()) {
                    // Column 0 is the grouping key, and columns 1 and 2 form the entry.
                    val callBucketId = cursor.getLong(0)
                    var callBuckets = accumulatedCount.get(callBucketId)
                    if (callBuckets == null) {
                        callBuckets = HashSet()
                        accumulatedCount[callBucketId] = callBuckets
                    }
                    callBuckets.add(
                        EventStore.MetadataEntry(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                // The result lives in the target map, and the cursor is left open.
                return null
            }
        }
    }

    override fun execute(): Any? {
        val workInitializer = target as WorkInitializer
        for (transportContext in workInitializer.eventStore.loadActiveContexts()) {
            // Every active context is scheduled with the same argument, 1.
            workInitializer.scheduler.schedule(transportContext, 1)
        }
        return null
    }

    override fun onProvided(provider: Provider) {
        // The provided object must be a NameRegistry, and target is the name it registers.
        val arg = target as String
        (provider.get() as NameRegistry).register(arg)
    }

    override fun addListener(listener: Listener) {
        val lock = target as RegistrarProxy
        // The pending check and both adds run under the proxy's lock, so they are seen as one step
        // by others locking it.
        synchronized(lock) {
            // Remember listeners added while the delegate is still pending.
            if (lock.delegate is PendingRegistrar) {
                lock.pendingListeners.add(listener)
            }
            // The listener is always forwarded to the current delegate, even while it is still
            // pending.
            lock.delegate.addListener(listener)
        }
    }
}
