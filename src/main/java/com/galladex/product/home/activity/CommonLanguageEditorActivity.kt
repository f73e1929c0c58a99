/*
 * Lets the user add a new common phrase or edit an existing one, posts it to the server, and then
 * closes. Callers launch it through one of the companion startActivity overloads, passing a type
 * of ADD_TYPE or EDIT_TYPE with the text and, for edits, the record id. onCreate reads those
 * extras and fills the field, and the save button validates the input before choosing the add or
 * the update request. The shared companion listener is notified once each request finishes, on
 * success or failure, and isTextUpLoading blocks repeat saves while a request is in flight.
 */
package com.galladex.product.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.common.http.HttpUtils
import com.galladex.product.common.http.KotlinStringCallBack
import com.galladex.product.listener.CommonLanguageEditorListener
import com.galladex.product.utils.AppUtils
import kotlinx.android.synthetic.main.activity_edit_language.*

class CommonLanguageEditorActivity : BaseActivity() {

    // Set when a save request starts and cleared in every success and failure callback; while it
    // is true, taps on save are ignored.
    var isTextUpLoading = false
    var content = ""
    // Filled only in edit mode, from the "id" extra, and sent as the record id in the update
    // request.
    var id = ""

    companion object {
        var ADD_TYPE = "0"
        var EDIT_TYPE = "1"

        /**
         * Used for adding: no id extra is set, so the screen keeps an empty id.
         */
        fun startActivity(context: Context, content: String, type: String) {
            val intent = Intent(context, CommonLanguageEditorActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun startActivity(context: Context,id: String, content: String, type: String) {
            val intent = Intent(context, CommonLanguageEditorActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Shared by all instances through the companion, so it must be assigned before a request
         * completes; it is called on both success and failure of add and update.
         */
        lateinit var listener: CommonLanguageEditorListener
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_language)
        val type = intent.getStringExtra("type")
        // Any type other than EDIT_TYPE, including a missing extra, opens the screen in add mode
        // with an empty field.
        if (EDIT_TYPE == type){
            content = intent.getStringExtra("content")
            id = intent.getStringExtra("id")
            text_title.text = "编辑常用语"
            edit_text.setText(content)
            // Places the cursor after the existing text.
            edit_text.setSelection(content.length)
        }else{
            text_title.text = "添加常用语"
        }

        rel_back.setOnClickListener { finish() }
        text_right.text = "保存"
        text_right.setTextColor(resources.getColor(R.color.color_ff6826))
        text_right.setOnClickListener {
            if (isTextUpLoading) {
                return@setOnClickListener
            } else {
                // Leading and trailing spaces are trimmed before the checks, so input made only of
                // spaces counts as empty.
                val text = edit_text.text.toString().trim()
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入您的常用语")
                    return@setOnClickListener
                }
                // The limit counts trimmed characters: 50 passes, while 51 is rejected with a
                // toast.
                if (text.length > 50) {
                    showToast("您好，您输入的常用语过长")
                    return@setOnClickListener
                }
                // Set only after validation passes, so rejected input leaves save usable.
                isTextUpLoading = true
                // 关闭键盘
                AppUtils.closeKeyboard(this@CommonLanguageEditorActivity, edit_text)
                if (EDIT_TYPE == type){
                    updateOffenLanguageList(text)
                }else{
                    addOffenLanguageList(text)
                }
                }
        }
    }



    // Sends the user name and text to the add endpoint. On success it shows the server message,
    // notifies the listener and closes; on failure it shows the error and stays open so the user
    // can retry.
    fun addOffenLanguageList(text: String) {
        val map = HashMap<String, String>()
        map["userName"] = AppUtils.getUserName()
        map["text"] = text
        HttpUtils.post(
            this::class.java.simpleName, "sign_technology/addOffenLanuage", map,
            object : KotlinStringCallBack<String>() {
                override fun onInfoSuccess(info: String?, response: String?) {
                    // The message toast appears only when the response parses into a code/message
                    // object.
                    val baseRequest = AppUtils.getCodeMessage(response)
                    isTextUpLoading = false
                    baseRequest?.let {
                        showToast(it.msg)
                    }
                    if (listener !=null){
                        listener.onSaveButtonClick()
                    }
                    this@CommonLanguageEditorActivity.finish()
                }

                override fun onFaile(code: Int, msg: String) {
                    super.onFaile(code, msg)
                    showToast(msg)
                    isTextUpLoading = false
                    if (listener !=null){
                        listener.onSaveButtonClick()
                    }
                }
            }
        )
    }

    // Follows the same flow as adding but also sends the stored id; here the screen is finished
    // before the listener is notified.
    fun updateOffenLanguageList(text: String) {
        val map = HashMap<String, String>()
        map["userName"] = AppUtils.getUserName()
        map["text"] = text
        map["id"] = id
        HttpUtils.post(
            this::class.java.simpleName, "sign_technology/updateOffenLanuage", map,
            object : KotlinStringCallBack<String>() {
                override fun onInfoSuccess(info: String?, response: String?) {
                    val baseRequest = AppUtils.getCodeMessage(response)
                    baseRequest?.let {
                        showToast(it.msg)
                    }
                    isTextUpLoading = false
                    this@CommonLanguageEditorActivity.finish()
                    if (listener !=null){
                        listener.onSaveButtonClick()
                    }
                }

                override fun onFaile(code: Int, msg: String) {
                    super.onFaile(code, msg)
                    isTextUpLoading = false
                    showToast(msg)
                    if (listener !=null){
                        listener.onSaveButtonClick()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests posted under this class's simple name, the same tag each post here
        // uses.
        HttpUtils.cancleTag(this::class.java.simpleName)
    }
}
