/*
 * Stages of a ProcessState: still running, finished successfully, or finished with failure.
 */
package com.lanvovia.data;

public enum ProcessStatus {
    PROCESSING,
    FINISHED_SUCCESS,
    FINISHED_FAILED
}
