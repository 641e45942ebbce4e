package ic.design.task.callback.progress

import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress

/**
 * A callback of a job that cannot fail.
 */
interface JobCallbackWithProgress<in Output, Progress> : JobCallbackWithFailureAndProgress<Output, Nothing, Progress>
