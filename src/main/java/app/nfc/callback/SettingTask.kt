/*
 * Runs the agreement work of the settings screen as a Runnable, with the mode choosing the step.
 * Mode 0 queues mode 1 on the fragment's mNetworkIO executor. Mode 1 checks provisioning and, only
 * on API 33+ without notification permission, re-registers every agreement with the code-12 entry
 * forced to N. Mode 2 reveals the screen, and mode 3 rebuilds one row per shown entry of
 * usStplAgYnVl and wires its listeners. Each row's tag holds its index in usStplAgYnVl, which the
 * listener classes read back to tell the fragment which agreement changed. Modes 2 and 3 change
 * views, which Android allows only on the main thread.
 */
package app.nfc.callback

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CommonLayoutBinding
import app.cardinfo.ClickRouter
import app.zalbenix.config.Utility
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment

/**
 * The mode is fixed at construction, so each step is queued as its own SettingTask instance, as
 * mode 0 does for mode 1.
 */
class SettingTask(val settingFragment: SettingFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Runs mode 1 on the mNetworkIO executor, so its server calls do not run on the
                // thread that ran mode 0.
                settingFragment.mNetworkIO.execute(SettingTask(settingFragment, 1))
            }

            1 -> {
                // The provisioning check runs on every mode-1 pass, before the permission test
                // decides whether to re-register.
                settingFragment.zalbenixPlate.getPlateProvisionCheck(
                    "2",
                    Utility.terminalId, "00"
                )
                // Only re-registers when notification permission is missing on API 33+
                if (Build.VERSION.SDK_INT < 33 || settingFragment.checkPermissions()) return
                // Builds one code:flag pair per stplAgYn entry, each followed by a comma.
                val st_stpl_ag_yn = StringBuffer()
                // Indexes usStplAgYnVl with the same i, so it must hold at least as many entries
                // as stplAgYn.
                for (i in 0..<settingFragment.stplAgYn.size) {
                    var pushag = "N"

                    val split =
                        settingFragment.usStplAgYnVl[i].split(":")

                    // The flag comes from the fifth field when there is one and is N otherwise.
                    // Example: entry 05:T:x:N:Y with stplAgYn value A appends A:Y, to the buffer.
                    if (split.size > 4) {
                        pushag = split[4]
                    }
                    // The entry whose first field is 12 is always sent as N here, whatever its
                    // fifth field holds.
                    if (split[0] == "12") {
                        pushag = "N"
                    }

                    st_stpl_ag_yn.append(settingFragment.stplAgYn[i] + ":" + pushag + ",")
                }

                // Drops the trailing comma. This needs at least one entry, since an empty buffer
                // gives an end index of -1.
                val stplData = st_stpl_ag_yn.substring(0, st_stpl_ag_yn.length - 1)
                val email = if (settingFragment.marketingEmailAgreed) "Y" else "N"
                val alimtalk = if (settingFragment.marketingAlimtalkAgreed) "Y" else "N"
                val sms = if (settingFragment.marketingSmsAgreed) "Y" else "N"
                // Sends the pair list with N in the second position and the three channel flags as
                // Y or N. The reply goes to SettingResultHandler in mode 0.
                settingFragment.zalbenixPlate.getPlateProvSelecReg(
                    stplData, "N", email, alimtalk,
                    sms, SettingResultHandler(settingFragment, 0)
                )
            }

            2 -> {
                // Uses binding!!, so this mode expects the fragment's view to exist when it runs.
                settingFragment.binding!!.rootLayout.visibility = View.VISIBLE

                // 타이틀/서브타이틀은 조건에 따라 표시
                if ("Y" != PlateApplication.simState) {
                    settingFragment.binding!!.titleText.visibility = View.VISIBLE
                    settingFragment.binding!!.subtitleText.visibility = View.VISIBLE
                }
            }

            3 -> {
                // 기존 뷰 제거 (binding의 listContainer 사용)
                if (settingFragment.binding != null) {
                    // Clearing old rows lets mode 3 run again and rebuild the list without
                    // duplicate rows.
                    settingFragment.binding!!.listContainer?.removeAllViews()
                }

                // The loop index, not a count of shown rows, becomes each row's tag, so tags skip
                // numbers wherever entries are filtered out.
                for (i in 0..<settingFragment.usStplAgYnVl.size) {
                    val split =
                        settingFragment.usStplAgYnVl[i].split(":")

                    // Entries whose fourth field is Y are not shown. When simState is Y, only
                    // entries whose first field is 12 are shown.
                    if ("Y" == split[3]) continue

                    if ("Y" == PlateApplication.simState) {
                        if ("12" != split[0]) continue
                    }

                    // LayoutInflater 사용하여 동적으로 아이템 추가
                    val inflater = settingFragment.layoutInflater
                    // Inflated with no parent and attached to listContainer only at the end of the
                    // pass. Each required child is found by ID, and a missing one throws
                    // NullPointerException naming the resource. The new binding replaces
                    // agreementHelper, so after the loop it refers to the last row. The listeners
                    // built below still keep the binding of their own row.
                    val contentRow = inflater.inflate(R.layout.item_settings_content_row, null, false)

                    // View ID로 초기화
                    settingFragment.agreementHelper = CommonLayoutBinding(
                        contentRow as androidx.constraintlayout.widget.ConstraintLayout,
                        contentRow.findViewById(R.id.push_check_box)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.push_check_box)),
                        contentRow.findViewById(R.id.email_check_box)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.email_check_box)),
                        contentRow.findViewById(R.id.alimtalk_check_box)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.alimtalk_check_box)),
                        contentRow.findViewById(R.id.content_touch_layout)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.content_touch_layout)),
                        contentRow.findViewById(R.id.desc)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.desc)),
                        contentRow.findViewById(R.id.content_push_switch)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.content_push_switch)),
                        contentRow.findViewById(R.id.content_textlabel)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.content_textlabel)),
                        contentRow.findViewById(R.id.time_text)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.time_text)),
                        (contentRow.findViewById<ConstraintLayout>(R.id.email_alimtalk_layout)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.email_alimtalk_layout))).also {
                            // The arrow image is required but not kept in the binding
                            contentRow.findViewById<ImageView>(R.id.image_arrow)
                                ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.image_arrow))
                        },
                        contentRow.findViewById(R.id.sms_check_box)
                            ?: throw NullPointerException("Missing required view with ID: " + contentRow.resources.getResourceName(R.id.sms_check_box))
                    )

                    // 태그 설정
                    settingFragment.agreementHelper!!.contentTouchLayout.tag = i

                    // The title defaults to the second field. For the two terminal IDs below it is
                    // replaced by a string resource chosen by the first field, and any unlisted
                    // code keeps the field.
                    var agreementTitle = split[1]
                    val terminalId = Utility.terminalId
                    if ("1022665371" == terminalId || "1022665372" == terminalId) {
                        if ("19" == split[0]) {
                            agreementTitle =
                                settingFragment.getString(R.string.agreement_0001)
                        } else if ("17" == split[0]) {
                            agreementTitle =
                                settingFragment.getString(R.string.agreement_0002)
                        } else if ("18" == split[0]) {
                            agreementTitle =
                                settingFragment.getString(R.string.agreement_0003)
                        } else if ("03" == split[0]) {
                            agreementTitle =
                                settingFragment.getString(R.string.agreement_0003)
                        } else if ("12" == split[0]) {
                            agreementTitle =
                                settingFragment.getString(R.string.agreement_0004)
                        } else {
                            agreementTitle = split[1]
                        }
                    }
                    // View ID로 뷰 참조
                    settingFragment.agreementHelper!!.contentTextlabel.text = agreementTitle

                    //0:1:2:3:4
                    
                    if (split.size > 4) {
                        // The switch is set from the fifth field before any listener is attached,
                        // so this initial setChecked sends no agreement request.
                        settingFragment.agreementHelper!!.contentPushSwitch.setChecked("Y" == split[4])
                    } else {
                        // Entries with four fields or fewer start with the switch off.
                        settingFragment.agreementHelper!!.contentPushSwitch.setChecked(false)
                    }

                    // Only entries whose first field is 05 or 12 get a date, a description and
                    // listeners. Every other shown entry keeps just its title and switch state.
                    if ("05" == split[0]) {
                        // Rearranges the first eight characters: 12345678 becomes 56/78/1234 when
                        // simState is Y and 1234. 56. 78 otherwise. Shorter values leave timeText
                        // as inflated.
                        if (settingFragment.tmSmsStplUpdateTime.length >= 8) {
                            try {
                                if ("Y" == PlateApplication.simState) {
                                    val inputYear =
                                        settingFragment.tmSmsStplUpdateTime.substring(4, 6)
                                    val inputMonth =
                                        settingFragment.tmSmsStplUpdateTime.substring(6, 8)
                                    val inputDay =
                                        settingFragment.tmSmsStplUpdateTime.substring(0, 4)

                                    val requestDate = "$inputYear/$inputMonth/$inputDay"
                                    settingFragment.agreementHelper!!.timeText.setText(requestDate)
                                } else {
                                    val inputYear =
                                        settingFragment.tmSmsStplUpdateTime.substring(0, 4)
                                    val inputMonth =
                                        settingFragment.tmSmsStplUpdateTime.substring(4, 6)
                                    val inputDay =
                                        settingFragment.tmSmsStplUpdateTime.substring(6, 8)

                                    val requestDate = "$inputYear. $inputMonth. $inputDay"
                                    settingFragment.agreementHelper!!.timeText.setText(requestDate)
                                }
                            } catch (e: Exception) {
                                // If the formatting throws anything, the raw value is shown
                                // unchanged.
                                settingFragment.agreementHelper!!.timeText.setText(settingFragment.tmSmsStplUpdateTime)
                            }
                        }

                        // On API 33+ without permission the push box starts unticked. The
                        // initialisation further down applies the same permission condition.
                        if (Build.VERSION.SDK_INT >= 33) {
                            val hasPermissions = settingFragment.checkPermissions()
                            if (!hasPermissions) settingFragment.agreementHelper!!.pushCheckBox.setChecked(
                                false
                            )
                        }

                        // The listener is attached after the initial switch state is set.
                        // PlateCheckedListener receives this row's binding.
                        settingFragment.agreementHelper!!.contentPushSwitch.setOnCheckedChangeListener(
                            PlateCheckedListener(settingFragment, settingFragment.agreementHelper!!)
                        )

                        settingFragment.agreementHelper!!.desc.setText(settingFragment.getString(R.string.agreement_desc))
                        // The email, alimtalk and SMS group appears only while the fragment's
                        // isMarketingChannelVisible flag is set.
                        if (settingFragment.isMarketingChannelVisible) settingFragment.agreementHelper!!.emailAlimtalkLayout.setVisibility(
                            View.VISIBLE
                        )
                        else settingFragment.agreementHelper!!.emailAlimtalkLayout.setVisibility(
                            View.GONE
                        )

                        // 클릭 리스너 설정 - ClickRouter 사용
                        settingFragment.agreementHelper!!.contentTouchLayout.setOnClickListener(
                            ClickRouter(
                                22,
                                settingFragment.agreementHelper!!,
                                settingFragment
                            )
                        )

                        // 체크박스 초기화
                        settingFragment.agreementHelper!!.pushCheckBox.setChecked(
                            settingFragment.marketingPushAgreed && (Build.VERSION.SDK_INT < 33 || settingFragment.checkPermissions())
                        )
                        // Restoring the stored flags sends nothing, because AgreementClickListener
                        // reacts only to clicks, not to setChecked.
                        settingFragment.agreementHelper!!.emailCheckBox.setChecked(
                            settingFragment.marketingEmailAgreed
                        )
                        settingFragment.agreementHelper!!.alimtalkCheckBox.setChecked(
                            settingFragment.marketingAlimtalkAgreed
                        )
                        settingFragment.agreementHelper!!.smsCheckBox.setChecked(
                            settingFragment.marketingSmsAgreed
                        )

                        // A snapshot of the switch taken once. Each AgreementClickListener keeps
                        // this value, so toggling the switch later does not change what its
                        // checkbox taps send.
                        val isPushChecked =
                            settingFragment.agreementHelper!!.contentPushSwitch.isChecked
                        // The three-argument constructor leaves mode 0, the push path. The calls
                        // below pass 1, 2 and 3 for email, alimtalk and SMS.
                        settingFragment.agreementHelper!!.pushCheckBox.setOnClickListener(
                            AgreementClickListener(
                                settingFragment,
                                settingFragment.agreementHelper!!,
                                isPushChecked
                            )
                        )
                        settingFragment.agreementHelper!!.emailCheckBox.setOnClickListener(
                            AgreementClickListener(
                                isPushChecked,
                                settingFragment,
                                settingFragment.agreementHelper!!,
                                1
                            )
                        )
                        settingFragment.agreementHelper!!.alimtalkCheckBox.setOnClickListener(
                            AgreementClickListener(
                                isPushChecked,
                                settingFragment,
                                settingFragment.agreementHelper!!,
                                2
                            )
                        )
                        settingFragment.agreementHelper!!.smsCheckBox.setOnClickListener(
                            AgreementClickListener(
                                isPushChecked,
                                settingFragment,
                                settingFragment.agreementHelper!!,
                                3
                            )
                        )
                    } else if ("12" == split[0]) {
                        // The same rearranging and fallback as the 05 row, applied to
                        // pushRcvStplUpdateTime.
                        if (settingFragment.pushRcvStplUpdateTime.length >= 8) {
                            try {
                                if ("Y" == PlateApplication.simState) {
                                    val inputYear =
                                        settingFragment.pushRcvStplUpdateTime.substring(4, 6)
                                    val inputMonth =
                                        settingFragment.pushRcvStplUpdateTime.substring(6, 8)
                                    val inputDay =
                                        settingFragment.pushRcvStplUpdateTime.substring(0, 4)

                                    val requestDate = "$inputYear/$inputMonth/$inputDay"
                                    settingFragment.agreementHelper!!.timeText.setText(requestDate)
                                } else {
                                    val inputYear =
                                        settingFragment.pushRcvStplUpdateTime.substring(0, 4)
                                    val inputMonth =
                                        settingFragment.pushRcvStplUpdateTime.substring(4, 6)
                                    val inputDay =
                                        settingFragment.pushRcvStplUpdateTime.substring(6, 8)

                                    val requestDate = "$inputYear. $inputMonth. $inputDay"
                                    settingFragment.agreementHelper!!.timeText.setText(requestDate)
                                }
                            } catch (e: Exception) {
                                settingFragment.agreementHelper!!.timeText.setText(settingFragment.pushRcvStplUpdateTime)
                            }
                        }

                        // The split fields of this entry become ListCheckedListener's
                        // agreementList, which holds at least four fields here.
                        settingFragment.agreementHelper!!.contentPushSwitch.setOnCheckedChangeListener(
                            ListCheckedListener(
                                settingFragment,
                                settingFragment.agreementHelper!!, split
                            )
                        )

                        val index = settingFragment.agreementHelper!!.contentTouchLayout.tag as Int
                        // The description depends on simState. Unlike the 05 row, the channel
                        // group below is always hidden.
                        if ("Y" == PlateApplication.simState) {
                            settingFragment.agreementHelper!!.desc.setText(settingFragment.getString(R.string.agreement_desc2))
                        } else {
                            settingFragment.agreementHelper!!.desc.setText(settingFragment.getString(R.string.agreement_desc4))
                        }
                        settingFragment.agreementHelper!!.emailAlimtalkLayout.setVisibility(View.GONE)
                    }

                    // 아이템을 리스트 컨테이너에 추가
                    settingFragment.binding?.listContainer?.addView(settingFragment.agreementHelper!!.rowLayout)
                }
            }

            else -> {
                // Any mode other than 0 to 3 only runs the provisioning check, without mode 1's
                // permission-based re-registration.
                settingFragment.zalbenixPlate.getPlateProvisionCheck(
                    "2",
                    Utility.terminalId, "00"
                )
            }
        }
    }
}
