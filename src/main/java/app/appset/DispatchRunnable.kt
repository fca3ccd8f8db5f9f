/*
 * Wraps a target object and an integer kind in a Runnable so one class can serve as many small
 * posted actions: run() picks a private handler by kind, and each handler casts target to the type
 * it expects. Several handlers reach library internals of Room's invalidation tracker, okhttp's
 * task runner, a Play services wake lock and Material's bottom sheet by member name through
 * ReflectionSupport's field, setField and call, so they depend on those names existing at runtime.
 * The other handlers drive app screens by loading web views, starting popup entry animations and
 * advancing banner pagers. Handlers share no state beyond target, and the only call between them
 * is refreshVersionsAsync invoking collectInvalidatedTables inside its own transaction.
 */
package app.appset

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteException
import android.util.Log
import app.reflect.ReflectionSupport.call
import app.reflect.ReflectionSupport.field
import app.reflect.ReflectionSupport.setField
import app.zalbenix.config.Utility
import app.event.viewholder.BannerHolder
import app.keypad.HoldTouchListener
import androidx.customview.widget.ViewDragHelper
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.android.gms.internal.appset.zzl
import com.google.android.gms.stats.WakeLock
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.notice.ActivityNotiList
import com.torbelio.cashbeecharge.notice.ActivityTimeLine
import com.torbelio.cashbeecharge.popup.PopupCompleteCharge
import com.torbelio.cashbeecharge.popup.PopupDialogBottom
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray
import com.torbelio.cashbeecharge.popup.PopupDialogFinish
import com.torbelio.cashbeecharge.util.CbViewPager2
import com.skt.usp.AbstractUCP
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import java.util.logging.Level
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.concurrent.formatDuration
import v4.BannerAdapter

// okhttp's task log (TaskLogger.kt), whose log function is private.
private const val TASK_LOGGER = "okhttp3.internal.concurrent.TaskLoggerKt"

