/*
 * Sends card and member requests to a server and runs the matching operations on a chip through
 * chipManager. Each server call stamps the request time with dateFormat, fills a parameter table,
 * posts it to a named endpoint through apiClient and wraps the reply in f. The reply counts as
 * accepted only when d() equals "0000000000"; otherwise d() and g() become a SERVER
 * ZalbenixException. Chip calls store their return code in resultCode and fill the shared
 * purseInfo, updateData and ttCardUpdateData objects, which later requests and error messages
 * read. The card-type change runs chip preparation, a server request, a chip update and a server
 * report, in that order.
 */
package app.charge;

import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.model.f;

import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeService {
	public final SimpleDateFormat dateFormat;
	/**
	 * Return code of the most recent chipManager call, appended to error messages as
	 * "(resultCode:detail)".
	 */
	public long resultCode;
	public String lastMessage;
	public ChipManager chipManager = null;
	public final ZalbenixClient apiClient;
	public final String serviceUrl;
	public final Object lock;
	public final PurseInfoData purseInfo;
	public final UpdateData updateData;
	public final LoadUnloadData loadUnloadData;
	public final PurchaseData purchaseData;
	public final int[] balances = new int[3];
	/**
	 * Cached applet version: isApplet3 sets it to "2" or "3", and isCardInfoCreated2 parses it as
	 * an int.
	 */
	public String amountText;
	public int status;
	public final TTCardUpdateData ttCardUpdateData;

	// Reports the gift transaction to the server; always ends with an exception.
	@SneakyThrows
	public final void purchaseGiftWithRollback(int giftRequestAmount, int giftPayAmount, String processType, int beforeAmount, int afterAmount, String giftMobTrNo, String mobTrNo) {
		// Declared outside the first try so the reply survives into the second try that builds the
		// final exception.
		f response;
		boolean success;

		try {
			String startTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
			Hashtable hashtable = new Hashtable();
			hashtable.put("trStrtDtti", startTime);
			hashtable.put("cshbCrdno", this.purseInfo.i);
			hashtable.put("emcoId", this.purseInfo.h);
			hashtable.put("giftRqstAmt", String.valueOf(giftRequestAmount));
			hashtable.put("giftFeeAmt", String.valueOf(0));
			hashtable.put("giftPayAmt", String.valueOf(giftPayAmount));
			hashtable.put("prossDvCd", processType);
			hashtable.put("trBfAmt", String.valueOf(beforeAmount));
			hashtable.put("trAfAmt", String.valueOf(afterAmount));
			hashtable.put("giftMobTrNo", giftMobTrNo);
			hashtable.put("mobTrNo", mobTrNo);

			String responseText = this.apiClient.postParams("inf-mb-02-0310", hashtable);

			response = new f(responseText);
			success = response.d().equals("0000000000");
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a JSONException from f or a null purseInfo field in
			// Hashtable.put, is reduced to the generic gift error.
			throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
		}

		LoadUnloadData loadUnload = this.loadUnloadData;
		PurchaseData purchase = this.purchaseData;

		try {
			if (success) {
				// On an accepted reply this only checks that e() parses as JSON; a parse failure
				// becomes CBAPP_02004 instead of the message below.
				new JSONObject(response.e());

				// processType "1" picks the give-failure message with purchase.m; any other value
				// picks the charge-failure message with loadUnload.l.
				if (processType.equals("1")) {
					throw new ZalbenixException("CE", "CBAPP_02019", "선물 주기 실패하였습니다." + "(" + this.resultCode + ":" + purchase.m + ")");
				}

				throw new ZalbenixException("CE", "CBAPP_02020", "선물 충전 실패 하였습니다." + "(" + this.resultCode + ":" + loadUnload.l + ")");
			}

			if (processType.equals("1")) {
				throw new ZalbenixException("CE", "CBAPP_02019", "선물 주기 실패하였습니다." + "(" + this.resultCode + ":" + purchase.m + ")");
			}

			throw new ZalbenixException("CE", "CBAPP_02020", "선물 충전 실패 하였습니다." + "(" + this.resultCode + ":" + loadUnload.l + ")");
		} catch (NetworkException ex) {
			// The ZalbenixExceptions thrown in the block above land here and are rethrown
			// unchanged, so only non-Zalbenix errors become CBAPP_02004.
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_02004", "선물하기 실패 하였습니다.");
		}
	}

	/**
	 * Returns the raw reply text without checking its code, so the caller must check whether the
	 * server accepted it.
	 */
	public final String requestEmailVerification(String encryptedEmail) {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		Hashtable hashtable = new Hashtable();
		hashtable.put("rqstDtti", requestTime);
		hashtable.put("etrChnlMchtNo", Utility.terminalId);
		hashtable.put("emlEnc", encryptedEmail);
		return this.apiClient.postParams("inf-mb-05-0240", hashtable);
	}

	/**
	 * Needs amountText to hold a number such as "2" or "3"; null or other text throws
	 * NumberFormatException, reported as CBAPP_98004 like any chip failure.
	 */
	public final boolean isCardInfoCreated2() throws ZalbenixException {
		UpdateData updates = this.updateData;

		try {
			this.resultCode = chipManager.p(Integer.parseInt(amountText), updates);

			// True only when the chip call returned 0 and updates.w equals "9000"; resultCode
			// keeps the chip's code either way.
			return resultCode == 0L && updates.w.equals("9000");
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다.");
		}
	}

	/**
	 * Posts to the same endpoint as purchaseGiftWithRollback, but the caller supplies the card
	 * number, and emcoId and prossDvCd are fixed at "0B" and "2".
	 */
	public final void requestGiftPayment(String cardNumber, int requestAmount, int payAmount, int beforeAmount, int afterAmount, String giftMobTrNo, String mobTrNo) throws ZalbenixException {
		String startTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));

		Hashtable parms = new Hashtable();
		parms.put("trStrtDtti", startTime);
		parms.put("cshbCrdno", cardNumber);
		parms.put("emcoId", "0B");
		parms.put("giftRqstAmt", String.valueOf(requestAmount));
		parms.put("giftFeeAmt", String.valueOf(0));
		parms.put("giftPayAmt", String.valueOf(payAmount));
		parms.put("prossDvCd", "2");
		parms.put("trBfAmt", String.valueOf(beforeAmount));
		parms.put("trAfAmt", String.valueOf(afterAmount));
		parms.put("giftMobTrNo", giftMobTrNo);
		parms.put("mobTrNo", mobTrNo);

		String responseText = this.apiClient.postParams("inf-mb-02-0310", parms);
		f response = new f(responseText);
		boolean success = response.d().equals("0000000000");

		if (!success) {
			// Returns normally on acceptance; the reply body is not read.
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}
	}

	/**
	 * Only the caller's values vary; uptWaTelno is sent empty and the request, update and
	 * nationality codes are fixed.
	 */
	public final void updateCustomerInfo(String ciNo, String cellphone, String userName, String birthday, String gender, String nationalityDetail, String email) throws ZalbenixException {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		Hashtable parms = new Hashtable();
		parms.put("rqstDtti", requestTime);
		parms.put("ciNo", ciNo);
		parms.put("uptCelno", cellphone);
		parms.put("uptWaTelno", "");
		parms.put("uptRqstCd", "1");
		parms.put("psnlUpdYn", "Y");
		parms.put("psnlUptRqstCd", "0");
		parms.put("usrNm", userName);
		parms.put("birthDay", birthday);
		parms.put("gndrCd", gender);
		parms.put("natyCd", "1");
		parms.put("dtlNatyCd", nationalityDetail);
		parms.put("eml", email);
		parms.put("etrChnlMchtNo", Utility.terminalId);

		String responseText = this.apiClient.postParams("inf-mb-05-0120", parms);
		f response = new f(responseText);
		boolean success = response.d().equals("0000000000");

		if (!success) {
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}
	}

	@SneakyThrows
	public final JSONObject getChargeLimit() {
		// The card info must exist before purseInfo.i is sent; otherwise the error carries
		// resultCode and purseInfo.F.
		boolean hasCard = hasCardInfo();

		if (!hasCard) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + purseInfo.F + ")");
		}

		try {
			Hashtable parms = new Hashtable();
			parms.put("cshbCrdno", purseInfo.i);

			String responseText = this.apiClient.postParams("inf-mb-01-0605", parms);
			f response = new f(responseText);
			boolean success = response.d().equals("0000000000");

			if (!success) {
				throw new ZalbenixException("SERVER", response.d(), response.g());
			}

			JSONObject jSONObject = new JSONObject(response.e());
			return jSONObject;
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			throw ex;
		} catch (Exception ex) {
			// JSONException from parsing e() and other unexpected errors end here, while the
			// SERVER exception above passes through unchanged.
			throw new ZalbenixException("CE", "CBAPP_010605", "충전한도금액 조회 실패 하였습니다.");
		}
	}

	public final boolean isTtCardUpdated() throws ZalbenixException {
		TTCardUpdateData card = this.ttCardUpdateData;

		try {
			this.resultCode = chipManager.u(card);

			// Same acceptance rule as isCardInfoCreated2, but read from card.p after
			// chipManager.u.
			return resultCode == 0L && card.p.equals("9000");
		} catch (Exception ex) {
			throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다.");
		}
	}

	/**
	 * The applet-3 branch sends the chip's update fields and expects updateParameterData; the
	 * other branch sends only updateData.a and expects samMac. Both branches report the chip
	 * outcome to a second endpoint before raising any local error, and the finally block always
	 * releases the chip.
	 */
	public final void changeCardType(String cardType, String birthday, String cardGradeCode, String checkNeedYn) throws ZalbenixException, NetworkException, JSONException {
		String errorCode;
		String errorMessage;

		try {
			boolean isApp3 = isApplet3();
			String prepareReason;

			// isApplet3 may query the chip the first time it is called, before checkCardInfo and
			// prepareUpdate fill purseInfo and updateData.
			if (isApp3) {
				if (!checkCardInfo(true)) {
					prepareReason = purseInfo.b();
					throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				if (!prepareUpdate()) {
					releaseChip();
					prepareReason = this.updateData.a();
					throw new ZalbenixException("CE", "CBAPP_04003", "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				String gradeCode = "";
				String schemeCode = "";

				// cardGradeCode must be empty or have at least two characters: "AB" gives scheme
				// "A" and grade "B", while "A" throws StringIndexOutOfBoundsException.
				if (!"".equals(cardGradeCode)) {
					schemeCode = cardGradeCode.substring(0, 1);
					gradeCode = cardGradeCode.substring(1, 2);
				}

				// Read before the update so the report below can send both the old and the new
				// type.
				String beforeCardType = toPurseCode(this.purseInfo);
				String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				Hashtable hashtable = new Hashtable();
				hashtable.put("cshbCrdno", this.purseInfo.a());
				hashtable.put("idCenter", this.purseInfo.h);
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("rEp", this.updateData.i);
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				hashtable.put("algEp", this.updateData.c);
				hashtable.put("vkEp", this.updateData.d);
				// The e and h fields are parsed as hexadecimal, so "0000C350" becomes 50000,
				// before SEUtil.c is applied.
				hashtable.put("balEp", SEUtil.c(Long.parseLong(this.updateData.e, 16)));
				hashtable.put("ntEp", SEUtil.c(Long.parseLong(this.updateData.h, 16)));
				hashtable.put("sign1", this.updateData.j);
				hashtable.put("pmt", "03");
				hashtable.put("pmtValue", mapCardKindCode(cardType));
				hashtable.put("type", "00");
				hashtable.put("chkNeedYn", checkNeedYn);

				String responseText = this.apiClient.postParams("inf-mb-04-0210", hashtable);
				f response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				JSONObject jSONObject = new JSONObject(response.e());
				String str8 = jSONObject.optString("updateParameterData");
				Utility.logDebug("updateParameterData ::: " + str8);
				boolean success;

				if (TextUtils.isEmpty(str8)) {
					success = false;
					errorMessage = "updateParameterData 데이터가 없습니다.";
					errorCode = "CBAPP_04017";
				} else {
					// The string is cut into fields of 16, 8, 16, 8, 14 and 2 characters, which
					// needs at least 64 characters. A shorter one throws
					// StringIndexOutOfBoundsException, which this method does not catch, though
					// finally still releases the chip.
					this.updateData.k = str8.substring(0, 16);
					this.updateData.l = str8.substring(16, 24);
					this.updateData.m = str8.substring(24, 40);
					this.updateData.n = str8.substring(40, 48);
					this.updateData.o = str8.substring(48, 62);
					this.updateData.p = str8.substring(62, 64);

					success = applyUpdate();

					if (!success) {
						errorCode = "CBAPP_04003";
						errorMessage = "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + this.updateData.a() + ")";
					} else {
						errorCode = "";
						errorMessage = "";
						releaseChip();
					}
				}

				// The report is sent even when the chip update failed; appUptYn tells the server
				// which case happened.
				hashtable.clear();
				requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("cshbCrdno", this.purseInfo.a());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("appUptYn", success ? "Y" : "N");
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				responseText = this.apiClient.postParams("inf-mb-04-0220", hashtable);
				response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				new JSONObject(response.e());
				// The local failure is raised only after the server has accepted the report, so
				// the server is told of the failure before the caller sees it.
				if (!success) {
					releaseChip();
					throw new ZalbenixException("CE", errorCode, errorMessage);
				}

				// purseInfo.m is updated in memory only after both server calls and the chip
				// update succeed.
				purseInfo.m = mapCardKindCode(cardType);
			} else {
				if (!checkCardInfo(true)) {
					prepareReason = purseInfo.b();
					throw new ZalbenixException("CE", "CBAPP_98004", "이증 정보가 생성 되지 않습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				if (!prepareUpdate()) {
					releaseChip();
					prepareReason = this.updateData.a();
					throw new ZalbenixException("CE", "CBAPP_04003", "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + prepareReason + ")");
				}

				String schemeCode = "";
				String gradeCode = "";

				if (!"".equals(cardGradeCode)) {
					schemeCode = cardGradeCode.substring(0, 1);
					gradeCode = cardGradeCode.substring(1, 2);
				}

				String beforeCardType = toPurseCode(this.purseInfo);
				String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				Hashtable hashtable = new Hashtable();
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("idCenter", this.purseInfo.h);
				hashtable.put("cshbCrdno", this.purseInfo.a());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("rEp", this.updateData.a);
				// Writes the rEp value to the Android log at error level under the tag "devlog".
				Log.e("devlog", "----updateData.getCrn() : " + this.updateData.a);
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				hashtable.put("chkNeedYn", checkNeedYn);

				String responseText = this.apiClient.postParams("inf-mb-04-0210", hashtable);
				f response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					releaseChip();
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				JSONObject jSONObject = new JSONObject(response.e());
				String str8 = jSONObject.optString("samMac");
				Utility.logDebug("samMac ::: " + str8);
				boolean success;

				if (TextUtils.isEmpty(str8)) {
					success = false;
					errorMessage = "samMac 데이터가 없습니다.";
					errorCode = "CBAPP_04018";
				} else {
					// The server's samMac and the mapped kind code are loaded into updateData
					// before applyUpdate writes them to the chip.
					this.updateData.c(str8);
					this.updateData.e(mapCardKindCode(cardType));
					success = applyUpdate();

					if (!success) {
						errorCode = "CBAPP_04003";
						errorMessage = "카드 권종변경 실패하였습니다." + "(" + this.resultCode + ":" + this.updateData.a() + ")";
					} else {
						releaseChip();
						errorCode = "";
						errorMessage = "";
					}
				}

				hashtable.clear();
				requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
				hashtable.put("rqstDtti", requestTime);
				hashtable.put("cshbCrdno", this.purseInfo.a());
				hashtable.put("crdDscTypCd", cardType);
				hashtable.put("bfCrdDscTypCd", beforeCardType);
				hashtable.put("brthMd", birthday);
				hashtable.put("appUptYn", success ? "Y" : "N");
				hashtable.put("schDvCd", schemeCode);
				hashtable.put("gradDvCd", gradeCode);
				responseText = this.apiClient.postParams("inf-mb-04-0220", hashtable);
				response = new f(responseText);

				if (!response.d().equals("0000000000")) {
					// This branch throws without calling releaseChip first; the finally block
					// releases the chip.
					throw new ZalbenixException("SERVER", response.d(), response.g());
				}

				new JSONObject(response.e());
				if (!success) {
					throw new ZalbenixException("CE", errorCode, errorMessage);
				}
				purseInfo.m = mapCardKindCode(cardType);
			}
		} catch (NetworkException ex) {
			throw ex;
		} catch (ZalbenixException ex) {
			// Only ZalbenixExceptions are passed to logFailure; NetworkExceptions and other errors
			// skip it.
			logFailure("UU", ex);
			throw ex;
		} finally {
			// Runs on every exit, so releaseChip can run more than once when an earlier path
			// already released the chip.
			releaseChip();
		}
	}

	/**
	 * Unlike the other requests, this one posts a JSON body, and the crdSeqList array is nested as
	 * it is.
	 */
	public final String requestCardSeqList(JSONArray array) throws ZalbenixException, JSONException {
		String requestTime = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		JSONObject object = new JSONObject();
		object.put("rqstDtti", requestTime);
		object.put("crdSeqList", array);

		String responseText = this.apiClient.postJson("inf-mb-05-0508", object);
		f response = new f(responseText);

		if (!response.d().equals("0000000000")) {
			throw new ZalbenixException("SERVER", response.d(), response.g());
		}

		// Parses and then reserializes e(), so non-JSON content throws JSONException instead of
		// returning text.
		return new JSONObject(response.e()).toString();
	}

	public final String getAppletVersion() throws ZalbenixException {
		// The chip must be prepared before getAppletVersion can fill purseInfo.
		prepareChip();
		Utility.logInfo("afc432 getAppletVer()");

		this.resultCode = chipManager.getAppletVersion(purseInfo);

		// Success needs both a zero return code and purseInfo.F equal to "9000"; the version is
		// then read from purseInfo.B.
		if (resultCode != 0L || !purseInfo.F.equals("9000")) {
			throw new ZalbenixException("CE", "CBAPP_00002", "Applet Version을 확인 할 수 없습니다.");
		}

		return purseInfo.B;
	}

	public final boolean isApplet3() {
		Utility.log("DBG", "isApplet3 call() : " + this.amountText);
		String version = this.amountText;

		// Only null or empty triggers a chip query, so after the first call the cached "2" or "3"
		// is reused.
		if (version == null || version.equals("")) {
			// Applet version "02" is stored as "2", any other version as "3"
			try {
				this.amountText = getAppletVersion().equals("02") ? "2" : "3";
			} catch (Exception ex) {
				// Any failure of the version query counts as version "2", so isApplet3 then
				// returns false instead of throwing.
				this.amountText = "2";
			}

			String current = this.amountText;
			// apiClient receives the same cached version, keeping the client and this service in
			// agreement.
			this.apiClient.appletVersion = current;
			Utility.log("DBG", "setAppletVer : " + this.amountText);
		}

		return "3".equals(this.amountText);
	}
}
