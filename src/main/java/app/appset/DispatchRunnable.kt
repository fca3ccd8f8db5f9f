package app.appset

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import app.zalbenix.config.Utility
import app.event.viewholder.BannerHolder
import app.keypad.HoldTouchListener
import com.google.android.gms.internal.appset.b
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.h_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.notice.ActivityNotiList
import com.torbelio.cashbeecharge.notice.ActivityTimeLine
import com.torbelio.cashbeecharge.popup.PopupCompleteCharge
import com.torbelio.cashbeecharge.popup.PopupDialogBottom
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray
import com.torbelio.cashbeecharge.popup.PopupDialogFinish
import com.torbelio.cashbeecharge.util.CbViewPager2
import com.skt.usp.AbstractUCP
import java.util.logging.Level
import v4.BannerAdapter

// Runnable that performs one of several small actions on `target`; `kind` selects the action.
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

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

    private fun createOrGetRepeatableStorage() {
        val target = this.target as b
        target.run {
            val prefs = b.a(a)
            // -1 means no last-used time was recorded. Then there is no expiry and nothing is
            // cleared.
            val lastUsedTime = prefs.getLong("app_set_id_last_used_time", -1L)
            val expirationTime =
                if (lastUsedTime != -1L) lastUsedTime + 33696000000L else -1L
            if (expirationTime != -1L &&
                System.currentTimeMillis() > expirationTime
            ) {
                if (b
                        .a(a)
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
                // The last-used time is removed even if clearing the ID failed. Each failure is
                // only logged and never retried.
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
        val target = this.target as p0.f
        target.apply {
            val closeLock = a.closeLock
            closeLock.lock()
            val changedTables: Set<Int>
            try {
                // Proceeds only if c() holds, the pending flag was set and is now cleared, and no
                // transaction is open. compareAndSet consumes the flag, so one request leads to at
                // most one refresh.
                if (!c()
                    || !f_3.compareAndSet(true, false)
                    || a.inTransaction()
                ) {
                    return
                }

                val db = a.openHelper.writableDatabase
                // Reading the invalidated rows and resetting them share one transaction, so
                // changes logged in between are not lost.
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
                // On a closed or failing database no observer is notified, and the pending flag
                // stays cleared.
                return
            } catch (ex: SQLiteException) {
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                return
            } finally {
                // The close lock is released on every path, including the early returns above.
                closeLock.unlock()
            }

            if (changedTables.isNotEmpty()) {
                // Observers are called after the close lock is released, while holding k's monitor
                // so the map is not changed during iteration.
                synchronized(k) {
                    for (entry in k as Iterable<Map.Entry<*, *>>) {
                        (entry.value as p0.d_2).a(changedTables)
                    }
                }
            }
        }
    }

    fun collectInvalidatedTables(): Set<Int> {
        val target = this.target as p0.f
        return target.run {
            val database  = a
            val invalidatedTableIds: MutableSet<Int> = mutableSetOf()
            val cursor = database.query(
                s4.q_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
            )
            cursor.use {
                while (it.moveToNext()) {
                    // Column 0 holds the table id. The set drops duplicate ids.
                    val tableId = it.getInt(0)
                    invalidatedTableIds.add(tableId)
                }
            }
            val invalidatedTablesIds: Set<Int> = invalidatedTableIds.toSet()
            if (invalidatedTablesIds.isNotEmpty()) {
                // The reset statement runs only when some table was invalidated, and it requires h
                // to be set.
                check(h != null) { "Required value was null." }
                requireNotNull(h).executeUpdateDelete()
            }
            invalidatedTablesIds
        }
    }

    private fun releaseWakeLockOnTimeout() {
        val target = this.target as r2.a_2
        // The check and the release run under target.a's lock.
        synchronized(target.a) {
            if (target.b()) {
                Log.e("WakeLock", "${target.j} ** IS FORCE-RELEASED ON TIMEOUT **")
                target.d()
                // b() is checked again after d(). If it still holds, c is set to 1 before e() is
                // called.
                if (target.b()) {
                    target.c = 1
                    target.e()
                }
            }
        }
    }

    private fun removeInvalidation() {
        val target = this.target as AbstractUCP
        // When the status is 50 the component counts as connected. Any other status is passed on
        // with the disconnect.
        if (AbstractUCP.a(target) == 50) {
            target.c.onServiceConnected(target.compID)
        } else {
            target.c.onServiceDisconnected(target.compID, AbstractUCP.a(target))
        }
    }

    // Runs ready tasks until none is left; if a task throws, this runnable is handed back to
    // the runner's executor before the error is rethrown.
    private fun runTasks() {
        val target = this.target as t7.c_2
        while (true) {
            // A task is taken while holding target's monitor. null means no task is ready and ends
            // the loop.
            val task = synchronized(target) { target.c() } ?: return

            val queue = task.queue!!
            val loggingEnabled = t7.c_2.i.isLoggable(Level.FINE)
            val startNanos: Long
            if (loggingEnabled) {
                startNanos = queue.e.g.nanoTime()
                x7.l_2.b(task, queue, "starting")
            } else {
                // The -1 start time is never read, because every timing log checks loggingEnabled.
                startNanos = -1L
            }

            try {
                t7.c_2.a(target, task)
            } catch (ex: Throwable) {
                try {
                    target.g.execute(this)
                    throw ex
                } finally {
                    // The failure is logged before the exception leaves this method.
                    if (loggingEnabled) {
                        x7.l_2.b(
                            task, queue,
                            "failed a run in " + x7.l_2.h(queue.e.g.nanoTime() - startNanos)
                        )
                    }
                }
            }
            if (loggingEnabled) {
                x7.l_2.b(
                    task, queue,
                    "finished run in " + x7.l_2.h(queue.e.g.nanoTime() - startNanos)
                )
            }
        }
    }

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
            dimView.animate().alpha(alpha).setDuration(200L)
            dimView.alpha = alpha
        }
    }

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
            val popup = target.owner as PopupDialogBottomArray
            if (!popup.isTouch) {
                // The index always moves forward by one. A failed cast of owner is caught and
                // ignored, so nothing moves.
                popup.viewPager.currentItem = popup.viewPager.currentItem + 1
            }
        } catch (ex: Exception) {
        }
    }

    private fun PopupDialogFinish() {
        val target = this.target as PopupDialogFinish
        target.apply {
            viewPager = findViewById<CbViewPager2>(R.id.vp_banner)
            viewPager.setHeight(bannerLayout.measuredHeight)
            val adapter = BannerAdapter(
                this,
                this,
                popupList
            )
            viewPager.adapter = adapter
            viewPager.setOnTouchListener(HoldTouchListener(this@DispatchRunnable, 3))

            // The timer restarts only when there is more than one banner. Any existing timer is
            // cancelled first, so only one runs.
            if (popupList.size > 1) {
                try {
                    if (bannerTimer != null) {
                        bannerTimer?.cancel()
                        bannerTimer = null
                    }
                } catch (ignore: Exception) {
                }

                this.startBannerTimer()
            }
        }
    }

    private fun startBannerTimer() {
        val target = this.target as BannerHolder
        target.run {
            try {
                Utility.logError("test : startBannerTimer 33")
                // The pager does not move while it is touched. Cast or pager errors are caught and
                // logged.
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

    private fun PopupDialogBottomListener() {
        val target = this.target as h_2
        var needsToUpdateViewSize = false
        target.run {
            // c is cleared before either branch runs.
            c = false
            val behavior = e as BottomSheetBehavior<*>
            // When j0 exists and h() holds, a(b) runs. Otherwise m(b) runs only while the sheet is
            // settling.
            if (behavior.j0 != null && behavior.j0!!.h()) {
                a(b)
            } else if (behavior.i0 == BottomSheetBehavior.STATE_SETTLING) {
                needsToUpdateViewSize = true
            }
            if (needsToUpdateViewSize) {
                behavior.m(b)
            }
        }
    }
}
