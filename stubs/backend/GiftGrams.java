// Stand-in for the card maker's backend (part of it): the gift grams (02-03xx). Sending a gift is
// an on-chip purchase approved by 02-0301 and completed by 02-0302, after which the gift waits in
// the receiver's gift box (02-0306); receiving it onto a card is a load approved by 02-0308 and
// completed by 02-0309; 02-0310 rolls either side back. Gift requests (asking someone for a gift)
// are 02-0303/0304; 02-0311 finds the cards a phone number can receive on.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GiftGrams {

    private GiftGrams() {
    }

    static void register(Backend b, State s) {
        b.on("inf-mb-02-0301", r -> sendStep1(s, r));
        b.on("inf-mb-02-0302", r -> sendStep2(s, r));
        b.on("inf-mb-02-0303", r -> requestGift(s, r));
        b.on("inf-mb-02-0304", r -> answerRequest(s, r));
        b.on("inf-mb-02-0305", r -> process(s, r));
        b.on("inf-mb-02-0306", r -> giftBox(s, r));
        b.on("inf-mb-02-0308", r -> receiveStep1(s, r));
        b.on("inf-mb-02-0309", r -> receiveStep2(s, r));
        b.on("inf-mb-02-0310", r -> rollback(s, r));
        b.on("inf-mb-02-0311", r -> recipients(s, r));
    }

    static State.Gift gift(State s, String no) {
        State.Gift g = s.gifts.get(no);
        if (g == null) {
            throw new GramError(GramError.NO_GIFT, "선물 정보가 없습니다.(" + no + ")");
        }
        return g;
    }

    /** The gift-box entry as CouponListModel reads it, seen from the given card. */
    static Map<String, Object> coupon(State.Gift g, String viewerCard) {
        boolean received = viewerCard.equals(g.toCard) || g.fromCard.isEmpty();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("rcvCshbCrdno", g.toCard);
        o.put("trrvDvCd", received ? "R" : "T");
        o.put("giftTrDtti", g.created);
        o.put("giftTrAmt", String.valueOf(g.amount));
        o.put("giftTrTelno", received ? g.fromPhone : g.toPhone);
        o.put("giftTrStsCd", g.status);
        o.put("trMsg", g.message);
        o.put("giftMobTrNo", g.no);
        o.put("giftRqstMngNo", g.requestNo);
        o.put("mobGiftTrKndCd", g.kind);
        o.put("giftChargPsbDt", g.chargeableFrom);
        o.put("prmnRmkCtt", g.remark);
        return o;
    }

    // ------------------------------------------------------------------ sending

    /** 02-0301: the gift is paid from the sender's card; approve that purchase. */
    private static Object sendStep1(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        int amount = r.amount("trsmTrAmt");
        int before = r.amount("trBfAmt");
        int after = r.amount("trAfAmt");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        String toPhone = r.s("rcvCelno");
        String toCard = r.s("rcvCshbCrdno");
        if (toPhone.isEmpty() && toCard.isEmpty()) {
            throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(rcvCelno)");
        }
        if (amount <= 0 || amount > before) {
            throw new GramError(GramError.BAD_AMOUNT, "선물 금액이 잔액보다 많거나 올바르지 않습니다.");
        }
        if (after != before - amount) {
            throw new GramError(GramError.BAD_AMOUNT, "선물 전후 잔액이 맞지 않습니다.");
        }
        if (!toCard.isEmpty()) {
            s.card(toCard);
        }
        State.Gift g = new State.Gift();
        g.no = s.newNo("G");
        g.kind = "a";
        g.fromCard = card.no;
        g.fromPhone = r.celno();
        g.toCard = toCard;
        g.toPhone = toPhone;
        g.amount = amount;
        g.message = r.s("trsmGiftMsg");
        g.requestNo = r.s("giftRqstMngNo");
        g.status = "00";
        g.created = State.now();
        State.Payment p = ChargeGrams.newPayment(s, "gift", card.no, amount, 0, before, after);
        g.payNo = p.no;
        s.gifts.put(g.no, g);
        long counter = s.nextPsam();
        p.samId = s.psamId;
        p.counter = String.valueOf(counter);
        p.stateCode = String.format("%04X", counter & 0xFFFF);
        p.sign = s.sign("PURCHASE", card.no, counter, amount, before, after);
        card.balance = before;
        return Json.obj("cshbCrdno", card.no, "giftMobTrNo", g.no, "payMobTrNo", p.no,
                "samId2", p.samId, "cntrPsamCrdSeq2", p.counter, "samStsCd2", p.stateCode,
                "trApvlStgCd2", p.sign, "trBfAmt", String.valueOf(before), "trAfAmt", String.valueOf(after),
                "trsmTrAmt", String.valueOf(amount), "trsmCmptDtti", g.created);
    }

    /** 02-0302: the purchase went through on the card; the gift goes to the receiver's box. */
    private static Object sendStep2(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Gift g = gift(s, r.need("giftMobTrNo"));
        State.Payment p = ChargeGrams.payment(s, r.need("payMobTrNo"));
        if (!p.no.equals(g.payNo) || !card.no.equals(g.fromCard)) {
            throw new GramError(GramError.BAD_VALUE, "선물 거래 정보가 일치하지 않습니다.");
        }
        ChargeGrams.checkPurchase(r, p, "cntrPsamCrdSeq2");
        int after = r.amount("trAfAmt");
        if ("00".equals(g.status)) {
            p.status = "02";
            p.after = after;
            g.status = "11";
            g.chargeableFrom = State.today();
            if (g.toCard.isEmpty()) {
                for (State.Member m : s.membersByPhone(g.toPhone)) {
                    if (!m.cards.isEmpty()) {
                        g.toCard = m.cards.get(0);
                        break;
                    }
                }
            }
            s.log(card, "06", g.amount, "선물하기", g.toPhone, after);
            if (!g.requestNo.isEmpty() && s.giftRequests.containsKey(g.requestNo)) {
                s.giftRequests.get(g.requestNo).status = "02";
            }
        }
        return Json.obj("cshbCrdno", card.no, "giftMobTrNo", g.no, "payMobTrNo", p.no,
                "trsmTrAmt", String.valueOf(g.amount), "trAfAmt", String.valueOf(after),
                "rcvCelno", g.toPhone, "rcvCshbCrdno", g.toCard, "giftTrStsCd", g.status,
                "trsmCmptDtti", State.now());
    }

    // ------------------------------------------------------------------ requests

    /** 02-0303: ask the holder of a phone number for a gift. */
    private static Object requestGift(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        int amount = r.amount("giftRqstAmt");
        String toPhone = r.need("rcvCelno");
        if (amount <= 0) {
            throw new GramError(GramError.BAD_AMOUNT, "요청 금액이 올바르지 않습니다.");
        }
        State.GiftRequest q = new State.GiftRequest();
        q.no = s.newNo("Q");
        q.fromCard = card.no;
        q.fromPhone = r.s("trsmCelno", r.celno());
        q.toPhone = toPhone;
        q.toCard = r.s("rcvCshbCrdno");
        q.amount = amount;
        q.message = r.s("giftRqstMsg");
        q.created = State.now();
        s.giftRequests.put(q.no, q);
        return Json.obj("cshbCrdno", card.no, "giftRqstMngNo", q.no, "giftRqstAmt", String.valueOf(amount),
                "rcvCelno", toPhone, "giftRqstDtti", q.created, "giftRqstTrStsCd", q.status);
    }

    /** 02-0304: the asked side accepts (02) or declines (03) a gift request. */
    private static Object answerRequest(State s, Req r) {
        r.need("cshbCrdno");
        String no = r.need("giftRqstMngNo");
        String status = r.need("giftRqstTrStsCd");
        State.GiftRequest q = s.giftRequests.get(no);
        if (q == null) {
            throw new GramError(GramError.NO_GIFT, "선물 요청 정보가 없습니다.(" + no + ")");
        }
        if (!"01".equals(q.status)) {
            throw new GramError(GramError.BAD_STATE, "이미 처리된 선물 요청입니다.");
        }
        q.status = status;
        return Json.obj("giftRqstMngNo", q.no, "giftRqstTrStsCd", q.status, "prcsDtti", State.now());
    }

    /** 02-0305: the receiver returns (1) or hides (other codes) a received gift. */
    private static Object process(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Gift g = gift(s, r.need("giftMobTrNo"));
        String code = r.need("prossDvCd");
        if (!card.no.equals(g.toCard)) {
            throw new GramError(GramError.BAD_VALUE, "받은 선물이 아닙니다.");
        }
        if (!"11".equals(g.status)) {
            throw new GramError(GramError.BAD_STATE, "처리할 수 없는 선물입니다.(" + g.status + ")");
        }
        if ("1".equals(code)) {
            g.status = "03";
        } else {
            g.remark = "숨김";
        }
        return Json.obj("giftMobTrNo", g.no, "prossDvCd", code, "giftTrStsCd", g.status);
    }

    // ------------------------------------------------------------------ gift box

    /**
     * 02-0306: giftBoxDvCd A everything, B received, C received gifts (kind a: the coupon list's first
     * tab, charged onto the card by GiftClickListener), D received coupons and rewards (kinds b .. f);
     * optional date range (yyyyMMdd), status filter (20: the charged ones, 02, that the lists add
     * after the receivable box, 11, loaded before) and paging; seaCnt caps the count.
     */
    private static Object giftBox(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String box = r.need("giftBoxDvCd");
        String from = r.s("seaStrtDt");
        String to = r.s("seaEndDt");
        String status = r.s("giftTrStsCd");
        List<Map<String, Object>> all = new ArrayList<>();
        List<State.Gift> newestFirst = new ArrayList<>(s.gifts.values());
        java.util.Collections.reverse(newestFirst);
        for (State.Gift g : newestFirst) {
            if ("00".equals(g.status)) {
                continue;
            }
            boolean received = card.no.equals(g.toCard);
            boolean sent = card.no.equals(g.fromCard);
            boolean keep;
            switch (box) {
                case "B": keep = received; break;
                case "C": keep = received && "a".equals(g.kind); break;
                case "D": keep = received && !"a".equals(g.kind); break;
                default: keep = received || sent; break;
            }
            String day = g.created.substring(0, 8);
            if (keep && !from.isEmpty() && day.compareTo(from) < 0) {
                keep = false;
            }
            if (keep && !to.isEmpty() && day.compareTo(to) > 0) {
                keep = false;
            }
            if (keep && !status.isEmpty() && !status.equals(g.status)
                    && !("20".equals(status) && "02".equals(g.status))) {
                keep = false;
            }
            if (keep) {
                all.add(coupon(g, card.no));
            }
        }
        int total = all.size();
        int cap = r.amount("seaCnt", 0);
        if (cap > 0 && all.size() > cap) {
            all = all.subList(0, cap);
        }
        int page = Math.max(1, r.amount("pageNo", 1));
        int size = r.amount("pageDataCnt", 0);
        if (size > 0) {
            int start = Math.min((page - 1) * size, all.size());
            all = all.subList(start, Math.min(start + size, all.size()));
        }
        int receivable = 0;
        for (State.Gift g : s.gifts.values()) {
            if (card.no.equals(g.toCard) && "11".equals(g.status)) {
                receivable++;
            }
        }
        return Json.obj("cshbCrdno", card.no, "giftBoxDvCd", box, "rcvGiftTcnt", String.valueOf(total),
                "rcvPsbGiftCnt", String.valueOf(receivable), "pageNo", String.valueOf(page),
                "list", new ArrayList<Object>(all));
    }

    // ------------------------------------------------------------------ receiving

    /** 02-0308: load a received gift onto the card; approve that load. */
    private static Object receiveStep1(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        State.Gift g = gift(s, r.need("giftMobTrNo"));
        // requestChargeGift loads trsmTrRqstAmt (trAfAmt = trBfAmt + it)
        int amount = r.amount("trsmTrRqstAmt");
        int before = r.amount("trBfAmt");
        int after = r.amount("trAfAmt");
        r.need("crdTrseq");
        r.need("trApvlStgCd1");
        if (!card.no.equals(g.toCard)) {
            State.Member owner = card.owner;
            boolean byPhone = owner != null && !g.toPhone.isEmpty() && g.toPhone.equals(owner.phone);
            if (!g.toCard.isEmpty() || !byPhone) {
                throw new GramError(GramError.BAD_VALUE, "이 카드로 받을 수 있는 선물이 아닙니다.");
            }
            g.toCard = card.no;
        }
        if (!"11".equals(g.status) && !"05".equals(g.status)) {
            throw new GramError(GramError.BAD_STATE, "받을 수 없는 선물입니다.(" + g.status + ")");
        }
        if (amount != g.amount) {
            throw new GramError(GramError.BAD_AMOUNT, "선물 금액이 일치하지 않습니다.");
        }
        if (after != before + amount) {
            throw new GramError(GramError.BAD_AMOUNT, "충전 전후 잔액이 맞지 않습니다.");
        }
        if (after > State.MAX_BALANCE) {
            throw new GramError(GramError.BALANCE_LIMIT, "충전 후 잔액이 최대한도 50만원을 초과합니다.");
        }
        State.Charge ch = g.chargeNo.isEmpty() ? null : s.charges.get(g.chargeNo);
        if (ch == null || !"01".equals(ch.status)) {
            ch = ChargeGrams.newCharge(s, r.gram, card.no, amount, 0, amount, before, r.s("prossDvCd"),
                    "", r.s("etrChnlMchtNo"), "33");
            ch.giftNo = g.no;
            g.chargeNo = ch.no;
        }
        g.status = "05";
        Map<String, Object> o = ChargeGrams.approve(s, ch, before, after);
        o.put("giftMobTrNo", g.no);
        return o;
    }

    /** 02-0309: the load went through; the gift is charged. */
    private static Object receiveStep2(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Gift g = gift(s, r.need("giftMobTrNo"));
        State.Charge ch = ChargeGrams.charge(s, r.need("chargMobTrNo"), card.no);
        if (!g.no.equals(ch.giftNo)) {
            throw new GramError(GramError.BAD_VALUE, "선물 충전 정보가 일치하지 않습니다.");
        }
        if (!r.need("samId2").equals(ch.samId) || !r.need("cntrLsamCrdSeq2").equals(ch.counter)
                || !r.need("samSeq2").equals(ch.samSeq)) {
            throw new GramError(GramError.APPROVAL_MISMATCH, "승인 정보가 일치하지 않습니다.");
        }
        int after = r.amount("trAfAmt");
        if ("01".equals(ch.status)) {
            ch.status = "02";
            ch.after = after;
            ch.updated = State.now();
            g.status = "02";
            s.log(card, "03", g.amount, "선물받기", g.fromPhone, after);
        }
        return Json.obj("cshbCrdno", card.no, "giftMobTrNo", g.no, "chargMobTrNo", ch.no,
                "trsmTrAmt", String.valueOf(g.amount), "trAfAmt", String.valueOf(ch.after),
                "giftTrStsCd", g.status, "trCmptDtti", ch.updated);
    }

    /**
     * 02-0310: a side that failed on the card is rolled back - prossDvCd 1 the sending (the gift
     * is cancelled), 2 the receiving (the gift is receivable again).
     */
    private static Object rollback(State s, Req r) {
        r.need("cshbCrdno");
        State.Gift g = gift(s, r.need("giftMobTrNo"));
        String side = r.need("prossDvCd");
        if ("1".equals(side)) {
            g.status = "03";
            State.Payment p = s.payments.get(g.payNo);
            if (p != null) {
                p.status = "09";
            }
        } else {
            State.Charge ch = s.charges.get(g.chargeNo);
            if (ch != null && "01".equals(ch.status)) {
                ch.status = "09";
            }
            if ("05".equals(g.status)) {
                g.status = "11";
            }
        }
        return Json.obj("giftMobTrNo", g.no, "prossDvCd", side, "giftTrStsCd", g.status);
    }

    /**
     * 02-0311: the cards a phone number's members hold: tccMobDvCd is the carrier of a card in a
     * phone, "07" for a plastic card.
     */
    private static Object recipients(State s, Req r) {
        String phone = r.need("rcvCelno");
        List<Object> list = new ArrayList<>();
        for (State.Member m : s.membersByPhone(phone)) {
            for (String no : m.cards) {
                State.Card c = s.cards.get(no);
                if (c != null && !"Y".equals(c.lostYn)) {
                    list.add(Json.obj("cshbCrdno", c.no, "tccMobDvCd", c.carrier, "mbrNm", m.name,
                            "crdAlis", c.alias));
                }
            }
        }
        return Json.obj("rcvCelno", phone, "tcnt", String.valueOf(list.size()), "list", list);
    }
}
