// Stand-in for the card maker's backend (part of it): the in-memory state the stand-in answers
// from - members, cards, charges, gifts, payments, refunds and the reference tables (terms, fees,
// refund fees, events, card products, app version) - and the values a server would issue
// (transaction numbers, SAM approvals, keys).
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class State {

    /** Most a card may hold, as the app itself checks (500,000 won). */
    public static final int MAX_BALANCE = 500000;
    /** Most cards one member may register. */
    public static final int MAX_CARDS = 5;

    // ------------------------------------------------------------------ model

    public static final class Member {
        public String ci = "";
        public String uicc = "";
        public String name = "";
        public String birthDay = "";
        public String gender = "";
        public String phone = "";
        public String email = "";
        public String nation = "1";
        public String nationDetail = "";
        public String carrier = "01";
        /** Agreed terms as the app sends them: "code:name:version:mandatoryYN:agreedYN,...". */
        public String terms = "";
        public String pushAgree = "N";
        public String emailAgree = "N";
        public String alimtalkAgree = "N";
        public String smsAgree = "N";
        /** "Y" postpaid, "N" prepaid. */
        public String payType = "N";
        public String autoChargeYn = "N";
        public String autoChargeMerchant = "";
        public String autoChargeKey = "";
        public String autoChargeMean = "";
        public int autoChargeAmount;
        public int autoChargeThreshold;
        public String postpaidCardYn = "N";
        public String postpaidMerchant = "";
        public String postpaidKey = "";
        public int postpaidLimit = 50000;
        /** CI of the legal representative who agreed for a member under 14. */
        public String parentCi = "";
        /** L.POINT state: 00 not registered, 04 registered. */
        public String ltmbsStatus = "00";
        public String ltmbsCardNo = "";
        public int points;
        /** "" active, "1" leaving (withdrawal requested). */
        public String leaveStatus = "";
        public String leaveDtti = "";
        public String pushDeviceId = "";
        public String advertisingId = "";
        public String channel = "";
        public String ownershipYn = "N";
        public String ownershipName = "";
        /** "Y" once a mobile (USIM) card has been issued for this member. */
        public String issuedYn = "N";
        public String issuedCardNo = "";
        public String joinedDtti = "";
        public final List<String> cards = new ArrayList<>();
        public final List<Map<String, Object>> transportRecords = new ArrayList<>();
        public final List<Map<String, Object>> regionCards = new ArrayList<>();
    }

    public static final class Card {
        public String no;
        public Member owner;
        public String alias = "";
        public String image = "";
        /** The images (rpsImgMngNo) the member can pick for the card (05-0512), shown in its list panel. */
        public final List<String> images = new ArrayList<>();
        public String regDtti = "";
        /** Fare type as the app's crdDscTypCd: 0 adult, 1/4 special (university), 2 teen, 3 child. */
        public String dscTyp = "0";
        public String dscBirth = "";
        public String school = "";
        public String grade = "";
        public String dscRequested = "";
        public String dscChannel = "";
        public String productCode = "01";
        public String productName = "일반카드";
        public String lostYn = "N";
        public String lostStatus = "0";
        public String lostDate = "";
        public String refundBank = "";
        public String refundAccount = "";
        public String refundHolder = "";
        public String refundOwnerType = "";
        public String refundPhone = "";
        /** Tax deduction request state: 00 none, else the code last sent to 04-0310. */
        public String taxStatus = "00";
        public String taxName = "";
        public String taxCi = "";
        public String taxDate = "";
        /** Last balance the app reported for this card, -1 while unknown. */
        public int balance = -1;
        public String expiry = "";
        public String payParam = "";
        public String ownerChannel = "";
        /** Carrier code of the phone the card lives in; "07" for a plastic card. */
        public String carrier = "07";
        public Map<String, Object> pendingUpdate;
        public final List<Map<String, Object>> history = new ArrayList<>();
        public final List<String> events = new ArrayList<>();
        public final List<Map<String, Object>> failedPurchases = new ArrayList<>();
        /** The card's own recent records as the app last uploaded them (03-0205). */
        public final List<Map<String, Object>> chipRecords = new ArrayList<>();
    }

    public static final class Charge {
        public String no;
        public String card;
        public String gram;
        public String kind = "00";
        public String means = "";
        public String merchant = "";
        public String channel = "";
        public int request;
        public int fee;
        public int settle;
        public int before;
        public int after;
        public boolean postpaid;
        /** 00 registered, 01 approved (not yet completed), 02 completed, 09 cancelled. */
        public String status = "00";
        public String mobileStatus = "";
        public String created;
        public String updated;
        public String approvalNo = "";
        public String samId = "";
        public String samSeq = "";
        public String counter = "";
        public String sign = "";
        public String approved = "";
        public int autoAmount;
        public int autoThreshold;
        public String certNo = "";
        public String merchantKey = "";
        public String giftNo = "";
    }

    public static final class Gift {
        public String no;
        /** a .. f: gift kinds the app lists as gifts; a personal gift, b coupon, c reward. */
        public String kind = "a";
        public String fromCard = "";
        public String fromPhone = "";
        public String toCard = "";
        public String toPhone = "";
        public int amount;
        public String message = "";
        /** 00 being sent, 11 receivable, 02 charged, 03 returned/cancelled, 05 charging. */
        public String status = "00";
        public String created;
        public String chargeableFrom = "";
        public String remark = "";
        public String payNo = "";
        public String chargeNo = "";
        public String requestNo = "";
        public String samId = "";
        public String counter = "";
    }

    public static final class GiftRequest {
        public String no;
        public String fromCard = "";
        public String fromPhone = "";
        public String toPhone = "";
        public String toCard = "";
        public int amount;
        public String message = "";
        /** 01 requested, 02 accepted, 03 declined/cancelled. */
        public String status = "01";
        public String created;
    }

    public static final class Payment {
        public String no;
        public String card;
        public String kind;
        public int request;
        public int fee;
        public int settle;
        public int before;
        public int after;
        /** 01 approved, 02 completed, 09 cancelled. */
        public String status = "01";
        public String samId = "";
        public String counter = "";
        public String stateCode = "";
        public String sign = "";
        public String created;
        public String cancelNo = "";
    }

    public static final class Refund {
        public String no;
        public String card;
        public String bank = "";
        public String account = "";
        public String holder = "";
        public String phone = "";
        public int request;
        public int fee;
        public int actual;
        public int before;
        /** 03 requested (unload approved), 10 accepted (transfer due), 30 transferred. */
        public String status = "03";
        public String started;
        public String transferDate = "";
        public String samId = "";
        public String counter = "";
        public String sign = "";
        public String completed = "";
    }

    public static final class Event {
        public String no;
        public String type = "01";
        public String name = "";
        public String content = "";
        public String start = "";
        public String end = "";
        public String image = "";
        public String reward = "";
        public String detailUrl = "";
    }

    // ------------------------------------------------------------------ state

    public String appVersion = "1.0";
    /** 00 no update needed, 01 optional update, 02 forced update. */
    public String appPolicy = "00";
    public int timeoutSeconds = 20;
    public String noticeUrl = "";

    /** Terms catalogue: code, name, version, mandatory. */
    public final List<String[]> terms = new ArrayList<>();
    public final List<Map<String, Object>> feeTable = new ArrayList<>();
    /** Refund fee bands: {upToBalance, fee}, by ascending balance. */
    public final List<int[]> refundFees = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final List<Map<String, Object>> products = new ArrayList<>();

    public final List<Member> members = new ArrayList<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final Map<String, Charge> charges = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final Map<String, GiftRequest> giftRequests = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<String, Refund> refunds = new LinkedHashMap<>();
    public final List<Map<String, Object>> errorLogs = new ArrayList<>();
    public final Map<String, Map<String, Object>> pendingPostpaidCancels = new LinkedHashMap<>();

    public final KeyPair rsaKey;
    public final String rsaKeyNo;
    /** The 72-character key the secure keypad is given (36 bytes, hex). */
    public final String keypadKey;
    private final byte[] samKey = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private long serial = 1;
    private long lsamCounter = 1000;
    private long psamCounter = 2000;
    private long cardSerial = 1;
    public final String lsamId = "0B10000000000001";
    public final String psamId = "0B20000000000001";

    public State() {
        random.nextBytes(samKey);
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048, random);
            rsaKey = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        rsaKeyNo = "K" + today() + String.format("%04d", random.nextInt(10000));
        byte[] kp = new byte[36];
        random.nextBytes(kp);
        keypadKey = hex(kp);

        terms.add(new String[] {"01", "서비스이용약관", "1", "Y"});
        terms.add(new String[] {"02", "개인정보수집이용동의", "1", "Y"});
        terms.add(new String[] {"03", "전자금융거래이용약관", "1", "Y"});
        terms.add(new String[] {"05", "서비스알림수신동의", "1", "N"});
        terms.add(new String[] {"12", "마케팅정보수신동의", "1", "N"});

        refundFees.add(new int[] {MAX_BALANCE, 500});

        // Card merchants (credit rate, check-card rate), then the mobile bill and bank merchants the
        // app sorts out of the card list by number (bank: general, card type 01, card type 03).
        addFee(fee("1022109387", "BC카드", "10221093871", "01", "A", "2.5", "1.5"));
        addFee(fee("1022118060", "신용카드", "102211806001", "01", "A", "2.0", "1.2"));
        addFee(fee("1022141636", "후불교통카드", "102214163601", "01", "B", "0", "0"));
        addFee(fee("1022242348", "휴대폰결제", "102224234801", "02", "A", "3.0", "3.0"));
        addFee(fee("1022236081", "계좌이체", "102223608101", "03", "B", "0", "0"));
        addFee(fee("1022314013", "계좌이체", "102231401301", "03", "B", "0", "0"));
        addFee(fee("1022429846", "계좌이체", "102242984601", "03", "B", "0", "0"));

        Map<String, Object> p1 = Json.obj("crdGdsTypCd", "01", "crdGdsTypNm", "일반카드", "imgApnFileMngNo", "IMG0001",
                "crdGdsDvCd", "01", "linkUrl", "");
        Map<String, Object> p2 = Json.obj("crdGdsTypCd", "02", "crdGdsTypNm", "청소년카드", "imgApnFileMngNo", "IMG0002",
                "crdGdsDvCd", "01", "linkUrl", "");
        products.add(p1);
        products.add(p2);
    }

    // ------------------------------------------------------------------ helpers

    public static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
    }

    public static String addDays(String yyyyMMdd, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(yyyyMMdd));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (Exception e) {
            return yyyyMMdd;
        }
    }

    /** Full years from a yyyyMMdd birth date to today, -1 when the date is not one. */
    public static int age(String birth) {
        if (birth == null || !birth.matches("\\d{8}")) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(birth.substring(0, 4));
        int m = Integer.parseInt(birth.substring(4, 6));
        int d = Integer.parseInt(birth.substring(6, 8));
        int age = now.get(Calendar.YEAR) - y;
        int nm = now.get(Calendar.MONTH) + 1;
        if (m > nm || (m == nm && d > now.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static String mask(String s) {
        if (s == null || s.length() < 8) {
            return s == null ? "" : s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, 4));
        for (int i = 4; i < s.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - 4)).toString();
    }

    /** A new number for a transaction: prefix, date-time and a serial. */
    public synchronized String newNo(String prefix) {
        return prefix + now() + String.format("%06d", serial++);
    }

    /** Four bytes of a MAC over the given values with this server's SAM key, as 8 hex digits. */
    public String sign(Object... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(samKey, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (Object p : parts) {
                sb.append(p).append('|');
            }
            byte[] out = mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8));
            return hex(out).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hex digits of the MAC, as many as asked (up to 64). */
    public String signHex(int digits, Object... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(samKey, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (Object p : parts) {
                sb.append(p).append('|');
            }
            return hex(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))).substring(0, digits);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized long nextLsam() {
        return ++lsamCounter;
    }

    public synchronized long nextPsam() {
        return ++psamCounter;
    }

    public String rsaModulus() {
        return ((RSAPublicKey) rsaKey.getPublic()).getModulus().toString();
    }

    public String rsaExponent() {
        BigInteger e = ((RSAPublicKey) rsaKey.getPublic()).getPublicExponent();
        return e.toString();
    }

    // ------------------------------------------------------------------ lookups

    /** A card number as cards carry it: 16 digits. */
    public static boolean isCardNo(String no) {
        return no != null && no.matches("\\d{16}");
    }

    /**
     * The card master record. Every issued card is known to a real server; the stand-in has no list
     * of them, so a well-formed number gets its record the first time it is seen.
     */
    public Card card(String no) {
        if (!isCardNo(no)) {
            throw new GramError(GramError.NO_CARD, "카드번호가 올바르지 않습니다.(" + no + ")");
        }
        Card c = cards.get(no);
        if (c == null) {
            c = new Card();
            c.no = no;
            cards.put(no, c);
        }
        return c;
    }

    /** The card, refused when it is reported lost or stolen. */
    public Card usableCard(String no) {
        Card c = card(no);
        if ("Y".equals(c.lostYn)) {
            throw new GramError(GramError.CARD_LOST, "분실/도난 신고된 카드입니다.");
        }
        return c;
    }

    public Member memberByUicc(String uicc) {
        if (uicc == null || uicc.isEmpty()) {
            return null;
        }
        for (Member m : members) {
            if (uicc.equals(m.uicc)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByCi(String ci) {
        if (ci == null || ci.isEmpty()) {
            return null;
        }
        for (Member m : members) {
            if (ci.equals(m.ci)) {
                return m;
            }
        }
        return null;
    }

    public List<Member> membersByPhone(String phone) {
        List<Member> out = new ArrayList<>();
        if (phone == null || phone.isEmpty()) {
            return out;
        }
        for (Member m : members) {
            if (phone.equals(m.phone)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The member a gram is about: its USIM id, else its ciNo, else the owner of its card. */
    public Member findMember(Req r) {
        Member m = memberByUicc(r.uicc());
        if (m == null) {
            m = memberByCi(r.s("ciNo"));
        }
        if (m == null && isCardNo(r.s("cshbCrdno"))) {
            Card c = cards.get(r.s("cshbCrdno"));
            if (c != null) {
                m = c.owner;
            }
        }
        return m;
    }

    public Member needMember(Req r) {
        Member m = findMember(r);
        if (m == null) {
            throw new GramError(GramError.NO_MEMBER, "회원 정보가 없습니다.");
        }
        if (r.uicc().length() > 0 && m.uicc.isEmpty()) {
            m.uicc = r.uicc();
        }
        return m;
    }

    public Member newMember(String ci, String uicc) {
        Member m = new Member();
        m.ci = ci == null ? "" : ci;
        m.uicc = uicc == null ? "" : uicc;
        m.joinedDtti = now();
        members.add(m);
        return m;
    }

    public synchronized String newCardNo() {
        String no;
        do {
            no = "1040" + String.format("%012d", 990000000000L + cardSerial++);
        } while (cards.containsKey(no));
        return no;
    }

    public synchronized String newUicc() {
        return "8982" + String.format("%016d", 5000000000000000L + serial++);
    }

    // ------------------------------------------------------------------ terms

    /** The catalogue as newStpl: "code:name:version:mandatoryYN,...". */
    public String newStpl() {
        StringBuilder sb = new StringBuilder();
        for (String[] t : terms) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(t[0]).append(':').append(t[1]).append(':').append(t[2]).append(':').append(t[3]);
        }
        return sb.toString();
    }

    /**
     * The member's agreements as usStplAgYnVl, one "code:name:version:mandatoryYN:agreedYN" per
     * catalogue entry; an entry the member never answered has an empty version and "N".
     */
    public String agreements(Member m) {
        Map<String, String[]> agreed = new LinkedHashMap<>();
        if (m != null && m.terms != null) {
            for (String item : m.terms.split(",")) {
                String[] f = item.split(":", -1);
                if (f.length >= 5 && !f[0].isEmpty()) {
                    agreed.put(f[0], f);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String[] t : terms) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            String[] a = agreed.get(t[0]);
            String version = a == null ? "" : a[2];
            String yn = a == null ? "N" : ("Y".equals(a[4]) ? "Y" : "N");
            sb.append(t[0]).append(':').append(t[1]).append(':').append(version).append(':').append(t[3]).append(':').append(yn);
        }
        return sb.toString();
    }

    /**
     * Codes of the mandatory terms the member has not agreed to in their current version,
     * comma-separated ("" when none).
     */
    public String pendingTerms(Member m) {
        StringBuilder sb = new StringBuilder();
        String[] items = agreements(m).split(",");
        for (int i = 0; i < items.length && i < terms.size(); i++) {
            String[] f = items[i].split(":", -1);
            String[] t = terms.get(i);
            if ("Y".equals(t[3]) && (!"Y".equals(f[4]) || !t[2].equals(f[2]))) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(t[0]);
            }
        }
        return sb.toString();
    }

    /** "Y" when every mandatory catalogue entry is agreed in its current version. */
    public String allMandatoryAgreed(Member m) {
        return m != null && pendingTerms(m).isEmpty() ? "Y" : "N";
    }

    // ------------------------------------------------------------------ fees

    public static Map<String, Object> fee(String mchtNo, String name, String cardKey, String means, String calc, String rate,
            String checkRate) {
        return Json.obj(
                "feeOcDvCd", "4102",
                "mchtNo", mchtNo,
                "mchtNm", name,
                "cdcoKeyVl", cardKey,
                "mobSttMeanCd", means,
                "genlSttUseYn", "Y",
                "genlSttMchtNo", mchtNo,
                "genlFeeCalTypCd", calc,
                "genlFeeInf", rate,
                "genlFeeRddnStdCd", "1",
                "genlFeeRddnLen", "0",
                "chcrdSttUseYn", "Y",
                "chcrdMchtNo", mchtNo,
                "chcrdFeeCalTypCd", calc,
                "chcrdFeeInf", checkRate,
                "chcrdFeeRddnStdCd", "1",
                "chcrdFeeRddnLen", "0",
                "autoSttUseYn", "Y",
                "autoMchtNo", mchtNo,
                "autoFeeCalTypCd", calc,
                "autoFeeInf", rate,
                "autoFeeRddnStdCd", "1",
                "autoFeeRddnLen", "0",
                "dpmSttUseYn", "N",
                "dpmMchtNo", "",
                "dpmFeeCalTypCd", "B",
                "dpmFeeInf", "0",
                "dpmFeeRddnStdCd", "1",
                "dpmFeeRddnLen", "0",
                "dpmLimitAmt", "0",
                "imgApnFileMngNo", "",
                "ppmSttTypCd", "1",
                "adnMchtIncsYn", "N",
                "chColoVl", "#000000");
    }

    public void addFee(Map<String, Object> entry) {
        feeTable.add(entry);
    }

    public int refundFee(int balance) {
        for (int[] band : refundFees) {
            if (balance <= band[0]) {
                return band[1];
            }
        }
        return refundFees.isEmpty() ? 0 : refundFees.get(refundFees.size() - 1)[1];
    }

    // ------------------------------------------------------------------ card views

    /** A card as the app's card screens read it (CardExInfoModel's keys). */
    public Map<String, Object> cardView(Card c, Member viewer) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("cshbCrdno", c.no);
        o.put("crdGdsTypCd", c.productCode);
        o.put("crdGdsTypNm", c.productName);
        o.put("crdGdsDvCd", "01");
        o.put("imgApnFileMngNo", c.image);
        o.put("imgFileNmList", new ArrayList<Object>(c.images));
        int order = c.owner == null ? 0 : c.owner.cards.indexOf(c.no) + 1;
        o.put("regCrdExpsrOdr", order);
        o.put("crdAlis", c.alias);
        o.put("crdRegDtti", c.regDtti);
        o.put("isRegistered", c.owner != null && c.owner == viewer ? "Y" : "N");
        o.put("mbrNm", c.owner == null ? "" : c.owner.name);
        o.put("dscTyp", c.dscTyp);
        // A fare-type change can be asked for on a card that is not reported lost.
        o.put("dscTransYn", "Y".equals(c.lostYn) ? "N" : "Y");
        // inDct: "" never asked, else the last 04-0310 code (1 registered, 9 cancelled).
        o.put("inDct", "00".equals(c.taxStatus) ? "" : c.taxStatus);
        o.put("inDctDate", c.taxDate);
        o.put("dscRegRqstDt", c.dscRequested);
        o.put("dscRegBrthMd", c.dscBirth);
        o.put("schDvCd", c.school);
        o.put("gradDvCd", c.grade);
        o.put("dscReqChnlCd", c.dscChannel);
        o.put("crdGprtpCd", "0");
        o.put("cshbCrdnoEnc", mask(c.no));
        o.put("stafYn", "N");
        o.put("plStsVl", "0");
        o.put("plRcvDt", "");
        o.put("robLsYn", c.lostYn);
        o.put("robLsRegDt", c.lostDate);
        o.put("crdLsStsCd", c.lostStatus);
        o.put("locaMobAppRegPsbYn", "Y");
        o.put("lastSamSeq", "");
        o.put("purchaseFailSamSeq", "");
        o.put("failSamClearRecord", "N");
        Refund last = lastRefund(c.no);
        o.put("rpmStsCd", last == null ? "" : last.status);
        o.put("rpmProssStsCd", last == null ? "" : ("30".equals(last.status) ? "2222" : "1111"));
        o.put("lastPosiCard", "0");
        o.put("indctReqStsCd", c.taxStatus);
        o.put("tcrdBam", c.balance < 0 ? "" : String.valueOf(c.balance));
        o.put("dexp", c.expiry);
        return o;
    }

    public Refund lastRefund(String cardNo) {
        Refund last = null;
        for (Refund f : refunds.values()) {
            if (f.card.equals(cardNo)) {
                last = f;
            }
        }
        return last;
    }

    /** Appends one line to a card's transaction log (the lists of 99-0137 and 05-0516). */
    public void log(Card c, String kind, int amount, String place1, String place2, int balanceAfter) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("trDtti", now());
        h.put("trAmt", String.valueOf(amount));
        h.put("useTrDvCd", kind);
        h.put("useTrInfNm1", place1);
        h.put("useTrInfNm2", place2);
        h.put("trAfBam", String.valueOf(balanceAfter));
        c.history.add(h);
        if (balanceAfter >= 0) {
            c.balance = balanceAfter;
        }
    }

    public boolean hasIncompleteCharge(String cardNo) {
        for (Charge ch : charges.values()) {
            if (ch.card.equals(cardNo) && "01".equals(ch.status)) {
                return true;
            }
        }
        return false;
    }
}
