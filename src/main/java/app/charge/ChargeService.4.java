/*
 * Wraps one card's charge and lookup requests. Each method builds a Hashtable of request fields
 * stamped with a time from dateFormat, posts it through apiClient under a fixed interface code and
 * wraps the reply in f. It throws a ZalbenixException unless d() of that wrapper equals
 * "0000000000", and otherwise returns the JSON built from e(). Methods that touch the card first
 * pass through hasCardInfo or checkCardStatus. checkCardStatus fills balances, which
 * chargeWithCard and getTransactionHistory then read. chargeWithCard takes the longest path: a
 * server payment, an approval, a load onto the chip, then a final report, with a server cancel
 * when the chip step fails.
 */
package app.charge;

import android.content.Context;

import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
	/**
	 * Parsed with Integer.parseInt in getTransactionHistory when isApplet3 holds, so it must then
	 * hold a decimal integer or a NumberFormatException escapes.
	 */
	public String amountText;
	public Context context = null;
	public ChipManager chipManager = null;
	/**
	 * Filled in place by chipManager.getBalance inside checkCardStatus. Index 0 is later read as
	 * the pre-charge balance and sent as tcrdBam, so it is only current after checkCardStatus has
	 * run.
	 */
	public final int[] balances = new int[3];
	public final PurseInfoData purseInfo;
	public final LoadUnloadData loadUnloadData;
	public final PurchaseData purchaseData;
	/**
	 * Set to 2 by chargeWithCard just before the final report, after the chip load has succeeded.
	 */
	public int step;
	public final SimpleDateFormat dateFormat;
	/**
	 * In the shown code this value is only read, to build error message text.
	 */
	public long resultCode;
	public final String presetValue;
	public final ZalbenixClient apiClient;

	// 모바일 사용자 등록
	public final String registerUiccUser(String ciNo, String etrChnlMchtNo, String mobSttMeanCd) throws ZalbenixException, JSONException
	{
		// The context is captured once so that the preference writes and the client lookup below
		// all use the same instance.
		Context ctx = context;
		Hashtable hashtable = y_2.m("rqstDtti", y_2.j(dateFormat), "ciNo", ciNo);
		hashtable.put("etrChnlMchtNo", etrChnlMchtNo);
		hashtable.put("mobSttMeanCd", mobSttMeanCd);
		String respStr = apiClient.postParams("inf-mb-05-0503", hashtable);
		f resultBean = new f(respStr);
		// Any value other than "0000000000" stops the method before e() is parsed or any
		// preference is written.
		if (!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject jsonObject = new JSONObject(resultBean.e());
		// The flag is saved before the JSON fields are read. A reply lacking mobUsrUiccNo
		// therefore throws JSONException with the flag already stored.
		Utility.savePreference(ctx, "vtlsuCmptYn", "Y");
		String uiccNo = jsonObject.getString("mobUsrUiccNo");
		// The number is set on the instance returned by ZalbenixClient.getInstance(ctx) and also
		// persisted, so both the in-memory client and later launches see it.
		ZalbenixClient.getInstance(ctx).uiccNo = uiccNo;
		Utility.savePreference(ctx, "mobUsrUiccNo", uiccNo);
		Utility.savePreference(ctx, "cshbCrdno", jsonObject.getString("cshbCrdno"));
		return jsonObject.toString();
	}

	// 월별 내역 조회
	public final String queryMonthlyHistory(String cshbCrdno, String cshbDvCd, String inqYm)
	{
		// Unlike the other methods, this returns the raw reply string unchecked. Callers must
		// inspect the result themselves.
		String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("cshbCrdno", cshbCrdno);
		tempHash.put("trRqstDtti", strTrRqstDtti);
		tempHash.put("cshbDvCd", cshbDvCd);
		tempHash.put("inqYm", inqYm);
		return apiClient.postParams("inf-mb-05-0516", tempHash);
	}

	// 충전 거래 조회
	public final JSONObject queryChargeTransaction(String chargMobTrNo) throws ZalbenixException, JSONException
	{
		// The transaction query needs the card number from purseInfo, so it refuses to run when
		// hasCardInfo is false.
		if (!hasCardInfo())
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");

		String now = y_2.j(dateFormat);
		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("cshbCrdno", purseInfo.i);
		tempHash.put("rqstDtti", now);
		tempHash.put("chargMobTrNo", chargMobTrNo);
		String respStr = apiClient.postParams("inf-mb-01-0414", tempHash);
		f resultBean = new f(respStr);
		if (!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
		return new JSONObject(resultBean.e());
	}

	// 계좌이체 결제요청
	public final JSONObject requestAccountCharge(String strMobsttmeancd, int nChrgrqstamt, int nChrgfeeamt, int nChrgsttamt,
			String strEtrChnlMchtNo, String strMchtno)
	{
		try {
			try {
				if (!hasCardInfo())
					throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + resultCode + ":" + purseInfo.F + ")");

				// The balance sent as trBfBam comes from currentBalance here, while chargeWithCard
				// uses balances[0] instead.
				int nTcrdBamBf = currentBalance();
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
				Hashtable<String, String> data = new Hashtable<String, String>();
				data.put("cshbCrdno", purseInfo.i);
				data.put("trRqstDtti", strTrRqstDtti);
				data.put("chargRqstAmt", String.valueOf(nChrgrqstamt));
				data.put("chargFeeAmt", String.valueOf(nChrgfeeamt));
				data.put("chargSttAmt", String.valueOf(nChrgsttamt));
				data.put("trBfBam", String.valueOf(nTcrdBamBf));
				data.put("mobSttMeanCd", strMobsttmeancd);
				data.put("etrChnlMchtNo", strEtrChnlMchtNo);
				data.put("mchtNo", strMchtno);
				// The charge kind is fixed at "00" for this method, whereas chargeWithCard takes
				// it from the caller.
				data.put("mobChargTrKndCd", "00");
				String respStr = apiClient.postParams("inf-mb-01-0204", data);
				f resultBean = new f(respStr);
				if (!resultBean.d().equals("0000000000"))
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				return new JSONObject(resultBean.e());
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				throw new ZalbenixException("CE", "CBAPP_01033", "계좌이체 결제요청 실패 하였습니다.");
			}
		} catch (Throwable t) {
			// The method declares no checked exceptions, so every throwable is handed to
			// rethrowUnchecked and whatever it returns is thrown.
			throw rethrowUnchecked(t);
		}
	}

	// 소득공제 등록상태 조회
	public final JSONObject queryDeductionStatus(String regCrdnoOne, String regCrdnoTwo, String regCrdnoThree)
	{
		try {
			try {
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
				Hashtable<String, String> tempHash = new Hashtable<>();
				tempHash.put("rqstDtti", strTrRqstDtti);
				tempHash.put("regCrdnoOne", regCrdnoOne);
				tempHash.put("regCrdnoTwo", regCrdnoTwo);
				tempHash.put("regCrdnoThree", regCrdnoThree);
				String respStr = apiClient.postParams("inf-mb-05-0508", tempHash);
				f resultBean = new f(respStr);
				if (!resultBean.d().equals("0000000000"))
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				return new JSONObject(resultBean.e());
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				// Any failure other than a network or Zalbenix error becomes CBAPP_04005, so
				// callers cannot tell a parse failure from other local errors.
				throw new ZalbenixException("CE", "CBAPP_04005", "소득공제 등록상태 조회 실패 하였습니다.");
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Posts the given card number with a request time and returns the reply JSON re-serialised as
	 * a string. It throws when d() isn't "0000000000".
	 */
	public final String queryCardInfo(String idEp) throws ZalbenixException, JSONException
	{
		String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());

		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("rqstDtti", strTrRqstDtti);
		tempHash.put("cshbCrdno", idEp);

		String respStr = apiClient.postParams("inf-mb-99-0804", tempHash);
		f resultBean = new f(respStr);
		String rspsCode = resultBean.d();

		if(!rspsCode.equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject out = new JSONObject(resultBean.e());
		return out.toString();
	}

	// 선물하기 내역조회
	public final JSONObject searchGiftBox(String giftDvCd, String seaStrtDt, String seaEndDt, String seaCnt) throws ZalbenixException, JSONException
	{
		// The chip manager is set up before hasCardInfo is checked, so the card check sees a
		// freshly initialised manager.
		initChipManager();

		if (!hasCardInfo())
		{
			throw new ZalbenixException("CE", "CBAPP_98004",
					androidx.concurrent.futures.a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
					.append(resultCode).append(":"), purseInfo.F, ")"));
		}

		// Pending charges are retried before the gift-box query is sent, so the query runs only
		// after that retry returns.
		retryIncompleteCharges();

		Hashtable<String, String> tempHash = new Hashtable<>();
		tempHash.put("trRqstDtti", y_2.j(dateFormat));
		tempHash.put("cshbCrdno", purseInfo.i);
		tempHash.put("emcoId", purseInfo.h);		// 발급사 ID
		tempHash.put("giftBoxDvCd", giftDvCd);
		tempHash.put("seaCnt", seaCnt);
		tempHash.put("seaStrtDt", seaStrtDt);
		tempHash.put("seaEndDt", seaEndDt);

		String respStr = apiClient.postParams("inf-mb-02-0306", tempHash);		// 조회
		f resultBean = new f(respStr);
		if(!resultBean.d().equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		return new JSONObject(resultBean.e());
	}

	// 카드 충전(PG) 프로세스
	public final String chargeWithCard(int nChrgrqstamt, int nChrgfeeamt, int nChrgsttamt,
										String strMobsttmeancd, String strEtrChnlMchtNo, String strMchtno,
										String stcokeyval, String trfTrTypCd,
										int nAutochrgamt, int nAutochrgthrsamt,
										String sttcrdid, String sttcrdbrtdy, String crdtCrdno, String sttcrdpwd, String sttcrdvldym,
										String crdtChkDvCd, String kypdEncYn, String comSeq) throws ZalbenixException, NetworkException, JSONException
	{
		// Holds the server transaction number from the PG step. It is needed both for approval and
		// for cancelPendingCharge if the chip load fails.
		String chrgmobtrno = "";
		// IC 충전 단계에 들어섰는지 여부
		boolean isCharging = false;

		try {
			// checkCardStatus also refreshes balances, which is why balances[0] can be read as the
			// pre-charge balance just below.
			if(!checkCardStatus()) {
				throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+resultCode+":"+purseInfo.F+")");
			}

			// 잔액조회
			int nTcrdBamBf = balances[0];
			String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());
			Hashtable<String, String> data = new Hashtable<String, String>();
			data.put("cshbCrdno", purseInfo.i);		// 이즈넘버
			data.put("trRqstDtti", strTrRqstDtti);		// 거래요청일시
			data.put("chargRqstAmt", String.valueOf(nChrgrqstamt));		// 충전요청금액
			data.put("chargFeeAmt", String.valueOf(nChrgfeeamt));		// 수수료
			data.put("chargSttAmt", String.valueOf(nChrgsttamt));      	// 정산금액
			data.put("trBfBam", String.valueOf(nTcrdBamBf));				// 충전전금액
			data.put("mobSttMeanCd", strMobsttmeancd);					// 결제수단
			data.put("etrChnlMchtNo", strEtrChnlMchtNo);					// 제휴채널가맹점번호
			data.put("mchtNo", strMchtno);									// 가맹점번호
			data.put("stcoKeyVl", stcokeyval);								// 서비스인증키
			data.put("mobChargTrKndCd", trfTrTypCd);						// 충전거래종류코드
			data.put("autoChargAmt", String.valueOf(nAutochrgamt));			// 자동충전금액
			data.put("autoChargStgupAmt", String.valueOf(nAutochrgthrsamt));// 자동충전설정금액
			data.put("crdKnd", sttcrdid);									// 결제카드종류코드
			data.put("brthMd", sttcrdbrtdy);								// 생년월일
			data.put("crdtCrdno", crdtCrdno);								// 결제카드번호
			data.put("sttCrdPswd", sttcrdpwd);								// 결제카드비밀번호
			data.put("sttCrdVldPrid", sttcrdvldym);							// 결제카드유효기간
			data.put("crdtChkDvCd", crdtChkDvCd);							// 신용체크구분코드
			data.put("kypdEncYn", kypdEncYn);								// 키패드암호화유무
			data.put("stcoNm", "");		// 증권사명
			data.put("comSeq", comSeq);

			// 충전요청(PG)
			String respString2 = apiClient.postParams("inf-mb-01-0217",  data);
			f resultBean2 = new f(respString2);
			if(!resultBean2.d().equals("0000000000"))
				throw new ZalbenixException("SERVER", resultBean2.d(), resultBean2.g());

			// A reply without chargMobTrNo throws JSONException here, before any chip work starts.
			chrgmobtrno = new JSONObject(resultBean2.e()).getString("chargMobTrNo");

			// 충전요청(IC)
			if (isChargeAllowed(nChrgrqstamt)) {
				// Marks that the chip stage has begun. The catch blocks test this flag, and it is
				// cleared again after a cancel.
				isCharging = true;

				// The field b is read as base 16. For example, "2710" gives 10000, and a 5000
				// charge makes the expected post-charge balance nBalAf 15000.
				int nBalBf = Integer.parseInt(loadUnloadData.b, 16);
				int nBalAf = nBalBf + nChrgrqstamt;

				// The approval carries both the before and expected after balances together with
				// the server transaction number from the PG step.
				String respString3 = requestApproval(nChrgrqstamt, nChrgfeeamt, nChrgsttamt, nBalBf, nBalAf,
						strMobsttmeancd, strMchtno, chrgmobtrno, "0", "N", "");

				f resultBean3 = new f(respString3);

				if (resultBean3.d().equals("0000000000")) {

					JSONObject jsonObject3 = new JSONObject(resultBean3.e());

					// Each of these getString calls throws JSONException if the approval reply
					// lacks the key. That happens before loadValue touches the chip.
					String samId2 = jsonObject3.getString("samId2");
					String cntrLsamCrdSeq2 = jsonObject3.getString("cntrLsamCrdSeq2");
					String trApvlStgCd2 = jsonObject3.getString("trApvlStgCd2");
					String samSeq2 = jsonObject3.getString("samSeq2");
					String trDtti2 = jsonObject3.getString("rsltRcvDtti2");
					jsonObject3.getString("trApvlStgCd2");

					Utility.logDebug("[XYZ] 카드충전(PG) trDtti (거래일시) : " + trDtti2);

					// IC충전
					if (loadValue(cntrLsamCrdSeq2, samId2, trApvlStgCd2)) {

						// The b field is read again after loadValue, so it reflects the state
						// after the load.
						int nTcrdBamAf = Integer.parseInt(loadUnloadData.b, 16);

						boolean isResultDataSave = false;
						// When the post-load value doesn't match nBalAf, getBalanceByUsim is asked
						// for a second reading. The charge counts as saved only if that reading is
						// non-negative and equals nBalAf.
						if (nTcrdBamAf != nBalAf) {

							// 잔액조회
							int nIcTcrdBamAf = getBalanceByUsim();

							// usim 잔액이 충전후금액과 같으면 성공으로 처리
							if (nIcTcrdBamAf >= 0 && nIcTcrdBamAf == nBalAf)
							{
								isResultDataSave = true;
								nTcrdBamAf = nIcTcrdBamAf; // 결과화면 위해...
							}
							else
							{
								String.valueOf(nBalBf);
								String.valueOf(nTcrdBamAf);
								isResultDataSave = false;
							}
						}
						else
							isResultDataSave = true;	// 바로 서버 처리..

						// 즉시승인(IC-성공) Step 2
						step = 2;
						// The report sends nTcrdBamAf, which is the second reading when that one
						// matched nBalAf.
						String respString4 = buildChargeRequest(nChrgrqstamt, nChrgfeeamt, nChrgsttamt,
							strMobsttmeancd, strMchtno, strEtrChnlMchtNo,
							nBalBf, nTcrdBamAf, samId2, cntrLsamCrdSeq2, trApvlStgCd2, samSeq2,
							"0", chrgmobtrno);

						f resultBean4 = new f(respString4);
						// A server error on this report is thrown only when the balance check
						// failed. If the card already shows nBalAf, the new balance is returned
						// despite the error.
						if(!resultBean4.d().equals("0000000000") && isResultDataSave == false)
							throw new ZalbenixException("SERVER", resultBean4.d(), resultBean4.g());

						JSONObject out = new JSONObject();
						out.put("잔액", String.valueOf(nTcrdBamAf));

						return out.toString();
					} else {
						// On a failed load, the chip is released before the server-side cancel is
						// sent, and isCharging is then cleared.
						releaseChip();

						// IC충전 실패시 충전 취소
						cancelPendingCharge(nChrgsttamt, strMobsttmeancd, strMchtno, chrgmobtrno);
						isCharging = false;
						throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+"("+resultCode+":"+loadUnloadData.l+")");
					}
				} else {
					// The approval was refused, so the same release-then-cancel order runs and the
					// server's d() and g() are thrown.
					releaseChip();

					// IC충전 실패시 충전 취소
					cancelPendingCharge(nChrgsttamt, strMobsttmeancd, strMchtno, chrgmobtrno);
					isCharging = false;
					throw new ZalbenixException("SERVER", resultBean3.d(), resultBean3.g());
				}

			} else {
				// When isChargeAllowed is false, the chip is released and CBAPP_01029 is thrown
				// without calling cancelPendingCharge.
				releaseChip();
				throw new ZalbenixException("CE", "CBAPP_01029", "신용카드 결제요청에 실패하였습니다."+"("+resultCode+":"+loadUnloadData.l+")");
			}
		} catch (NetworkException e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		} catch (ZalbenixException e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		} catch (Exception e) {
			if (isCharging) {
				String.valueOf(nChrgsttamt);
			}
			throw e;
		}
	}

	public final void registerCardImage(String cshbCrdno, String rpsImgMngNo)
	{
		try {
			try {
				String strTrRqstDtti = dateFormat.format(System.currentTimeMillis());

				Hashtable<String, String> tempHash = new Hashtable<>();
				tempHash.put("rqstDtti", strTrRqstDtti);
				tempHash.put("cshbCrdno", cshbCrdno);
				// The channel merchant number is taken from Utility.terminalId rather than from a
				// parameter.
				tempHash.put("etrChnlMchtNo", Utility.terminalId);
				tempHash.put("rpsImgMngNo", rpsImgMngNo);

				String respStr = apiClient.postParams("inf-mb-05-0512",  tempHash);
				f resultBean = new f(respStr);
				String rspsCode = resultBean.d();

				if(!rspsCode.equals("0000000000"))
				{
					throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());
				}
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (Exception e) {
				throw new ZalbenixException("CE", "CBAPP_99047", "카드 이미지 등록 실패");
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	// 카드 상태 확인 (잔액조회 포함)
	public final boolean checkCardStatus() throws ZalbenixException
	{
		try {
			if (!hasCardInfo())
			{
				throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다."+"("+resultCode+":"+purseInfo.F+")");
			}

			byte[] sw = new byte[2];
			// getBalance writes into balances and the two status bytes in sw, and also returns a
			// status value.
			long balance = chipManager.getBalance(balances, sw);
			// Only returns from -1 to -9 raise CBAPP_98018. For example, -3 throws, while -10 or 1
			// just lead to false below.
			if (balance < 0L && balance > -10L)
			{
				throw new ZalbenixException("CE", "CBAPP_98018",
						"이즈 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + balance + ")");
			}
			// The card counts as usable only when getBalance returned 0 and the status bytes read
			// "9000".
			return balance == 0L && SEUtil.b(sw).equals("9000");
		} catch (ZalbenixException e) {
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
		}
	}

	//	거래 내역 조회
	public final String getTransactionHistory() throws ZalbenixException, JSONException
	{
		if (!checkCardStatus())
		{
			throw new ZalbenixException("CE", "CBAPP_98004",
					androidx.concurrent.futures.a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(")
					.append(resultCode).append(":"), purseInfo.F, ")"));
		}

		JSONObject agwInfo = new JSONObject();
		// The record source depends on isApplet3. With it, amountText supplies the count passed to
		// getPurseMobileRecordList.
		if (isApplet3())
		{
			chipManager.getPurseMobileRecordList(Integer.parseInt(amountText), agwInfo);
		}
		else
		{
			chipManager.getPurseRecordList(agwInfo);
		}

		// The loop below trusts this count. If the record array holds fewer entries, getJSONObject
		// throws JSONException.
		int chrgHistCnt = Integer.parseInt(agwInfo.getString("최근내역개수"));

		JSONObject jsonObject = new JSONObject();
		JSONArray jsAarry = new JSONArray();

		if (chrgHistCnt > 0) {
			String strChrgRecord = agwInfo.getString("최근내역");
			JSONArray jsArray = new JSONArray(strChrgRecord);

			for (int i = 0; i < chrgHistCnt; i++) {
					JSONObject jo1 = jsArray.getJSONObject(i);
					JSONObject jo2 = new JSONObject();

					// The value from y_2.k is parsed as base 16 and stored as a decimal string.
					// For example, "1A" becomes "26".
					jo2.put("trseq", String.valueOf(Long.parseLong(y_2.k(jo1, "trfTrTypCd", jo2, "trfTrTypCd", "trSeq"), 16)));
					// The amount and balance fields are hex on the chip and are sent as ints. For
					// example, "1388" becomes 5000.
					jo2.put("trAmt", Integer.parseInt(jo1.getString("trAmt"), 16));
					// Newer applets report a transaction time, while older ones get samId through
					// y_2.k instead.
					if (isApplet3())
						jo2.put("trDtti", jo1.getString("trDtti"));		// 신규 응용아플릿 거래일시
					else
						jo2.put("samId", y_2.k(jo1, "samSeq", jo2, "samSeq", "samId"));
					jo2.put("ppmtpBam", Integer.parseInt(jo1.getString("balEp"), 16));
					jsAarry.put(jo2);
			}
		}

		jsonObject.put("cshbCrdno", purseInfo.i);
		jsonObject.put("rcdCnt", String.valueOf(chrgHistCnt));
		jsonObject.put("rcntTrIzDtl",jsAarry);
		// balances[0] is current here because checkCardStatus ran at the top of this method.
		jsonObject.put("tcrdBam", balances[0]);

		// This is the only call posting a JSON body instead of a Hashtable, because the record
		// list is a nested array.
		String respStr = apiClient.postJson("inf-mb-03-0205",  jsonObject);

		f resultBean = new f(respStr);
		String rspsCode = resultBean.d();

		if(!rspsCode.equals("0000000000"))
			throw new ZalbenixException("SERVER", resultBean.d(), resultBean.g());

		JSONObject out = new JSONObject(resultBean.e());
		return out.toString();
	}
}
