/*
 * Keeps a keyed cache in which each entry has a value, a stored time and a discarded flag, and
 * fills missing or rejected entries through a loader the caller supplies. Each public method
 * seizes one shared mutex and hands off to an abstract impl method, so subclasses supply only the
 * storage. getOr reads the entry under the mutex and asks a Policy for a Directive. Unless the
 * cached value is accepted, the first caller marks the key in loadingKeys and runs the loader,
 * while later callers poll until the mark is cleared. implLoad stores the result and clears the
 * mark on both success and failure, and loadInBackground runs the same step on a separate thread.
 */
package ic.util.cache

import ic.base.throwables.NotExistsException
import ic.base.throwables.NotNeededException
import ic.ifaces.emptiable.Emptiable
import ic.ifaces.mutable.Mutable
import ic.parallel.funs.sleep
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.Synchronized
import ic.parallel.thread.Thread
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.system.funs.currentEpochTimeMs
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import ic.util.time.Time
import ic.util.time.duration.Duration

/**
 * In this class the impl methods are called only while mutex is held, either by the public
 * wrappers, by getOr or by implLoad.
 */
abstract class Cache<Key, Value> : Emptiable {


    /** @throws NotExistsException
      * */
    fun getTimeOrThrow (key: Key): Time {
        mutex.seize()
        try {
            return implGetTimeOrThrow(key)
        } finally {
            mutex.release()
        }
    }

    /** @throws NotExistsException
      * */
    fun getOrThrow (key: Key): Value {
        mutex.seize()
        try {
            return implGetValueOrThrow(key)
        } finally {
            mutex.release()
        }
    }

    fun isDiscarded (key: Key): Boolean {
        mutex.seize()
        try {
            return implIsDiscarded(key)
        } finally {
            mutex.release()
        }
    }

    /** @throws NotExistsException
      * */
    fun getOrThrow (key: Key, maxAge: Duration): Value {
        mutex.seize()
        try {
            val time = getTimeOrThrow(key)
            val currentTime = Time(currentEpochTimeMs)
            // An entry stored at epoch 1000 ms with maxAge 500 ms counts as absent from 1500 ms
            // on, because an age equal to maxAge already fails. A stale entry stays stored and is
            // only reported as missing.
            if (currentTime.epochMs - time.epochMs >= maxAge.inMs) throw NotExistsException
            return implGetValueOrThrow(key)
        } finally {
            mutex.release()
        }
    }

    fun set (key: Key, value: Value) {
        mutex.seize()
        try {
            implSet(key, value)
        } finally {
            mutex.release()
        }
    }

    fun remove (key: Key) {
        mutex.seize()
        try {
            implRemove(key)
        } finally {
            mutex.release()
        }
    }

    fun discard (key: Key) {
        mutex.seize()
        try {
            implDiscard(key)
        } finally {
            mutex.release()
        }
    }

    override fun empty () {
        mutex.seize()
        try {
            implEmpty()
        } finally {
            mutex.release()
        }
    }

    fun discardAll () {
        mutex.seize()
        try {
            implDiscardAll()
        } finally {
            mutex.release()
        }
    }


    @Synchronized
    protected abstract fun implGetTimeOrThrow (key: Key): Time

    @Synchronized
    protected abstract fun implGetValueOrThrow (key: Key): Value

    @Synchronized
    protected abstract fun implSet (key: Key, value: Value)

    @Synchronized
    protected abstract fun implEmpty ()

    @Synchronized
    protected abstract fun implRemove (key: Key)

    @Synchronized
    protected abstract fun implIsDiscarded (key: Key): Boolean

    @Synchronized
    protected abstract fun implDiscard (key: Key)

    @Synchronized
    protected abstract fun implDiscardAll ()




    /**
     * One lock covers every entry and loadingKeys, and it is not held while a loader runs.
     */
    private val mutex = Mutex()


    /**
     * Keys whose loader is running right now, either in a getOr caller or on a background thread;
     * every path through implLoad removes the key again.
     */
    private val loadingKeys: EditableSet<Key> = DefaultEditableSet()

    @Synchronized
    private fun isLoading (key: Key): Boolean {
        return key in loadingKeys
    }

    @Synchronized
    private fun setLoading (key: Key, isLoading: Boolean) {
        loadingKeys.setContains(key, isLoading)
    }


    /**
     * The loader runs without the mutex, so other keys can still be read during a slow load.
     * Storing the value and clearing the mark then happen in one mutex hold, so a polling waiter
     * never sees the mark gone before the value is stored. On any throwable the mark is cleared
     * and the throwable rethrown, so a failed load leaves no key marked.
     */
    private fun implLoad (key: Key, load: () -> Value): Value {
        return try {
            val value = load()
            mutex.seize()
            try {
                setLoading(key, false)
                implSet(key, value)
            } finally {
                mutex.release()
            }
            value
        } catch (throwable: Throwable) {
            mutex.seize()
            try {
                setLoading(key, false)
            } finally {
                mutex.release()
            }
            throw throwable
        }
    }




