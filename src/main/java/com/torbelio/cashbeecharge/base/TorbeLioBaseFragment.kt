/*
 * Base class for NfcMainActivity fragments that work with the Zalbenix manager. It takes the
 * activity in onAttach and, once the view exists, gets the manager and network executor from the
 * application. It registers itself as the manager's listener at that point and again on each
 * resume. Each result reaching onResult may have its message rewritten, then goes to the
 * subclass's onResponse on the network executor rather than the calling thread. mActivity is set
 * only between onAttach and onDetach, and both the lazy CardViewModel and the onViewCreated setup
 * depend on it.
 */
package com.torbelio.cashbeecharge.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ebcard.zalbenix30.ZalbenixException
import com.ebcard.zalbenix30.ZalbenixInterface
import com.ebcard.zalbenix30.IZalbenixApplication
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity

import java.util.concurrent.Executor

import org.json.JSONObject

import settings.SettingsStore
import viewmodel.CardViewModel

/**
 * Hosts Zalbenix callbacks for its subclasses. Results come in through onResult and are passed on
 * to onResponse on the network executor.
 */
abstract class TorbeLioBaseFragment: Fragment(), ZalbeNixListener {
    /**
     * Set in onAttach and cleared in onDetach, so it is null before attach and after detach.
     */
    var mActivity: NfcMainActivity? = null
    /**
     * This and the next two are assigned only in onViewCreated, and only when mActivity is
     * non-null; reading any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var mApplication: IZalbenixApplication
    lateinit var zalbenixPlate: ZalbenixInterface
    lateinit var mNetworkIO: Executor

    /**
     * Scoped to the activity, so every fragment of the same NfcMainActivity shares one
     * CardViewModel; the first access needs mActivity set, or the !! throws.
     */
    val cardViewModel: CardViewModel by lazy { ViewModelProvider(mActivity!!).get(CardViewModel::class.java) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = activity as NfcMainActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onResult(requestCode: Int, responseCode: Int, responseMessage: String?) {
        var responseMessage = responseMessage
        // If the message parses, mode and code are rebuilt into a ZalbenixException with the stored
        // error text. On a null message or bad JSON the exception is swallowed and the original
        // message goes through unchanged.
        if (responseCode == -1 && PlateApplication.simState == "Y") {
            try {
                val jObject = JSONObject(responseMessage!!)
                val mode = jObject.getString("mode")
                val code = jObject.getString("code")
                val message = SettingsStore.getErrorMessage(code)
                val zalbenixException = ZalbenixException(mode, code, message)
                responseMessage = zalbenixException.b()
            }catch (e: Exception) {
            }
        }

        // The message is copied into a val so the executor task reads the value settled above.
        val finalResponseMessage = responseMessage
        // onResponse runs on the network executor, so any view work in a subclass has to be moved
        // back to the main thread there.
        mNetworkIO.execute {
            onResponse(requestCode, responseCode, finalResponseMessage)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers again on each resume, because onViewCreated runs only once per view.
        zalbenixPlate.setOnZalbeNixListener(this)
    }

    abstract fun onResponse(requestCode: Int, responseCode: Int, responseMessage: String?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.let {
            mApplication = it.application as IZalbenixApplication
            zalbenixPlate = mApplication.getZalbenixManager()
            mNetworkIO = mApplication.getNetworkIO()
            it.initProgressBar(it.context, "", "")
            zalbenixPlate.setOnZalbeNixListener(this)
        }
    }
}
