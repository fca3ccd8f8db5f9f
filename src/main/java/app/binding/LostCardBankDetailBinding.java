/*
 * Builds the binding for the lost-card refund detail screen, either from a layout it inflates
 * itself or from a view inflated elsewhere. inflate creates the view tree, attaches it to the
 * parent only when asked, and hands it to bind. bind looks up fourteen child views by id in a
 * fixed order and stops at the first one that is absent, reporting that id in the exception it
 * throws. Only when every lookup succeeds does it call the constructor, so a binding returned by
 * bind or inflate holds only non-null views, and getRoot gives back the root it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Views of the lost-card refund detail screen (R.layout.fragment_lost_card_bank_detail): the card
 * type and number, when it was registered, the refund request date and status, the last refund
 * amount, the refund account (bank, depositor, account number, phone) and the button that releases
 * the loss report. Every field is final and set only in the constructor.
 */
public final class LostCardBankDetailBinding implements ViewBinding {
  public final FrameLayout root;
  public final ImageView ivBack;
  public final TextView tvCrdGdsTypNm;
  public final TextView tvCshbCrdno;
  public final TextView tvCrdRegDtti;
  public final TextView tvRpmReqDt;
  public final TextView tvRpmSts;
  public final Button btnRpmReq;
  public final TextView tvRpmProssSts;
  public final TextView tvLastRpmAmt;
  public final TextView tvBnkNm;
  public final TextView tvDpow;
  public final TextView tvAcno;
  public final TextView tvCelno;
  public final Button btnLostRcallReq;

  /**
   * Stores the given views as they are, with no null checks of its own; bind is the path that
   * checks each view before calling this.
   */
  public LostCardBankDetailBinding(FrameLayout root, ImageView ivBack, TextView tvCrdGdsTypNm,
      TextView tvCshbCrdno, TextView tvCrdRegDtti, TextView tvRpmReqDt, TextView tvRpmSts,
      Button btnRpmReq, TextView tvRpmProssSts, TextView tvLastRpmAmt, TextView tvBnkNm,
      TextView tvDpow, TextView tvAcno, TextView tvCelno, Button btnLostRcallReq) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvCrdGdsTypNm = tvCrdGdsTypNm;
    this.tvCshbCrdno = tvCshbCrdno;
    this.tvCrdRegDtti = tvCrdRegDtti;
    this.tvRpmReqDt = tvRpmReqDt;
    this.tvRpmSts = tvRpmSts;
    this.btnRpmReq = btnRpmReq;
    this.tvRpmProssSts = tvRpmProssSts;
    this.tvLastRpmAmt = tvLastRpmAmt;
    this.tvBnkNm = tvBnkNm;
    this.tvDpow = tvDpow;
    this.tvAcno = tvAcno;
    this.tvCelno = tvCelno;
    this.btnLostRcallReq = btnLostRcallReq;
  }

  public static LostCardBankDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
      attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs as its
    // FrameLayout, while the parent still supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_lost_card_bank_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the inflated view is already in the
    // parent.
    return bind(root);
  }

  // Binds an inflated detail screen; throws if a required child view is missing.
  public static LostCardBankDetailBinding bind(View view) {
    // Holds the id of the most recent lookup, and is read only after a break, to name the view
    // that was absent.
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      // The lookup order decides which id is reported when several are absent: if tv_bnk_nm and
      // tv_acno are both absent, the break comes at tv_bnk_nm, so tv_acno is never tried and the
      // message names tv_bnk_nm.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, view);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_crd_gds_typ_nm;
      TextView tvCrdGdsTypNm = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvCrdGdsTypNm == null) {
        break missingId;
      }

      id = R.id.tv_cshb_crdno;
      TextView tvCshbCrdno = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvCshbCrdno == null) {
        break missingId;
      }

      id = R.id.tv_crd_reg_dtti;
      TextView tvCrdRegDtti = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvCrdRegDtti == null) {
        break missingId;
      }

      id = R.id.tv_rpm_req_dt;
      TextView tvRpmReqDt = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvRpmReqDt == null) {
        break missingId;
      }

      id = R.id.tv_rpm_sts;
      TextView tvRpmSts = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvRpmSts == null) {
        break missingId;
      }

      id = R.id.btn_rpm_req;
      Button btnRpmReq = (Button) ViewFinder.findChildViewById(id, view);
      if (btnRpmReq == null) {
        break missingId;
      }

      id = R.id.tv_rpm_pross_sts;
      TextView tvRpmProssSts = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvRpmProssSts == null) {
        break missingId;
      }

      id = R.id.tv_last_rpm_amt;
      TextView tvLastRpmAmt = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvLastRpmAmt == null) {
        break missingId;
      }

      id = R.id.tv_bnk_nm;
      TextView tvBnkNm = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvBnkNm == null) {
        break missingId;
      }

      id = R.id.tv_dpow;
      TextView tvDpow = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvDpow == null) {
        break missingId;
      }

      id = R.id.tv_acno;
      TextView tvAcno = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvAcno == null) {
        break missingId;
      }

      id = R.id.tv_celno;
      TextView tvCelno = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvCelno == null) {
        break missingId;
      }

      id = R.id.btn_lost_rcall_req;
      Button btnLostRcallReq = (Button) ViewFinder.findChildViewById(id, view);
      if (btnLostRcallReq == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LostCardBankDetailBinding((FrameLayout) view, ivBack, tvCrdGdsTypNm, tvCshbCrdno,
          tvCrdRegDtti, tvRpmReqDt, tvRpmSts, btnRpmReq, tvRpmProssSts, tvLastRpmAmt, tvBnkNm,
          tvDpow, tvAcno, tvCelno, btnLostRcallReq);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like package:id/tv_dpow rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    // An absent view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // The same FrameLayout given to the constructor, which is the view inflate created when the
    // binding came from there.
    return root;
  }
}
