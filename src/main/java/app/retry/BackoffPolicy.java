package app.retry;

import com.google.firebase.installations.Utils;
import com.google.firebase.installations.time.SystemClock;

import java.util.concurrent.TimeUnit;

/** 상태 코드에 따른 요청 재시도 지연 정책 */
public final class BackoffPolicy {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public long blockedUntil;
    public int failureCount;
    public final Utils installations;

    /**
     * The shared SystemClock and Utils instances are created on first use and reused after that.
     */
    public BackoffPolicy() {
        SystemClock clock = SystemClock.getInstance();
        this.installations = Utils.getInstance(clock);
    }

    public final synchronized long computeDelay(int statusCode) {
        // Only 429 and 5xx responses back off exponentially; any other failing code blocks
        // requests for a full day.
        if (statusCode != 429 && (statusCode < 500 || statusCode >= 600)) {
            return ONE_DAY_MILLIS;
        }
        // 2^실패 횟수 ms에 최대 1초의 임의 지연을 더한 뒤 재시도, 30분을 넘기진 않는다
        double pow = Math.pow(2.0, failureCount);
        installations.getClass();
        // The random part is 0 to 999 ms. The third failure gives 8 ms plus that, so at most 1007
        // ms. The 30-minute cap first binds at 21 failures, because 2^21 ms is about 35 minutes.
        return (long) Math.min(pow + (long) (Math.random() * 1000.0), THIRTY_MINUTES_MILLIS);
    }

    /** 요청 전 호출: 실패 이력이 없거나 대기 시간이 지났으면 true */
    public final synchronized boolean isRequestAllowed() {
        return failureCount == 0 || installations.currentTimeInMillis() > blockedUntil;
    }

    public final synchronized void reset() {
        failureCount = 0;
    }

    /** 응답 코드에 따라 실패 횟수와 다음 요청 가능 시각을 갱신 */
    public final synchronized void onResponse(int statusCode) {
        // 401 and 404 are treated like success and clear the failure count.
        if (statusCode >= 200 && statusCode < 300 || statusCode == 401 || statusCode == 404) {
            reset();
            return;
        }
        // The count is raised before computing the delay, so the first failure already waits 2^1
        // ms.
        failureCount++;
        long delay = computeDelay(statusCode);
        blockedUntil = installations.currentTimeInMillis() + delay;
    }
}