    /**
     * Accept returns the cached value and Deny reloads. AcceptOnlyIfFailure reloads but falls back
     * to the cached value if the loader throws an Exception. AcceptButLoadInBackround returns the
     * cached value while a background thread refreshes it.
     */
    sealed class Directive {
        object Accept : Directive()
        object Deny : Directive()
        object AcceptOnlyIfFailure : Directive()
        object AcceptButLoadInBackround : Directive()
    }




    interface Policy<Key, Value> {

        fun getDirective (
            key: Key,
            value: Value,
            isDiscarded: Boolean,
            time: Time
        ): Directive

        @Suppress("UNCHECKED_CAST")
        object Default : Policy<Any, Any> {
            override fun getDirective (
                key: Any,
                value: Any,
                isDiscarded: Boolean,
                time: Time
            ): Directive {
                // Discarded entries are reloaded, with the old value kept as a fallback; the
                // entry's time is not checked.
                if (isDiscarded) return Directive.AcceptOnlyIfFailure
                return Directive.Accept
            }
        }

    }




    /**
     * The mutex is released between reading the entry, claiming the loading mark and loading, so
     * the loader itself always runs unlocked.
     */
    fun getOr (
        key: Key,
        policy: Policy<in Key, in Value> = Policy.Default as Policy<Key, Value>,
        load: () -> Value
    ): Value {

        var directive: Directive
        var time: Time
        var cachedValue: Value

        mutex.seize()

        try {

            try {
                time = implGetTimeOrThrow(key)
                cachedValue = implGetValueOrThrow(key)
                directive = policy.getDirective(key, cachedValue, implIsDiscarded(key), time)
            } catch (notExists: NotExistsException) {
                // A missing time or value is handled like Deny. The placeholder in cachedValue is
                // never returned on that path, because a failed load rethrows unless the directive
                // is AcceptOnlyIfFailure.
                directive = Directive.Deny
                cachedValue = null as Value
            }

            when (directive) {

                // Falls through to loading and keeps cachedValue as the fallback used below.
                Directive.AcceptOnlyIfFailure -> {}

                Directive.Accept -> {
                    return cachedValue
                }

                Directive.Deny -> {}

                Directive.AcceptButLoadInBackround -> {
                    loadInBackground(key, load)
                    return cachedValue
                }

            }

        } finally {
            mutex.release()
        }


        // Checking and setting the mark in one mutex hold lets only one caller per key become the
        // loader; all the others take the waiting loop.
        mutex.seize()
        val isLoading: Boolean

        try {
            isLoading = isLoading(key)
            if (!isLoading) setLoading(key, true)
        } finally {
            mutex.release()
        }

        if (!isLoading) {
            return try {
                implLoad(key, load)
            } catch (exception: Exception) {
                // A stale cached value is still usable when loading a fresh one fails
                if (directive != Directive.AcceptOnlyIfFailure) throw exception
                cachedValue
            }
        }

        // Polls with sleep(16) between checks until whichever thread is loading clears the mark.
        while (true) {
            mutex.seize()
            val done: Boolean
            try {
                done = !isLoading(key)
            } finally {
                mutex.release()
            }
            if (done) break
            sleep(16)
        }

        // If the other load failed, or the entry is gone by now, getOr starts over from the top
        // and may make this caller the loader.
        return try {
            getOrThrow(key)
        } catch (notExists: NotExistsException) {
            getOr(key, policy, load)
        }

    }


    /**
     * The thread claims the loading mark and returns at once if a load for the key is already
     * running. A loader Exception is written to globalLogger at Warning level instead of reaching
     * the caller, with the logger's own mutex held around implementLog.
     */
    private fun loadInBackground (key: Key, load: () -> Value) {
        val thread = object : Thread() {
            override fun toDoInBackground () {
                mutex.seize()
                try {
                    if (!isLoading(key)) setLoading(key, true)
                    else return
                } finally {
                    mutex.release()
                }
                try {
                    implLoad(key, load)
                } catch (exception: Exception) {
                    val logger = globalLogger
                    val level: LogLevel = LogLevel.Warning
                    if (logger.isLogLevelEnabled(level)) {
                        val message = exception.message
                        // The text is a newline, then the message and a newline if there is a
                        // message, then the stack trace.
                        val text = "\n" + (if (message == null) "" else message + "\n") + exception.stackTraceToString()
                        val loggerMutex = (logger as Mutable).mutex
                        loggerMutex.seize()
                        try {
                            logger.implementLog(level, "Uncaught", text)
                        } finally {
                            loggerMutex.release()
                        }
                    }
                }
            }
        }
        try {
            // A NotNeededException from starting the thread reaches the getOr caller as a
            // RuntimeException.
            thread.startBlockingOrThrowNotNeeded()
        } catch (notNeeded: NotNeededException) {
            throw RuntimeException("Service is already started")
        }
    }

}
