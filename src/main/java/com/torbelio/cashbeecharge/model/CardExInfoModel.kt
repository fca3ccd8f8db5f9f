package com.torbelio.cashbeecharge.model

/**
 * Every field is a mutable nullable String that defaults to "", so an unset value may be "" or
 * null and checks must handle both. The codes and flags stay as raw strings. Because every
 * parameter has a default, the class can be built with no arguments. equals and hashCode cover
 * every field and change if one is reassigned, and copy() shares the same imgFileNmList instance.
 */
data class CardExInfoModel(
    var cardNum: String?        ="",    //카드번호 (뒷자리/16자리 뒷자리 4자리)
    var cardBal: String?        ="",    //카드잔액
    var cardDis: String?        ="",    //카드할인잔액
    var useList: String?        ="",    //최근 사용내역
    var transList: String?      ="",    //출금/이체가능 내역

    var isRegistered: String?   ="",    //카드사용자등록여부
    var dscTyp: String?         ="",    //할인유형코드		0=할인사용안함 1=할인사용1(할인저금형) 2=할인사용2(할인후출금형)
    var dscTransYn: String?     ="",    //출금/이체가능금액노출여부	Y=노출	N=미노출
    var inDct: String?          ="",    //이체대기금액
    var inDctDate: String?      ="",    //이체예정일자

    var mbrNm: String?          ="",    //회원 명
    var crdGprtpCd: String?     ="",    //법인카드구분코드
    var cshbCrdnoEnc: String?   ="",    //카드번호암호화
    var crdGdsTypCd: String?    ="",    //카드상품유형코드
    var crdGdsTypNm: String?    ="",    //카드상품유형명

    var dscRegRqstDt: String?   ="",    //할인등록요청일자
    var dscRegBrthMd: String?   ="",    //할인등록생일월일
    var schDvCd: String?        ="",    //학교구분코드
    var gradDvCd: String?       ="",    //학년구분코드
    var dscReqChnlCd: String?   ="",    //할인요청채널코드

    var imgApnFileMngNo: String?   ="",         //이미지첨부파일관리번호
    var crdGdsDvCd: String?        ="",         //카드상품구분코드
    var stafYn: String?            ="",         //임직원여부
    var plStsVl: String?           ="",         //PL적용여부
    var plRcvDt: String?           ="",         //PL수신일자
    var robLsYn: String?           ="",         //로밍가능카드여부
    var robLsRegDt: String?        ="",         //로밍가능등록일자
    var locaMobAppRegPsbYn: String?="",         //카드종류에 따른 모바일앱 등록 가능여부
    var imgFileNmList: MutableList<String> = ArrayList(),  //이미지파일명리스트

    var lastSamSeq: String?        ="",           // 마지막 구매,트랜잭션된 SAM 시퀀스
    var purchaseFailSamSeq: String?="",           // 구매실패한 SAMSEQ 콤마(,)단위 문자열
    var failSamClearRecord: String?="",           // 구매실패여부 SAMSEQ 이용자가 스스로 삭제 여부 'Y','N'

    var crdRegDtti: String?        ="",         //카드등록일시			yyyymmdd HH:mm:ss
    var rpmStsCd: String?		   ="",         //10: 기기가 꽂힌상태	11: 완전 개인화	20: 복제완료	21: 복제 미완료	22: 복제 초기	30: 발급완료	33: 사용가능
    var rpmProssStsCd: String?	   ="",         //처리중 인증상태코드	0000: 인증대기	1111: 인증중	2222: 인증완료
    var lastPosiCard: String?	   ="",         //0: 미설정	1: POSI카드로 등록됨
    var crdAlis: String?		   ="",         //카드 별칭

)
