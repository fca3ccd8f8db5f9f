package com.torbelio.cashbeecharge.popup;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One popup entry. It is Serializable so a whole list can travel as a single intent extra between
 * the popup activities.
 */
public class PopupModel implements Serializable {


	public interface Size {
	}

	public interface DisplayType {
	}

	public interface ExposePoint {
	}

	public interface BottomLeftButton {
	}

	public interface BottomRightButton {
	}

	/**
	 * Returns false only when allowFlag equals "Y", ignoring case. Null, empty or any other value
	 * gives true.
	 */
	public boolean isAllowed() {
		return TextUtils.isEmpty(allowFlag) || !allowFlag.equalsIgnoreCase("Y");
	}

	public final String kind; // nomal: 팝업형, list: 이미지형, bottom: 하단형, finish: 종료
	public String popupId; //팝업의 ID
	public String title; //팝업 타이틀
	public String message; //Text형 팝업의 메세지
	public String imageUrl; //팝업의 이미지 주소
	public String linkUrl; //팝업 클릭 시 링크 Url

	public String rewardType;
	public String rewardValue;

	public String allowFlag;

	public String extraInfo;
	public String linkOption;
	public String extraField;

	public String dontShowType; // 다시 보지 않기 타입 (01: 다시 보지 않기, 02: 오늘 하루)
	public String closeButtonType; // 오른쪽 상단 닫기 버튼 표시/비표시
	public String middleButtonType; // 중간 버튼 타입
	public String bottomButtonType = "";
	public String bottomButtonText = "";
	public String linkType = "";
	public String secondLinkUrl = "";
	public String secondLinkType = "";
	public String secondLinkEnabled = "";
	public String extraLinkUrl = "";
	public String extraLinkType = "";
	public final String listButtonText = "";
	public String layoutSize; // 01: 미니사이즈
	public String middleButtonText = "";
	/**
	 * Entries built here always have kind "finish", which showNextPopup in these popups never
	 * opens.
	 */
	public PopupModel() {
		kind = "finish";
	}
}
