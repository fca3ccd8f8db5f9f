/*
 * Reformats a fee-info server response into a per-merchant JSON list with computed fees, and runs
 * two prepaid top-up flows against the card purse: credit card and easy payment. Both charge flows
 * follow the same order. They load and check purse info, run the black-box allowance check and
 * read the card balance from loadUnloadData. They then request approval, write the value with
 * loadValue, settle the new balance, set step to 2 and send a final charge request. The flows
 * share purseInfo, loadUnloadData, remains and step, so calls on one instance depend on one
 * another, and failures after the allowance check call releaseChip before throwing.
 */
package app.charge;

import android.text.TextUtils;

import androidx.work.impl.model.f;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.android.gms.common.api.internal.y_2;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 잔액 충전 관련 비즈니스 서비스
 */

public final class ChargeService {
    /**
     * Read here only to add to error messages, beside purseInfo.statusCode or
     * loadUnloadData.reservedL, so each thrown message carries both codes.
     */
    public long resultCode;

    public final ZalbenixClient apiClient;
    public final ZalbeNixListener listener;
    /**
     * Only element 0 is read here. It is sent as trBfBam in the easy-payment registration packet.
     */
    public final int[] remains = new int[3];

    public final SimpleDateFormat dateFormat;	// 일자 형식

    /**
     * Both charge flows set this to 2 once the post-load balance is settled and before the final
     * request is built. A value of 2 therefore means loadValue already returned true.
     */
    public int step;	// 충전절차 단계

    /**
     * Supplies cardNo for the easy-payment packet, and statusCode for the error thrown when
     * hasPurseInfo fails after loadPurseInfo.
     */
    public final PurseInfoData purseInfo;		// 이즈 카드의 개인화 정보 데이터
    /**
     * Its balEp is parsed as a hexadecimal balance before approval and again after loadValue, so
     * the second read must come after loadValue. reservedL is only placed into error messages.
     */
    public final LoadUnloadData loadUnloadData;  // 잔액 정보 응답 데이터


