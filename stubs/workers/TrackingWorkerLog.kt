// Stand-in for WorkManager's ConstraintTrackingWorker log tag.
package workers

object TrackingWorkerLog {
    const val TAG = "WM-ConstraintTrkngWrkr"
}
