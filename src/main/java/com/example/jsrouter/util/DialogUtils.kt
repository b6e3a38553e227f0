/*
 * Builds, shows and returns the app's modal dialogs, usually from an inflated layout. Button
 * clicks go to a caller-supplied DialogInterface.OnClickListener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, so callers branch as they would for a stock AlertDialog.
 * Layouts are installed in one of two ways: with setView before show, or by replacing the window
 * content after show, with a transparent background, wrap-content size and centred gravity. Except
 * for the ad countdown and the listener-less notice and hint buttons, custom buttons never dismiss
 * the dialog themselves. The returned dialog lets the caller close it. The network dialog writes
 * Application.MTU directly while the user types.
 */
package com.example.jsrouter.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.widget.CountDownView
import com.google.android.material.textfield.TextInputEditText

/**
 * Stateless holder of dialog builders. Every function must be called with a Context that can host
 * a window, and on the UI thread, because each one calls show.
 */
object DialogUtils {

    /**
     * Both buttons share one listener, which tells them apart by the which argument. Standard
     * AlertDialog buttons dismiss the dialog after the callback. The dialog stays cancelable, so
     * Back or an outside tap closes it without calling the listener. Nothing is returned.
     */
    fun showConfirmNotice(context: Context, message: String, listener: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(SystemUtils.getString(R.string.confirm), listener)
            .setNegativeButton(SystemUtils.getString(R.string.cancel), listener)
            .create()
        dialog.show()
    }