    // get fee info
    public final String getFeeInfoJson (int amount, String svrIP, String mchtNo) throws ZalbenixException, JSONException {
        // The raw response is fetched first and everything below only reformats it. The amount
        // argument is used solely to compute fee and payment figures.
        String response = getFeeInfo (svrIP, mchtNo);

        // 수수료 정보 JSON 처리
        JSONArray JSONfeeInfoNewList = new JSONArray ();
        f response_data = new f (response);
        // Only a response matching this value is processed; any other raises a SERVER
        // ZalbenixException, so callers never get a partial list. A matching response with no kept
        // entries returns "[]".
        if (response_data.d ().equals ("0000000000")) {

            JSONArray JsonNweList = new JSONArray (response_data.e ());
            // Each element is re-parsed from its string form into a fresh JSONObject, and a new
            // output object is built for every element that passes the filter below.
            for (int i = 0; i < JsonNweList.length (); i++) {
                JSONObject JSONObject1 = new JSONObject ();
                JSONObject JSONOSaveInfo1 = new JSONObject (String.valueOf (JsonNweList.get (i)));
                // Elements whose feeOcDvCd is not "4102" are skipped entirely and add nothing to
                // the output.
                if ("4102".equals (JSONOSaveInfo1.getString ("feeOcDvCd"))) {
                    JSONObject1.put ("가맹점코드",y_2.k(JSONOSaveInfo1,"mchtNm", JSONObject1,"가맹점명","mchtNo"));
                    JSONObject1.put ("후불형가맹점코드",y_2.k(JSONOSaveInfo1,"chcrdMchtNo", JSONObject1,"체크가맹점코드","dpmMchtNo"));
                    JSONObject1.put ("결제수단코드",y_2.k(JSONOSaveInfo1,"cdcoKeyVl", JSONObject1,"카드사키값","mobSttMeanCd"));
                    JSONObject1.put ("선불형수수료",y_2.k(JSONOSaveInfo1,"genlSttUseYn", JSONObject1,"선불지원여부","genlFeeInf"));
                    String feeInf = JSONOSaveInfo1.getString ("genlFeeInf");
                    // A calculation type of "A" or "C" means the rate is applied to amount (type
                    // "1"); any other type stores feeInf unchanged (type "0"). The same split
                    // repeats below for the check-card, auto-charge and post-pay fees. An empty
                    // rate writes only the type and no amounts.
                    if ("A".equals (JSONOSaveInfo1.getString ("genlFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("genlFeeCalTypCd"))) {
                        JSONObject1.put ("선불형수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            // The cast truncates. With amount 10000 and feeInf "2", the fee is 200
                            // and the payment "10200". With amount 9999, 199.98 is stored as 199
                            // and the payment as "10198". A non-numeric rate makes Double.valueOf
                            // throw NumberFormatException, which ends the whole call.
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("선불형수수료금액", String.valueOf (fee));
                            JSONObject1.put ("선불형결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("선불형수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("선불형수수료금액", feeInf);
                            JSONObject1.put ("선불형결제금액", amount + feeInf);
                        }
                    }

                    feeInf = y_2.k(JSONOSaveInfo1,"chcrdFeeInf", JSONObject1,"선불형체크수수료","chcrdFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("chcrdFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("chcrdFeeCalTypCd"))) {
                        JSONObject1.put ("선불형체크수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("선불형체크수수료금액", String.valueOf (fee));
                            JSONObject1.put ("선불형체크결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("선불형체크수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("선불형체크수수료금액", feeInf);
                            JSONObject1.put ("선불형체크결제금액", amount + feeInf);
                        }
                    }
                    JSONObject1.put ("자동충전가맹점코드", y_2.k(JSONOSaveInfo1,"autoSttUseYn", JSONObject1,"자동충전지원여부","autoMchtNo"));
                    feeInf = y_2.k(JSONOSaveInfo1,"autoFeeInf", JSONObject1,"자동충전수수료","autoFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("autoFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("autoFeeCalTypCd"))) {
                        JSONObject1.put ("자동충전수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("자동충전수수료금액", String.valueOf (fee));
                            JSONObject1.put ("자동충전결제금액", amount + fee + "");
                        }
                    } else {
                        JSONObject1.put ("자동충전수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("자동충전수수료금액", feeInf);
                            JSONObject1.put ("자동충전결제금액", amount + feeInf);
                        }
                    }

                    JSONObject1.put ("후불형수수료",y_2.k(JSONOSaveInfo1,"dpmSttUseYn", JSONObject1,"후불형지원여부","dpmFeeInf"));

                    // Post-pay reads dpmFeeInf directly. Unlike the three prepaid blocks, it
                    // writes only a fee amount, never a payment amount, and the limit is copied
                    // from dpmLimitAmt.
                    feeInf = JSONOSaveInfo1.getString ("dpmFeeInf");
                    if ("A".equals (JSONOSaveInfo1.getString ("dpmFeeCalTypCd")) || "C".equals (JSONOSaveInfo1.getString ("dpmFeeCalTypCd"))) {
                        JSONObject1.put ("후불형수수료타입", "1");
                        if (!TextUtils.isEmpty (feeInf)) {
                            int fee = (int) (amount * (Double.valueOf (feeInf) / 100));
                            JSONObject1.put ("후불수수료금액", String.valueOf (fee));
                        }
                    } else {
                        JSONObject1.put ("후불형수수료타입", "0");
                        if (!TextUtils.isEmpty (feeInf)) {
                            JSONObject1.put ("후불수수료금액", feeInf);
                        }
                    }
                    JSONObject1.put ("후불형한도금액", JSONOSaveInfo1.getString ("dpmLimitAmt"));

                    String imgUrl = JSONOSaveInfo1.getString ("imgApnFileMngNo");
                    // The image entry is written only when imgApnFileMngNo is non-empty. Its
                    // address joins Utility.serverUrl, a fixed port and path, and that number.
                    if (!TextUtils.isEmpty (imgUrl)) {
                        JSONObject1.put ("이미지", Utility.serverUrl + ":60010/evntDownloadFile.do?requestedFile=" + JSONOSaveInfo1.getString ("imgApnFileMngNo"));
                    }

                    // ppmSttTypCd falls back to "1" both when the key is absent and when its value
                    // is an empty string.
                    if (JSONOSaveInfo1.has ("ppmSttTypCd")) {
                        JSONObject1.put ("선불결제유형코드", "".equals (JSONOSaveInfo1.getString ("ppmSttTypCd")) ? "1" : JSONOSaveInfo1.getString ("ppmSttTypCd"));
                    } else {
                        JSONObject1.put ("선불결제유형코드", "1");
                    }

                    // 부가가맹점 포함시 수수료 정보 정리
                    if (JSONOSaveInfo1.has ("adnMchtIncsYn")) {
                        if ("Y".equals (JSONOSaveInfo1.getString ("adnMchtIncsYn"))) {
                            // Any exception while building the additional-merchant list is printed
                            // and swallowed. The main entry is still added with its inclusion
                            // flag, but possibly without 부가가맹점리스트.
                            try {
                                JSONArray JSONADNArray = new JSONArray ();
                                JSONObject JSONObject1_ADN = null;
                                JSONArray JSONfeeInfoNewList_ADN = new JSONArray (JSONOSaveInfo1.getString ("adnPpmMchtList"));
                                for (int j = 0; j < JSONfeeInfoNewList_ADN.length (); j++) {
                                    JSONObject JSONOSaveInfo1_ADN = JSONfeeInfoNewList_ADN.getJSONObject (j);

                                    JSONObject1_ADN = new JSONObject ();

                                    JSONObject1_ADN.put ("가맹점명", JSONOSaveInfo1_ADN.getString ("mchtNm"));
                                    JSONObject1_ADN.put ("가맹점코드", JSONOSaveInfo1_ADN.getString ("mchtNo"));
                                    JSONObject1_ADN.put ("카드사키값", JSONOSaveInfo1_ADN.getString ("cdcoKeyVl"));
                                    JSONObject1_ADN.put ("선불결제유형코드", JSONOSaveInfo1_ADN.getString ("ppmSttTypCd"));
                                    JSONObject1_ADN.put ("선불형수수료", JSONOSaveInfo1_ADN.getString ("feeInf"));
                                    // Additional merchants get the same "A"/"C" type rule but no
                                    // computed amounts. Their check-card fields are added only
                                    // when chcrdMchtNo is present.
                                    if ("A".equals (JSONOSaveInfo1_ADN.getString ("feeCalTypCd")) || "C".equals (JSONOSaveInfo1_ADN.getString ("feeCalTypCd"))) {
                                        JSONObject1_ADN.put ("선불형수수료타입", "1");
                                    } else {
                                        JSONObject1_ADN.put ("선불형수수료타입", "0");
                                    }
                                    if (JSONOSaveInfo1_ADN.has ("chcrdMchtNo")) {
                                        JSONObject1_ADN.put ("체크가맹점코드", JSONOSaveInfo1_ADN.getString ("chcrdMchtNo"));
                                        JSONObject1_ADN.put ("선불형체크수수료", JSONOSaveInfo1_ADN.getString ("chcrdFeeInf"));

                                        if ("A".equals (JSONOSaveInfo1_ADN.getString ("chcrdFeeCalTypCd")) || "C".equals (JSONOSaveInfo1_ADN.getString ("chcrdFeeCalTypCd"))) {
                                            JSONObject1_ADN.put ("선불형체크수수료타입", "1");
                                        } else {
                                            JSONObject1_ADN.put ("선불형체크수수료타입", "0");
                                        }
                                    }
                                    JSONADNArray.put (JSONObject1_ADN);
                                }
                                JSONObject1.put ("부가가맹점리스트", JSONADNArray);
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                        }
                        // The flag is copied as received whatever its value, and a missing key
                        // becomes "N". The sub-list itself is only built for "Y".
                        JSONObject1.put ("부가가맹점포함여부", JSONOSaveInfo1.getString ("adnMchtIncsYn"));
                    } else {
                        JSONObject1.put ("부가가맹점포함여부", "N");
                    }

                    Utility.logDebugTag ("HGD",JSONObject1.toString ());
                    JSONfeeInfoNewList.put (JSONObject1);
                }
            }

        }else{
            throw new ZalbenixException("SERVER", response_data.d(), response_data.g());
        }

        return JSONfeeInfoNewList.toString () ;
    }

	/* charge function */
	
	// charge credit card
	public final int chargeCreditCard(String useFor, String port, String stcoKeyVal, String mchtNo_Charge, String etrChnlMchtNo) throws ZalbenixException, JSONException {
		// Purse info must be loaded before anything else. If hasPurseInfo then fails, the method
		// throws before the allowance check, and releaseChip is not called.
		loadPurseInfo();
		if (!hasPurseInfo()) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+ resultCode +":"+purseInfo.statusCode+")");
		}

		// Get Time
		dateFormat.format(Long.valueOf(System.currentTimeMillis()));

		// Get amount
		int amount = Integer.parseInt (useFor); 	//충전액
		// useFor is the charge amount and port the fee, both parsed as decimal ints. A non-numeric
		// string throws NumberFormatException before any chip or server call. The settle amount
		// sent later is their sum.
		int stcoTrf = Integer.parseInt (port); 		//수수료

		// 검증 (black-box)
		if( !isChargeAllowed(amount) ) {
            // A failed allowance check releases the chip before throwing, as do the later approval
            // and loadValue failures.
            releaseChip();
            throw new ZalbenixException("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")");
		}

		/**
		 * 승인전문 요청
		 */
		// 검증용 카드 잔액
		int cardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);

		//charge 전 카드 잔액과 charge금액을 더한다.
		int totalEndData = cardEpData + amount;	// 충전후 카드 잔액

		// Send Authorization Signal
		String stepData = requestApproval(amount, stcoTrf, amount+stcoTrf, cardEpData, totalEndData, stcoKeyVal, mchtNo_Charge, etrChnlMchtNo, "", "N", "");
		// Approval gets the amount, the fee, their sum, the decoded card balance and the expected
		// end balance. For example, balEp "00002710" decodes to 10000, so charging 5000 expects
		// 15000.
		f result = new f(stepData);
		// Any other result releases the chip and throws before loadValue, so the card is only
		// written after an approval response that passes this check.
		if( !result.d().equals( "0000000000" ) ) {
			releaseChip();
			throw new ZalbenixException("SERVER", result.d(), result.g());
		}

		// The four values read next from this payload feed both loadValue and the final charge
		// request, so none of them can be dropped.
		JSONObject jsonResultData = new JSONObject(result.e());
		// Authorization Number
		String samId2 = jsonResultData.getString( "samId2" );
		String cntrLsamCrdSeq2 = jsonResultData.getString( "cntrLsamCrdSeq2" );
		String trApvlStgCd2 = jsonResultData.getString( "trApvlStgCd2" );
		String str_samSeq2 = jsonResultData.getString( "samSeq2" );

		// trDtti (거래일시)
		String strInqrDtti = jsonResultData.getString( "rsltRcvDtti2" );
		Utility.logDebug("[KCS] (setChargePaymentCreditCardPartners) 선불 카드충전 trDtti (거래일시) : "+strInqrDtti);

		/**
		 * charge service process
		 */
		boolean isLoadValue = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2);

