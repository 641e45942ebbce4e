/*
 * Checks the task layer: jobs started in parallel or in a pipe, progress callbacks, composed watch
 * functions, task scopes, cached loads and jobs run on executors. Pending and QueueExecutor let
 * each test decide when a started job reports and when queued work runs, so the order of callbacks
 * can be asserted step by step. Canceled counts cancel calls to show which work was stopped and
 * how often.
 */
package ic.design

import ic.base.throwables.FailureException
import ic.design.task.Task
import ic.design.task.cache.CacheJobInput
import ic.design.task.cache.executor.failure.CacheJobWithFailure
import ic.design.task.cache.executor.failure.ext.run
import ic.design.task.cache.executor.failure.ext.start
import ic.design.task.cache.failure.CacheJobWithFailure as PlainCacheJob
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.callback.progress.ProgressCallback
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.ExecutorTask
import ic.design.task.executor.ExecutorTaskProgressCallback
import ic.design.task.executor.ext.run
import ic.design.task.executor.failure.BaseExecutorJobWithFailure
import ic.design.task.executor.failure.ExecutorJobWithFailure
import ic.design.task.executor.failure.progress.BaseExecutorJobWithFailureAndProgress
import ic.design.task.failure.JobWithFailure
import ic.design.task.failure.progress.ext.start
import ic.design.task.funs.inparallel.inParallel
import ic.design.task.funs.oneshot.oneShot
import ic.design.task.funs.pipe.pipe
import ic.design.task.funs.silence.silenceInsteadOfCancel
import ic.design.task.funs.startInParallel
import ic.design.task.operations.startJobsInPipe
import ic.design.task.scope.CloseableTaskScope
import ic.design.task.scope.ext.inScope
import ic.design.task.value.AsyncValue
import ic.design.task.watch.cache.CacheWatchable
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.ifaces.executor.DirectExecutor
import ic.ifaces.executor.Executor
import ic.ifaces.stoppable.Stoppable
import ic.parallel.mutex.Mutex
import ic.util.cache.RamCache
import ic.util.load.LoadMode
import ic.util.time.duration.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class TaskTest {

	/** A started job that waits for the test to report its outcome. */
	private class Pending<Output, Failure> {
		/**
		 * Stays null until start runs, and the test then calls it to report success or failure.
		 */
		var callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>? = null
		var isCanceled = false
		/**
		 * start fits the job-start shape: it keeps the callback and returns a Task whose cancel
		 * only sets isCanceled.
		 */
		val start: (JobCallbackWithFailureAndProgress<Output, Failure, Unit>) -> Task = {
			callback = it
			object : Task { override fun cancel() { isCanceled = true } }
		}
	}

	/**
	 * Each cancel call adds one, so a test can tell "never", "once" and "twice" apart.
	 */
	private class Canceled : Cancelable {
		var count = 0
		override fun cancel() { count++ }
	}

	@Test fun jobsInParallelJoinTheirOutputsOrFailTogether() {
		val events = mutableListOf<Any>()
		val first = Pending<Int, String>()
		val second = Pending<String, String>()
		startInParallel(first.start, second.start,
			onFinish = { events += "finish" },
			onFailure1 = { events += it }, onFailure2 = { events += it },
			onSuccess = { a: Int, b: String -> events += "$a$b" }
		)
		// With only the second output in, nothing is reported yet, because the join waits for both
		// jobs.
		second.callback!!.notifySuccess("b")
		assertEquals(listOf<Any>(), events)
		first.callback!!.notifySuccess(1)
		// onFinish comes before onSuccess, which receives both outputs in job order.
		assertEquals(listOf("finish", "1b"), events)
		events.clear()
		val jobs = List(3) { Pending<Int, String>() }
		val task = startInParallel(jobs[0].start, jobs[1].start, jobs[2].start,
			onFinish = { events += "finish" },
			onFailure1 = { events += it }, onFailure2 = { events += it }, onFailure3 = { events += it },
			onSuccess = { _: Int, _: Int, _: Int -> events += "success" }
		)!!
		jobs[0].callback!!.notifySuccess(0)
		// After the first failure, only the job still running (the third) is canceled, and the two
		// finished jobs are left alone.
		jobs[1].callback!!.notifyFailure("second failed")
		assertEquals(listOf(false, false, true), jobs.map { it.isCanceled })
		assertEquals(listOf("finish", "second failed"), events)
		// Once the outcome has been reported, canceling the joined task cancels nothing more.
		task.cancel()
		assertEquals(listOf(false, false, true), jobs.map { it.isCanceled })
	}

	@Test fun jobsInPipeHandTheirOutputOnAndStopWhenCanceled() {
		val events = mutableListOf<Any>()
		val started = mutableListOf<Pair<Any?, Pending<Int, String>>>()
		// Each start records its input and a Pending, so the test can finish each stage by hand.
		val job = JobWithFailure<Int, Int, String> { input, callback ->
			val pending = Pending<Int, String>()
			started += input to pending
			pending.start(callback)
		}
		fun pipe() = startJobsInPipe(
			input1 = 1, job1 = job, onFailure1 = { events += it },
			getInput2 = { it * 10 }, job2 = job, onFailure2 = { events += it },
			onFinish = { events += "finish" }, onSuccess = { events += it }
		)!!
		pipe()
		started[0].second.callback!!.notifySuccess(2)
		// getInput2 turns the first stage's output into the second stage's input: 2 * 10 = 20.
		assertEquals(20, started[1].first)
		started[1].second.callback!!.notifySuccess(3)
		assertEquals(listOf<Any>("finish", 3), events)
		events.clear()
		started.clear()
		val task = pipe()
		// Canceling while the first stage runs cancels that stage. Its late success then starts no
		// second stage and reports nothing.
		task.cancel()
		assertTrue(started[0].second.isCanceled)
		started[0].second.callback!!.notifySuccess(2)
		assertEquals(1, started.size)
		assertEquals(listOf<Any>(), events)
	}

	@Test fun aCallbackHearsProgressOnlyWhileEnabledAndFinishesFirst() {
		val events = mutableListOf<Any>()
		var isProgressEnabled = false
		val job = JobWithFailure<Unit, String, Int> { _, callback ->
			callback.notifyProgress(Unit)
			isProgressEnabled = true
			callback.notifyProgress(Unit)
			callback.notifyFailure(404)
			Pending<String, Int>().start(callback)
		}
		job.start(
			input = Unit,
			isProgressEnabled = { isProgressEnabled },
			onProgress = { events += "progress" },
			onFinish = { events += "finish" },
			onFailure = { events += it },
			onSuccess = { events += it }
		)
		// One progress event, then onFinish ahead of the failure code.
		assertEquals(listOf<Any>("progress", "finish", 404), events)
	}

	@Test fun aPipeReloadsLaterStagesForEachNewValueAndPassesOnlyChanges() {
		val secondLoads = mutableMapOf<Int, Canceled>()
		var emitFirst: (Int) -> Unit = {}
		val seen = mutableListOf<String>()
		// loadSecond is called on each first-stage value and returns a watch that at once emits
		// "v" plus half that value.
		val loaded = pipe<Int, String>(
			loadFirst = { watcher -> emitFirst = watcher; Canceled() },
			loadSecond = { { watcher -> watcher("v" + this / 2); Canceled().also { secondLoads[this] = it } } }
		)
		val task = loaded { seen += it }!!
		// 2 gives "v1"; 3 also gives "v1" because 3 / 2 = 1, so it is not passed on; 4 gives "v2".
		emitFirst(2)
		emitFirst(3)
		emitFirst(4)
		assertEquals(listOf("v1", "v2"), seen)
		// Each new first-stage value cancels the second-stage load for the value before it. The
		// loads for 2 and 3 are canceled once, and the load for 4 is still running.
		assertEquals(listOf(1, 1, 0), listOf(2, 3, 4).map { secondLoads[it]!!.count })
		task.cancel()
		// Canceling the pipe cancels the second-stage load that is current.
		assertEquals(1, secondLoads[4]!!.count)
	}

	@Test fun oneShotStopsWatchingAtTheFinishingResult() {
		val watchTask = Canceled()
		val seen = mutableListOf<Int>()
		var emit: (Int) -> Unit = {}
		// watch stores the emitter and returns watchTask, and isFinished treats values above 1 as
		// final.
		val task = oneShot<Int>(watch = { emit = it; watchTask }, isFinished = { it > 1 }, onResult = { seen += it })
		emit(1)
		assertEquals(0, watchTask.count)
		// 2 is final: it still reaches onResult, and then the watch is canceled once.
		emit(2)
		assertEquals(listOf(1, 2), seen)
		assertEquals(1, watchTask.count)
		// Canceling after the finish does not cancel the watch a second time.
		task!!.cancel()
		assertEquals(1, watchTask.count)
		val finishedAtOnce = Canceled()
		// When the watch emits a final value during the call, oneShot returns null and still
		// cancels the watch once.
		assertNull(oneShot<Int>(watch = { it(5); finishedAtOnce }, isFinished = { true }, onResult = {}))
		assertEquals(1, finishedAtOnce.count)
	}

	@Test fun inParallelReportsOnceBothHaveAValueAndOnEachLaterOne() {
		var emit1: (Int) -> Unit = {}
		var emit2: (String) -> Unit = {}
		val seen = mutableListOf<String>()
		val first = Canceled()
		val task = inParallel<Int, String>({ emit1 = it; first }, { emit2 = it; Canceled() }) { a, b -> seen += "$a$b" }
		// Nothing is reported until both sides have a value. The first side's 1 is replaced by 2
		// before "a" arrives, so the first report is "2a".
		emit1(1)
		emit1(2)
		emit2("a")
		emit1(3)
		assertEquals(listOf("2a", "3a"), seen)
		task.cancel()
		// Canceling the joined task reaches the first watch's task.
		assertEquals(1, first.count)
	}

	@Test fun silencingMutesTheCallbackButLeavesTheWorkRunning() {
		val work = Canceled()
		var emit: (String) -> Unit = {}
		val seen = mutableListOf<String>()
		val watch: ((String) -> Unit) -> Cancelable = { emit = it; work }
		// silenceInsteadOfCancel wraps the watch so that cancel only stops deliveries.
		val task = watch.silenceInsteadOfCancel { seen += it }
		emit("a")
		task.cancel()
		emit("b")
		assertEquals(listOf("a"), seen)
		// "b" arrives after cancel and is not seen, and the work itself was never canceled.
		assertEquals(0, work.count)
	}

	@Test fun closingATaskScopeCancelsItsTasksAndStartsNoMore() {
		val scope = CloseableTaskScope()
		val finished = Canceled()
		val running = Canceled()
		scope.inScope { finished }
		scope.inScope { running }
		// A task reported finished is no longer tracked, so close cancels only the running one.
		scope.notifyTaskFinished(finished)
		scope.close()
		assertFalse(scope.isOpen)
		assertEquals(listOf(0, 1), listOf(finished.count, running.count))
		// A closed scope does not call the block, so this line does not throw.
		scope.inScope { throw AssertionError("a closed scope starts nothing") }
	}

	@Test fun aCacheWatchableLoadsOnceAndReloadsAfterAFinishedFailure() {
		var loads = 0
		val deliveries = mutableListOf<(String) -> Unit>()
		// Every result counts as finished, and only "failed" counts as a failure.
		val watchable = CacheWatchable<String>(
			isFinished = { true },
			isSuccess = { it != "failed" },
			load = { watcher -> loads++; deliveries += watcher; Canceled() }
		)
		val seen = mutableListOf<String>()
		watchable.watch { seen += "a:$it" }
		watchable.watch { seen += "b:$it" }
		// The two watchers share one load.
		assertEquals(1, loads)
		deliveries[0]("failed")
		// The failure reached both watchers. A third watcher also gets the failed value, and
		// because it was not a success a new load starts.
		watchable.watch { seen += "c:$it" }
		assertEquals(2, loads)
		deliveries[1]("ok")
		// After a success, a new watcher is handed the kept value without another load.
		watchable.watch { seen += "d:$it" }
		assertEquals(2, loads)
		assertEquals(listOf("a:failed", "b:failed", "c:failed", "a:ok", "b:ok", "c:ok", "d:ok"), seen)
	}

	/** Holds what it is given until the test runs it. */
	private class QueueExecutor : Executor {
		val actions = mutableListOf<Action>()
		var stops = 0
		/**
		 * execute only queues the action. The returned Stoppable counts stop calls, and its
		 * waitFor returns at once.
		 */
		override fun execute(action: Action): Stoppable {
			actions += action
			return object : Stoppable {
				override fun stopNonBlockingOrThrowNotNeeded() { stops++ }
				override fun waitFor() {}
			}
		}
		/**
		 * Runs actions from the front, including any added while running.
		 */
		fun runAll() { while (actions.isNotEmpty()) actions.removeAt(0).run() }
	}

	@Test fun aCanceledExecutorTaskStopsItsWorkAndReportsNothing() {
		val executor = QueueExecutor()
		val callbacks = QueueExecutor()
		val seen = mutableListOf<Any>()
		// Work and callbacks go to separate queues, so the test can cancel between the work and
		// its reports.
		val task = ExecutorTask<Int>(executor, callbacks,
			run = { 1 }, onFinish = { seen += "finish" }, onThrown = { seen += it }, onSuccess = { seen += it })!!
		ExecutorTask<Int>(executor, callbacks,
			run = { throw IllegalStateException("thrown") }, onFinish = { seen += "finish" },
			onThrown = { seen += it.message!! }, onSuccess = { seen += it })
		executor.runAll()
		// The first task is canceled after its work ran but before its callbacks. Its Stoppable is
		// stopped once, and it reports neither finish nor 1.
		task.cancel()
		callbacks.runAll()
		assertEquals(1, executor.stops)
		// The second task reports finish and then its thrown message through onThrown.
		assertEquals(listOf<Any>("finish", "thrown"), seen)
	}

	@Test fun anExecutorTaskDropsAProgressValueWithoutThrowing() {
		val callbacks = QueueExecutor()
		// The test only checks that posting 50 with a fresh Mutex and flag, and then running the
		// callbacks, throws nothing.
		ExecutorTaskProgressCallback(callbacks, Mutex(), kotlin.jvm.internal.Ref.BooleanRef()).notifyProgress(50)
		callbacks.runAll()
	}

	@Test fun anExecutorJobReportsProgressAndMapsWhatItThrowsToItsFailure() {
		val job = object : BaseExecutorJobWithFailureAndProgress<String, Int, String, Int>() {
			override fun run(input: String, progressCallback: ProgressCallback<Int>): Int {
				progressCallback.notifyProgress(50)
				if (input.isEmpty()) throw IllegalArgumentException("empty")
				return input.length
			}
			// The throwable's message becomes the job's failure.
			override fun getFailure(throwable: Throwable) = throwable.message!!
		}
		val executor = QueueExecutor()
		val seen = mutableListOf<Any>()
		// Work goes to the queued executor and callbacks to DirectExecutor, so results arrive
		// during runAll.
		fun start(input: String) = job.start(ExecutorJobInput(executor, DirectExecutor, input), onProgress = { seen += "p$it" }, onFailure = { seen += it }, onSuccess = { seen += it })
		start("abc")
		start("")
		// Canceled before it runs, this start reports nothing and its Stoppable is stopped once.
		start("canceled")!!.cancel()
		executor.runAll()
		// "abc" reports progress and then its length 3; "" reports progress and then the mapped
		// failure "empty".
		assertEquals(listOf<Any>("p50", 3, "p50", "empty"), seen)
		assertEquals(1, executor.stops)
	}

	@Test fun aFailureCrossesABlockingRunAsFailureException() {
		val failing = ExecutorJobWithFailure(JobWithFailure<String, Int, String> { input, callback ->
			callback.notifyFailure("no $input")
			Pending<Int, String>().start(callback)
		})
		try {
			// run blocks for the result and throws the job's failure as a FailureException, whose
			// failure field holds the value.
			failing.run("x")
			fail()
		} catch (e: FailureException) {
			assertEquals("no x", e.failure)
		}
	}

	@Test fun anAsyncValueSharesOneLoadAndKeepsOnlyASuccess() {
		val loads = mutableListOf<(Int) -> Unit>()
		// Only positive values count as success, and every value counts as finished.
		val value = AsyncValue<Int>(load = { loads += it; Canceled() }, isSuccessful = { it > 0 }, isFinished = { true })
		val seen = mutableListOf<String>()
		value.watch { seen += "a$it" }
		value.watch { seen += "b$it" }
		// -1 reaches a and b but is not kept, so watcher c starts a second load.
		loads[0](-1)
		value.watch { seen += "c$it" }
		loads[1](5)
		// d is served the kept 5 without a new load.
		value.watch { seen += "d$it" }
		// set(5) repeats the held value and reports nothing, while set(9) reaches all four
		// watchers.
		value.set(5)
		value.set(9)
		assertEquals(2, loads.size)
		assertEquals(listOf("a-1", "b-1", "a5", "b5", "c5", "d5", "a9", "b9", "c9", "d9"), seen)
	}

	/** Counts its runs; "bad" input fails with the message of what it threw. */
	private class LengthJob : BaseExecutorJobWithFailure<String, Int, String>() {
		var runs = 0
		override fun run(input: String): Int {
			runs++
			if (input == "bad") throw IllegalStateException("bad input")
			return input.length
		}
		override fun getFailure(throwable: Throwable) = throwable.message!!
	}

	@Test fun aCachedExecutorJobLoadsOnceThenFallsBackToTheCache() {
		val source = LengthJob()
		// getFailureByTimeout gives what a CacheOnly load reports when the cache holds nothing for
		// the key.
		val job = CacheJobWithFailure(sourceJob = source, getFailureByTimeout = { "timeout" })
		val cache = RamCache<String, Int>()
		val seen = mutableListOf<Any>()
		fun load(input: String, loadMode: LoadMode) = job.start(
			input = input, executor = DirectExecutor, callbackExecutor = DirectExecutor,
			cache = cache, loadMode = loadMode, onFailure = { seen += it }, onSuccess = { seen += it }
		)
		load("abc", LoadMode.CacheFirst.Default)
		// The blocking run finds "abc" already cached by the start above, so the source has still
		// run only once.
		assertEquals(3, job.run("abc", executor = DirectExecutor, callbackExecutor = DirectExecutor, cache = cache))
		assertEquals(1, source.runs)
		// There is no "bad" entry yet, so CacheOnly fails with "timeout".
		load("bad", LoadMode.CacheOnly(expireDurationMs = 60_000))
		cache.set("bad", 7)
		// With 7 cached, RemoteFirst yields 7, while RemoteOnly reports the source's failure "bad
		// input".
		load("bad", LoadMode.RemoteFirst(expireDurationMs = 60_000))
		load("bad", LoadMode.RemoteOnly)
		assertEquals(listOf<Any>(3, "timeout", 7, "bad input"), seen)
	}

	@Test fun callersOfOneCacheKeyShareOneLoadAndMayLeaveIt() {
		val source = LengthJob()
		val job = CacheJobWithFailure(sourceJob = source, getFailureByTimeout = { "timeout" })
		val cache = RamCache<String, Int>()
		val executor = QueueExecutor()
		val seen = mutableListOf<String>()
		fun load(name: String) = job.start(
			input = "abcd", executor = executor, callbackExecutor = DirectExecutor,
			cache = cache, onFailure = {}, onSuccess = { seen += "$name$it" }
		)!!
		load("a")
		// All three callers ask for one key before the executor runs, and b leaves before the load
		// does.
		val second = load("b")
		load("c")
		second.cancel()
		executor.runAll()
		// The load ran once: a and c both get 4, b gets nothing, and the result stays in the
		// cache.
		assertEquals(1, source.runs)
		assertEquals(listOf("a4", "c4"), seen)
		assertEquals(4, cache.getOrThrow("abcd", Duration(60_000)))
	}

	@Test fun aCacheJobOverAnyJobReadsAndWritesTheCacheAsItsLoadModeSays() {
		var runs = 0
		// The source counts its runs and succeeds at once with the length of its input.
		val source = JobWithFailure<String, Int, String> { input, callback ->
			runs++
			callback.notifySuccess(input.length)
			Pending<Int, String>().start(callback)
		}
		val job = PlainCacheJob(sourceJob = source, getFailureByTimeout = { "timeout" })
		val cache = RamCache<String, Int>()
		val seen = mutableListOf<Any>()
		// The first CacheFirst load runs the source, the second is served from the cache, and
		// RemoteOnly runs the source again. That makes 2 runs and three outputs of 2.
		for (loadMode in listOf(LoadMode.CacheFirst.Default, LoadMode.CacheFirst.Default, LoadMode.RemoteOnly)) {
			job.start(CacheJobInput("ab", cache, loadMode), onProgress = {}, onFailure = { seen += it }, onSuccess = { seen += it })
		}
		// "abc" was never cached, so CacheOnly reports "timeout".
		job.start(CacheJobInput("abc", cache, LoadMode.CacheOnly(60_000)), onProgress = {}, onFailure = { seen += it }, onSuccess = { seen += it })
		assertEquals(2, runs)
		assertEquals(listOf<Any>(2, 2, 2, "timeout"), seen)
	}

}