    /**
     * Unlike showConfirmNotice, this dialog blocks Back and outside taps. The user must choose
     * re-login (BUTTON_POSITIVE) or logout (BUTTON_NEGATIVE), and the dialog is returned for later
     * dismissal.
     */
    fun showLoginNotice(context: Context, message: String, listener: DialogInterface.OnClickListener): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(SystemUtils.getString(R.string.re_login), listener)
            .setNegativeButton(SystemUtils.getString(R.string.logout), listener)
            .create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }


    fun showAppUpdateDialog(
        context: Context,
        message: String,
        forceUpdateFlag: Boolean,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog: AlertDialog

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null)

        // The builder message is shown only until the window content is replaced after show. The
        // visible text comes from appVersionInfo, set from the same message.
        dialog = AlertDialog.Builder(context).setMessage(message).create()

        // firstButton reports BUTTON_NEGATIVE, and both update buttons report BUTTON_POSITIVE, so
        // the listener cannot tell the two update buttons apart. Clicks do not dismiss the dialog.
        if (listener != null) {
            rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            rootView.findViewById<Button>(R.id.updateButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
            rootView.findViewById<Button>(R.id.updateButton2).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }

        // In forced mode only updateButton2 stays visible, which removes the negative choice. When
        // the flag is false, visibility is left as the layout declares it.
        if (forceUpdateFlag) {
            rootView.findViewById<Button>(R.id.firstButton).visibility = View.GONE
            rootView.findViewById<Button>(R.id.updateButton).visibility = View.GONE
            rootView.findViewById<Button>(R.id.updateButton2).visibility = View.VISIBLE
        }

        rootView.findViewById<TextView>(R.id.appVersionInfo).text = message


        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // show must come before setContentView. AlertDialog installs its own content while it is
        // being shown, which would overwrite a view set earlier.
        dialog.show()
        val window = dialog.window
        if (window != null) {
            // 设置自定义视图
            window.setContentView(rootView)
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame. The attributes are then reassigned so the wrap-content size and centre
            // gravity take effect.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            dialog.window?.attributes = params

        }

        return dialog
    }


    /**
     * The dialog is not cancelable and has no buttons, so the caller must keep the returned dialog
     * and dismiss it when the work ends.
     */
    fun showLoadingDialog(context: Context): AlertDialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)

        val dialog = AlertDialog.Builder(context).create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val window = dialog.window
        if (window != null) {
            // 设置自定义视图
            window.setContentView(rootView)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            dialog.window?.attributes = params

        }
        return dialog
    }

    fun showPopupAdDialog(
        context: Context,
        imageUrl: String?,
        time: Int,
        onCountDownFinishListener: CountDownView.OnCountDownFinishListener?,
        onClickListener: View.OnClickListener?,
    ): AlertDialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_ad, null)

        val dialog = AlertDialog.Builder(context).create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val imageView = rootView.findViewById<AppCompatImageView>(R.id.imageView)
        // With a null URL the image view keeps whatever the layout gives it. Otherwise Glide shows
        // popup_ad while loading and if the load fails.
        if (imageUrl != null) {
            Glide.with(context).load(imageUrl)
                .placeholder(R.mipmap.popup_ad)
                .error(R.mipmap.popup_ad)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter()
                .into(imageView)

        }
        if (onClickListener != null) {
            imageView.setOnClickListener(onClickListener)
        }

        val countDownView = rootView.findViewById<CountDownView>(R.id.countDownView)
        // time is in seconds. For example, 5 becomes 5000 ms for the countdown view.
        countDownView.setCountdownTime(time * 1000L)
        countDownView.startCountDown()
        // The caller's finish callback runs first, then the dialog closes itself. The isShowing
        // check and the empty catch mean a dialog that was already dismissed, or whose window
        // cannot be dismissed, does not throw into the countdown. Progress ticks are forwarded
        // unchanged.
        countDownView.setAddCountDownListener(object : CountDownView.OnCountDownFinishListener {
            override fun countDownFinished() {
                onCountDownFinishListener?.countDownFinished()

                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (_: Exception) {

                }

            }

            override fun progress(progressTimeMs: Int) {
                onCountDownFinishListener?.progress(progressTimeMs)
            }
        })


        dialog.show()

        val window = dialog.window
        if (window != null) {
            // 设置自定义视图
            window.setContentView(rootView)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            dialog.window?.attributes = params
        }
        return dialog
    }


    fun showEditServerDialog(
        context: Context,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog: AlertDialog

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_server_url, null)

        // The field is prefilled only when a custom server has been saved. Otherwise it keeps the
        // layout's default text.
        val customApiServer = SharedPreferencesUtils.getCustomApiServer()

        if (customApiServer != null) {
            rootView.findViewById<EditText>(R.id.serverUrl).setText(customApiServer)
        }

        dialog = AlertDialog.Builder(context).create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // This path uses setView before show, so the layout sits inside AlertDialog's normal frame
        // rather than replacing the window content.
        dialog.setView(rootView)

        // The entered URL is not passed to the listener, and neither button dismisses the dialog.
        // Without a listener the buttons have no click handler.
        if (listener != null) {
            //取消
            rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            //确认
            rootView.findViewById<Button>(R.id.positiveButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }

        val window = dialog.window
        if (window != null) {
            // Asks for the soft keyboard to open as soon as the dialog shows, so the URL can be
            // edited at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        dialog.show()

        return dialog

    }


    fun showNetworkConnectionDialog(
        context: Context,
        showReport: Boolean,
        listener: DialogInterface.OnClickListener,
    ): AlertDialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_network_connection_status, null)

        val dialog = AlertDialog.Builder(context).create()

        val firstButton = rootView.findViewById<AppCompatButton>(R.id.firstButton)

        val mtuEditText = rootView.findViewById<TextInputEditText>(R.id.mtu)
        // The field starts with the current global MTU.
        mtuEditText.setText(Application.MTU.toString())


        mtuEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change is parsed, and only values from 1280 to 1500 are stored in
            // Application.MTU at once, with no confirm step. Partial input such as "14", empty
            // text or non-digits either fails the range or throws, and is ignored, so the last
            // valid value remains.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                try {
                    val mtuDesc = s.toString()
                    val mtuInt = Integer.parseInt(mtuDesc)

                    if (mtuInt in 1280..1500) {
                        Application.MTU = mtuInt
                    }

                } catch (e: Exception) {
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The filter checks each edit before it is applied. Returning source accepts the edit, and
        // returning "" drops the inserted text. For a deletion, source is already "", so returning
        // "" still lets the deletion through.
        mtuEditText.setFilters(
            arrayOf<InputFilter>(
                object : InputFilter {
                    override fun filter(
                        source: CharSequence,
                        start: Int,
                        end: Int,
                        dest: Spanned,
                        dstart: Int,
                        dend: Int,
                    ): CharSequence? {

                        try {
                            val newMTU = source.toString()
                            val oldText = dest.toString()

                            // Blocks a 0 typed at the front, so the text never gets a leading zero
                            // such as "0140".
                            if(dstart == 0 && "0" == source){
                                return ""
                            }

                            // Builds the text as it would read after this edit: the part before
                            // the cursor, the typed source, then the rest past dend. Typing "5" at position
                            // 2 of "140" checks 1450.
                            val combinationText = oldText.substring(0, dstart) + newMTU + oldText.substring(dend, oldText.length)

                            try {
                                val mtuInt = Integer.parseInt(combinationText)

                                // Only the upper bound is checked here. The lower bound would
                                // reject the short prefixes needed to type a number, so 1280 is
                                // enforced in onTextChanged instead. Typing 9 after "150" gives
                                // 1509 and is dropped.
                                if (mtuInt > 1500) {
                                    return ""
                                }
                            } catch (_: Exception) {
                                // Non-numeric results are dropped. Deleting the last digit also
                                // lands here, because "" does not parse, but the deletion still
                                // happens since source is "".
                                return ""
                            }

                            if ("" == newMTU) {
                                return ""
                            }

                        } catch (e: NumberFormatException) {
                        }

                        return source
                    }
                }
            )
        )








        // Preset buttons go through setText, which passes the filters and fires onTextChanged.
        // Each preset is therefore written to Application.MTU right away.
        rootView.findViewById<Button>(R.id.mtu1280).setOnClickListener {
            mtuEditText.setText("1280")
        }
        rootView.findViewById<Button>(R.id.mtu1384).setOnClickListener {
            mtuEditText.setText("1384")
        }
        rootView.findViewById<Button>(R.id.mtu1420).setOnClickListener {
            mtuEditText.setText("1420")
        }

        val reasonText = rootView.findViewById<EditText>(R.id.reasonText)

        // Report mode shows the reason field and firstButton and hides the MTU controls. The other
        // mode does the reverse. Both modes ask for the keyboard to be visible.
        if (showReport) {
            firstButton.visibility = View.VISIBLE
            reasonText.visibility = View.VISIBLE
            mtuEditText.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.quickSetMTU).visibility = View.GONE

            val window = dialog.window
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }


        } else {
            mtuEditText.visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.quickSetMTU).visibility = View.VISIBLE
            firstButton.visibility = View.GONE
            reasonText.visibility = View.GONE

            val window = dialog.window
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

        }

        // firstButton is the only button wired to the listener and reports BUTTON_NEGATIVE. It
        // does not dismiss the dialog.
        firstButton.setOnClickListener {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }
        dialog.setView(rootView)
        dialog.show()

        return dialog
    }

    fun showNoticesDialog(
        context: Context,
        title: String,
        message: String,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog: AlertDialog

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notices, null)

        dialog = AlertDialog.Builder(context).setMessage(message).create()

        // With a listener, the two buttons report BUTTON_NEGATIVE and BUTTON_POSITIVE and leave
        // dismissal to the caller.
        if (listener != null) {
            rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
            rootView.findViewById<Button>(R.id.positiveButton).setOnClickListener {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }

        // Without a listener, either button simply closes the dialog, so a notice with no callback
        // can still be closed.
        if (listener == null) {
            rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
                dialog.dismiss()
            }
            rootView.findViewById<Button>(R.id.positiveButton).setOnClickListener {
                dialog.dismiss()
            }
        }


        // The builder message is replaced once setContentView runs, so the visible title and body
        // come from these two views.
        rootView.findViewById<TextView>(R.id.info).text = message
        rootView.findViewById<TextView>(R.id.titleLabel).text = title
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setContentView(rootView)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            dialog.window?.attributes = params

        }

        return dialog
    }

    fun showHintDialog(
        context: Context,
        message: String,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog: AlertDialog

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null)

        dialog = AlertDialog.Builder(context).setMessage(message).create()

        // The single button always dismisses. Back and outside taps are disabled, so this button
        // is the only way to close the dialog.
        rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
            dialog.dismiss()
        }

        rootView.findViewById<TextView>(R.id.content).text = message

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setContentView(rootView)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            dialog.window?.attributes = params

        }

        return dialog
    }


    fun showInputCodeDialog(context: Context, listener: DialogInterface.OnClickListener): AlertDialog {
        val dialog: AlertDialog

        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_code, null)

        dialog = AlertDialog.Builder(context).create()

        // firstButton reports BUTTON_NEGATIVE and does not dismiss. The dialog stays cancelable,
        // so Back can also close it without calling the listener.
        rootView.findViewById<Button>(R.id.firstButton).setOnClickListener {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        }

        dialog.setView(rootView)

        val window = dialog.window
        if (window != null) {
            // The keyboard is requested before show so the code field can be typed into at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        dialog.show()

        return dialog
    }


}
