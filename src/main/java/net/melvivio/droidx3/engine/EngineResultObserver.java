package net.melvivio.droidx3.engine;

import java.util.List;

/**
 *
 * Activity Class에서 엔진 결과를 받는데 필요한 메소드를 정의한다.
 */

public interface EngineResultObserver {

    /**
     * 패키지 이름을 반환한다.
     *
     * @return 패키지 이름
     */
    String getPackagename();

    /**
     * 엔진 업데이트가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param status 업데이트 완료 상태
     */
    void onUpdateComplete(int status);

    /**
     * 엔진 초기화가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param status 초기화 완료 상태
     */
    void onInitializeComplete(int status);

    /**
     * 악성코드 검사가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param result 검사 결과
     */
    void onScanComplete(List<ScanResult> result);

    /**
     * 하나의 대상에 대한 검사가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param result 하나의 대상에 대한 검사 결과
     */
    void onSingleScanComplete(ScanResult result);

    /**
     * 루팅 검사가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param result 루팅 검사 결과
     */
    void onRootingCheckComplete(List<RootingResult> result);

    /**
     * 루팅탐지가 완료된 경우 호출한다. 즉 작업 후에 호출된다.
     *
     * @param result 루팅 검사 결과
     */
    void onRootingScanComplete(List<RootingResult> result);

    /**
     * 엔진의 시작을 선언한다.
     *
     * @param pWhat 시작되는 엔진의 종류
     */
    void startEngineAction(int pWhat);

    /**
     * 엔진 업데이트 완료시 업데이트 된 파일 수를 받는다.
     *
     * @param requestCode 시작된 엔진의 종류
     * @param updateCount 업데이트 된 파일 수
     */
    void onMeasureEngineUpdateFilesize(int requestCode, int updateCount);

    /**
     * 백신 검사시 현재 진행되는 검사 URL 데이터를 받는다.
     *
     * @param url    현재 진행되는 검사 URL
     */
    void onProgressVirusScan(int number, int mal, String url);

    /**
     * 엔진 업데이트 시 업데이트 된 파일 명 리스트를 받는다.
     *
     * @param requestCode 시작된 엔진의 종류
     * @param integers    요청 전송 데이터 리스트
     * @param datas       응답받은 데이터 리스트
     */
    void onReceiveExtraIntArrayValue(int requestCode, String datas, int[] integers);
}
