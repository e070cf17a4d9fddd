/*
 * Packs twelve unrelated tasks into one Runnable, picking the task by kind and casting target to
 * the type that task needs, so a mismatched pair fails with ClassCastException only when run. Kind
 * 6 opens a write transaction under the close lock and reads ids from room_table_modification_log
 * through collectInvalidatedTables. It then passes a non-empty result to every value in k. Kind 3
 * reposts itself on each animation frame until a stop condition clears p; the other kinds do their
 * work once per run.
 */
package app.dispatch

import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.f1_2
import androidx.core.widget.g_2
import androidx.lifecycle.h0_2
import androidx.room.w
import androidx.room.y_2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException

import kotlin.concurrent.withLock

import app.database2.SimpleSqlQuery
import app.drag.DragHelper
import app.logging.LogUtil
import app.sheet.SettlingTracker
import app.sqlite.SqliteOpenHelper
import app.transport.SinkWriter
import app.transport.Transport

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Needs a y_2 target, and kind 6 calls it inside a write transaction. It adds the first column
     * of each row whose invalidated flag is 1. If any id was found, h must be non-null and is
     * executed.
     */
    fun collectInvalidatedTables(): Set<Int> {
        val tracker = target as y_2
        val invalidatedTableIds = mutableSetOf<Int>()
        tracker.a_2.query(
            SimpleSqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")
        ).use { cursor ->
            while (cursor.moveToNext()) {
                invalidatedTableIds.add(cursor.getInt(0))
            }
        }

        // The caller gets a copy, not the mutable accumulator.
        val tables = invalidatedTableIds.toSet()

        if (tables.isNotEmpty()) {
            checkNotNull(tracker.h)
            requireNotNull(tracker.h).execute()
        }

        return tables
    }


    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as CategoryNameMapper
                runnable.animate(true)
                runnable.invalidateSelf()
            }
            1 -> {
                val runnable = target as f1_2
                runnable.m = null
                runnable.drawableStateChanged()
            }
            2 -> {
                val toolbar = target as Toolbar
                toolbar.a_2?.t?.k()
            }
            3 -> {
                val runnable = target as g_2
                if (!runnable.p) return

                // Setting n asks for a restart: the start and previous-frame times both become
                // now, and g of -1 switches off the time-out test below.
                if (runnable.n) {
                    runnable.n = false
                    val scroller = runnable.a
                    val start = AnimationUtils.currentAnimationTimeMillis()
                    scroller.e = start
                    scroller.g = -1L
                    scroller.f = start
                    scroller.h = 0.5f
                }

                val scroller = runnable.a
                // Stops when g is positive and now is past g + i, or when f() is false; e.g.
                // g=1000 and i=500 stop after 1500. Clearing p makes any later run return at once.
                if ((scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !runnable.f()) {
                    runnable.p = false
                    return
                }

                // A true o sends c one synthetic ACTION_CANCEL before scrolling, then recycles the
                // event.
                if (runnable.o) {
                    runnable.o = false
                    val now = SystemClock.uptimeMillis()
                    val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                    runnable.c.onTouchEvent(e)
                    e.recycle()
                }

                // Get the new position
                if (scroller.f == 0L) {
                    // An f of 0 means the restart step never stamped a frame time, so the elapsed
                    // time cannot be measured.
                    throw RuntimeException(
                        "Cannot compute scroll delta before calling start()")
                }
                val time = AnimationUtils.currentAnimationTimeMillis()
                val value = scroller.a(time)
                val elapsed = time - scroller.f
                scroller.f = time
                // Delta is elapsed times (4v - 4v²) times d, truncated toward zero; e.g. v=0.5,
                // elapsed 16 and d=10 give 16 × 1.0 × 10 = 160, while v=0 or v=1 give 0.
                val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()

                runnable.r.scrollListBy(delta)

                // Keep on drawin'
                runnable.c.postOnAnimation(this)
            }
            4 -> {
                val runnable = target as DragHelper
                runnable.setDragState(0)
            }
            5 -> {
                // Under a_2's lock, f is taken and replaced by h0_2.k_3; j then runs with the
                // taken value after the lock is released.
                val runnable = target as h0_2
                val newValue: Any?
                synchronized(runnable.a_2) {
                    newValue = runnable.f
                    runnable.f = h0_2.k_3
                }
                runnable.j(newValue)
            }
            6 -> {
                val runnable = target as y_2
                // Read the invalidated tables under the close lock, then notify the observers
                val invalidatedTableIds = runnable.a_2.`getCloseLock$room_runtime_release`().withLock {
                    try {
                        // Returns with nothing opened unless c() is true, f flips from true to
                        // false here, and a_2 has no transaction running. The compareAndSet lets
                        // one run through each time f is set.
                        if (!runnable.c() || !runnable.f.compareAndSet(true, false) || runnable.a_2.inTransaction()) {
                            return
                        }

                        val writableDb = (runnable.a_2.openHelper as SqliteOpenHelper).getWritableDatabase()
                        writableDb.beginTransaction()

                        try {
                            val tables = collectInvalidatedTables()
                            // Marked successful only after collection; if collection throws,
                            // endTransaction in finally rolls the transaction back.
                            writableDb.setTransactionSuccessful()
                            tables
                        } finally {
                            writableDb.endTransaction()
                        }
                    } catch (ex: IllegalStateException) {
                        emptySet()
                    } catch (ex: SQLiteException) {
                        emptySet()
                    }
                }

                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(runnable.k) {
                        for (entry in runnable.k) {
                            ((entry as Map.Entry<*, *>).value as w).a(invalidatedTableIds)
                        }
                    }
                }
            }
            7 -> {
                val runnable = target as Runnable
                // Any Exception from the wrapped runnable is logged under Executor and swallowed;
                // an Error is not caught and still propagates.
                try {
                    runnable.run()
                } catch (t: Exception) {
                    LogUtil.logFailure("Executor")
                }
            }
            8 -> {
                val runnable = target as SettlingTracker
                // isPosted is cleared first. While M keeps settling, settleTo runs again with the
                // same target state; otherwise a behavior still in STATE_SETTLING is handed the
                // target state through C.
                runnable.isPosted = false
                val bottomSheetBehavior = runnable.behavior as BottomSheetBehavior<*>
                val viewDragHelper = bottomSheetBehavior.M
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    runnable.settleTo(runnable.targetState)
                } else if ((runnable.behavior as BottomSheetBehavior<*>).L ==
                    BottomSheetBehavior.STATE_SETTLING
                ) {
                    (runnable.behavior as BottomSheetBehavior<*>).C(runnable.targetState)
                }
            }
            9 -> {
                val runnable = target as TextInputLayout
                val editText = runnable.c.h
                editText.performClick();
                editText.jumpDrawablesToCurrentState();
            }
            10 -> {
                val runnable = target as SinkWriter
                // Flushing, closing sink and closing socket each sit in their own try, so an
                // IOException in one is reported to the Transport and the later steps still run.
                try {
                    if (runnable.sink != null && runnable.buffer.size > 0L) {
                        runnable.sink.write(runnable.buffer, runnable.buffer.size)
                    }
                } catch (e: IOException) {
                    (runnable.exceptionHandler as Transport).onException(e)
                }
                try {
                    if (runnable.sink != null) {
                        runnable.sink.close()
                    }
                } catch (e: IOException) {
                    (runnable.exceptionHandler as Transport).onException(e)
                }
                try {
                    if (runnable.socket != null) {
                        runnable.socket.close()
                    }
                } catch (e: IOException) {
                    (runnable.exceptionHandler as Transport).onException(e)
                }
            }
            else -> {
                val runnable = target as Transport
                // pendingTask is submitted first; then, under lock, streamLimit becomes
                // Int.MAX_VALUE before pending streams are started.
                runnable.executor.execute(runnable.pendingTask)
                synchronized(runnable.lock) {
                    runnable.streamLimit = Int.MAX_VALUE
                    runnable.startPendingStreams()
                }
            }
        }
    }

}