		// A false result from loadValue releases the chip and throws the same CBAPP_01022 code
		// used for the allowance failure.
		if (!isLoadValue) {
			releaseChip();
			throw new ZalbenixException("CE", "CBAPP_01022", "미확인 거래 복구충전 진행 실패 하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")");
		}

		// loadUnloadData is read again after loadValue. With 10000 before and 5000 charged, a read
		// of 15000 is accepted at once.
		int realCardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);	// 충전 요청 후 카드 잔액
		boolean isBalanceCorrect = false;
		int balance;	// 충전 후 잔액

		// On a mismatch the balance is read again through getBalanceByUsim, and a non-negative
		// value equal to the expected total is accepted. Otherwise the post-load card value is
		// kept as the balance but left unconfirmed.
		if( realCardEpData == totalEndData ) {
			// 충전을 요청한 잔액과 충전 후 카드 잔액이 같으면 충전은 성공/정상
			balance = realCardEpData;
			isBalanceCorrect = true;
		}
		else {
			// 실제 이즈 카드 잔액을 얻는다.
			int usimBalance = getBalanceByUsim();	// 충전 후 이즈카드 실제 잔액 얻는다.

			// 카드에서 읽어 들인 잔액과 승인전문 수신 잔액이 같다
			if( usimBalance >= 0 && usimBalance == totalEndData ) {
				balance = usimBalance;				// 실제 잔액을 사용한다.
				isBalanceCorrect = true;
			}
			else {
				balance = realCardEpData;	// 충전 후 잔액
			}
		}
		// 충전 처리 완료 단계 변경
		step = 2;

		final String mmr_ear_splc_tr_cl = "";	//적립구분코드
		// The final request is built even when the balance is unconfirmed. It carries the
		// pre-charge and settled balances plus the approval values, with
		// Utility.entryChannelMerchantNo in the channel slot and etrChnlMchtNo last.
		String sendData = buildChargeRequest(amount, stcoTrf, amount+stcoTrf, stcoKeyVal, mchtNo_Charge, Utility.entryChannelMerchantNo, cardEpData, balance, samId2, cntrLsamCrdSeq2, trApvlStgCd2, str_samSeq2, mmr_ear_splc_tr_cl, etrChnlMchtNo);

		f respData = new f(sendData);
		// A failed final response is tolerated when the balance was confirmed; the method throws
		// only when both disagree. This path does not call releaseChip.
		if( !respData.d().equals( "0000000000" ) && !isBalanceCorrect ) {
			throw new ZalbenixException("SERVER", respData.d(), respData.g());
		}

		// 정상적으로 충전 처리 완료
		return balance;
	}

	// charge easy card	간편결제 충전 요청
	public final String chargeEasyCard(int amount, int feeAmt, int settleAmt, String mobSttMeanCd, String mchtNo_Charge, String stcoKeyVl, String etrChnlMchtNo) throws ZalbenixException, NetworkException, JSONException {
        // Returned unchanged only after the success branch fills it with a JSON object whose 잔액
        // key holds the settled balance as a string.
        String ret = "";
		String chargMobTrNo ="";

        Utility.logDebugTag( "HGD","[LYH] setChargeEasyPaymentCreditCard() 신용카드 간편결제 충전요청");
        // 검증전 카드 잔액
        int cardEpData = 0;
        try {
            loadPurseInfo();
            if (!hasPurseInfo()) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+ resultCode +":"+purseInfo.statusCode+")");
            }

            // Get Time
            String currentTime = dateFormat.format( Long.valueOf(System.currentTimeMillis()) ); //거래신청일시

            //--- Message send and receive --- //
            Hashtable<String, String> packet = new Hashtable<String, String>();
            // The registration packet needs purseInfo.cardNo, so loadPurseInfo must have
            // succeeded. trBfBam comes from remains[0], not loadUnloadData, and the fee and settle
            // amounts are sent as given, not recomputed.
            packet.put("cshbCrdno" , purseInfo.cardNo);							// 캐시비카드번호
            packet.put("trRqstDtti" , currentTime);							// 거래신청일시
            packet.put("chargRqstAmt" , String.valueOf (amount));		// 충전요청금액
            packet.put("chargFeeAmt" , String.valueOf (feeAmt));	// 수수료금액
            packet.put("chargSttAmt" , String.valueOf (settleAmt));       	// 충전결제금액
            packet.put("trBfBam" , String.valueOf (remains[0]));    	//거래직전부분잔액

            packet.put("mobChargTrKndCd" , "01");						// 이동통신충전거래종류코드 01: 간편결제
            packet.put("mobSttMeanCd" , mobSttMeanCd);					// 이동통신결제수단코드
            packet.put("mchtNo" , mchtNo_Charge);						// 가맹점번호
            packet.put("stcoKeyVl" , stcoKeyVl);	        			// 매체KEY값
            packet.put("chargPswd" , "");					            // 패스워드
            packet.put("mobCtfctMeanDvCd" , "0");						// 이동통신결제인증수단구분코드
            packet.put("etrChnlMchtNo" , etrChnlMchtNo);					// 입력채널가맹점번호
            packet.put("kypdEncYn" , "N");								// 키패드암호화여부
            packet.put("stcoNm" , "");									// 매체명
            String strTr = "inf-mb-01-0201";
            // Posted through apiClient. The chargMobTrNo returned is then passed to approval, to
            // the final request and to cancellation.
            String temp = apiClient.postParams(strTr, packet);

            //--- 응답 데이터 처리 --- //
            f result = new f(temp);
            // Any other result throws with the parsed response as the first argument, before the
            // allowance check, and releaseChip is not called on this path.
            if( result.d( ).equals( "0000000000" ) ) {
                JSONObject jsonResultData = new JSONObject(result.e());
                chargMobTrNo = jsonResultData.getString( "chargMobTrNo" ); //이동통신충전거래번호
            }else{
                throw new ZalbenixException( result, result.d( ),  result.g( ));
            }

            // 검증 (black-box)
			if( !isChargeAllowed(amount) ) {
                releaseChip( );
                throw new ZalbenixException( "CE", "CBAPP_01029",  "신용카드 결제요청에 실패하였습니다."+"("+ resultCode +":"+loadUnloadData.reservedL+")" );
            }

            /**
             * 승인전문 요청
             */
            // 검증용 카드 잔액
			cardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);

            // The expected end balance ignores the fee. With 20000 on the card, amount 10000, fee
            // 300 and settle 10300, the target is 30000.
            int totalEndData = cardEpData + amount;

            // Send Authorization Signal
            String stepData = requestApproval(amount, feeAmt, settleAmt, cardEpData, totalEndData, mobSttMeanCd, mchtNo_Charge, chargMobTrNo, "0", "N", "");
            f result_app = new f(stepData);
            if( result_app.d().equals( "0000000000" ) ) {
                JSONObject jsonResultData_app = new JSONObject(result_app.e());
                // Authorization Number
                String samId2 = jsonResultData_app.getString( "samId2" );
                String cntrLsamCrdSeq2 = jsonResultData_app.getString( "cntrLsamCrdSeq2" );
                String trApvlStgCd2 = jsonResultData_app.getString( "trApvlStgCd2" );
                String str_samSeq2 = jsonResultData_app.getString( "samSeq2" );

                // trDtti (거래일시)
                String strInqrDtti = jsonResultData_app.getString( "rsltRcvDtti2" );
                Utility.logDebug( "[KCS] 카드충전(간편) trDtti (거래일시) : "+strInqrDtti);

                /**
                 * charge service process
                 */
                boolean isLoadValue = loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2);

                // Balance settling mirrors the credit-card flow. An exact match on the re-read
                // balEp is accepted first, then a non-negative getBalanceByUsim match, and
                // otherwise the re-read value is kept unconfirmed.
                if (isLoadValue) {
                    int realCardEpData = Integer.parseInt(this.loadUnloadData.balEp, 16);	// 충전 요청 후 카드 잔액

                    boolean isBalanceCorrect = false;
                    int balance;	// 충전 후 잔액

                    if( realCardEpData == totalEndData ) {
                        // 충전을 요청한 잔액과 충전 후 카드 잔액이 같으면 충전은 성공/정상
                        balance = realCardEpData;
                        isBalanceCorrect = true;
                    }
                    else {
                        // 실제 이즈 카드 잔액을 얻는다.
                        int usimBalance = getBalanceByUsim();	// 충전 후 이즈카드 실제 잔액 얻는다.

                        // 카드에서 읽어 들인 잔액과 승인전문 수신 잔액이 같다
                        if( usimBalance >= 0 && usimBalance == totalEndData ) {
                            balance = usimBalance;				// 실제 잔액을 사용한다.
                            isBalanceCorrect = true;
                        }
                        else {
                            balance = realCardEpData;	// 충전 후 잔액
                        }
                    }

                    // 충전 처리 완료 단계 변경
                    step = 2;

					final String mmr_ear_splc_tr_cl = "0";	//적립구분코드

					// The argument order differs from the credit-card call. etrChnlMchtNo fills
					// the channel slot that Utility.entryChannelMerchantNo fills there, and
					// chargMobTrNo goes last.
					String sendData = buildChargeRequest(amount, feeAmt, settleAmt, mobSttMeanCd, mchtNo_Charge, etrChnlMchtNo, cardEpData, balance, samId2, cntrLsamCrdSeq2, trApvlStgCd2, str_samSeq2, mmr_ear_splc_tr_cl, chargMobTrNo);
					f respData = new f(sendData);
					// A failed final response is ignored once the balance is confirmed; otherwise
					// it throws. No cancellation is sent on this path.
					if( !respData.d().equals( "0000000000" ) && !isBalanceCorrect ) {
                        throw new ZalbenixException( respData, respData.d(), respData.g() );
                    }

                    // 정상적으로 충전 처리 완료
                    JSONObject json = new JSONObject();
                    json.put("잔액",String.valueOf(balance));
                    ret = json.toString ();
                }
                else {
                    // When loadValue fails after approval, the chip is released and the registered
                    // payment is cancelled with settleAmt and chargMobTrNo before the error is
                    // thrown.
                    releaseChip();
                    cancelPendingCharge(settleAmt, mobSttMeanCd, mchtNo_Charge, chargMobTrNo);
				throw new ZalbenixException( "CE", "CBAPP_01029",  "신용카드 결제요청에 실패하였습니다." + "(" + resultCode + ":" +loadUnloadData.reservedL+ ")");
                }

            }
            else {
				// A rejected approval takes the same release-then-cancel path, and the thrown
				// exception carries the approval response.
				releaseChip( );
                cancelPendingCharge(settleAmt, mobSttMeanCd, mchtNo_Charge, chargMobTrNo);
				throw new ZalbenixException( result_app, result_app.d(), result_app.g() );
            }

		} catch (NetworkException e) {
			// Network and Zalbenix exceptions pass through unchanged, so callers see the original
			// codes.
			throw e;
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			// Anything else, such as JSONException or NumberFormatException, is printed and then
			// rethrown as the same object.
			e.printStackTrace();
			throw e;
		}
		return ret;
    }
}
