package com.torbelio.cashbeecharge.model

/**
 * Every field has a default, so it can be built with no arguments; fields start as empty strings
 * except the two main screen codes, which start at "0".
 */
data class EventMainPrmnInf(
    var prmnNo: String = "", //이벤트번호
    var evntTypMobCd: String = "", //이벤트타입코드
    var prmnNm: String = "", //이벤트명
    var prmnCtt: String = "", //내용
    var prmnStrtDt: String = "", //이벤트시작일자
    var prmnEndDt: String = "", //이벤트종료일자
    var prmnEndYn: String = "", //이벤트종료여부
    var prmnImgFilemngNo: String = "", //이벤트이미지파일관리번호
    var prmnImgFilemngNo1: String = "", //이벤트이미지파일관리번호
    var prmnImgFilemngNo2: String = "", //이벤트이미지파일관리번호
    var prmnImgFilemngNo3: String = "", //이벤트이미지파일관리번호
    var prmnImgFilemngNo4: String = "", //이벤트이미지파일관리번호
    var prmnBannerImgFilemngNo: String = "", // 이벤트배너이미지
    var rwdAmt: String = "", // 적립금액
    var mainScrnDivMobCd: String = "0", // 메인 구분
    var mainScrnTyMobCd: String = "0", // 메인 타입
    var evntDtlApnFileUseYn: String = "", // 이미지 사용 여부
    var inaotUrlDvCd: String = "", // 앱 브라우저 실행 구분
    var evntDtlBtnUrl: String = "" // 버튼 URL
)
