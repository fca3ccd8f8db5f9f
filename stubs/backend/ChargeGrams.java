// Stand-in for the card maker's backend (part of it): the charge grams (01-xxxx, inf-nw-01-0235,
// 99-0120/0802/0804/0805, 03-0305) and the on-chip purchases (02-0601..0603). A charge is
// registered (00) by one of the 01-02xx grams, approved (01) by 01-0401/0404 - which issues the
// LSAM values the app hands to the card's LOAD command - completed (02) by 01-0402/0405 or
// cancelled (09) by 01-0403. An approved charge whose completion never came is "incomplete": it is
// listed by 99-0120 and 99-0804 and can be recovered (03-0305, a new approval, 01-0402) or
// settled by 99-0802.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChargeGrams {

    private ChargeGrams() {
    }

    static void register(Backend b, State s) {
        // registrations: each answers with the new chargMobTrNo
        for (String g : new String[] {"inf-mb-01-0201", "inf-mb-01-0202", "inf-mb-01-0203", "inf-mb-01-0204",
                "inf-mb-01-0207", "inf-mb-01-0212", "inf-mb-01-0217", "inf-mb-01-0226", "inf-mb-01-0228",
                "inf-mb-01-0229", "inf-mb-01-0230", "inf-mb-01-0234", "inf-nw-01-0235"}) {
            b.on(g, r -> registration(s, r));
        }
        b.on("inf-mb-01-0205", r -> mobiliansRegistration(s, r));
        b.on("inf-mb-01-0208", r -> registrationWithNo(s, r, "cmprgOrdrNo"));
        b.on("inf-mb-01-0231", r -> registrationWithNo(s, r, "chargMobTrNo"));
        b.on("inf-mb-01-0214", r -> limitRestore(s, r));
        b.on("inf-mb-01-0401", r -> approval(s, r, false));
        b.on("inf-mb-01-0404", r -> approval(s, r, true));
        b.on("inf-mb-01-0402", r -> completion(s, r));
        b.on("inf-mb-01-0405", r -> completion(s, r));
        b.on("inf-mb-01-0403", r -> cancel(s, r));
        b.on("inf-mb-01-0414", r -> view(s, charge(s, r.need("chargMobTrNo"), r.need("cshbCrdno"))));
        b.on("inf-mb-01-0221", r -> updateStatus(s, r));
        b.on("inf-mb-01-0101", r -> chargeSettings(s, r));
        b.on("inf-mb-01-0106", r -> registerPostpaidCard(s, r));
        b.on("inf-mb-01-0107", r -> autoCharge(s, r));
        b.on("inf-mb-01-0110", r -> resetHistory(s, r));
        b.on("inf-mb-01-0113", r -> bcAuthentication(s, r));
        b.on("inf-mb-01-0114", r -> postpaidLimit(s, r));
        b.on("inf-mb-01-0223", r -> postpaidCancel(s, r));
        b.on("inf-mb-01-0224", r -> postpaidPurchase(s, r));
        b.on("inf-mb-01-0225", r -> postpaidPurchaseDone(s, r));
        b.on("inf-mb-01-0601", r -> purchaseSummary(s, r));
        b.on("inf-mb-01-0602", r -> monthCharges(s, r));
        b.on("inf-mb-01-0605", r -> chargeLimit(s, r));
        b.on("inf-mb-01-0607", r -> paymentCards(s, r));
        b.on("inf-mb-99-0120", r -> incompleteList(s, r));
        b.on("inf-mb-99-0802", r -> settleIncomplete(s, r));
        b.on("inf-mb-99-0804", r -> incompleteSummary(s, r));
        b.on("inf-mb-99-0805", r -> previousSam(s, r));
        b.on("inf-mb-03-0305", r -> recoveryInfo(s, r));
        b.on("inf-mb-02-0601", r -> transferPurchase(s, r));
        b.on("inf-mb-02-0602", r -> transferPurchaseDone(s, r));
        b.on("inf-mb-02-0603", r -> transferPurchaseCancel(s, r));
    }

    // ------------------------------------------------------------------ model helpers

    static State.Charge newCharge(State s, String gram, String card, int request, int fee, int settle, int before,
                                  String means, String merchant, String channel, String kind) {
        State.Charge ch = new State.Charge();
        ch.no = s.newNo("C");
        ch.gram = gram;
        ch.card = card;
        ch.request = request;
        ch.fee = fee;
        ch.settle = settle;
        ch.before = before;
        ch.means = means;
        ch.merchant = merchant;
        ch.channel = channel;
        ch.kind = kind == null || kind.isEmpty() ? "00" : kind;
        ch.created = State.now();
        ch.updated = ch.created;
        ch.mobileStatus = "00";
        s.charges.put(ch.no, ch);
        return ch;
    }

    /** Issues the LSAM approval for a charge (a re-approval replaces an unused earlier one). */
    static Map<String, Object> approve(State s, State.Charge ch, int before, int after) {
        long counter = s.nextLsam();
        ch.status = "01";
        ch.mobileStatus = "01";
        ch.before = before;
        ch.after = after;
        ch.samId = s.lsamId;
        ch.counter = String.valueOf(counter);
        ch.samSeq = String.format("%010d", counter);
        ch.sign = s.sign("LOAD", ch.card, counter, ch.request, before, after);
        ch.approvalNo = s.newNo("A");
        ch.approved = State.now();
        ch.updated = ch.approved;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", ch.card);
        o.put("chargMobTrNo", ch.no);
        o.put("chargTrMngNo", ch.approvalNo);
        o.put("chargRqstAmt", String.valueOf(ch.request));
        o.put("trBfBam", String.valueOf(before));
        o.put("trAfBam", String.valueOf(after));
        o.put("samId2", ch.samId);
        o.put("cntrLsamCrdSeq2", ch.counter);
        o.put("trApvlStgCd2", ch.sign);
        o.put("samSeq2", ch.samSeq);
        o.put("rsltRcvDtti2", ch.approved);
        return o;
    }

    static State.Charge charge(State s, String no, String cardNo) {
        State.Charge ch = s.charges.get(no);
        if (ch == null) {
            throw new GramError(GramError.NO_TRANSACTION, "거래 정보가 없습니다.(" + no + ")");
        }
        if (cardNo != null && !cardNo.isEmpty() && !cardNo.equals(ch.card)) {
            throw new GramError(GramError.BAD_VALUE, "거래의 카드번호가 일치하지 않습니다.");
        }
        return ch;
    }

    static Map<String, Object> view(State s, State.Charge ch) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", ch.card);
        o.put("chargMobTrNo", ch.no);
        o.put("mobTrStsCd", ch.status);
        o.put("mobChargTrKndCd", ch.kind);
        o.put("mobSttMeanCd", ch.means);
        o.put("mchtNo", ch.merchant);
        o.put("etrChnlMchtNo", ch.channel);
        o.put("chargRqstAmt", String.valueOf(ch.request));
        o.put("chargFeeAmt", String.valueOf(ch.fee));
        o.put("chargSttAmt", String.valueOf(ch.settle));
        o.put("trBfBam", String.valueOf(ch.before));
        o.put("trAfBam", String.valueOf(ch.after));
        o.put("trRqstDtti", ch.created);
        o.put("trPrgstUptDtti", ch.updated);
        o.put("chargTrMngNo", ch.approvalNo);
        return o;
    }

    // ------------------------------------------------------------------ registration

    private static State.Charge registerFrom(State s, Req r, boolean allowZero, String no) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        int request = r.amount("chargRqstAmt");
        int fee = r.amount("chargFeeAmt", 0);
        int settle = r.amount("chargSttAmt", request + fee);
        int before = r.amount("trBfBam", r.amount("tcrdBam", Math.max(card.balance, 0)));
        String kind = r.s("mobChargTrKndCd", "00");
        if (request <= 0 && !allowZero) {
            throw new GramError(GramError.BAD_AMOUNT, "충전 요청 금액이 올바르지 않습니다.");
        }
        if (before + request > State.MAX_BALANCE) {
            throw new GramError(GramError.BALANCE_LIMIT, "충전 후 잔액이 최대한도 50만원을 초과합니다.");
        }
        if (r.has("crdtCrdno")) {
            // the card grams (01-0202/0203/0217) cannot charge a payment card without its number
            r.need("crdtCrdno");
        }
        State.Charge ch;
        if (no != null) {
            ch = s.charges.get(no);
            if (ch != null && !"00".equals(ch.status)) {
                throw new GramError(GramError.BAD_STATE, "이미 처리된 거래입니다.(" + no + ")");
            }
            if (ch == null) {
                ch = newCharge(s, r.gram, card.no, request, fee, settle, before, r.s("mobSttMeanCd"), r.s("mchtNo"),
                        r.s("etrChnlMchtNo"), kind);
                s.charges.remove(ch.no);
                ch.no = no;
                s.charges.put(no, ch);
            }
        } else {
            ch = newCharge(s, r.gram, card.no, request, fee, settle, before, r.s("mobSttMeanCd"), r.s("mchtNo"),
                    r.s("etrChnlMchtNo"), kind);
        }
        ch.autoAmount = r.amount("autoChargAmt", 0);
        ch.autoThreshold = r.amount("autoChargStgupAmt", 0);
        ch.certNo = r.s("ctfctKeyVl", r.s("trCtfctId"));
        ch.merchantKey = r.s("stcoKeyVl");
        if (before >= 0) {
            card.balance = before;
        }
        return ch;
    }

    private static Map<String, Object> registrationReply(State.Charge ch) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", ch.card);
        o.put("chargMobTrNo", ch.no);
        o.put("chargRqstAmt", String.valueOf(ch.request));
        o.put("chargFeeAmt", String.valueOf(ch.fee));
        o.put("chargSttAmt", String.valueOf(ch.settle));
        o.put("trBfBam", String.valueOf(ch.before));
        o.put("mobSttMeanCd", ch.means);
        o.put("mchtNo", ch.merchant);
        o.put("etrChnlMchtNo", ch.channel);
        o.put("mobChargTrKndCd", ch.kind);
        o.put("mobTrStsCd", ch.status);
        o.put("trRqstDtti", ch.created);
        return o;
    }

    private static Object registration(State s, Req r) {
        State.Charge ch = registerFrom(s, r, false, null);
        Map<String, Object> o = registrationReply(ch);
        if ("inf-mb-01-0226".equals(r.gram)) {
            o.put("ctfctMngNo", s.newNo("T"));
            o.put("cmprgRspDtti", State.now());
        }
        return o;
    }

    /** 01-0208 and 01-0231 register under the number the payment page already gave the app. */
    private static Object registrationWithNo(State s, Req r, String noKey) {
        String no = r.need(noKey);
        State.Charge ch = registerFrom(s, r, false, no);
        Map<String, Object> o = registrationReply(ch);
        o.put("cmprgRspCd", r.s("cmprgRspCd"));
        o.put("cmprgTrAprno", r.s("cmprgTrAprno"));
        return o;
    }

    /** 01-0205: the charge behind the phone-bill payment page (buildChargeUrl reads these). */
    private static Object mobiliansRegistration(State s, Req r) {
        State.Charge ch = registerFrom(s, r, false, null);
        Map<String, Object> o = registrationReply(ch);
        o.put("pgMchtId2", "PG" + (ch.merchant.isEmpty() ? "000000" : ch.merchant));
        o.put("sttGdsNm", "선불충전" + ch.request + "원");
        o.put("autoChargUpdTry", r.s("autoChargUpdTry", "N"));
        return o;
    }

    /** 01-0214: postpaid limit restore - the charge is what the card lacks to its limit. */
    private static Object limitRestore(State s, Req r) {
        State.Charge ch = registerFrom(s, r, true, null);
        ch.postpaid = true;
        Map<String, Object> o = registrationReply(ch);
        o.put("chargPrgYn", ch.request > 0 ? "Y" : "N");
        o.put("dpmtpLimitAmt", r.s("dpmtpLimitAmt"));
        if (ch.request == 0) {
            ch.status = "09";
        }
        return o;
    }

    // ------------------------------------------------------------------ approval / completion

    private static Object approval(State s, Req r, boolean postpaid) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        int request = r.amount("chargRqstAmt");
        int before = r.amount("trBfBam");
        int after = r.amount("trAfBam");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        if (request <= 0) {
            throw new GramError(GramError.BAD_AMOUNT, "충전 요청 금액이 올바르지 않습니다.");
        }
        if (after != before + request) {
            throw new GramError(GramError.BAD_AMOUNT, "충전 전후 잔액이 충전 금액과 맞지 않습니다.");
        }
        if (after > State.MAX_BALANCE) {
            throw new GramError(GramError.BALANCE_LIMIT, "충전 후 잔액이 최대한도 50만원을 초과합니다.");
        }
        String no = r.s("chargMobTrNo");
        State.Charge ch = no.isEmpty() ? null : s.charges.get(no);
        if (ch == null) {
            ch = newCharge(s, r.gram, card.no, request, r.amount("chargFeeAmt", 0), r.amount("chargSttAmt", request),
                    before, r.s("mobSttMeanCd"), r.s("mchtNo"), "", "00");
            if (!no.isEmpty()) {
                s.charges.remove(ch.no);
                ch.no = no;
                s.charges.put(no, ch);
            }
        } else {
            if (!ch.card.equals(card.no)) {
                throw new GramError(GramError.BAD_VALUE, "거래의 카드번호가 일치하지 않습니다.");
            }
            if ("02".equals(ch.status)) {
                throw new GramError(GramError.BAD_STATE, "이미 완료된 거래입니다.");
            }
            if ("09".equals(ch.status)) {
                throw new GramError(GramError.BAD_STATE, "취소된 거래입니다.");
            }
            if (ch.request != request) {
                throw new GramError(GramError.BAD_AMOUNT, "등록된 충전 금액과 다릅니다.");
            }
        }
        ch.postpaid = ch.postpaid || postpaid;
        card.balance = before;
        return approve(s, ch, before, after);
    }

    private static Object completion(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Charge ch = charge(s, r.need("chargMobTrNo"), card.no);
        String samId = r.need("cntrSamId");
        String counter = r.need("cntrLsamCrdSeq2");
        String samSeq = r.need("samSeq2");
        int after = r.amount("trAfBam");
        if ("09".equals(ch.status)) {
            throw new GramError(GramError.BAD_STATE, "취소된 거래입니다.");
        }
        if ("00".equals(ch.status)) {
            throw new GramError(GramError.BAD_STATE, "승인되지 않은 거래입니다.");
        }
        if (!samId.equals(ch.samId) || !counter.equals(ch.counter) || !samSeq.equals(ch.samSeq)) {
            throw new GramError(GramError.APPROVAL_MISMATCH, "승인 정보가 일치하지 않습니다.");
        }
        if ("01".equals(ch.status)) {
            ch.status = "02";
            ch.mobileStatus = "02";
            ch.after = after;
            ch.updated = State.now();
            s.log(card, "03", ch.request, merchantName(s, ch.merchant), ch.means, after);
            if ("03".equals(ch.kind) && ch.autoAmount > 0 && card.owner != null) {
                State.Member m = card.owner;
                m.autoChargeYn = "Y";
                m.autoChargeAmount = ch.autoAmount;
                m.autoChargeThreshold = ch.autoThreshold;
                m.autoChargeMerchant = ch.merchant;
                m.autoChargeKey = ch.merchantKey;
                m.autoChargeMean = ch.means;
            }
        }
        Map<String, Object> o = view(s, ch);
        o.put("trCmptDtti", ch.updated);
        o.put("rsltRcvDtti2", ch.approved);
        o.put("balMsmtYn", ch.after == ch.before + ch.request ? "N" : "Y");
        return o;
    }

    private static Object cancel(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Charge ch = charge(s, r.need("chargMobTrNo"), card.no);
        if ("02".equals(ch.status)) {
            throw new GramError(GramError.BAD_STATE, "이미 완료된 거래는 취소할 수 없습니다.");
        }
        ch.status = "09";
        ch.mobileStatus = "09";
        ch.updated = State.now();
        Map<String, Object> o = view(s, ch);
        o.put("cnclDtti", ch.updated);
        o.put("cnclAmt", r.s("chargSttAmt", String.valueOf(ch.settle)));
        o.put("recyChargYn", r.s("recyChargYn", "N"));
        return o;
    }

    private static Object updateStatus(State s, Req r) {
        State.Charge ch = charge(s, r.need("chargMobTrNo"), r.need("cshbCrdno"));
        ch.mobileStatus = r.need("mobTrStsCd");
        ch.updated = State.now();
        Map<String, Object> o = view(s, ch);
        o.put("mobTrStsCd", ch.mobileStatus);
        return o;
    }

    static String merchantName(State s, String mchtNo) {
        for (Map<String, Object> f : s.feeTable) {
            if (mchtNo.equals(f.get("mchtNo"))) {
                return String.valueOf(f.get("mchtNm"));
            }
        }
        return mchtNo.isEmpty() ? "충전" : mchtNo;
    }

    // ------------------------------------------------------------------ member charge settings

    private static State.Member ownerOrMember(State s, Req r, State.Card card) {
        if (card != null && card.owner != null) {
            return card.owner;
        }
        return s.needMember(r);
    }

    private static Object chargeSettings(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Member m = ownerOrMember(s, r, card);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", card.no);
        o.put("rqstDvCd", r.s("rqstDvCd"));
        o.put("pdpmDvCd", m.payType);
        o.put("dpmCrdRegYn", m.postpaidCardYn);
        o.put("dpmMchtNo", m.postpaidMerchant);
        o.put("dpmCdcoKeyVl", m.postpaidKey);
        o.put("dpmtpLimitAmt", String.valueOf(m.postpaidLimit));
        o.put("autoChargStgupYn", m.autoChargeYn);
        o.put("autoChargAmt", String.valueOf(m.autoChargeAmount));
        o.put("autoChargDlmAmt", String.valueOf(m.autoChargeThreshold));
        o.put("autoChargMchtNo", m.autoChargeMerchant);
        o.put("autoChargCdcoKeyVl", m.autoChargeKey);
        o.put("autoChargMean", m.autoChargeMean);
        return o;
    }

    private static Object registerPostpaidCard(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        r.need("crdtCrdno");
        String merchant = r.s("mchtNo");
        State.Member m = ownerOrMember(s, r, card);
        m.postpaidCardYn = "Y";
        m.postpaidMerchant = merchant;
        m.postpaidKey = r.s("stcoKeyVl");
        m.postpaidLimit = r.amount("dpmtpLimitAmt", m.postpaidLimit);
        m.payType = "Y";
        return Json.obj("cshbCrdno", card.no, "dpmCrdRegYn", "Y", "dpmMchtNo", merchant,
                "dpmtpLimitAmt", String.valueOf(m.postpaidLimit), "crdtCrdno", State.mask(r.s("crdtCrdno")));
    }

    /** 01-0107: cnctrYn "Y" ends automatic charging, "N" sets it up. */
    private static Object autoCharge(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        String end = r.need("cnctrYn");
        State.Member m = ownerOrMember(s, r, card);
        if ("Y".equals(end)) {
            m.autoChargeYn = "N";
            m.autoChargeAmount = 0;
            m.autoChargeThreshold = 0;
        } else {
            m.autoChargeYn = "Y";
            m.autoChargeAmount = r.amount("autoChargAmt");
            m.autoChargeThreshold = r.amount("autoChargStgupAmt", m.autoChargeThreshold);
            m.autoChargeMerchant = r.s("mchtNo");
            m.autoChargeKey = r.s("stcoKeyVl");
            m.autoChargeMean = r.s("mobSttMeanCd");
        }
        return Json.obj("cshbCrdno", card.no, "autoChargStgupYn", m.autoChargeYn,
                "autoChargAmt", String.valueOf(m.autoChargeAmount), "autoChargMchtNo", m.autoChargeMerchant,
                "autoChargCdcoKeyVl", m.autoChargeKey, "prcsDtti", State.now());
    }

    /** 01-0110: on a change of owner the card's server-side history is cleared. */
    private static Object resetHistory(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        if (card.history.isEmpty()) {
            throw new GramError(GramError.NOTHING_TO_RESET, "초기화할 이력이 없습니다.");
        }
        int n = card.history.size();
        if ("Y".equals(r.s("allDeleteYn"))) {
            card.history.clear();
        } else {
            card.history.remove(card.history.size() - 1);
            n = 1;
        }
        return Json.obj("cshbCrdno", card.no, "delCnt", String.valueOf(n));
    }

    /** 01-0113: the values the BC card authentication page is opened with. */
    private static Object bcAuthentication(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        String merchant = r.s("mchtNo");
        return Json.obj("cshbCrdno", card.no, "merNoVal", "BC" + merchant,
                "appIdauTno", s.newNo("B"), "ctfctRqstDtti", r.s("ctfctRqstDtti"));
    }

    private static Object postpaidLimit(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int limit = r.amount("dpmtpLimitAmt");
        State.Member m = ownerOrMember(s, r, card);
        m.postpaidLimit = limit;
        return Json.obj("cshbCrdno", card.no, "dpmtpLimitAmt", String.valueOf(limit));
    }

    // ------------------------------------------------------------------ postpaid cancellation

    /** 01-0223: ending postpaid use; what the card still holds of the limit must come off it. */
    private static Object postpaidCancel(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String reason = r.need("cnctrQueDvCd");
        int held = r.amount("tcrdBam");
        State.Member m = ownerOrMember(s, r, card);
        String mng = s.newNo("P");
        Map<String, Object> pending = Json.obj("card", card.no, "amount", held, "reason", reason);
        String progress = held > 0 ? "Y" : "N";
        if (held > 0) {
            s.pendingPostpaidCancels.put(mng, pending);
        } else {
            endPostpaid(m, reason);
        }
        return Json.obj("cshbCrdno", card.no, "prgstYn", progress, "chipSubtAmt", String.valueOf(held),
                "dpmtpCnctrMngNo", mng, "cnctrQueDvCd", reason, "trCmptDtti", State.now());
    }

    private static void endPostpaid(State.Member m, String reason) {
        m.postpaidCardYn = "N";
        if ("8".equals(reason)) {
            m.payType = "N";
        }
    }

    private static Map<String, Object> purchaseApproval(State s, State.Payment p, String cardNo) {
        long counter = s.nextPsam();
        p.samId = s.psamId;
        p.counter = String.valueOf(counter);
        p.stateCode = String.format("%04X", counter & 0xFFFF);
        p.sign = s.sign("PURCHASE", cardNo, counter, p.request, p.before, p.after);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", cardNo);
        o.put("payMobTrNo", p.no);
        o.put("samId2", p.samId);
        o.put("cntrPsamCrdSeq2", p.counter);
        o.put("psamStsCd2", p.stateCode);
        o.put("samStsCd2", p.stateCode);
        o.put("trApvlStgCd2", p.sign);
        o.put("payRqstAmt", String.valueOf(p.request));
        o.put("payFeeAmt", String.valueOf(p.fee));
        o.put("paySttAmt", String.valueOf(p.settle));
        o.put("trBfBam", String.valueOf(p.before));
        o.put("trAfBam", String.valueOf(p.after));
        o.put("trCmptDtti", p.created);
        return o;
    }

    static State.Payment newPayment(State s, String kind, String card, int request, int fee, int before, int after) {
        State.Payment p = new State.Payment();
        p.no = s.newNo("Y");
        p.kind = kind;
        p.card = card;
        p.request = request;
        p.fee = fee;
        p.settle = request + fee;
        p.before = before;
        p.after = after;
        p.created = State.now();
        s.payments.put(p.no, p);
        return p;
    }

    static State.Payment payment(State s, String no) {
        State.Payment p = s.payments.get(no);
        if (p == null) {
            throw new GramError(GramError.NO_TRANSACTION, "거래 정보가 없습니다.(" + no + ")");
        }
        return p;
    }

    static void checkPurchase(Req r, State.Payment p, String counterKey) {
        if (!r.need("samId2").equals(p.samId) || !r.need(counterKey).equals(p.counter)) {
            throw new GramError(GramError.APPROVAL_MISMATCH, "승인 정보가 일치하지 않습니다.");
        }
    }

    /** 01-0224: the purchase that takes the remaining limit off the card. */
    private static Object postpaidPurchase(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String mng = r.need("dpmtpCnctrMngNo");
        Map<String, Object> pending = s.pendingPostpaidCancels.get(mng);
        if (pending == null || !card.no.equals(pending.get("card"))) {
            throw new GramError(GramError.NO_TRANSACTION, "후불 해지 정보가 없습니다.(" + mng + ")");
        }
        int amount = r.amount("payRqstAmt");
        int before = r.amount("trBfBam");
        int after = r.amount("trAfBam");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        if (amount != ((Number) pending.get("amount")).intValue()) {
            throw new GramError(GramError.BAD_AMOUNT, "차감 금액이 일치하지 않습니다.");
        }
        if (after != before - amount || after < 0) {
            throw new GramError(GramError.BAD_AMOUNT, "차감 전후 잔액이 맞지 않습니다.");
        }
        State.Payment p = newPayment(s, "postpaid-cancel", card.no, amount, r.amount("payFeeAmt", 0), before, after);
        p.cancelNo = mng;
        Map<String, Object> o = purchaseApproval(s, p, card.no);
        o.put("dpmtpCnctrMngNo", mng);
        return o;
    }

    private static Object postpaidPurchaseDone(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Payment p = payment(s, r.need("payMobTrNo"));
        checkPurchase(r, p, "cntrPsamCrdSeq2");
        int after = r.amount("trAfBam");
        if (!"02".equals(p.status)) {
            p.status = "02";
            p.after = after;
            s.log(card, "05", p.request, "후불해지 차감", "", after);
            Map<String, Object> pending = s.pendingPostpaidCancels.remove(p.cancelNo);
            State.Member m = card.owner != null ? card.owner : s.findMember(r);
            if (m != null) {
                endPostpaid(m, pending == null ? r.s("cnctrQueDvCd") : String.valueOf(pending.get("reason")));
            }
        }
        return Json.obj("cshbCrdno", card.no, "payMobTrNo", p.no, "dpmtpCnctrMngNo", p.cancelNo,
                "trAfBam", String.valueOf(p.after), "trCmptDtti", State.now(), "prgstYn", "N");
    }

    // ------------------------------------------------------------------ balance transfer (InApp)

    private static Object transferPurchase(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int amount = r.amount("payRqstAmt");
        int before = r.amount("trBfAmt");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        if (amount <= 0 || amount > before) {
            throw new GramError(GramError.BAD_AMOUNT, "이전할 금액이 올바르지 않습니다.");
        }
        State.Payment p = newPayment(s, "transfer", card.no, amount, 0, before, before - amount);
        return purchaseApproval(s, p, card.no);
    }

    private static Object transferPurchaseDone(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Payment p = payment(s, r.need("payMobTrNo"));
        checkPurchase(r, p, "cntrPsamCrdSeq2");
        if ("09".equals(p.status)) {
            throw new GramError(GramError.BAD_STATE, "취소된 거래입니다.");
        }
        if (!"02".equals(p.status)) {
            p.status = "02";
            s.log(card, "05", p.request, "잔액이전", "", p.after);
        }
        return Json.obj("cshbCrdno", card.no, "payMobTrNo", p.no, "trCmptDtti", State.now(),
                "payRqstAmt", String.valueOf(p.request));
    }

    private static Object transferPurchaseCancel(State s, Req r) {
        r.need("cshbCrdno");
        State.Payment p = payment(s, r.need("payMobTrNo"));
        p.status = "09";
        return Json.obj("payMobTrNo", p.no, "chipSubtYn", r.s("chipSubtYn"), "cnclDtti", State.now());
    }

    // ------------------------------------------------------------------ lists and summaries

    private static List<State.Charge> completedIn(State s, String card, String yyyyMM, boolean postpaidOnly) {
        List<State.Charge> out = new ArrayList<>();
        for (State.Charge ch : s.charges.values()) {
            if (ch.card.equals(card) && "02".equals(ch.status) && ch.updated.startsWith(yyyyMM)
                    && (!postpaidOnly || ch.postpaid)) {
                out.add(ch);
            }
        }
        return out;
    }

    private static String month(Req r, String key) {
        String m = r.need(key);
        if (!m.matches("\\d{6}")) {
            throw new GramError(GramError.BAD_VALUE, "조회월 형식이 올바르지 않습니다.(" + m + ")");
        }
        return m;
    }

    private static String previousMonth(String yyyyMM) {
        int y = Integer.parseInt(yyyyMM.substring(0, 4));
        int m = Integer.parseInt(yyyyMM.substring(4, 6)) - 1;
        if (m == 0) {
            m = 12;
            y--;
        }
        return String.format("%04d%02d", y, m);
    }

    /** 01-0601: what postpaid charges of the month come to, and the change from last month. */
    private static Object purchaseSummary(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String month = month(r, "inqM");
        int sum = 0;
        String last = "";
        for (State.Charge ch : completedIn(s, card.no, month, true)) {
            sum += ch.settle;
            last = ch.updated.substring(0, 8);
        }
        int before = 0;
        for (State.Charge ch : completedIn(s, card.no, previousMonth(month), true)) {
            before += ch.settle;
        }
        return Json.obj("PCHSAMT", sum, "PCHSDT", last, "bemVsDfram", sum - before, "inqM", month);
    }

    private static Object monthCharges(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String month = month(r, "inqM");
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (State.Charge ch : completedIn(s, card.no, month, false)) {
            Map<String, Object> o = view(s, ch);
            o.put("trDtti", ch.updated);
            list.add(o);
            total += ch.settle;
        }
        return Json.obj("cshbCrdno", card.no, "inqM", month, "tcnt", String.valueOf(list.size()),
                "tAmt", String.valueOf(total), "list", list);
    }

    private static Object chargeLimit(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int month = 0;
        for (State.Charge ch : completedIn(s, card.no, State.today().substring(0, 6), false)) {
            month += ch.request;
        }
        int balance = Math.max(card.balance, 0);
        return Json.obj("cshbCrdno", card.no, "maxBamAmt", String.valueOf(State.MAX_BALANCE),
                "tcrdBam", String.valueOf(balance), "chargPsbAmt", String.valueOf(State.MAX_BALANCE - balance),
                "mmChargAmt", String.valueOf(month));
    }

    /** 01-0607: the payment cards the member has charged with (merchant and card-company key). */
    private static Object paymentCards(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        Map<String, Map<String, Object>> seen = new LinkedHashMap<>();
        for (State.Charge ch : s.charges.values()) {
            if (ch.card.equals(card.no) && "02".equals(ch.status) && !ch.merchantKey.isEmpty()) {
                seen.put(ch.merchant + "/" + ch.merchantKey, Json.obj("mchtNo", ch.merchant,
                        "mchtNm", merchantName(s, ch.merchant), "stcoKeyVl", ch.merchantKey,
                        "mobSttMeanCd", ch.means, "lastUseDtti", ch.updated));
            }
        }
        return new ArrayList<Object>(seen.values());
    }

    private static Object incompleteList(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        List<Object> list = new ArrayList<>();
        for (State.Charge ch : s.charges.values()) {
            if (ch.card.equals(card.no) && "01".equals(ch.status)) {
                list.add(Json.obj("recyTrDvCd", ch.postpaid ? "D2" : "D1", "trNo", ch.no,
                        "trAmt", String.valueOf(ch.request), "uncfTrOcDtti", ch.approved,
                        "mobSttMeanCd", ch.means, "mchtNo", ch.merchant, "chpAmtIncYn", "N"));
            }
        }
        return list;
    }

    /** 99-0802: the app reports an incomplete charge; loaded onto the chip or not decides it. */
    private static Object settleIncomplete(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Charge ch = charge(s, r.need("mobTrNo"), card.no);
        String loaded = r.s("chpAmtIncYn");
        if ("01".equals(ch.status)) {
            ch.status = "Y".equals(loaded) ? "02" : "09";
            ch.mobileStatus = ch.status;
            ch.updated = State.now();
            if ("02".equals(ch.status)) {
                s.log(card, "03", ch.request, merchantName(s, ch.merchant), ch.means, ch.after);
            }
        }
        return Json.obj("cshbCrdno", card.no, "mobTrNo", ch.no, "recyTrDvCd", r.s("recyTrDvCd"),
                "prossRsltCd", ch.status, "prcsDtti", ch.updated);
    }

    private static Object incompleteSummary(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) incompleteList(s, r);
        return Json.obj("cshbCrdno", card.no, "ncmptTrExscYn", list.isEmpty() ? "N" : "Y",
                "ncmptTrCnt", String.valueOf(list.size()), "list", list);
    }

    /** 99-0805: whether the card's last SAM sequence belongs to a transaction this server knows. */
    private static Object previousSam(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String seq = r.need("preTrNtSam");
        String found = "N";
        String no = "";
        for (State.Charge ch : s.charges.values()) {
            if (ch.card.equals(card.no) && !ch.counter.isEmpty() && sameCounter(seq, ch.counter)) {
                found = "Y";
                no = ch.no;
            }
        }
        return Json.obj("cshbCrdno", card.no, "preTrNtSam", seq, "trExscYn", found, "chargMobTrNo", no);
    }

    private static boolean sameCounter(String fromCard, String counter) {
        try {
            long c = Long.parseLong(counter);
            return fromCard.equals(counter) || Long.parseLong(fromCard, 16) == c || Long.parseLong(fromCard) == c;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 03-0305: the incomplete charge the app is about to recover (charge again and complete). */
    private static Object recoveryInfo(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Charge ch = charge(s, r.need("chargMobTrNo"), card.no);
        if (!"01".equals(ch.status)) {
            throw new GramError(GramError.BAD_STATE, "복구할 수 없는 거래입니다.(" + ch.status + ")");
        }
        Map<String, Object> o = view(s, ch);
        o.put("mchtId", ch.merchant);
        o.put("recyTrDvCd", r.s("recyTrDvCd"));
        return o;
    }
}
