package d7

import kotlinx.coroutines.Job

/**
 * Wraps the fire-and-forget jobs of the quick-caller helper screen. Their callers keep no handle and
 * await nothing, so the job is handed back as it is.
 */
fun trackJob(job: Job): Job = job
