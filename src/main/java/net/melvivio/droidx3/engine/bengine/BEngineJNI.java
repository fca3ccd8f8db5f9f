package net.melvivio.droidx3.engine.bengine;


import android.content.Context;

import com.google.firebase.messaging.p_2;

import net.melvivio.d3o.co.EngineHolder;

public abstract class BEngineJNI {

    public static boolean libraryLoaded;
    public static boolean initialized;
    public static EngineHolder engine;

    /**
     * 백신엔진 업데이트
     *
     * @param context  Context
     * @param cwd      Path
     * @param assetMgr Path
     * @param vac_code vaccine code
     * @param curver   current version
     * @return 업데이트 후의 업데이트 된 버전 과 버전관리 파일갯수를 줌 2개가 없으면 문제있음이다.
     */
    public static native String UpdateEngine(Object context, String cwd, String assetMgr, int vac_code, String curver, int updSensor, String vacPath);

    /**
     * d3o 엔진 경로 세팅
     *
     * @param cwd Path
     */
    public static native void SetDataDirPreFix(String cwd);

    /**
     * 엔진 상태
     *
     * @param status [입력] -1:엔진 설치 여부 확인
     * @return -1:entity case..
     */
    public static native String GetEngineStatus(int status);

    /**
     * get engine version
     *
     * @return String
     */
    public static native String GetVersion(String fileName, int type);

    /**
     * 패키지 검사
     *
     * @param packagename [입력] 패키지 명
     * @return ['KEY'][NODE][결과값][결과셋] [ ]<br/> 결과값 : <br/> 1: 정상 <br/> 2: 변조 발견<br/>
     * 3: 변조 아님<br/>
     */
    public static native String ScanPackage(String packagename, int type);

    public static native String SetFolderList(String folderlist);

    /**
     * 악성코드 검사
     *
     * @param filter[입력] 1: Resident 필터(압축파일, .dex, .so, .apk 등 나머지) <br/> 2:
     *               full 검사<br/>
     * @return ['KEY'][NODE][결과값][결과셋] [\t]<br/> 결과값 : <br/> 1: 악성 <br/> 2: 클린<br/>
     * 3: 변조 발견 (클린일 수 있는 가능성, 하루 30회 이내 제한)<br/> <br/> 결과값이 1일 경우 결과셋은 악성파일<br/>
     * 결과값이 2일 경우 결과셋은 없음<br/> 결과값이 3일 경우 결과셋은 없음<br/>
     */
    public static native String ScanObjectsThread(int filter, int option);

    /**
     * 루팅 검사
     *
     * @param context      [입력] Context
     * @return ['KEY'][NODE][결과값][결과셋] <br/> 결과값 : <br/> 0: 파일 없음 <br/>
     * 1: 루팅 상태 <br/> 3:에러발생 <br/> 4:검사 패키지 없음 <br/> <br/>
     */
    public static native String RootingCheck(Context context, int canDetectSEP);

    /**
     * Hooking Check
     */
    public static native void RootingCheckEx(int ScanType);

    /**
     * 패키지 빌드 (엔진 업그레이드 시 ..따라 업그레이드 하도록)
     *
     * @return String 자동업데이트를 위한 인자 선언 <br/>
     * D3O_[update_api_version].[build_version]
     */
    public static native String PackageBuild(int update_count, String updateflg);

    /**
     * 엔진 업데이트 시 업데이트 된 이름 리스트 가져옴
     */
    public static native String CountObjects(int num);

    /**
     * Update. measure filesize
     */
    public static native int MeasurePatternSize(int i);

    static {
        p_2.f("");
        System.loadLibrary("");
        p_2.f("");
        System.loadLibrary("");
        initialized = false;
    }
}
