/*
 * Holds one timeline entry as plain strings, with every field defaulting to an empty string, and
 * classifies it through the nested code enum. getTlineCd_2 scans the enum in declaration order for
 * the first three-digit code found inside tlineCd. toString2 renders all fields as labeled lines.
 */
package com.torbelio.cashbeecharge.model

data class TimeLineModel(
    var tlineCd: String = "",
    var tlineKey: String = "",
    var tlineTit: String = "",
    var tlineImg: String = "",
    var tlineAmt: String = "",
    var tlineDtti: String = "",
    var tlineTelno: String = "",
    var tlineDscTyCd: String = "",

    var tlineLinkInf: String = "",
    var tlineLinkKnd: String = "",
    var tlineKndCd: String = "",
    var tlinePrmnNm: String = "",
    var tlineImg2: String = "",
    var tlineLinkDvCd: String = "",
) {

    /**
     * Declaration order matters because the lookup returns the first match, and two entries share
     * "000".
     */
    enum class TIMELINE_CODE (
        var code: String
    ) {
        TIMELINE_CONTENT("000"),
        MANAGEMENT_TIMELINE_FIXED("010"),
        NOTICE("110"),

        CHARG_BANK_TRANSFER_HISTORY("210"),
        CHARG_CARD_HISTORY("220"),
        CHARG_PHONE_HISTORY("230"),
        CHARG_LPOINT_HISTORY("240"),
        CHARG_OKCASHBACK_HISTORY("241"),
        CHARG_COUPON_HISTORY("250"),
        CHARG_FREE_HISTORY("260"),  //무료잔액 적립
        CHARG_EVENT_HISTORY("270"),
        CHARG_AUTO_SETTING("280"),  //충전방식변경
        RESTORE_MANUAL_LIMIT("290"),//자동충전 제한 일 초과(수동모드 -> 자동모드)
        RESTORE_AUTO_LIMIT("291"),  //자동충전 제한 해제(자동모드 -> 수동모드)

        GIFT_SENT("310"),           //선물했을때
        GIFT_SEND_REQUEST("320"),   //선물요청했을때
        GIFT_RECEIVE("330"),        //선물받았을때
        GIFT_RECEIVE_REQUEST("340"),//선물요청받았을때
        GIFT_REJECT("350"),			//선물 거절
        GIFT_ACCEPT("360"),			//선물 수락

        PREPAYMENT_SERVICE_CHANGE("410"),     //선결제 서비스 변경
        PREPAYMENT_SERVICE_CHANGE_AMT("411"),     //선결제 서비스 변경(금액)
        POSTPAYMENT_SERVICE_CHANGE("420"),
        REFUND_MOBILE_REQUEST("430"),      //환불요청
        REFUND_MOBILE_COMPLETE("440"),     //환불완료
        EVENT("510"),

        SWITCHABLE_LPOINTS("610"),

        MANAGEMENT_TIMELINE_UNFIXED("710"),

        PAYMENT("810"), // 가맹점 결제

        BALANCE_KEEPN1("450"),     //잔액유지 1
        BALANCE_KEEPN2("460"),     //잔액유지 2

        /**
         * Shares "000" with TIMELINE_CONTENT, which is declared earlier, so the lookup never
         * returns this entry; getTlineCd_2 uses it only as the receiver for the lookup call.
         */
        UNKNOWN("000")

        ;

        // Finds the first entry whose code appears in the given string
        fun toString(code: String): TIMELINE_CODE? {
            // Matching is by substring. For "2100", the scan passes "000" and "010" and stops at
            // "210", giving CHARG_BANK_TRANSFER_HISTORY. An empty string matches nothing and
            // yields null.
            for (value in TIMELINE_CODE.values()) {
                if (code.contains(value.code)) {
                    return value
                }
            }
            return null
        }
    }

    fun getTlineCd_2(): TIMELINE_CODE? {
        // The lookup matches the three-digit code, not the constant name. It returns
        // null when tlineCd contains no known code.
        return TIMELINE_CODE.UNKNOWN.toString(tlineCd)
    }

    /**
     * Writes one line per field, each ending in a newline, including fields that are still empty;
     * the first eight fields carry Korean labels and the rest use their property names.
     */
    fun toString2(): String {
        val stringBuilder = StringBuilder("")
        stringBuilder
            .append("타임라인 코드 : ").append(tlineCd).append("\n")
            .append("타임라인 Key : ").append(tlineKey).append("\n")
            .append("타임라인 제목 : ").append(tlineTit).append("\n")
            .append("타임라인 이미지 : ").append(tlineImg).append("\n")
            .append("타임라인 금액 : ").append(tlineAmt).append("\n")
            .append("타임라인 일시 : ").append(tlineDtti).append("\n")
            .append("타임라인 전화번호 : ").append(tlineTelno).append("\n")
            .append("타임라인 권종정보 : ").append(tlineDscTyCd).append("\n")
            .append("타임라인 tlineLinkInf : ").append(tlineLinkInf).append("\n")
            .append("타임라인 tlineLinkKnd : ").append(tlineLinkKnd).append("\n")
            .append("타임라인 tlineKndCd : ").append(tlineKndCd).append("\n")
            .append("타임라인 tlinePrmnNm : ").append(tlinePrmnNm).append("\n")
            .append("타임라인 tlineImg2 : ").append(tlineImg2).append("\n")
            .append("타임라인 tlineLinkDvCd : ").append(tlineLinkDvCd).append("\n")
        return stringBuilder.toString()
    }
}
