/*
 * Shows one screen that switches between login and register modes and submits the form to the API.
 * Each button does two jobs. Pressing the other mode's button only restyles the screen and changes
 * CURRENT_MODE, while pressing the current mode's button checks the fields and sends a request.
 * Both requests show a progress dialog. On success they store the returned LoginInfo, refresh
 * services, report RESULT_OK and close. A 403 failure marks the username field, and any other
 * failure shows a network toast.
 */
package com.valsalia.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.valsalia.android.R
import com.valsalia.android.api.ApiClient
import com.valsalia.android.api.ApiUtil
import com.valsalia.android.helper.DialogHelper
import com.valsalia.android.helper.LoginShared
import com.valsalia.android.model.LoginInfo
import kotlinx.android.synthetic.activity_login.*
import org.cnodejs.android.md.ui.widget.ToastUtils
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class LoginActivity : BaseActivity() {
    /**
     * CURRENT_MODE holds one of these two values and is changed only by setStyleLogin and
     * setStyleRegister; both click handlers read it to decide between switching mode and
     * submitting.
     */
    val CURRENT_LOGIN = 1
    val CURRENT_REGISTER = 2
    var CURRENT_MODE = CURRENT_LOGIN


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Binding must follow setContentView so the button views exist; it attaches
        // onBtnLoginClick and onBtnRegisterClick to the buttons.
        ButterKnife.bind(this)
    }

    /**
     * Makes btnLogin the filled button and btnRegister the outlined one, hides the confirmation
     * field, then records the mode.
     */
    fun setStyleLogin() {
        txtPasswordConfirm.setVisibility(View.GONE)

        tbLogin.setTitle(R.string.login)

        btnLogin.setBackgroundResource(R.drawable.button_image)
        btnLogin.setTextColor(getResources().getColor(R.color.white))

        btnRegister.setBackgroundResource(R.drawable.button_stroke_image)
        btnRegister.setTextColor(getResources().getColor(R.color.fab_color_primary))

        CURRENT_MODE = CURRENT_LOGIN
    }

    /**
     * Mirror of setStyleLogin: shows the confirmation field and gives btnRegister the filled
     * style.
     */
    fun setStyleRegister() {
        txtPasswordConfirm.setVisibility(View.VISIBLE)

        tbLogin.setTitle(R.string.register)

        btnRegister.setBackgroundResource(R.drawable.button_image)
        btnRegister.setTextColor(getResources().getColor(R.color.white))

        btnLogin.setBackgroundResource(R.drawable.button_stroke_image)
        btnLogin.setTextColor(getResources().getColor(R.color.fab_color_primary))

        CURRENT_MODE = CURRENT_REGISTER
    }

    @OnClick(R.id.btnLogin)
    protected fun onBtnLoginClick() {
        // In register mode the first press only switches back to login; the form is sent on a
        // later press.
        if (CURRENT_MODE == CURRENT_REGISTER) {
            setStyleLogin()
        } else {
            val username = txtUsername.getText().toString()
            val password = txtPassword.getText().toString()
            // Only the first failing check sets an error, so a blank username hides a blank
            // password until the next press.
            if (username.isBlank()) {
                txtUsername.setError(getString(R.string.username_is_blank))
            } else if (password.isBlank()) {
                txtPassword.setError(getString(R.string.password_is_blank))
            } else {
                // The dialog is already showing when material returns, and the callbacks below
                // check it to see whether the request is still wanted.
                val dialog = DialogHelper.material(this, R.string.logging_in)
                ApiClient.service.login(username, password, null, null, object : Callback<LoginInfo> {
                    override fun success(loginInfo:LoginInfo, response: Response) {
                        // Everything runs only while the dialog is still showing; if it was
                        // dismissed before the response arrived, the result is dropped.
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            LoginShared.login(this@LoginActivity, loginInfo)
                            ApiUtil.updateMyServices(this@LoginActivity)
                            ToastUtils.with(this@LoginActivity).show(R.string.login_success)
                            // Tells a caller that started this activity for a result that login
                            // succeeded.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    override fun failure(error: RetrofitError) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            // error.response is null when no HTTP response came back. Only a real
                            // 403 status marks the username field, and every other failure,
                            // including other status codes, gets the network toast.
                            if (error.response != null && error.response.status == 403) {
                                txtUsername.setError(getString(R.string.access_token_error))
                            } else {
                                ToastUtils.with(this@LoginActivity).show(R.string.network_failed)
                            }
                        }
                    }
                })
            }
        }
    }

    @OnClick(R.id.btnRegister)
    protected fun onBtnRegisterClick() {
        // Mirror of onBtnLoginClick: from login mode the first press only shows the register form.
        if (CURRENT_MODE == CURRENT_LOGIN) {
            setStyleRegister()
        } else {
            val username = txtUsername.getText().toString()
            val password = txtPassword.getText().toString()
            val passwordConfirm = txtPasswordConfirm.getText().toString()
            if (username.isBlank()) {
                txtUsername.setError(getString(R.string.username_is_blank))
            } else if (password.isBlank()) {
                txtPassword.setError(getString(R.string.password_is_blank))
            } else if (!passwordConfirm.equals(password)) {
                txtPasswordConfirm.setError(getString(R.string.password_confirm_is_blank))
            } else {
                val dialog = DialogHelper.material(this, R.string.registering_in)
                // Sends passwordConfirm along with password; success and failure are handled as
                // for login, including the login_success toast.
                ApiClient.service.register(username, password, passwordConfirm, object : Callback<LoginInfo> {
                    override fun success(loginInfo: LoginInfo, response: Response) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            LoginShared.login(this@LoginActivity, loginInfo)
                            ApiUtil.updateMyServices(this@LoginActivity)
                            ToastUtils.with(this@LoginActivity).show(R.string.login_success)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }

                    override fun failure(error: RetrofitError) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            if (error.response != null && error.response.status == 403) {
                                txtUsername.setError(getString(R.string.access_token_error))
                            } else {
                                ToastUtils.with(this@LoginActivity).show(R.string.network_failed)
                            }
                        }
                    }
                })
            }
        }
    }
}
