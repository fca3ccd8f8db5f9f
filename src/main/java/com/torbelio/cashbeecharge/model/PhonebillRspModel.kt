package com.torbelio.cashbeecharge.model

/**
 * cshbCrdno *       [Y][String] 캐시비카드번호
chargRqstAmt *    [Y][String] 충전요청금액
chargFeeAmt *     [Y][String] 수수료
chargSttAmt *     [Y][String] 충전실제금액
mobSttMeanCd *    [Y][String] 모바일결제수단코드
mchtNo *          [Y][String] 가맹점번호(중계사 등록번호)
pgMchtId1 *       [Y][String] PG가맹점ID1
pgMchtId2 *       [Y][String] PG가맹점ID2
pgMchtId3 *       [Y][String] PG가맹점ID3
gdsCdVl *         [Y][String] 상품매개변수(결제형태)
sttGdsNm *        [Y][String] 상품명
chargMobTrNo *    [Y][String] 처리고유번호
 */
data class PhonebillRspModel(
        var cshbCrdno: String = "",
        var chargRqstAmt: String = "",
        var chargFeeAmt: String = "",
        var chargSttAmt: String = "",
        var mobSttMeanCd: String = "",
        var mchtNo: String = "",
        var pgMchtId1: String = "",
        var pgMchtId2: String = "",
        var pgMchtId3: String = "",
        var gdsCdVl: String = "",
        var sttGdsNm: String = "",
        var chargMobTrNo: String = ""
)
