// Stand-in for the class that the default case of the app's merged task dispatcher
// (app.ads.TaskRunnable) names handler.WorkerHolder: a decompiler's name for a library class that
// holds a worker (see worker.BackgroundWorker; not available here). Nothing in the app creates one.
package handler;

import worker.BackgroundWorker;

public class WorkerHolder {

    public BackgroundWorker worker;
}
