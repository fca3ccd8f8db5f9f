// Stand-in for the card maker's backend (part of it): the card grams - a member's registered cards
// with alias, image and order (05-0504..0508, 05-0512), card information (05-0507, 05-0514),
// the lost-card (blacklist) status, its refund account and its release (05-0513, 05-0517, 05-0515), the card parameter
// updates that change the fare type, validity or pay type on the chip (04-0210..0293), the tax
// deduction registration (04-0310/0320) and the card's transaction lists (99-0130/0131/0137/0803,
// 05-0516).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CardGrams {

    private CardGrams() {
    }

    static void register(Backend b, State s) {
        b.on("inf-mb-05-0504", r -> registration(s, r));
        b.on("inf-mb-05-0505", r -> myCards(s, r));
        b.on("inf-mb-05-0506", r -> products(s, r));
        b.on("inf-mb-05-0507", r -> cardInfo(s, r));
        b.on("inf-mb-05-0508", r -> reorder(s, r));
        b.on("inf-mb-05-0511", r -> channelUpdate(s, r));
        b.on("inf-mb-05-0512", r -> image(s, r));
        b.on("inf-mb-05-0513", r -> lostRefundAccount(s, r));
        b.on("inf-mb-05-0514", r -> lostInfo(s, r));
        b.on("inf-mb-05-0515", r -> lostCancel(s, r));
        b.on("inf-mb-05-0516", r -> monthHistory(s, r));
        b.on("inf-mb-05-0517", r -> lostStatus(s, r));
        b.on("inf-mb-04-0210", r -> fareTypePrepare(s, r));
        b.on("inf-mb-04-0220", r -> fareTypeResult(s, r));
        b.on("inf-mb-04-0240", r -> validityPrepare(s, r));
        b.on("inf-mb-04-0250", r -> updateResult(s, r, "validity"));
        b.on("inf-mb-04-0290", r -> appendRecordPrepare(s, r));
        b.on("inf-mb-04-0291", r -> updateResult(s, r, "record"));
        b.on("inf-mb-04-0292", r -> payTypePrepare(s, r));
        b.on("inf-mb-04-0293", r -> updateResult(s, r, "payType"));
        b.on("inf-mb-04-0310", r -> taxRegister(s, r));
        b.on("inf-mb-04-0320", r -> taxStatus(s, r));
        b.on("inf-mb-99-0130", r -> transportBatch(s, r));
        b.on("inf-mb-99-0131", r -> usageHistory(s, r));
        b.on("inf-mb-99-0137", r -> history(s, r));
        b.on("inf-mb-99-0803", r -> failedPurchases(s, r));
    }

    // ------------------------------------------------------------------ registration and order

    /** 05-0504: registerYn Y registers the card to the member, N removes it, U sets its alias. */
    private static Object registration(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String action = r.need("registerYn");
        State.Member m = s.needMember(r);
        switch (action) {
            case "Y":
                if (card.owner != null && card.owner != m) {
                    throw new GramError(GramError.CARD_OTHER_MEMBER, "다른 회원에게 등록된 카드입니다.");
                }
                if ("Y".equals(card.lostYn)) {
                    throw new GramError(GramError.CARD_LOST, "분실/도난 신고된 카드입니다.");
                }
                if (!m.cards.contains(card.no)) {
                    if (m.cards.size() >= State.MAX_CARDS) {
                        throw new GramError(GramError.CARD_LIMIT, "카드는 최대 " + State.MAX_CARDS + "장까지 등록할 수 있습니다.");
                    }
                    m.cards.add(card.no);
                    card.regDtti = State.now();
                }
                card.owner = m;
                card.carrier = "07";
                break;
            case "N":
            case "D":
                ownCard(m, card);
                m.cards.remove(card.no);
                card.owner = null;
                card.alias = "";
                card.regDtti = "";
                break;
            case "U":
                ownCard(m, card);
                card.alias = r.s("crdAlis");
                break;
            default:
                throw new GramError(GramError.BAD_VALUE, "등록 구분값이 올바르지 않습니다.(" + action + ")");
        }
        Map<String, Object> o = s.cardView(card, m);
        o.put("registerYn", action);
        o.put("regCrdCnt", String.valueOf(m.cards.size()));
        // Processed: the app reads "Y" here (a refused request is a GramError).
        o.put("rprcsRspCd", "Y");
        return o;
    }

    private static void ownCard(State.Member m, State.Card card) {
        if (card.owner != m) {
            throw new GramError(GramError.NO_CARD, "등록되지 않은 카드입니다.");
        }
    }

    /** 05-0505: the member's registered cards in the member's order. */
    private static Object myCards(State s, Req r) {
        State.Member m = s.needMember(r);
        List<Object> list = new ArrayList<>();
        for (String no : m.cards) {
            list.add(s.cardView(s.cards.get(no), m));
        }
        return list;
    }

    /** 05-0506: the card products the app suggests. */
    private static Object products(State s, Req r) {
        return new ArrayList<Object>(s.products);
    }

    private static Object cardInfo(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        Map<String, Object> o = s.cardView(card, s.findMember(r));
        o.put("etrChnlMchtNo", card.ownerChannel);
        return o;
    }

    /**
     * 05-0508: a new order of the member's cards, as crdSeqList [{regCrdExpsrOdr, cshbCrdno}] or as
     * regCrdnoOne/Two/Three; cards not named keep their relative order after the named ones.
     */
    private static Object reorder(State s, Req r) {
        State.Member m = s.needMember(r);
        List<String[]> wanted = new ArrayList<>();
        for (Object o : r.list("crdSeqList")) {
            if (o instanceof Map) {
                Map<?, ?> e = (Map<?, ?>) o;
                Object no = e.get("cshbCrdno");
                Object ord = e.get("regCrdExpsrOdr");
                wanted.add(new String[] {String.valueOf(ord), no == null ? "" : String.valueOf(no)});
            }
        }
        String[] keys = {"regCrdnoOne", "regCrdnoTwo", "regCrdnoThree"};
        for (int i = 0; i < keys.length; i++) {
            if (!r.s(keys[i]).isEmpty()) {
                wanted.add(new String[] {String.valueOf(i + 1), r.s(keys[i])});
            }
        }
        if (wanted.isEmpty()) {
            throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(crdSeqList)");
        }
        wanted.sort((a, b2) -> {
            try {
                return Double.compare(Double.parseDouble(a[0]), Double.parseDouble(b2[0]));
            } catch (NumberFormatException e) {
                return 0;
            }
        });
        List<String> order = new ArrayList<>();
        for (String[] w : wanted) {
            if (!m.cards.contains(w[1])) {
                throw new GramError(GramError.NO_CARD, "등록되지 않은 카드입니다.(" + w[1] + ")");
            }
            if (!order.contains(w[1])) {
                order.add(w[1]);
            }
        }
        for (String no : m.cards) {
            if (!order.contains(no)) {
                order.add(no);
            }
        }
        m.cards.clear();
        m.cards.addAll(order);
        List<Object> list = new ArrayList<>();
        for (String no : m.cards) {
            list.add(s.cardView(s.cards.get(no), m));
        }
        return Json.obj("rqstDtti", r.s("rqstDtti"), "crdSeqList", list);
    }

    /** 05-0511: the member now uses the app of this channel (etrChnlMchtNo). */
    private static Object channelUpdate(State s, Req r) {
        String channel = r.s("etrChnlMchtNo");
        State.Member m = s.needMember(r);
        m.channel = channel;
        return Json.obj("cshbCrdno", r.s("cshbCrdno"), "etrChnlMchtNo", channel, "mbrNm", m.name);
    }

    private static Object image(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String image = r.need("rpsImgMngNo");
        State.Member m = s.needMember(r);
        ownCard(m, card);
        card.image = image;
        return Json.obj("cshbCrdno", card.no, "imgApnFileMngNo", image);
    }

    // ------------------------------------------------------------------ lost card

    /**
     * 05-0513: blacklist request for a lost card with the account its balance is refunded to: the
     * card is blacklisted and the balance (less the refund fee) becomes a refund record.
     */
    private static Object lostRefundAccount(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        card.refundBank = r.need("bnkCd");
        card.refundAccount = r.need("acno");
        card.refundHolder = r.need("dpow");
        card.refundOwnerType = r.s("acOwnDvCd");
        card.refundPhone = r.s("rpmRqstCelno");
        if (!"Y".equals(card.lostYn)) {
            card.lostYn = "Y";
            card.lostStatus = "1";
            card.lostDate = State.today();
        }
        State.Refund f = null;
        int balance = Math.max(card.balance, 0);
        int fee = s.refundFee(balance);
        if (balance > fee && !RefundGrams.inProgress(s, card.no)) {
            f = new State.Refund();
            f.no = s.newNo("R");
            f.card = card.no;
            f.bank = card.refundBank;
            f.account = card.refundAccount;
            f.holder = card.refundHolder;
            f.phone = card.refundPhone;
            f.request = balance;
            f.fee = fee;
            f.actual = balance - fee;
            f.before = balance;
            f.started = State.now();
            f.status = "10";
            f.transferDate = State.addDays(State.today(), 7);
            s.refunds.put(f.no, f);
        }
        Map<String, Object> o = lostView(s, card);
        o.put("rpmMobTrNo", f == null ? "" : f.no);
        return o;
    }

    private static Map<String, Object> lostView(State s, State.Card card) {
        Map<String, Object> o = s.cardView(card, card.owner);
        o.put("bnkCd", card.refundBank);
        o.put("dpow", card.refundHolder);
        o.put("acnoEnc", State.mask(card.refundAccount));
        o.put("acOwnDvCd", card.refundOwnerType);
        o.put("lastRpmAmt", card.balance < 0 ? "0" : String.valueOf(card.balance));
        return o;
    }

    private static Object lostInfo(State s, Req r) {
        return lostView(s, s.card(r.need("cshbCrdno")));
    }

    /** 05-0515: the loss report of the card is released; a refund it started is dropped. */
    private static Object lostCancel(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        card.lostYn = "N";
        card.lostStatus = "0";
        card.lostDate = "";
        s.refunds.values().removeIf(f -> f.card.equals(card.no) && "10".equals(f.status)
                && card.refundAccount.equals(f.account) && !card.refundAccount.isEmpty());
        card.refundAccount = "";
        return lostView(s, card);
    }

    /** 05-0517: crdLsStsCd 0 clears a lost/stolen report, any other code files one. */
    private static Object lostStatus(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String code = r.need("crdLsStsCd");
        if (code.matches("0+")) {
            card.lostYn = "N";
            card.lostStatus = "0";
            card.lostDate = "";
        } else {
            card.lostYn = "Y";
            card.lostStatus = code;
            card.lostDate = State.today();
        }
        return Json.obj("cshbCrdno", card.no, "crdLsStsCd", card.lostStatus, "robLsYn", card.lostYn,
                "robLsRegDt", card.lostDate);
    }

    // ------------------------------------------------------------------ parameter updates

    private static String pad(String hex, int digits) {
        StringBuilder sb = new StringBuilder(hex == null ? "" : hex);
        while (sb.length() < digits) {
            sb.append('0');
        }
        return sb.substring(0, digits);
    }

    /**
     * The EV the card's UPDATE PARAMETER carries: the parameter id then its new value, zero-padded
     * (for a fare type: "03" and the new userCode, as the card stand-in reads it).
     */
    private static String ev(String pmt, String value) {
        return pad(pmt + value, 16);
    }

    private static Map<String, Object> pending(State.Card card, String kind, Map<String, Object> values, State s) {
        Map<String, Object> p = new LinkedHashMap<>(values);
        p.put("kind", kind);
        p.put("hsmMobSeq", s.newNo("H"));
        card.pendingUpdate = p;
        return p;
    }

    private static void checkFareType(String type, String birth, String school, String grade) {
        int age = State.age(birth);
        switch (type) {
            case "0":
                return;
            case "2":
                if (age < 13 || age > 18) {
                    throw new GramError(GramError.NOT_ELIGIBLE, "입력한 생년월일은 청소년 할인 대상이 아닙니다.");
                }
                return;
            case "3":
                if (age < 0 || age > 12) {
                    throw new GramError(GramError.NOT_ELIGIBLE, "입력한 생년월일은 어린이 할인 대상이 아닙니다.");
                }
                return;
            case "1":
            case "4":
                if (!birth.isEmpty() && (age < 19 || age > 24)) {
                    throw new GramError(GramError.NOT_ELIGIBLE, "입력한 생년월일은 특별 할인 대상이 아닙니다.");
                }
                if (birth.isEmpty() && (school.isEmpty() || grade.isEmpty())) {
                    throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(schDvCd/gradDvCd)");
                }
                return;
            default:
                throw new GramError(GramError.BAD_VALUE, "권종 코드가 올바르지 않습니다.(" + type + ")");
        }
    }

    /** The userCode a fare type becomes on the chip (as ChargeService.mapCardKindCode). */
    private static String userCode(String type) {
        switch (type) {
            case "1":
            case "2":
                return "04";
            case "3":
            case "4":
                return "02";
            default:
                return "01";
        }
    }

    /**
     * 04-0210: prepares a fare-type change. The applet-3 form (algEp present) gets an
     * updateParameterData for UPDATE PARAMETER 90 52 (idSam 16, ntSam 8, EV 16, sign2 8, datetime
     * 14, type 2 hex digits) and, for appTyp 1, the fields of 90 16 (idSamCenter, idSam, par, cData,
     * rSam, sign2); the applet-2 form gets the 4-byte samMac for its EXTERNAL AUTHENTICATE.
     */
    private static Object fareTypePrepare(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        String type = r.need("crdDscTypCd");
        r.need("bfCrdDscTypCd");
        String birth = r.s("brthMd");
        String school = r.s("schDvCd");
        String grade = r.s("gradDvCd");
        if (!"N".equals(r.s("chkNeedYn"))) {
            checkFareType(type, birth, school, grade);
        }
        String value = r.s("pmtValue", userCode(type));
        long counter = s.nextLsam();
        String idSam = s.lsamId;
        String ntSam = String.format("%08X", counter);
        String ev = ev(r.s("pmt", "03"), value);
        String sign2 = s.sign("UPDATE", card.no, counter, ev, r.s("ntEp"), r.s("rEp"));
        Map<String, Object> p = pending(card, "fareType", Json.obj("crdDscTypCd", type, "brthMd", birth,
                "schDvCd", school, "gradDvCd", grade), s);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", card.no);
        o.put("crdDscTypCd", type);
        o.put("hsmMobSeq", p.get("hsmMobSeq"));
        if (r.has("algEp")) {
            String type2 = pad(r.s("type", "00"), 2);
            o.put("updateParameterData", idSam + ntSam + ev + sign2 + State.now() + type2);
            o.put("idSamCenter", "0B");
            o.put("idSam", idSam);
            o.put("par", pad("00" + r.s("pmt", "03"), 4));
            o.put("cData", ev);
            o.put("rSam", s.signHex(16, "RSAM", card.no, counter));
            o.put("sign2", sign2);
        } else {
            o.put("samMac", s.sign("SAMMAC", card.no, counter, r.s("rEp")));
        }
        return o;
    }

    /** 04-0220: the chip update's outcome; appUptYn Y makes the new fare type the card's. */
    private static Object fareTypeResult(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String type = r.need("crdDscTypCd");
        String done = r.need("appUptYn");
        Map<String, Object> p = card.pendingUpdate;
        if ("Y".equals(done)) {
            if (p == null || !"fareType".equals(p.get("kind")) || !type.equals(p.get("crdDscTypCd"))) {
                throw new GramError(GramError.NO_TRANSACTION, "권종 변경 요청 정보가 없습니다.");
            }
            card.dscTyp = type;
            card.dscBirth = r.s("brthMd", String.valueOf(p.get("brthMd")));
            card.school = r.s("schDvCd");
            card.grade = r.s("gradDvCd");
            card.dscRequested = State.today();
            card.dscChannel = "M";
        }
        card.pendingUpdate = null;
        return Json.obj("cshbCrdno", card.no, "dscTyp", card.dscTyp, "appUptYn", done,
                "dscRegRqstDt", card.dscRequested);
    }

    /**
     * 04-0240: prepares a validity change (pmt 0002): updateParameterData of 62 hex digits -
     * idSamCenter 2, idSam 16, paraId 4, EV 16, rSam 16, sign2 8.
     */
    private static Object validityPrepare(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String pmt = r.need("pmt");
        String value = r.need("pmtValue");
        long counter = s.nextLsam();
        String ev = ev("", value);
        String rSam = s.signHex(16, "RSAM", card.no, counter);
        String sign2 = s.sign("UPDATE", card.no, counter, pmt, value, r.s("rEp"));
        Map<String, Object> p = pending(card, "validity", Json.obj("pmt", pmt, "pmtValue", value), s);
        return Json.obj("cshbCrdno", card.no, "hsmMobSeq", p.get("hsmMobSeq"),
                "updateParameterData", "0B" + s.lsamId + pad(pmt, 4) + ev + rSam + sign2);
    }

    /** 04-0290: the MAC for an APPEND RECORD of the given header and sign data. */
    private static Object appendRecordPrepare(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String header = r.need("apduHeader");
        String data = r.need("signData");
        String challenge = r.need("cr");
        Map<String, Object> p = pending(card, "record", Json.obj("signData", data), s);
        return Json.obj("cshbCrdno", card.no, "hsmMobSeq", p.get("hsmMobSeq"),
                "mac", s.sign("APPEND", card.no, header, data, challenge), "resultYn", "Y");
    }

    /** 04-0292: prepares a pay-type change (pmt 13), updateParameterData as in 04-0210. */
    private static Object payTypePrepare(State s, Req r) {
        State.Card card = s.usableCard(r.need("cshbCrdno"));
        String pmt = r.s("pmt", "13");
        String value = r.need("pmtValue");
        long counter = s.nextLsam();
        String ev = ev(pmt, value);
        String sign2 = s.sign("UPDATE", card.no, counter, ev, r.s("ntEp"), r.s("rEp"));
        Map<String, Object> p = pending(card, "payType", Json.obj("pmtValue", value), s);
        return Json.obj("cshbCrdno", card.no, "hsmMobSeq", p.get("hsmMobSeq"),
                "updateParameterData", s.lsamId + String.format("%08X", counter) + ev + sign2 + State.now()
                        + pad(r.s("type", "00"), 2));
    }

    /** 04-0250 / 04-0291 / 04-0293: the outcome on the chip; appUptYn Y applies the change. */
    private static Object updateResult(State s, Req r, String kind) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String done = r.need("appUptYn");
        Map<String, Object> p = card.pendingUpdate;
        String hsm = r.s("hsmMobSeq");
        if (p == null || !kind.equals(p.get("kind")) || (!hsm.isEmpty() && !hsm.equals(p.get("hsmMobSeq")))) {
            throw new GramError(GramError.NO_TRANSACTION, "카드 갱신 요청 정보가 없습니다.");
        }
        if ("Y".equals(done)) {
            switch (kind) {
                case "validity":
                    card.expiry = String.valueOf(p.get("pmtValue"));
                    break;
                case "payType":
                    card.payParam = String.valueOf(p.get("pmtValue"));
                    break;
                default:
                    Map<String, Object> ticket = new LinkedHashMap<>();
                    ticket.put("dateTime", State.now());
                    ticket.put("signData", p.get("signData"));
                    card.failedPurchases.add(ticket);
                    break;
            }
        }
        card.pendingUpdate = null;
        return Json.obj("cshbCrdno", card.no, "appUptYn", done, "hsmMobSeq", p.get("hsmMobSeq"),
                "dexp", card.expiry, "payType", card.payParam);
    }

    // ------------------------------------------------------------------ tax deduction

    private static Object taxRegister(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String name = r.need("usrNm");
        r.need("rgsnoEnc");
        String code = r.need("indctReqStsCd");
        card.taxStatus = code;
        card.taxName = name;
        card.taxCi = r.s("ciNo");
        card.taxDate = State.today();
        return Json.obj("cshbCrdno", card.no, "indctReqStsCd", code, "indctRegDt", card.taxDate,
                "usrNm", name);
    }

    private static Object taxStatus(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        return Json.obj("cshbCrdno", card.no, "indctReqStsCd", card.taxStatus, "indctRegDt", card.taxDate,
                "usrNm", card.taxName);
    }

    // ------------------------------------------------------------------ transaction lists

    private static int hexOrDec(String v) {
        try {
            return Integer.parseInt(v, 16);
        } catch (NumberFormatException e) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * 99-0130: the card's transit records as the app uploads them (station, in/out, time, fare in
     * hex); answered with their names and amounts in won, and kept for the member.
     */
    private static Object transportBatch(State s, Req r) {
        if (r.items.isEmpty()) {
            throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(교통내역)");
        }
        State.Member m = s.findMember(r);
        List<Object> out = new ArrayList<>();
        for (Object o : r.items) {
            if (!(o instanceof Map)) {
                continue;
            }
            Map<?, ?> rec = (Map<?, ?>) o;
            String station = str(rec.get("sttnCd"));
            String inOut = str(rec.get("gonfcDvCd"));
            String vehicle = str(rec.get("trcoId"));
            String inOutName;
            switch (inOut) {
                case "01": inOutName = "승차"; break;
                case "02": inOutName = "하차"; break;
                case "03": inOutName = "환승"; break;
                default: inOutName = "이용"; break;
            }
            String mean = vehicle.isEmpty() || vehicle.matches("0+") ? "지하철" : "버스";
            Map<String, Object> row = Json.obj("sttnNm", "정류장 " + station, "gonfcNm", inOutName,
                    "usTi", str(rec.get("usTi")), "usAmt", String.valueOf(hexOrDec(str(rec.get("usAmt")))),
                    "trfMeanNm", mean);
            out.add(row);
            if (m != null) {
                m.transportRecords.add(row);
            }
        }
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, int page, int size) {
        int total = rows.size();
        int pages = size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
        int start = size <= 0 ? 0 : Math.min((page - 1) * size, total);
        int end = size <= 0 ? total : Math.min(start + size, total);
        long sum = 0;
        for (Map<String, Object> h : rows) {
            sum += Long.parseLong(String.valueOf(h.get("trAmt")));
        }
        List<Object> cur = new ArrayList<Object>(rows.subList(start, end));
        return Json.obj("tcnt", String.valueOf(total), "allPag", String.valueOf(pages), "tAmt", String.valueOf(sum),
                "psntCnt", String.valueOf(cur.size()), "psntPag", String.valueOf(page), "trInf", cur);
    }

    /** Log lines of the card between two yyyyMMdd dates (either may be empty), newest first. */
    private static List<Map<String, Object>> between(State.Card card, String from, String to, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : card.history) {
            String day = String.valueOf(h.get("trDtti")).substring(0, 8);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                    && (kind.isEmpty() || kind.equals(h.get("useTrDvCd")))) {
                rows.add(0, h);
            }
        }
        return rows;
    }

    /** 99-0137: the card's transactions, paged; inqDvCd 2 ignores the dates. */
    private static Object history(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        boolean full = "2".equals(r.s("inqDvCd"));
        String from = full ? "" : r.need("trStrtDt");
        String to = full ? "" : r.need("trEndDt");
        int page = Math.max(1, r.amount("inqPag", 1));
        int size = r.amount("pagSz", 10);
        return page(between(card, from, to, ""), page, size);
    }

    /**
     * 99-0131: the member's usage by kind (useTrDvCd, empty for all). The card comes as cshbCrdEn,
     * which the stand-in cannot decrypt: a plain card number there is taken, otherwise the member's
     * first card.
     */
    private static Object usageHistory(State s, Req r) {
        String enc = r.s("cshbCrdEn");
        State.Card card;
        if (State.isCardNo(enc)) {
            card = s.card(enc);
        } else {
            State.Member m = s.needMember(r);
            if (m.cards.isEmpty()) {
                throw new GramError(GramError.NO_CARD, "등록된 카드가 없습니다.");
            }
            card = s.card(m.cards.get(0));
        }
        int page = Math.max(1, r.amount("inqPag", 1));
        int size = r.amount("pagSz", 10);
        return page(between(card, r.s("trStrtDt"), r.s("trEndDt"), r.s("useTrDvCd")), page, size);
    }

    /** 05-0516: the card's transactions of one month (inqYm yyyyMM). */
    private static Object monthHistory(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String ym = r.need("inqYm");
        if (!ym.matches("\\d{6}")) {
            throw new GramError(GramError.BAD_VALUE, "조회월 형식이 올바르지 않습니다.(" + ym + ")");
        }
        return new ArrayList<Object>(between(card, ym + "01", ym + "31", ""));
    }

    /**
     * 99-0803: purchases that failed on the card (trDtti, trAmt, trNtep). Each new one is kept and
     * their sum comes back as a reward coupon in the card's gift box.
     */
    private static Object failedPurchases(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        List<Object> list = r.list("trList");
        if (list.isEmpty()) {
            throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(trList)");
        }
        int added = 0;
        int sum = 0;
        for (Object o : list) {
            if (!(o instanceof Map)) {
                continue;
            }
            Map<?, ?> e = (Map<?, ?>) o;
            String seq = str(e.get("trNtep"));
            boolean known = false;
            for (Map<String, Object> f : card.failedPurchases) {
                if (seq.equals(f.get("trNtep"))) {
                    known = true;
                }
            }
            if (known) {
                continue;
            }
            int amount = hexOrDecAmount(str(e.get("trAmt")));
            card.failedPurchases.add(Json.obj("trNtep", seq, "trDtti", str(e.get("trDtti")), "trAmt", amount));
            added++;
            sum += amount;
        }
        String giftNo = "";
        if (sum > 0) {
            State.Gift g = new State.Gift();
            g.no = s.newNo("G");
            g.kind = "c";
            g.toCard = card.no;
            g.amount = sum;
            g.message = "구매실패 보상";
            g.remark = g.message;
            g.status = "11";
            g.created = State.now();
            g.chargeableFrom = State.today();
            s.gifts.put(g.no, g);
            giftNo = g.no;
        }
        return Json.obj("cshbCrdno", card.no, "trCnt", String.valueOf(added), "rwdAmt", String.valueOf(sum),
                "giftMobTrNo", giftNo);
    }

    private static int hexOrDecAmount(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return hexOrDec(v);
        }
    }
}
