// Stand-in for the card maker's backend (part of it): reference information - the app version and
// its update policy (04-0100), the main-screen information and events (99-0104, 99-0210, 99-0212),
// the charge fee table and merchants (99-0300, 99-0301), the keys for the secure keypad and the
// RSA encryption of card data (99-0400) and the app's error reports (99-0500).
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoGrams {

    private InfoGrams() {
    }

    static void register(Backend b, State s) {
        b.on("inf-mb-04-0100", r -> appVersion(s, r));
        b.on("inf-mb-99-0104", r -> mainInfo(s, r));
        b.on("inf-mb-99-0210", r -> events(s, r));
        b.on("inf-mb-99-0212", r -> eventEntry(s, r));
        b.on("inf-mb-99-0300", r -> feeTable(s, r));
        b.on("inf-mb-99-0301", r -> merchants(s, r));
        b.on("inf-mb-99-0400", r -> keys(s, r));
        b.on("inf-mb-99-0500", r -> errorLog(s, r));
    }

    private static int intOr(Req r, String key, int fallback) {
        try {
            return Integer.parseInt(r.s(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * 04-0100: the version the server announces (appPlcy 01 optional, 02 forced update) and the
     * request timeout in seconds (toHrVl). The intro reads the server version under the key "" (its
     * name is a hidden string the project decodes to ""), so the version goes under that key too.
     */
    private static Object appVersion(State s, Req r) {
        String device = r.need("dvcTyMobCd");
        String kind = r.need("aplcVerDvMobCd");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("", s.appVersion);
        o.put("aplcVerVl", s.appVersion);
        o.put("appPlcy", s.appPolicy);
        o.put("toHrVl", String.valueOf(s.timeoutSeconds));
        o.put("dvcTyMobCd", device);
        o.put("aplcVerDvMobCd", kind);
        return o;
    }

    static Map<String, Object> eventView(State.Event e) {
        String today = State.today();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("prmnNo", e.no);
        o.put("evntTypMobCd", e.type);
        o.put("prmnNm", e.name);
        o.put("prmnCtt", e.content);
        o.put("prmnStrtDt", e.start);
        o.put("prmnEndDt", e.end);
        o.put("prmnEndYn", !e.end.isEmpty() && e.end.compareTo(today) < 0 ? "Y" : "N");
        o.put("prmnImgFileMngNo", e.image);
        o.put("prmnImgFileMngNo1", e.image.isEmpty() ? "" : e.image + "_1");
        o.put("prmnImgFileMngNo2", e.image.isEmpty() ? "" : e.image + "_2");
        o.put("prmnImgFileMngNo3", e.image.isEmpty() ? "" : e.image + "_3");
        o.put("prmnImgFileMngNo4", e.image.isEmpty() ? "" : e.image + "_4");
        o.put("rwdAmt", e.reward);
        // "Y": the app's own event page; else the event's link, opened in the event screen ("03")
        o.put("evntDtlApnFileUseYn", e.detailUrl.isEmpty() ? "Y" : "N");
        o.put("inaotUrlDvCd", "03");
        o.put("evntDtlBtnUrl", e.detailUrl);
        return o;
    }

    private static List<Object> currentEvents(State s) {
        String today = State.today();
        List<Object> list = new ArrayList<>();
        for (State.Event e : s.events) {
            if ((e.start.isEmpty() || e.start.compareTo(today) <= 0) && (e.end.isEmpty() || e.end.compareTo(today) >= 0)) {
                list.add(eventView(e));
            }
        }
        return list;
    }

    /**
     * 99-0104: the main-screen information (main link, current events, pop-ups). The intro reads
     * the one list under the key "" (hidden names, decoded to "") as timeline entries, as the main
     * screen's event banners and as card fields, so each current event carries the fields of each.
     */
    private static Object mainInfo(State s, Req r) {
        Map<String, Object> o = new LinkedHashMap<>();
        List<Object> events = currentEvents(s);
        for (Object e : events) {
            @SuppressWarnings("unchecked")
            Map<String, Object> event = (Map<String, Object>) e;
            event.putAll(Json.obj("tlineCd", "EVENT", "tlineKey", event.get("prmnNo"), "tlineTit", event.get("prmnNm"),
                    "tlineImg", event.get("prmnImgFileMngNo"), "tlineAmt", event.get("rwdAmt"),
                    "tlineDtti", event.get("prmnStrtDt"), "tlineTelno", "", "tlineLinkInf", event.get("evntDtlBtnUrl"),
                    "tlineLinkKnd", "", "", event.get("prmnNm")));
        }
        o.put("", events);
        o.put("appMainInf", Json.obj("mainScrnTitDvCd", "01", "mainScrnTit", "", "mainScrnLinkUseYn", "N",
                "mainScrnLinkUrl", "", "mainScrnLinkNm", "", "mainScrnLinkDvCd", ""));
        o.put("newPrmnList", currentEvents(s));
        o.put("popupInfList", new ArrayList<Object>());
        o.put("cshbCrdno", r.s("cshbCrdno"));
        o.put("etrChnlMchtNo", r.s("etrChnlMchtNo"));
        return o;
    }

    /** 99-0210: the events, paged (pagSz, inqPag), sorted by srtDvCd (2: ending first, else newest). */
    private static Object events(State s, Req r) {
        List<State.Event> list = new ArrayList<>(s.events);
        if ("2".equals(r.s("srtDvCd"))) {
            list.sort((a, b) -> a.end.compareTo(b.end));
        } else {
            list.sort((a, b) -> b.start.compareTo(a.start));
        }
        int size = Math.max(1, intOr(r, "pagSz", 10));
        int page = Math.max(1, intOr(r, "inqPag", 1));
        int total = list.size();
        int start = Math.min((page - 1) * size, total);
        List<Object> rows = new ArrayList<>();
        for (State.Event e : list.subList(start, Math.min(start + size, total))) {
            rows.add(eventView(e));
        }
        return Json.obj("tcnt", String.valueOf(total), "allPag", String.valueOf(Math.max(1, (total + size - 1) / size)),
                "inqPag", String.valueOf(page), "prmnList", rows, "evntMainDivInf", r.list("evntMainDivInf"));
    }

    private static Object eventEntry(State s, Req r) {
        State.Card card = s.card(r.need("cshbCrdno"));
        String no = r.need("prmnNo");
        State.Event found = null;
        for (State.Event e : s.events) {
            if (e.no.equals(no)) {
                found = e;
            }
        }
        if (found == null) {
            throw new GramError(GramError.NO_EVENT, "이벤트 정보가 없습니다.(" + no + ")");
        }
        if (!found.end.isEmpty() && found.end.compareTo(State.today()) < 0) {
            throw new GramError(GramError.BAD_STATE, "종료된 이벤트입니다.");
        }
        boolean again = card.events.contains(no);
        if (!again) {
            card.events.add(no);
        }
        return Json.obj("cshbCrdno", card.no, "prmnNo", no, "etrDvCd", r.s("etrDvCd"), "etrYn", "Y",
                "dupEtrYn", again ? "Y" : "N", "rwdAmt", found.reward, "etrDtti", State.now());
    }

    /** 99-0300: the fee table (every key the app's fee parsers read with getString). */
    private static Object feeTable(State s, Req r) {
        if (State.isCardNo(r.s("cshbCrdno"))) {
            s.card(r.s("cshbCrdno"));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : s.feeTable) {
            list.add(new LinkedHashMap<>(f));
        }
        return list;
    }

    /** 99-0301: the fee entries of one merchant (all when mchtNo is empty). */
    private static Object merchants(State s, Req r) {
        s.card(r.need("cshbCrdno"));
        String mcht = r.s("mchtNo");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : s.feeTable) {
            if (mcht.isEmpty() || mcht.equals(f.get("mchtNo"))) {
                list.add(new LinkedHashMap<>(f));
            }
        }
        return list;
    }

    /**
     * 99-0400: OptpKeyDvCd 02 gives the RSA public key generated at start (modulus and exponent in
     * decimal, as Utility.createRsaPublicKey parses them, plus its number pubNum); 01 gives the
     * secure keypad's key, which SecureKeypad.setKey takes only as 72 characters.
     */
    private static Object keys(State s, Req r) {
        String kind = r.need("OptpKeyDvCd");
        // the app sends Utility.terminalId here, which may be empty
        String issuer = r.s("OptpIsuId");
        if ("02".equals(kind)) {
            return Json.obj("OptpKeyDvCd", kind, "OptpIsuId", issuer, "pubNum", s.rsaKeyNo,
                    "modulus", s.rsaModulus(), "exponent", s.rsaExponent(),
                    "pubKey", Base64.getEncoder().encodeToString(s.rsaKey.getPublic().getEncoded()));
        }
        if ("01".equals(kind)) {
            return Json.obj("OptpKeyDvCd", kind, "OptpIsuId", issuer, "pubNum", s.rsaKeyNo + "KP",
                    "modulus", s.keypadKey, "exponent", "");
        }
        throw new GramError(GramError.BAD_VALUE, "키 구분값이 올바르지 않습니다.(" + kind + ")");
    }

    private static Object errorLog(State s, Req r) {
        Map<String, Object> e = Json.obj("cshbCrdno", r.s("cshbCrdno"), "trRqstDtti", r.s("trRqstDtti"),
                "mobBzDvDtlCd", r.s("mobBzDvDtlCd"), "mobErrCd", r.need("mobErrCd"), "errMsg", r.s("errMsg"),
                "etrChnlMchtNo", r.s("crdTrseq"), "rcvDtti", State.now());
        s.errorLogs.add(e);
        return Json.obj("errLogNo", String.valueOf(s.errorLogs.size()));
    }
}
