// Stand-in for the card maker's backend (part of it): the member grams - sign-up and the terms the
// member agreed to (05-0100/0110/0111/0501/0502), the mobile card issued for a CI (05-0500/0503,
// 05-0706, 05-0000), personal data, phone and e-mail (05-0120/0240), the under-14 consent
// (05-0112), prepaid/postpaid (05-0140), L.POINT (05-0420/0440/0450), the regional card programme
// (05-0701..0705), leaving (05-0900), the session (05-9999), the member's settings as the main
// screens read them (99-0101), the push key (99-0240) and the card's owner channel (99-0601).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MemberGrams {

    private MemberGrams() {
    }

    static void register(Backend b, State s) {
        b.on("inf-mb-05-0000", r -> virtualCi(s, r));
        b.on("inf-mb-05-0100", r -> termsStatus(s, r));
        b.on("inf-mb-05-0110", r -> signUp(s, r));
        b.on("inf-mb-05-0111", r -> renewTerms(s, r));
        b.on("inf-mb-05-0112", r -> under14Consent(s, r));
        b.on("inf-mb-05-0120", r -> personalData(s, r));
        b.on("inf-mb-05-0140", r -> payType(s, r));
        b.on("inf-mb-05-0240", r -> email(s, r));
        b.on("inf-mb-05-0420", r -> ltmbsStatus(s, r));
        b.on("inf-mb-05-0440", r -> ltmbsJoin(s, r));
        b.on("inf-mb-05-0450", r -> ltmbsPoints(s, r));
        b.on("inf-mb-05-0500", r -> issuedStatus(s, r));
        b.on("inf-mb-05-0501", r -> ciTerms(s, r));
        b.on("inf-mb-05-0502", r -> ciAgreement(s, r));
        b.on("inf-mb-05-0503", r -> issue(s, r));
        b.on("inf-mb-05-0701", r -> regionMember(s, r));
        b.on("inf-mb-05-0702", r -> regionCheck(s, r));
        b.on("inf-mb-05-0703", r -> regionRegister(s, r));
        b.on("inf-mb-05-0704", r -> regionCards(s, r));
        b.on("inf-mb-05-0705", r -> regionCardState(s, r));
        b.on("inf-mb-05-0706", r -> uiccCards(s, r));
        b.on("inf-mb-05-0900", r -> leave(s, r));
        b.on("inf-mb-05-9999", r -> Json.obj("sessionEndDtti", State.now()));
        b.on("inf-mb-99-0101", r -> settings(s, r));
        b.on("inf-mb-99-0240", r -> pushKey(s, r));
        b.on("inf-mb-99-0601", r -> ownership(s, r));
    }

    private static State.Member memberOrNew(State s, Req r) {
        State.Member m = s.findMember(r);
        if (m == null) {
            m = s.newMember(r.s("ciNo"), r.uicc());
        }
        if (m.uicc.isEmpty()) {
            m.uicc = r.uicc();
        }
        String carrier = r.header("tccMobDvCd");
        if (!carrier.isEmpty()) {
            m.carrier = carrier;
        }
        return m;
    }

    private static void marketing(State.Member m, Req r) {
        if (r.has("mrktgPushRcvAg")) {
            m.pushAgree = yn(r.s("mrktgPushRcvAg"), m.pushAgree);
            m.emailAgree = yn(r.s("mrktgEmlRcvAg"), m.emailAgree);
            m.alimtalkAgree = yn(r.s("mrktgAlimtalkRcvAg"), m.alimtalkAgree);
            m.smsAgree = yn(r.s("mrktgSmsRcvAg"), m.smsAgree);
        }
    }

    private static String yn(String v, String keep) {
        return "Y".equals(v) || "N".equals(v) ? v : keep;
    }

    private static Map<String, Object> termsView(State s, State.Member m) {
        return Json.obj("usStplAgYnVl", s.agreements(m), "newStpl", s.newStpl(), "stplAgYn", s.allMandatoryAgreed(m),
                "mrktgPushRcvAg", m == null ? "N" : m.pushAgree, "mrktgEmlRcvAg", m == null ? "N" : m.emailAgree,
                "mrktgAlimtalkRcvAg", m == null ? "N" : m.alimtalkAgree, "mrktgSmsRcvAg", m == null ? "N" : m.smsAgree);
    }

    /** Terms as "code:name:version:mandatoryYN:agreedYN" entries; every entry needs five fields. */
    private static String checkedTerms(String value) {
        for (String item : value.split(",")) {
            if (item.split(":", -1).length < 5) {
                throw new GramError(GramError.BAD_VALUE, "약관 동의 정보 형식이 올바르지 않습니다.(" + item + ")");
            }
        }
        return value;
    }

    // ------------------------------------------------------------------ terms and sign-up

    private static Object virtualCi(State s, Req r) {
        State.Member m = memberOrNew(s, r);
        if (m.ci.isEmpty()) {
            m.ci = "VT" + s.signHex(40, "VTCI", r.uicc(), m.joinedDtti);
        }
        return Json.obj("vtCino", m.ci, "etrChnlMchtNo", r.s("etrChnlMchtNo"));
    }

    /**
     * The intro (CallbackHandler kinds 14 and 19) reads these replies under the key "" (hidden
     * names, decoded to ""): the one value there is the pending flag and the term list that the
     * terms screen splits into "code:name:version:mandatoryYN" entries. It is "" when every
     * mandatory term is agreed, else the catalogue.
     */
    private static void pendingTermsUnderEmptyKey(State s, State.Member m, Map<String, Object> o) {
        Map<String, Object> copy = new java.util.LinkedHashMap<>(o);
        o.clear();
        o.put("", s.pendingTerms(m).isEmpty() ? "" : s.newStpl());
        o.putAll(copy);
    }

    private static Object termsStatus(State s, Req r) {
        r.need("pdpmDvCd");
        State.Member m = s.findMember(r);
        Map<String, Object> o = termsView(s, m);
        pendingTermsUnderEmptyKey(s, m, o);
        o.put("pdpmDvCd", m == null ? "N" : m.payType);
        o.put("mchtNo", r.s("mchtNo"));
        return o;
    }

    /** 05-0110: sign-up or a change of the member's agreements and marketing consent. */
    private static Object signUp(State s, Req r) {
        State.Member m = memberOrNew(s, r);
        String terms = r.s("usStplAgYnVl");
        if (!terms.isEmpty()) {
            m.terms = checkedTerms(terms);
        }
        String pay = r.s("pdpmDvCd");
        if ("Y".equals(pay) || "N".equals(pay)) {
            m.payType = pay;
        }
        if (!r.s("birthDay").isEmpty()) {
            m.birthDay = r.s("birthDay");
        }
        if (r.has("mrktgInfCdVl1")) {
            m.pushAgree = yn(r.s("mrktgInfCdVl1"), m.pushAgree);
            m.emailAgree = yn(r.s("mrktgInfCdVl3"), m.emailAgree);
            m.alimtalkAgree = yn(r.s("mrktgInfCdVl4"), m.alimtalkAgree);
            m.smsAgree = yn(r.s("mrktgInfCdVl5"), m.smsAgree);
        }
        marketing(m, r);
        Map<String, Object> o = termsView(s, m);
        o.put("stplChngTyp", r.s("stplChngTyp"));
        o.put("joinDtti", m.joinedDtti);
        return o;
    }

    private static Object renewTerms(State s, Req r) {
        State.Member m = s.needMember(r);
        m.terms = checkedTerms(r.need("usStplAgYnVl"));
        marketing(m, r);
        Map<String, Object> o = termsView(s, m);
        o.put("uptDtti", State.now());
        return o;
    }

    private static Object ciTerms(State s, Req r) {
        String ci = r.need("ciNo");
        State.Member m = s.memberByCi(ci);
        Map<String, Object> o = termsView(s, m);
        pendingTermsUnderEmptyKey(s, m, o);
        o.put("ciNo", ci);
        o.put("mbrYn", m == null ? "N" : "Y");
        o.put("mbrNm", m == null ? "" : m.name);
        o.put("vtlsuCmptYn", m == null ? "N" : m.issuedYn);
        return o;
    }

    /** 05-0502: the agreements given for a CI (a new member for an unknown CI). */
    private static Object ciAgreement(State s, Req r) {
        String ci = r.need("ciNo");
        String terms = checkedTerms(r.need("usStplAgYnVl"));
        State.Member m = s.memberByCi(ci);
        if (m == null) {
            m = s.memberByUicc(r.uicc());
            if (m != null && !m.ci.isEmpty() && !m.ci.equals(ci)) {
                m = null;
            }
            if (m == null) {
                m = s.newMember(ci, r.uicc());
            }
            m.ci = ci;
        }
        m.terms = terms;
        marketing(m, r);
        Map<String, Object> o = termsView(s, m);
        o.put("ciNo", ci);
        return o;
    }

    private static Object under14Consent(State s, Req r) {
        String parentCi = r.need("ciNo");
        String agree = r.need("regAgeUnr14Ag");
        State.Member m = s.needMember(r);
        if ("Y".equals(agree)) {
            m.parentCi = parentCi;
        }
        return Json.obj("regAgeUnr14Ag", agree, "legRepAgYn", legalRepNeeded(m), "regAgeUnr14AgDtti", r.s("regAgeUnr14AgDtti"));
    }

    static String legalRepNeeded(State.Member m) {
        int age = State.age(m.birthDay);
        return age >= 0 && age < 14 && m.parentCi.isEmpty() ? "Y" : "N";
    }

    // ------------------------------------------------------------------ issuance

    private static Object issuedStatus(State s, Req r) {
        String ci = r.need("ciNo");
        State.Member m = s.memberByCi(ci);
        boolean issued = m != null && "Y".equals(m.issuedYn);
        String channel = r.s("etrChnlMchtNo");
        String canMove = issued && !m.channel.isEmpty() && !m.channel.equals(channel) ? "Y" : "N";
        // the intro (CallbackHandler kind 13) takes its userId from the key "" and goes on to the
        // terms check and the issuance when it is not empty: the card number, else vtlsuCmptYn
        return Json.obj("", issued ? m.issuedCardNo : "N", "ciNo", ci, "vtlsuCmptYn", issued ? "Y" : "N", "mobUsrUiccNo", issued ? m.uicc : "",
                "cshbCrdno", issued ? m.issuedCardNo : "", "etrChnlMchtNoUptPsbYn", canMove,
                "mbrYn", m == null ? "N" : "Y");
    }

    /** 05-0503: issues the member's mobile card and the USIM id the app sends from then on. */
    private static Object issue(State s, Req r) {
        String ci = r.need("ciNo");
        String channel = r.s("etrChnlMchtNo");
        State.Member m = s.memberByCi(ci);
        if (m == null) {
            m = s.newMember(ci, "");
        }
        if (!"Y".equals(m.issuedYn)) {
            if (m.cards.size() >= State.MAX_CARDS) {
                throw new GramError(GramError.CARD_LIMIT, "카드는 최대 " + State.MAX_CARDS + "장까지 등록할 수 있습니다.");
            }
            m.uicc = s.newUicc();
            m.issuedCardNo = s.newCardNo();
            m.issuedYn = "Y";
            State.Card c = s.card(m.issuedCardNo);
            c.owner = m;
            c.regDtti = State.now();
            c.productName = "모바일카드";
            c.carrier = r.header("tccMobDvCd").isEmpty() ? m.carrier : r.header("tccMobDvCd");
            c.balance = 0;
            m.cards.add(0, c.no);
        }
        m.channel = channel;
        // the intro (CallbackHandler kind 16) takes its userId, the card number, from the key ""
        return Json.obj("", m.issuedCardNo, "ciNo", ci, "mobUsrUiccNo", m.uicc, "cshbCrdno", m.issuedCardNo, "vtlsuCmptYn", "Y",
                "etrChnlMchtNo", channel);
    }

    private static Object uiccCards(State s, Req r) {
        String uicc = r.s("mobUsrUiccNo", r.uicc());
        State.Member m = s.memberByUicc(uicc);
        List<Object> list = new ArrayList<>();
        if (m != null && "Y".equals(m.issuedYn)) {
            State.Card c = s.cards.get(m.issuedCardNo);
            list.add(Json.obj("mobUsrUiccNo", uicc, "cshbCrdno", m.issuedCardNo, "vtlsuCmptYn", "Y",
                    "issuDtti", c == null ? "" : c.regDtti, "crdAlis", c == null ? "" : c.alias));
        }
        return list;
    }

    // ------------------------------------------------------------------ personal data

    private static Object personalData(State s, Req r) {
        String phone = r.need("uptCelno").replace("-", "");
        if (!phone.matches("\\d{10,11}")) {
            throw new GramError(GramError.BAD_VALUE, "휴대폰 번호 형식이 올바르지 않습니다.");
        }
        State.Member m = s.memberByCi(r.s("ciNo"));
        if (m == null) {
            m = s.needMember(r);
        }
        m.phone = phone;
        if ("Y".equals(r.s("psnlUpdYn"))) {
            m.name = r.s("usrNm", m.name);
            m.birthDay = r.s("birthDay", m.birthDay);
            m.gender = r.s("gndrCd", m.gender);
            m.nation = r.s("natyCd", m.nation);
            m.nationDetail = r.s("dtlNatyCd", m.nationDetail);
            m.email = r.s("eml", m.email);
        }
        return Json.obj("ciNo", m.ci, "celno", m.phone, "mbrNm", m.name, "uptDtti", State.now());
    }

    private static Object payType(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String type = r.need("mobPdpmCd");
        if (!"Y".equals(type) && !"N".equals(type)) {
            throw new GramError(GramError.BAD_VALUE, "선후불 구분값이 올바르지 않습니다.(" + type + ")");
        }
        State.Member m = card.owner != null ? card.owner : s.needMember(r);
        if ("N".equals(type) && "Y".equals(m.postpaidCardYn)) {
            throw new GramError(GramError.BAD_STATE, "후불 카드 해지 후 변경할 수 있습니다.");
        }
        m.payType = type;
        return Json.obj("cshbCrdno", card.no, "pdpmDvCd", m.payType, "cnctrQueDvCd", r.s("cnctrQueDvCd"));
    }

    private static Object email(State s, Req r) {
        String enc = r.need("emlEnc");
        State.Member m = s.needMember(r);
        m.email = enc;
        return Json.obj("emlEnc", enc, "rqstDtti", r.s("rqstDtti"), "mrktgEmlRcvAg", m.emailAgree);
    }

    // ------------------------------------------------------------------ L.POINT

    private static State.Member cardMember(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        return card.owner != null ? card.owner : s.needMember(r);
    }

    private static Object ltmbsStatus(State s, Req r) {
        String no = r.need("ltmbsCrdno");
        String cvc = r.need("ltmbsCvcVl");
        if (!cvc.matches("[0-9A-Fa-f]{4}")) {
            throw new GramError(GramError.BAD_VALUE, "CVC 형식이 올바르지 않습니다.");
        }
        State.Member m = cardMember(s, r);
        String status = m.ci.isEmpty() ? "03" : ("04".equals(m.ltmbsStatus) && !no.equals(m.ltmbsCardNo) ? "02" : m.ltmbsStatus);
        return Json.obj("ltmbsCrdno", no, "prossRspCd", status);
    }

    private static Object ltmbsJoin(State s, Req r) {
        r.need("mbrNm");
        r.need("mbrCi");
        String no = r.need("ltmbsCrdno");
        State.Member m = cardMember(s, r);
        m.ltmbsStatus = "04";
        m.ltmbsCardNo = no;
        return Json.obj("ltmbsCrdno", no, "prossRspCd", m.ltmbsStatus);
    }

    private static Object ltmbsPoints(State s, Req r) {
        State.Member m = cardMember(s, r);
        if (!"04".equals(m.ltmbsStatus)) {
            throw new GramError(GramError.NO_MEMBER, "L.POINT 등록 정보가 없습니다.");
        }
        return Json.obj("ltmbsCrdno", m.ltmbsCardNo, "rmPnt", String.valueOf(m.points), "prossRspCd", m.ltmbsStatus);
    }

    // ------------------------------------------------------------------ regional card programme

    private static Object regionMember(State s, Req r) {
        String ci = r.need("ciNo");
        State.Member m = s.memberByCi(ci);
        return Json.obj("ciNo", ci, "requestDvCd", r.s("requestDvCd"), "mbrYn", m == null ? "N" : "Y",
                "regCrdCnt", String.valueOf(m == null ? 0 : m.regionCards.size()));
    }

    private static Object regionCheck(State s, Req r) {
        String cardNo = r.need("cshbCrdno");
        State.Card card = s.card(cardNo);
        State.Member me = s.findMember(r);
        String other = r.s("chgCshbCrdno");
        boolean ok = !"Y".equals(card.lostYn) && (card.owner == null || card.owner == me);
        if (ok && State.isCardNo(other)) {
            State.Card c2 = s.card(other);
            ok = !"Y".equals(c2.lostYn) && (c2.owner == null || c2.owner == me);
        }
        return Json.obj("cshbCrdno", cardNo, "chgCshbCrdno", other, "requestDvCd", r.s("requestDvCd"),
                "regPsbYn", ok ? "Y" : "N");
    }

    private static Object regionRegister(State s, Req r) {
        String key = r.need("cshbCrdno");
        String kind = r.need("requestDvCd");
        State.Member m = s.needMember(r);
        for (Map<String, Object> e : m.regionCards) {
            if (key.equals(e.get("cshbCrdno"))) {
                throw new GramError(GramError.BAD_STATE, "이미 등록되었습니다.");
            }
        }
        Map<String, Object> e = Json.obj("cshbCrdno", key, "requestDvCd", kind, "usrNm", r.s("usrNm"),
                "chgCshbCrdno", r.s("chgCshbCrdno"), "regDtti", State.now());
        m.regionCards.add(e);
        return Json.obj("cshbCrdno", key, "regYn", "Y", "regDtti", e.get("regDtti"));
    }

    private static Object regionCards(State s, Req r) {
        State.Member m = s.needMember(r);
        return new ArrayList<Object>(m.regionCards);
    }

    private static Object regionCardState(State s, Req r) {
        String key = r.need("cshbCrdno");
        State.Member m = s.needMember(r);
        String reg = "N";
        for (Map<String, Object> e : m.regionCards) {
            if (key.equals(e.get("cshbCrdno"))) {
                reg = "Y";
            }
        }
        return Json.obj("cshbCrdno", key, "regYn", reg, "chgPsbYn", "Y".equals(reg) ? "N" : "Y");
    }

    // ------------------------------------------------------------------ leaving

    /**
     * 05-0900: trDvCd 2 only asks whether a balance transfer is still pending (usimBamTrmsExscYn),
     * 1 starts leaving, any other code withdraws a started leave.
     */
    private static Object leave(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String kind = r.need("trDvCd");
        State.Member m = card.owner != null ? card.owner : s.needMember(r);
        boolean pending = false;
        for (String no : m.cards) {
            if (RefundGrams.inProgress(s, no)) {
                pending = true;
            }
        }
        if ("1".equals(kind)) {
            m.leaveStatus = "1";
            m.leaveDtti = State.now();
        } else if (!"2".equals(kind)) {
            m.leaveStatus = "";
            m.leaveDtti = "";
        }
        return Json.obj("cshbCrdno", card.no, "trDvCd", kind, "usimBamTrmsExscYn", pending ? "Y" : "N",
                "leaveStsCd", m.leaveStatus, "leaveDtti", m.leaveDtti, "usimRbam", r.s("usimRbam"));
    }

    // ------------------------------------------------------------------ settings

    /**
     * 99-0101: the member's settings for the card as the main screens read them (every key that
     * getCardSettingsJson reads with getString, and MainInfoModel's). A phone number different
     * from the member's is refused with CBMAA10019, on which the app updates it (05-0120) and asks
     * again.
     */
    private static Object settings(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        State.Member m = card.owner != null ? card.owner : s.findMember(r);
        if (m == null) {
            m = new State.Member();
        } else if (!m.phone.isEmpty() && !r.celno().isEmpty() && !m.phone.equals(r.celno())) {
            throw new GramError(GramError.PHONE_CHANGED, "휴대폰 번호가 변경되었습니다.");
        }
        boolean incomplete = s.hasIncompleteCharge(card.no);
        boolean refunding = RefundGrams.inProgress(s, card.no);
        String giftReceivable = "N";
        for (State.Gift g : s.gifts.values()) {
            if (card.no.equals(g.toCard) && "11".equals(g.status)) {
                giftReceivable = "Y";
            }
        }
        String requestReceived = "N";
        for (State.GiftRequest q : s.giftRequests.values()) {
            if ("01".equals(q.status) && (card.no.equals(q.toCard) || (!m.phone.isEmpty() && m.phone.equals(q.toPhone)))) {
                requestReceived = "Y";
            }
        }
        String merchantName = ChargeGrams.merchantName(s, m.autoChargeMerchant);
        Map<String, Object> o = Json.obj(
                "cshbCrdno", card.no,
                "pdpmDvCd", m.payType,
                "ospYn", m.ownershipYn,
                "ospMchtFrnmNm", m.ownershipName,
                "autoChargStgupYn", m.autoChargeYn,
                "autoChargMean", m.autoChargeMean,
                "autoChargMchtFrnmNm", m.autoChargeMerchant.isEmpty() ? "" : merchantName,
                "autoChargMchtNo", m.autoChargeMerchant,
                "autoChargCdcoKeyVl", m.autoChargeKey,
                "autoChargAmt", String.valueOf(m.autoChargeAmount),
                "autoChargDlmAmt", String.valueOf(m.autoChargeThreshold),
                "autoChargFeeCalTypCd", "A",
                "autoChargFeeInf", "0",
                "dpmCrdRegYn", m.postpaidCardYn,
                "dpmMchtFrnmNm", m.postpaidMerchant.isEmpty() ? "" : ChargeGrams.merchantName(s, m.postpaidMerchant),
                "dpmMchtNo", m.postpaidMerchant,
                "dpmCdcoKeyVl", m.postpaidKey,
                "dpmLimitAmt", String.valueOf(m.postpaidLimit),
                "smpSttUseYn", "N",
                "dscTypCd", card.dscTyp,
                "dscTypUptReqPsbYn", card.pendingUpdate == null ? "Y" : "N",
                "dscVldDt", card.dscBirth.isEmpty() ? "" : card.dscRequested,
                "rpmProssYn", refunding ? "Y" : "N",
                "ltmbsRegYn", "04".equals(m.ltmbsStatus) ? "Y" : "N",
                "indctReqStsCd", card.taxStatus,
                "mobTrmlOwnDvCd", "01",
                "evntNm", "",
                "evntRwdSndYn", "N",
                "mnlLimitRstnPsbYn", "Y".equals(m.payType) ? "Y" : "N",
                "autoLimitRstnPsbYn", "Y".equals(m.payType) ? "Y" : "N",
                "giftRcvYn", giftReceivable,
                "giftRqstRcvYn", requestReceived,
                "stplAgYn", s.allMandatoryAgreed(m),
                "lsRobSrvcYn", card.refundAccount.isEmpty() ? "N" : "Y",
                "lsRobSrvcNtryPsbYn", card.owner != null ? "Y" : "N",
                "lsRobRprtYn", card.lostYn,
                "lsRobSrvcNtryReqCmptDt", card.lostDate,
                "ncmptTrExscYn", incomplete ? "Y" : "N",
                "recyChargExscYn", incomplete ? "Y" : "N",
                "inetPayTrPrgYn", "N",
                "ctfctMngNo", "",
                "frgNtryYn", "1".equals(m.nation) ? "N" : "Y",
                "legRepAgYn", legalRepNeeded(m),
                "stampRegYn", "N",
                "emlEnc", m.email,
                "mbrNm", m.name,
                "trmlMdlNm", r.s("trmlMdlNm"));
        return o;
    }

    private static Object pushKey(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String id = r.need("dvcId");
        if (!String.valueOf(id.length()).equals(r.s("dvcIdLen", String.valueOf(id.length())))) {
            throw new GramError(GramError.BAD_VALUE, "기기 ID 길이가 일치하지 않습니다.");
        }
        State.Member m = card.owner != null ? card.owner : s.needMember(r);
        m.pushDeviceId = id;
        m.advertisingId = r.s("advId");
        return Json.obj("cshbCrdno", card.no, "dvcId", id, "advId", m.advertisingId, "regDtti", State.now());
    }

    /** 99-0601: the card now belongs to this channel's app (ownership). */
    private static Object ownership(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String channel = r.s("etrChnlMchtNo");
        card.ownerChannel = channel;
        State.Member m = card.owner != null ? card.owner : s.findMember(r);
        if (m != null) {
            m.ownershipYn = "Y";
            m.ownershipName = channel;
            m.channel = channel;
        }
        return Json.obj("cshbCrdno", card.no, "etrChnlMchtNo", channel, "mchtNoStgupYn", r.s("mchtNoStgupYn"),
                "ospYn", "Y");
    }
}
