// Stand-in for the card maker's backend (part of it): the refund grams (03-02xx). A refund is
// requested with 03-0201 - checked against the fee table and the card's balance, answered with the
// LSAM values for the card's UNLOAD command - and accepted with 03-0202 once the card is emptied;
// the money then waits for its transfer to the account (rpmTrsfAmtfDt, Backend.settleRefunds()).
// 03-0203 lists a card's refund records and 03-0207 the member's (the app's refund list),
// 03-0206/0208 quote the fee, 03-0205 takes the card's recent records and answers what of the
// balance may be given away.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RefundGrams {

    private RefundGrams() {
    }

    static void register(Backend b, State s) {
        b.on("inf-mb-03-0201", r -> request(s, r));
        b.on("inf-mb-03-0202", r -> accept(s, r));
        b.on("inf-mb-03-0203", r -> records(s, r));
        b.on("inf-mb-03-0205", r -> chipRecords(s, r));
        b.on("inf-mb-03-0206", r -> feeQuote(s, r));
        b.on("inf-mb-03-0207", r -> tradeStart(s, r));
        b.on("inf-mb-03-0208", r -> refundable(s, r));
    }

    static boolean inProgress(State s, String card) {
        for (State.Refund f : s.refunds.values()) {
            if (f.card.equals(card) && ("03".equals(f.status) || "10".equals(f.status))) {
                return true;
            }
        }
        return false;
    }

    private static Object request(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String bank = r.need("bnkCd");
        String account = r.need("acno");
        String holder = r.need("dpow");
        int request = r.amount("rpmRqstAmt");
        int fee = r.amount("rpmFeeAmt");
        int actual = r.amount("actlRpmAmt");
        int before = r.amount("trBfAmt");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        if (inProgress(s, card.no)) {
            throw new GramError(GramError.BAD_STATE, "환불 진행 중인 카드입니다.");
        }
        if (request > before) {
            throw new GramError(GramError.BAD_AMOUNT, "환불 요청 금액이 카드 잔액보다 많습니다.");
        }
        int tableFee = s.refundFee(before);
        if (fee != tableFee) {
            throw new GramError(GramError.FEE_MISMATCH, "환불 수수료가 일치하지 않습니다.(" + tableFee + ")");
        }
        if (request <= fee) {
            throw new GramError(GramError.BAD_AMOUNT, "환급요청금액이 수수료금액보다 작거나 같아 환급할 수 없습니다.");
        }
        if (actual != request - fee) {
            throw new GramError(GramError.BAD_AMOUNT, "실환불 금액이 맞지 않습니다.");
        }
        State.Refund f = new State.Refund();
        f.no = s.newNo("R");
        f.card = card.no;
        f.bank = bank;
        f.account = account;
        f.holder = holder;
        f.phone = r.celno();
        f.request = request;
        f.fee = fee;
        f.actual = actual;
        f.before = before;
        f.started = State.now();
        long counter = s.nextLsam();
        f.samId = s.lsamId;
        f.counter = String.valueOf(counter);
        f.sign = s.sign("UNLOAD", card.no, counter, request, before);
        s.refunds.put(f.no, f);
        card.balance = before;
        return Json.obj("cshbCrdno", card.no, "rpmMobTrNo", f.no, "samId2", f.samId, "cntrLsamCrdSeq2", f.counter,
                "trApvlStgCd2", f.sign, "algId", r.s("algId"), "trCmptDtti", f.started,
                "rpmRqstAmt", String.valueOf(request), "rpmFeeAmt", String.valueOf(fee),
                "actlRpmAmt", String.valueOf(actual), "rpmStsCd", f.status);
    }

    private static Object accept(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String no = r.need("rpmMobTrNo");
        State.Refund f = s.refunds.get(no);
        if (f == null || !f.card.equals(card.no)) {
            throw new GramError(GramError.NO_TRANSACTION, "환불 거래 정보가 없습니다.(" + no + ")");
        }
        if (!r.need("samId2").equals(f.samId) || !r.need("cntrLsamCrdSeq2").equals(f.counter)
                || !r.need("trApvlStgCd2").equals(f.sign)) {
            throw new GramError(GramError.APPROVAL_MISMATCH, "승인 정보가 일치하지 않습니다.");
        }
        if ("03".equals(f.status)) {
            f.status = "10";
            f.completed = State.now();
            f.transferDate = State.addDays(State.today(), 1);
            s.log(card, "07", f.request, "환불", f.bank, Math.max(0, f.before - f.request));
        }
        return Json.obj("cshbCrdno", card.no, "rpmMobTrNo", f.no, "rpmStsCd", f.status,
                "rpmRqstAmt", String.valueOf(f.request), "rpmFeeAmt", String.valueOf(f.fee),
                "actlRpmAmt", String.valueOf(f.actual), "rpmTrsfAmtfDt", f.transferDate,
                "bnkCd", f.bank, "acnoEnc", State.mask(f.account), "trCmptDtti", f.completed);
    }

    static Map<String, Object> recordView(State s, State.Refund f) {
        State.Card c = s.cards.get(f.card);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", f.card);
        o.put("trStrtDt", f.started);
        o.put("rpmRqstAmt", f.request);
        o.put("rpmFeeAmt", f.fee);
        o.put("actlRpmAmt", f.actual);
        o.put("rpmStsCd", f.status);
        o.put("bnkCd", f.bank);
        o.put("dpow", f.holder);
        o.put("acnoEnc", encrypted(f.account));
        o.put("rpmRqstCelno", f.phone);
        o.put("crdGdsNm", c == null ? "" : c.productName);
        o.put("rpsCrdImgMngNo", c == null ? "" : c.image);
        o.put("rpmTrsfAmtfDt", f.transferDate);
        o.put("rpmTrsfAmt", "30".equals(f.status) ? f.actual : 0);
        o.put("rpmTrsfFeeAmt", "30".equals(f.status) ? f.fee : 0);
        o.put("rpmMobTrNo", f.no);
        return o;
    }

    /**
     * The account number as the app's Utility.decryptAes reads it: AES/CBC/PKCS5 under the key
     * and IV the app and this backend share, Base64.
     */
    static String encrypted(String text) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY____".getBytes("UTF-8"), "AES"),
                    new javax.crypto.spec.IvParameterSpec(new byte[16]));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object records(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        List<Object> list = new ArrayList<>();
        for (State.Refund f : s.refunds.values()) {
            if (f.card.equals(card.no)) {
                list.add(0, recordView(s, f));
            }
        }
        return Json.obj("cshbCrdno", card.no, "rcdNo", list.size(), "list", list);
    }

    /**
     * 03-0205: the card's recent records and balance. What may be given away is the balance less
     * what arrived as gifts (a received gift is not passed on).
     */
    private static Object chipRecords(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int balance = r.amount("tcrdBam");
        List<Object> records = r.list("rcntTrIzDtl");
        card.chipRecords.clear();
        for (Object o : records) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                card.chipRecords.add(m);
            }
        }
        card.balance = balance;
        int fromGifts = 0;
        for (State.Gift g : s.gifts.values()) {
            if (card.no.equals(g.toCard) && "02".equals(g.status)) {
                fromGifts += g.amount;
            }
        }
        int giftable = Math.max(0, balance - fromGifts);
        return Json.obj("cshbCrdno", card.no, "tcrdBam", String.valueOf(balance),
                "rcdCnt", String.valueOf(card.chipRecords.size()), "rpmPsbAmt", String.valueOf(giftable));
    }

    private static Object feeQuote(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int balance = r.amount("tcrdBam");
        int fee = s.refundFee(balance);
        card.balance = balance;
        boolean possible = balance > fee && !inProgress(s, card.no);
        return Json.obj("cshbCrdno", card.no, "tcrdBam", String.valueOf(balance), "rpmFeeAmt", fee,
                "rpmPsbAmt", String.valueOf(Math.max(0, balance - fee)), "rpmPsbYn", possible ? "Y" : "N");
    }

    /**
     * 03-0207: the app's refund list (it sends only trStrtDtti). Besides the trade-start values it
     * lists, newest first, the refunds of the member's cards (the member found from the gram's
     * USIM id; without one, the refunds requested from the gram's phone number).
     */
    private static Object tradeStart(State s, Req r) {
        String start = r.need("trStrtDtti");
        State.Member m = s.findMember(r);
        List<Object> list = new ArrayList<>();
        for (State.Refund f : s.refunds.values()) {
            boolean mine = m != null ? m.cards.contains(f.card) : r.celno().length() > 0 && r.celno().equals(f.phone);
            if (mine) {
                list.add(0, recordView(s, f));
            }
        }
        return Json.obj("trStrtDtti", start, "svrDtti", State.now(), "trPsbYn", "Y", "rcdNo", list.size(), "list", list);
    }

    private static Object refundable(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        int amount = r.amount("rpmAmt");
        int fee = s.refundFee(amount);
        boolean possible = amount > fee && !inProgress(s, card.no) && !"Y".equals(card.lostYn);
        return Json.obj("cshbCrdno", card.no, "rpmAmt", String.valueOf(amount), "rpmFeeAmt", String.valueOf(fee),
                "actlRpmAmt", String.valueOf(Math.max(0, amount - fee)), "rpmAmtSctnDvCd", r.s("rpmAmtSctnDvCd"),
                "rpmPsbYn", possible ? "Y" : "N");
    }
}
