package app.ads2;

import app.arch.executor.SingletonTaskExecutor;

import java.util.concurrent.Executor;

public final class DirectOrDiskExecutor implements Executor {

    // 0=호출한 스레드에서 바로 실행
    // 그 외=SingletonTaskExecutor의 디스크 IO 스레드에서 실행
    public final int mode;

    public DirectOrDiskExecutor(int i) {
        super();
        mode = i;
    }

    public final void execute(Runnable r) {

        // Mode 0 runs synchronously, so exceptions from r reach the caller of execute. Every
        // nonzero mode, negatives included, goes to disk IO.
        switch (mode) {
            case 0:
                r.run();
                break;
            default:
                // 디스크 IO 스레드에서 실행
                SingletonTaskExecutor.getInstance().executeOnDiskIO(r);
                break;
        }
    }
}
