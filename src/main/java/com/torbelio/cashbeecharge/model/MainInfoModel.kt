package com.torbelio.cashbeecharge.model

/**
 * [설명] 메인페이지 조회 결과 보관용
 * */
data class MainInfoModel(
        var stplAgYn: String = "",
        var inetPayTrPrgYn: String = "",
        var giftRqstRcvYn: String = "",
        var giftRcvYn: String = "",                     // 선물받기여부
        var indctReqStsCd: String = "",
        var ltmbsRegYn: String = "",
        var recyChargExscYn: String = "",
        var autoChargStgupYn: String = "",              // 자동충전설정여부
        var autoChargMean: String = "",                 // 자동충전수단
        var autoChargMchtNo: String = "",
        var autoChargDlmAmt: String = "",
        var autoChargAmt: String = "",                  // 자동충전금액
        var autoChargMchtFrnmNm: String = "",
        var lsRobSrvcYn: String = "",                   // 분실도난서비스사용여부
        var lsRobRprtYn: String = "",
        var ctfctMngNo: String = "",                    // 인증서관리번호
        var rpmProssYn: String = "",
        var lsRobSrvcNtryReqCmptDt: String = "",
        var lsRobSrvcNtryPsbYn: String = "",
        var evntRwdSndYn: String = "",                  // 이벤트리워드발송여부
        var evntNm: String = "",                        // 이벤트명
        var ospYn: String = "",                         // OSP가입여부
        var dscTypUptReqPsbYn: String = "",
        var dscTypCd: String = "",
        var mnlLimitRstnPsbYn: String = "",             // 수동 충전 한도 원복 가능 여부
        var autoLimitRstnPsbYn: String = "",
        var pdpmDvCd: String = "",
        var dpmCrdRegYn: String = "",                   // 후불카드등록여부
        var mobTrmlOwnDvCd: String = "",                // 모바일 단말기 소유 구분 코드
        var ncmptTrExscYn: String = "",
        var ospMchtFrnmNm: String = "",                 // OSP가맹사명
        var smpSttUseYn: String = "",                   // 간편설정사용여부
        var stampRegYn: String = "",                    // 도장서비스 등록 'Y', 미등록 'N'
        var tlinePrmnNm: String = "",
        var tlineImg2: String = "",
        var tlineLinkDvCd: String = "",
        var dscVldDt: String = "",
        var emlEnc: String = ""
)