// Runnable that performs one of several small actions on `target`; `kind` selects the action.
class DispatchRunnable(
    @JvmField val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Kinds 0 to 11 each map to one handler, and any other value falls to the bottom sheet
     * settling step; since every handler casts target, a kind paired with the wrong target type
     * throws ClassCastException when run.
     */
    override fun run() {
        when (kind) {
            0 -> createOrGetRepeatableStorage()
            1 -> refreshVersionsAsync()
            2 -> releaseWakeLockOnTimeout()
            3 -> removeInvalidation()
            4 -> runTasks()
            5 -> ActivityNotiList()
            6 -> ActivityTimeLine()
            7 -> PopupCompleteCharge()
            8 -> PopupDialogBottom()
            9 -> BannerHolder()
            10 -> PopupDialogFinish()
            11 -> startBannerTimer()
            else -> PopupDialogBottomListener()
        }
    }

    /**
     * Only clears a stored app set ID whose last-use time has passed the fixed limit; it never
     * writes or returns an ID.
     */
    private fun createOrGetRepeatableStorage() {
        val target = this.target as zzl
        // The client's context (zzb) and its preferences (zzf) are private to it.
        val a = field(target, "zzb") as Context
        target.run {
            val prefs = call(zzl::class.java, "zzf", a) as SharedPreferences
            val lastUsedTime = prefs.getLong("app_set_id_last_used_time", -1L)
            // A missing timestamp reads as -1, which keeps expirationTime at -1 so the entry never
            // expires; otherwise the fixed offset is added, so lastUsedTime 1,000 gives
            // 33,696,001,000.
            val expirationTime =
                if (lastUsedTime != -1L) lastUsedTime + 33696000000L else -1L
            if (expirationTime != -1L &&
                System.currentTimeMillis() > expirationTime
            ) {
                // commit() writes synchronously and returns false on failure, which is only
                // logged; the second removal below still runs either way.
                if ((call(zzl::class.java, "zzf", a) as SharedPreferences)
                        .edit()
                        .remove("app_set_id")
                        .commit()
                ) {
                    // success
                } else {
                    Log.e(
                        "AppSet", "Failed to clear app set ID generated for App ${a.packageName}"
                    )
                }
                // The timestamp is removed from the app_set_id_storage file opened here by name,
                // separately from the preferences that zzf returns.
                if (a
                        .getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .edit()
                        .remove("app_set_id_last_used_time")
                        .commit()
                ) {
                    // success
                } else {
                    Log.e(
                        "AppSet", "Failed to clear app set ID last used time for App ${a.packageName}"
                    )
                }
            }
        }
    }

    private fun refreshVersionsAsync() {
        val target = this.target as InvalidationTracker
        target.apply {
            // The tracker's members of Room 2.5/2.6 (database, close lock, ensureInitialization,
            // pendingRefresh, observerMap); the served Room 2.7 no longer has them.
            val a = field(this, "database") as RoomDatabase
            // Holding the close lock keeps the database from closing during the read; every exit,
            // including the early returns, releases it in the outer finally.
            val closeLock = call(a, "getCloseLock\$room_runtime_release") as Lock
            closeLock.lock()
            val changedTables: Set<Int>
            try {
                // Refresh proceeds only if the tracker is initialized, a refresh is pending and no
                // transaction is open; compareAndSet flips pendingRefresh from true to false, so
                // two concurrent callers cannot both act on one request.
                if (!(call(this, "ensureInitialization\$room_runtime_release") as Boolean)
                    || !(field(this, "pendingRefresh") as AtomicBoolean).compareAndSet(true, false)
                    || a.inTransaction()
                ) {
                    return
                }

                val db = a.openHelper.writableDatabase
                // The non-exclusive transaction wraps both the read and the cleanup write in
                // collectInvalidatedTables, so they commit or roll back together.
                db.beginTransactionNonExclusive()
                try {
                    changedTables = collectInvalidatedTables()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } catch (ex: IllegalStateException) {
                // The database is not open, ignore and do not trigger any observer.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                // Returning here also skips observer notification, because changedTables was never
                // assigned.
                return
            } catch (ex: SQLiteException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                return
            } finally {
                closeLock.unlock()
            }

            // Observers are notified only after the close lock is released, while holding the
            // observer map's monitor during iteration; each entry receives the same set of table
            // ids.
            if (changedTables.isNotEmpty()) {
                val k = field<Any?>(this, "observerMap")!!
                synchronized(k) {
                    for (entry in k as Iterable<Map.Entry<*, *>>) {
                        call<Any?>(entry.value!!, "notifyByTableInvalidStatus\$room_runtime_release", changedTables)
                    }
                }
            }
        }
    }

    /**
     * Reads table ids from rows of room_table_modification_log flagged invalidated = 1, taking
     * column 0 as the id; the set drops repeats, so rows 2, 5, 2 give {2, 5}.
     */
    fun collectInvalidatedTables(): Set<Int> {
        val target = this.target as InvalidationTracker
        return target.run {
            val database  = field(this, "database") as RoomDatabase
            val invalidatedTableIds: MutableSet<Int> = mutableSetOf()
            val cursor = database.query(
                SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
            )
            cursor.use {
                while (it.moveToNext()) {
                    val tableId = it.getInt(0)
                    invalidatedTableIds.add(tableId)
                }
            }
            val invalidatedTablesIds: Set<Int> = invalidatedTableIds.toSet()
            // The cleanup statement runs only when some id was found, so an empty log causes no
            // write; a null statement at that point fails check with IllegalStateException, which
            // refreshVersionsAsync catches and logs.
            val h = field(this, "cleanupStatement") as SupportSQLiteStatement?
            if (invalidatedTablesIds.isNotEmpty()) {
                check(h != null) { "Required value was null." }
                requireNotNull(h).executeUpdateDelete()
            }
            invalidatedTablesIds
        }
    }

    private fun releaseWakeLockOnTimeout() {
        val target = this.target as WakeLock
        // The check and the release run under the wake lock's own lock (zza). The served
        // play-services-stats 17.0.0 has no release on timeout: its release step (d), count (c) and
        // final release (e) are reached under the names the case uses.
        synchronized(field<Any?>(target, "zza")!!) {
            // Nothing happens unless the lock is still held; a second isHeld check after the first
            // call decides whether the field write and the last call run.
            if (target.isHeld()) {
                Log.e("WakeLock", "${field<Any?>(target, "zze")} ** IS FORCE-RELEASED ON TIMEOUT **")
                call<Any?>(target, "d")
                if (target.isHeld()) {
                    setField(target, "c", 1)
                    call<Any?>(target, "e")
                }
            }
        }
    }

    private fun removeInvalidation() {
        val target = this.target as AbstractUCP
        // Only the value 50 from AbstractUCP.a leads to onServiceConnected with compID; any other
        // value is passed on to onServiceDisconnected, and a is called a second time there rather
        // than reused.
        if (AbstractUCP.a(target) == 50) {
            target.c.onServiceConnected(target.compID)
        } else {
            target.c.onServiceDisconnected(target.compID, AbstractUCP.a(target))
        }
    }

    // Runs ready tasks until none is left; if a task throws, this runnable is handed back to
    // the runner's executor before the error is rethrown.
    private fun runTasks() {
        val target = this.target as TaskRunner
        while (true) {
            // awaitTaskToRun is called under the runner's monitor; a null result ends the loop and
            // this runnable returns.
            val task = synchronized(target) { target.awaitTaskToRun() } ?: return

            // okhttp keeps the task's queue, the queue's runner, runTask and log internal.
            val queue = call(task, "getQueue\$okhttp") as TaskQueue
            // Logging is decided once per task; startNanos is -1 when it is off, and that value is
            // never read because every timing log is guarded by the same flag.
            val loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE)
            val startNanos: Long
            if (loggingEnabled) {
                startNanos = (call(queue, "getTaskRunner\$okhttp") as TaskRunner).backend.nanoTime()
                call<Any?>(TASK_LOGGER, "log", task, queue, "starting")
            } else {
                startNanos = -1L
            }

            try {
                call<Any?>(target, "runTask", task)
            } catch (ex: Throwable) {
                try {
                    // Before the error is rethrown, this runnable is handed to the backend again
                    // so the remaining tasks are still drained by a fresh run; the failure log in
                    // finally runs after execute, as the throw leaves.
                    target.backend.execute(this)
                    throw ex
                } finally {
                    if (loggingEnabled) {
                        call<Any?>(
                            TASK_LOGGER, "log", task, queue,
                            "failed a run in " + formatDuration((call(queue, "getTaskRunner\$okhttp") as TaskRunner).backend.nanoTime() - startNanos)
                        )
                    }
                }
            }
            // Reached only when runTask returned normally, so a task logs either finished or
            // failed, never both.
            if (loggingEnabled) {
                call<Any?>(
                    TASK_LOGGER, "log", task, queue,
                    "finished run in " + formatDuration((call(queue, "getTaskRunner\$okhttp") as TaskRunner).backend.nanoTime() - startNanos)
                )
            }
        }
    }

    /**
     * Loads the activity's loadUrl into its web view through the binding; ActivityTimeLine below
     * does the same for its own screen.
     */
    private fun ActivityNotiList() {
        val target = this.target as ActivityNotiList
        target.apply {
            with(binding) {
                webView.loadUrl(loadUrl)
            }
        }
    }

    private fun ActivityTimeLine() {
        val target = this.target as ActivityTimeLine
        target.apply {
            binding.webView.loadUrl(loadUrl)
        }
    }

    private fun PopupCompleteCharge() {
        val target = this.target as PopupCompleteCharge
        target.apply {
            // Record the measured heights, then start the entry animation and dim the background.
            original = backgroundView.measuredHeight
            end = footerLayout.measuredHeight
            alpha = 0.5f
            contentLayout.startAnimation(enterAnimation)
            // The view's alpha is also set straight to 0.5 right after the 200 ms animation is
            // requested.
            dimView.animate().alpha(alpha).setDuration(200L)
            dimView.alpha = alpha
        }
    }

    /**
     * Same steps as the PopupCompleteCharge case, applied to a PopupDialogBottom target.
     */
    private fun PopupDialogBottom() {
        val target = this.target as PopupDialogBottom
        target.apply {
            // Record the measured heights, then start the entry animation and dim the background.
            original = backgroundView.measuredHeight
            end = footerLayout.measuredHeight
            alpha = 0.5f
            contentLayout.startAnimation(enterAnimation)
            dimView.animate().alpha(alpha).setDuration(200L)
            dimView.alpha = alpha
        }
    }

    private fun BannerHolder() {
        val target = this.target as BannerHolder
        // Advance to the next banner unless the user is touching the pager.
        try {
            // Any failure, including an owner that is not a PopupDialogBottomArray, is swallowed
            // silently, so the banner just does not advance.
            val popup = target.owner as PopupDialogBottomArray
            if (!popup.isTouch) {
                // Moves one page forward, so item 3 becomes item 4; no wrap-around is applied
                // here.
                popup.viewPager.currentItem = popup.viewPager.currentItem + 1
            }
        } catch (ex: Exception) {
        }
    }

    private fun PopupDialogFinish() {
        val target = this.target as PopupDialogFinish
        target.apply {
            viewPager = findViewById<CbViewPager2>(R.id.vp_banner)
            // Reads bannerLayout.measuredHeight, which is 0 until that layout has been measured.
            viewPager.setHeight(bannerLayout.measuredHeight)
            val adapter = BannerAdapter(
                this,
                this,
                popupList
            )
            viewPager.adapter = adapter
            viewPager.setOnTouchListener(HoldTouchListener(this@DispatchRunnable, 3))

            // With one banner or none, no timer is started.
            if (popupList.size > 1) {
                try {
                    // An existing timer is cancelled and cleared before restarting, so an older
                    // timer is not left running; errors from cancel are ignored.
                    if (bannerTimer != null) {
                        bannerTimer?.cancel()
                        bannerTimer = null
                    }
                } catch (ignore: Exception) {
                }

                // Inside apply, this refers to the target, so its own startBannerTimer is called,
                // not the private handler below.
                this.startBannerTimer()
            }
        }
    }

    /**
     * Kind 11 takes a BannerHolder whose owner must be a PopupDialogFinish; it advances that
     * popup's pager by one unless isTouch is set, and logs any exception's message instead of
     * throwing.
     */
    private fun startBannerTimer() {
        val target = this.target as BannerHolder
        target.run {
            try {
                Utility.logError("test : startBannerTimer 33")
                if (!(owner as PopupDialogFinish).isTouch) {
                    Utility.logError("test : startBannerTimer 44")
                    val viewPager = (owner as PopupDialogFinish).viewPager
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                } else {
                    Utility.logError("test : startBannerTimer 55")
                }
            } catch (ex: Exception) {
                Utility.logError("test : startBannerTimer 66 : " + ex.message)
            }
        }
    }

    /**
     * Performs one settling frame of a bottom sheet for any kind outside 0 to 11.
     */
    private fun PopupDialogBottomListener() {
        // BottomSheetBehavior's StateSettlingTracker, which material keeps package-private, as are
        // the behavior's viewDragHelper, state, setStateInternal and the tracker's members.
        val target = this.target
        var needsToUpdateViewSize = false
        target.run {
            // The posted flag is cleared before anything else, so a later continueSettlingToState
            // call finds it unset.
            setField(this, "isContinueSettlingRunnablePosted", false)
            val behavior = field(this, "this\$0") as BottomSheetBehavior<*>
            val b = field(this, "targetState") as Int
            val j0 = field(behavior, "viewDragHelper") as ViewDragHelper?
            if (j0 != null && j0.continueSettling(true)) {
                call<Any?>(this, "continueSettlingToState", b)
            } else if (field<Any?>(behavior, "state") == BottomSheetBehavior.STATE_SETTLING) {
                needsToUpdateViewSize = true
            }
            // Once motion has stopped and the behavior is still STATE_SETTLING, the state is set
            // to targetState; in any other state nothing changes.
            if (needsToUpdateViewSize) {
                call<Any?>(behavior, "setStateInternal", b)
            }
        }
    }
}
