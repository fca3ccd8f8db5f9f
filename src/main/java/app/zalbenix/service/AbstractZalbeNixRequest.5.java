package app.zalbenix.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.work.impl.model.f;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import app.charge.ChargeService;

import org.json.JSONArray;
import org.json.JSONObject;

// Request handlers that call the charge API and report each result to a listener.
public abstract class AbstractZalbeNixRequest {

    public Context context;
    public ChargeService chargeService;
    public int count;
    /**
     * Set as a side effect of getFeeInfo on success.
     */
    public String reqData;
    public int status;
    /**
     * Target for the methods that take no callback parameter.
     */
    public ZalbeNixListener listener;

    /**
     * When isTransactorReady() is false, the callback is never invoked, neither with success nor
     * with failure. The same holds for every gated method below.
     */
    public void getCardInfo(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(2001, 0, chargeService.getCardInfo3().toString());
            } catch (ZalbenixException ex) {
                callback.onResult(2001, -1, ex.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(2001, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
            }
        }
    }

    public void getZalbenixTermsUrl(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                JSONObject result = new JSONObject();
                // The literal-first equals is null-safe. A null terminalId takes the else branch,
                // and the URL then ends in "mchtNo=null".
                if("1000104038".equals(Utility.terminalId) || "1000335633".equals(Utility.terminalId) || "1022153838".equals(Utility.terminalId) || "1022300602".equals(Utility.terminalId) || "1022308576".equals(Utility.terminalId))  {
                    // these merchants use the S-Pay terms
                    result.put("url", Utility.serverUrl + ":60010/1/configuration/1/sPayZalbenixAgreeJson.do?mchtNo=" + Utility.terminalId);
                } else {
                    result.put("url", Utility.serverUrl + ":60010/1/configuration/1/zalbenixAgreeJson.do?mchtNo=" + Utility.terminalId);
                }
                callback.onResult(6002, 0, result.toString());
            } catch (Exception ex) {
                callback.onResult(6002, -1, y_2.h("CE", "CBAPP_00008", "이즈 약관 조회 실패 하였습니다."));
            }
        }
    }

    public void getAuthorizationUrl(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                JSONObject o = new JSONObject();
                StringBuilder sb = new StringBuilder();
                sb.append("https://mob.transit-pay.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2");
                sb.append("&celno=");
                String phone = "";
                try {
                    TelephonyManager telephoneNumber = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE));
                    phone = telephoneNumber.getLine1Number();
                    if (phone != null) {
                        // turn an international +82 number into a local one
                        int isNumeric = phone.indexOf("+82");
                        if (isNumeric > -1) {
                            // For example, "+821012345678" gives indexOf 0, and "0" + "1012345678"
                            // yields "01012345678". The match is found anywhere in the string, not
                            // only at the start.
                            phone = "0" + phone.substring(isNumeric + 3);
                        }
                    } else {
                        // Keeps a null line number from being appended as the text "null".
                        phone = "";
                    }
                } catch (Exception e) {
                }
                sb.append(phone);
                sb.append("&celnoCmprTgt=1");
                o.put("url", sb.toString());
                callback.onResult(8020, 0, o.toString());
            } catch (Exception ex) {
                callback.onResult(8020, -1, y_2.h("CE", "CBAPP_99045", "본인인증 URL호출 실패"));
            }
        }
    }

    public void getBCCardPaymentUrl(String phoneNumber, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                JSONObject bcInfo = chargeService.fetchServerData(phoneNumber);
                bcInfo.put("url", Utility.serverUrl.concat(":60009/charg/bcPayBoocCtfctReq.do"));
                // Every one of these four keys must be in the server data; getString throws on a
                // missing key, and the generic catch then reports 3083 with -1. Note that rqstDtti
                // is sent under the name ctfctRqstDtti.
                bcInfo.put("params", "cshbCrdno=" + bcInfo.getString("cshbCrdno")
                        + "&ctfctRqstDtti=" + bcInfo.getString("rqstDtti")
                        + "&merNoVal=" + bcInfo.getString("merNoVal")
                        + "&appIdauTno=" + bcInfo.getString("appIdauTno"));
                callback.onResult(3083, 0, bcInfo.toString());
            } catch (NetworkException ex) {
                callback.onResult(1300, -1, ex.getErrorMessage());
            } catch (ZalbenixException ex) {
                callback.onResult(3083, -1, ex.getErrorMessage());
            } catch (Exception e) {
                callback.onResult(3083, -1, y_2.h("CE", "CBAPP_010113", "BC 결제 요청 실패 하였습니다."));
            }
        }
    }

    public void getChargeSettingInfo(String phoneNumber, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(3085, 0, chargeService.getCardStatus(phoneNumber).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(3085, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(3085, -1, y_2.h("CE", "CBAPP_010101", "충전등록정보조회 실패하였습니다."));
            }
        }
    }

    public void getMonthlyUseList2(String year, String month, String page, String count2, String lastKey, String currTime, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(7002, 0, chargeService.fetchUsageHistory(year, month, page, count2, lastKey, currTime).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(7002, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(7002, -1, y_2.h("CE", "CBAPP_99002", "월별 사용 내역 조회 실패 하였습니다."));
            }
        }
    }

    public void getFeeInfo(int depositAmount, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // reqData keeps the last fee list that was fetched successfully; if buildFeeList
                // throws, the assignment never happens and the previous value stays.
                callback.onResult(1400, 0, reqData = chargeService.buildFeeList(depositAmount, Utility.terminalId, Utility.cardNumber));
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(1400, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(1400, -1, y_2.h("CE", "CBAPP_99026", "수수료 조회 실패 하였습니다."));
            }
        }
    }

    public void getAmountLimit(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(3066, 0, chargeService.getChargeLimit().toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(3066, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(3066, -1, y_2.h("CE", "CBAPP_010605", "충전한도금액 조회 실패 하였습니다."));
            }
        }
    }

    public void getNfilterKey(ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(1411, 0, chargeService.fetchRsaKey());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(1411, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(1411, -1, y_2.h("CE", "CBAPP_00005", "RsaKey 조회 실패 하였습니다."));
            }
        }
    }

    public void getGiftBoxByType(String giftType, String subCategory, String subCategoryDetail, ZalbeNixListener callback) {
        String str = subCategory;
        String str2 = subCategoryDetail;
        if (isTransactorReady()) {
            try {
                // Type "A" ignores both subcategory arguments and passes "9" as the last argument;
                // every other type passes the subcategories through with an empty last argument.
                if ("A".equals(giftType)) {
                    callback.onResult(5900, 0, chargeService.searchGiftBox(giftType, "", "", "9").toString());
                } else {
                    callback.onResult(5900, 0, chargeService.searchGiftBox(giftType, str, str2, "").toString());
                }
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(5900, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(5900, -1, y_2.h("CE", "CBAPP_02001", "선물 리스트 조회 실패 하였습니다."));
            }
        }
    }

    /**
     * Returns -999 when ci is not this card's number and -1 when anything throws, including a null
     * ci; otherwise it returns the current balance.
     */
    public int getZalbenixBalance(String ci) {
        int balanceAmount = -1;
        try {
            if (ci.equals(chargeService.getCardNo())) {
                balanceAmount = chargeService.currentBalance();
            } else {
                balanceAmount = -999;
            }
        } catch (Exception e) {
        }
        return balanceAmount;
    }

    public void clearNtSam(String numericString, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                // On success the callback receives an empty string as the payload.
                chargeService.changeState(numericString);
                callback.onResult(2007, 0, "");
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(2007, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(2007, -1, y_2.h("CE", "CBAPP_98026", "미완료거래 상태 변경 실패."));
            }
        }
    }

    public void updateIncompleteStatus(String ci, String state) {
        // Results go to the listener field, so it must be set before this call.
        updateIncompleteStatus(ci, state, listener);
    }

    /**
     * There is no callback parameter; the outcome goes to the listener field, and the success
     * message is fixed text.
     */
    public void updateDexpTest() {
        if (isTransactorReady()) {
            try {
                chargeService.changeCardValidity();
                listener.onResult(6628, 0, "만기일 변경 성공");
            } catch (NetworkException e) {
                listener.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                listener.onResult(6628, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                listener.onResult(6628, -1, y_2.h("CE", "CBAPP_04002", "카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
            }
        }
    }

    /**
     * This is not gated by isTransactorReady(), and the listener field receives the card settings
     * JSON as the success payload, not a result of the update.
     */
    public void updateUserInfoLookup(String m) {
        try {
            // The new number is taken from ZalbenixClient's phoneNumber for this context, not from
            // a parameter.
            chargeService.updateCellphoneNumber(m, ZalbenixClient.getInstance(context).phoneNumber);
            listener.onResult(6012, 0, chargeService.getCardSettingsJson(Utility.terminalId));
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            listener.onResult(6012, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            listener.onResult(6012, -1, y_2.h("CE", "CBAPP_04014", "회원 정보 변경 실패 하였습니다."));
        }
    }

    /**
     * Success is never reported to the callback here; it only hears about failures, and the card
     * number goes on to setPlateMainCardRegDel along with hintKey.
     */
    public void getPlateCardInfoForMainCardReg(String hintKey, ZalbeNixListener callback) {
        try {
            // The card info is turned into a string and parsed again, giving a separate JSONObject
            // to read from.
            JSONObject cardInfo = new JSONObject(chargeService.getCardInfo3().toString());
            // optString yields "" when the "카드번호" key is absent, so setPlateMainCardRegDel can
            // receive an empty card number.
            String cardNo = cardInfo.optString("카드번호");
            setPlateMainCardRegDel(cardNo, hintKey);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10013, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10013, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getPlateRecentUsingList(ZalbeNixListener callback) {
        // A null first argument selects the overload's default.
        getPlateRecentUsingList(null, callback);
    }

    public void getPlateCardNumber(ZalbeNixListener callback) {
        // Like the other plate methods without a check, this runs whether or not
        // isTransactorReady() holds, so the callback always receives exactly one result.
        try {
            callback.onResult(10020, 0, chargeService.getCardNo());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10020, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10020, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateCiProvisionReg(String providerId, String CPID, String receiver, String phoneNumber, String CI, String transactionId, ZalbeNixListener callback) {
        try {
            callback.onResult(10004, 0, chargeService.updateMarketingAgreement(providerId, CPID, receiver, phoneNumber, CI, transactionId, Utility.terminalId));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10004, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10004, -1, y_2.h("CBAPP_04009", "CBAPP_99001", "약관 동의 등록 실패 하였습니다."));
        }
    }

    public void getPlateCheckDeductionIsReg(String channel, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(6005, 0, chargeService.queryDeductionStatus(channel).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(6005, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(6005, -1, y_2.h("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다."));
            }
        }
    }

    public void getPlateProvisionCheck(String DOV, String channel, String yearMonth, ZalbeNixListener callback) {
        try {
            callback.onResult(10006, 0, chargeService.fetchPaymentInfo(DOV, channel, yearMonth));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10006, -1, e2.getErrorMessage());
        } catch (Exception e) {
            // A generic failure is reported with -989 rather than -1, so callers can tell it apart
            // from a ZalbenixException failure.
            callback.onResult(10006, -989, y_2.h("CE", "CBAPP_00046", "미동의 선택약관 조회 실패하였습니다."));
        }
    }

    public void getPlateSuggestionCard(ZalbeNixListener callback) {
        try {
            callback.onResult(10015, 0, chargeService.queryCardList());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10015, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10015, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getIncompleteCharge(String cardNumber, ZalbeNixListener callback) {
        try {
            callback.onResult(6028, 0, chargeService.queryCardInfo(cardNumber));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(6028, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(6028, -1, y_2.h("CE", "CBAPP_990804", "미완료 거래 내역 조회 실패하였습니다."));
        }
    }

    public void getPlateProvSelecReg(String CI, String channel, String currTime, String channelCode, String name, ZalbeNixListener callback) {
        try {
            callback.onResult(9500, 0, chargeService.updateMarketingConsent(CI, channel, currTime, channelCode, name));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(9500, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(9500, -1, y_2.h("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다."));
        }
    }

    public void getPlateVtCino(ZalbeNixListener callback) {
        try {
            callback.onResult(10030, 0, chargeService.queryServiceInfo());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10030, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10030, -1, y_2.h("CE", "CBAPP_99100", "가상 CI NO 생성 실패"));
        }
    }

    public void getPlateUserInfoLookup(ZalbeNixListener callback) {
        // The card number and phone number come from values saved under context, so context must
        // be set first.
        getUserInfoLookup(Utility.getSavedCardNumber(context), Utility.getPhoneNumber(context), callback);
    }

    public void getPlateCardExInfo(String ci) {
        // Reports to the listener field.
        getPlateCardExInfo(ci, listener);
    }

    public void getPlateFeeInfo(ZalbeNixListener callback) {
        // An empty first argument selects the overload's default.
        getPlateFeeInfo("", callback);
    }

    public void getPlateProvisionReg(String ci, String subCard, String birthday, ZalbeNixListener callback) {
        // The four extra arguments are passed as empty strings.
        getPlateProvisionReg(ci, subCard, birthday, "", "", "", "", callback);
    }

    public void getPlateMainCardList(ZalbeNixListener callback) {
        try {
            callback.onResult(10014, 0, chargeService.getCardInfo().toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10014, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10014, -1, y_2.h("CE", "CBAPP_98001", "카드 정보 확인 실패 하였습니다."));
        }
    }

    public void getPlateChargeHistList(ZalbeNixListener callback) {
        try {
            // The parsed card number is discarded, but a failing card lookup still throws here, so
            // the history request only runs after card info succeeds.
            new JSONObject(chargeService.getCardInfo3().toString()).optString("카드번호");
            // The date range and paging arguments are fixed and do not depend on any input.
            callback.onResult(10017, 0, chargeService.getTransactionHistory("20210928", "20211027", "3", "3", false));
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10017, -1, e2.getErrorMessage());
        } catch (Exception ex) {
            callback.onResult(10017, -1, y_2.h("CE", "CBAPP_99004", "최근 교통 내역 데이터 확인 실패 하였습니다."));
        }
    }

    public void getPlateGiftBoxByType(String type, String category, String categoryDetail, String pageSize, String pageIndex, String sortKey, String searchKey, String sortOrder, ZalbeNixListener callback) {
        if (isTransactorReady()) {
            try {
                callback.onResult(5900, 0, chargeService.getGiftBoxList(type, category, categoryDetail, pageSize, pageIndex, sortKey, searchKey, sortOrder).toString());
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getErrorMessage());
            } catch (ZalbenixException e2) {
                callback.onResult(5900, -1, e2.getErrorMessage());
            } catch (Exception ex) {
                callback.onResult(5900, -1, y_2.h("CE", "CBAPP_02001", "선물 리스트 조회 실패 하였습니다."));
            }
        }
    }

    public void getICTransportData(String param1, String param2, String page, ZalbeNixListener callback) {
        try {
            // When d() differs from "0000000000", d() and g() are rethrown as a ZalbenixException,
            // so the callback gets 10025 with -1 and that exception's message instead of a
            // success.
            f transportInfoOutput = new f(chargeService.inquireMonthlyRecords(param1, param2, page));
            if (!transportInfoOutput.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", transportInfoOutput.d(), transportInfoOutput.g());
            }
            // e() must parse as a JSON array; if it doesn't, the generic catch reports 10025 with
            // -1 and the fixed IC history message.
            callback.onResult(10025, 0, new JSONArray(transportInfoOutput.e()).toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getErrorMessage());
        } catch (ZalbenixException e2) {
            callback.onResult(10025, -1, e2.getErrorMessage());
        } catch (Exception e) {
            callback.onResult(10025, -1, y_2.h("CE", "CBAPP_99051", "이즈충전소 IC거래 내역 조회 실패"));
        }
    }

}
