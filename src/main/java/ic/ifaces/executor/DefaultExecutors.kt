package ic.ifaces.executor

import ic.base.platform.AndroidBasePlatform

/**
 * The platform's executors: tasks run in the background, callbacks on the UI thread.
 */
val defaultTaskExecutor: Executor get() = AndroidBasePlatform.getParallelEngine().defaultTaskExecutor

val defaultCallbackExecutor: Executor get() = AndroidBasePlatform.getParallelEngine().defaultCallbackExecutor
