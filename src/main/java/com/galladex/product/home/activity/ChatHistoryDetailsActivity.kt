/*
 * Shows the text entries recorded for one date and exports them as a txt or Word file, which is
 * then shared or kept on local storage. The title in the launch intent is also the date key: it is
 * the presenter query, the file name and the Word template date. Export runs in steps. The export
 * popup sets fileType, the share popup sets shareType, writeList2File builds contentString from
 * dataList and writes the file, and the write callbacks share the file or report its saved path.
 * contentString is shared across these calls and is emptied after every write attempt.
 */
package com.galladex.product.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.galladex.product.R
import com.galladex.product.common.BaseActivity
import com.galladex.product.home.adapter.HistoryDetailsTextVoiceAdapter
import com.galladex.product.home.bean.VoiceListBean
import com.galladex.product.iview.ChatHistoryDetailsView
import com.galladex.product.listener.ExtoreFileClickListener
import com.galladex.product.listener.ShareClickListener
import com.galladex.product.listener.TextVoicePlayListener
import com.galladex.product.listener.WriteStringToFileListener
import com.galladex.product.presenter.ChatHistoryDetailsPresenter
import com.galladex.product.utils.AppUtils
import com.galladex.product.utils.FileUtil
import com.galladex.product.utils.PermissionUtil
import com.galladex.product.utils.PoiUtils
import com.galladex.product.utils.ShareUtils
import com.galladex.product.utils.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_listener_chat_detail.*
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Describe: 聊天详情页
 *
 */
class ChatHistoryDetailsActivity : BaseActivity(), ChatHistoryDetailsView, ExtoreFileClickListener, ShareClickListener, TextVoicePlayListener,WriteStringToFileListener {
    lateinit var adapter: HistoryDetailsTextVoiceAdapter
    /**
     * Backs the adapter and is the same list passed to setNewData, so each load refills it in
     * place; writeList2File reads it at export time.
     */
    lateinit var dataList: ArrayList<VoiceListBean>
    var fileType: Int = 0 //用来区分文件类型 0=txt 1=word
    //是否点击分享
    var isShareClick: Boolean = false
    var shareType: Int = 0//分享类型 0=微信分享 1=QQ分享 2=本地保存
    /**
     * Holds the title extra, which is used as the query key in onResume, as shareFileName, and as
     * the $createDate$ value in Word exports.
     */
    var dateTime: String = ""
    /**
     * Bound to the looper of the thread that creates the activity; used only to delay opening the
     * share popup.
     */
    var handler: Handler = Handler()
    var shareWindowTitle: String = ""
    var shareFileName: String = ""
    var fileSuffixName: String = "" //导出文件的后缀
    //转换的文字
    var contentString: String = ""

    override fun onPlayStart() {

    }
    override fun onPlayStop() {

    }

    companion object {
        /**
         * The title becomes dateTime, so it must be the key that getRecordDetailsList expects.
         */
        fun startActivity(context: Context, title: String) {
            val intent = Intent(context, ChatHistoryDetailsActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listener_chat_detail)
        presenter = ChatHistoryDetailsPresenter(this, this)
        val title = intent.getStringExtra("title")
        dateTime = title
        text_title.text = title
        rel_back.setOnClickListener {
            finish()
        }

        //导出
        text_right.text = "导出"
        text_right.visibility = View.VISIBLE
        startService(intent)
        initRecycleview()
        // The loading dialog stays up until the presenter calls back with success or failure.
        dialogUtil.showLoadingDialog(this,"")
        text_right.setOnClickListener {
            AppUtils.exportFilePopupWindows(this,this,root_layout,this)
        }
        // These use ?. on the popups held in AppUtils, so a listener is attached only if that
        // popup already exists when onCreate runs.
        AppUtils.sharePopupWindows?.setOnDismissListener {
            isShareClick = false
        }
        AppUtils.exportFilePopupWindows?.setOnDismissListener {
            isShareClick = false
        }

    }

    fun initRecycleview() {
        dataList = arrayListOf()
        adapter = HistoryDetailsTextVoiceAdapter()
        val layoutManager = LinearLayoutManager(this)
        recycle_view.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val space = SpaceItemDecoration(2)
        recycle_view.addItemDecoration(space)
        recycle_view.adapter = adapter
        adapter.bindToRecyclerView(recycle_view)
        adapter.setTextVoicePlayListener(this)
        adapter.setNewData(dataList)
    }

    override fun onResume() {
        // Reloads on every resume, including a return from a share screen; the success callback
        // clears the list before refilling it.
        super.onResume()
        (presenter as ChatHistoryDetailsPresenter).getRecordDetailsList(dateTime)
    }

    override fun onTxtItemClickListener() {
        //txt类型
        fileType = 0
        fileSuffixName = ".txt"
        shareWindowTitle = "导出txt文件"
        AppUtils.exportFilePopupWindows?.dismiss()
        // Opens the share popup 300 ms after dismissing the export popup, not in the same step.
        handler.postDelayed({
            AppUtils.sharePopupWindows(this,this,root_layout,this,shareWindowTitle)
        }, 300)

    }

    override fun onWordItemClickListener() {
        // Word choice: same flow as the txt handler, but with fileType 1 and a .doc suffix.
        fileType = 1
        fileSuffixName = ".doc"
        shareWindowTitle = "导出word文件"
        AppUtils.exportFilePopupWindows?.dismiss()
        handler.postDelayed({
            AppUtils.sharePopupWindows(this,this,root_layout,this,shareWindowTitle)
        }, 300)

    }

    override fun shareWXClickListener() {
        shareType = 0
        AppUtils.sharePopupWindows?.dismiss()
        // All three share choices name the file after dateTime and differ only in shareType, which
        // WriteToFileSuccess reads later.
        shareFileName = dateTime
        writeList2File(this)
    }

    override fun shareQQClickListener() {
        shareType = 1
        AppUtils.sharePopupWindows?.dismiss()
        shareFileName = dateTime
        writeList2File(this)

    }

    override fun shareLocalClickListener() {
        shareType = 2
        AppUtils.sharePopupWindows?.dismiss()
        shareFileName = dateTime
        writeList2File(this)
    }

    fun writeList2File(listener: WriteStringToFileListener?) {
        // When this check returns false, nothing is written here. A result for request code 2010
        // reaches onRequestPermissionsResult, which calls this method again.
        if(PermissionUtil.permissionWriter(this)){
            // The template is opened for both file types; the txt branch closes it unused, and the
            // Word branch passes it to PoiUtils.
            val inputStream = assets.open("word_template.doc")
            val filePath = Environment.getExternalStorageDirectory().path + "/banni_file/${dateTime}-${System.currentTimeMillis()}听道记录.doc"
            dataList.forEach { it ->
                if (!TextUtils.isEmpty(it.dateTime)){
                    if (fileType == 0){
                        contentString+=""+it.text+"\n\n"
                    }else{
                        contentString+=""+it.text+"\u000b\u000b"
                    }
                }else{
                    if (fileType == 0){
                        contentString+=""+it.text+"\n\n"
                    }else{
                        contentString+=""+it.text+ "\u000b\u000b"
                    }
                }
            }
            if (fileType == 0){
                inputStream.close()  // the template is for the Word file only
                // Prefixes a user-name line, so the txt example becomes name:\n\na\n\nb\n\n.
                contentString = AppUtils.getUserName()+":\n\n"+contentString
                FileUtil.write2File(this, contentString, "${shareFileName}-${System.currentTimeMillis()}听道记录", fileSuffixName,listener)
                // contentString grows with +=, so it is cleared right after each write call;
                // otherwise the next export would repeat the earlier text.
                contentString = ""
            }else{
                val mapParams = HashMap<String, String>()
                // Maps the $-wrapped keys to the date, the user-name line and the collected text.
                // PoiUtils.writeToDoc receives them with the template stream and the target path
                // under banni_file.
                mapParams["\$createDate\$"] =  dateTime
                mapParams["\$name\$"] = AppUtils.getUserName()+":" + "\u000b\u000b"
                mapParams["\$content\$"] = contentString + "\u000b"
                PoiUtils.writeToDoc(this, inputStream, filePath, mapParams,listener)
                contentString = ""
            }
        }
    }

    override fun getRecordDetailsListSuccess(list: ArrayList<VoiceListBean>?) {
        dialogUtil.dismiss()
        // The list is cleared before the null/empty check, so a reload with no records leaves
        // dataList, and the rows shown, empty.
        dataList.clear()
        adapter.notifyDataSetChanged()
        if (list == null || list.isEmpty()) return
        dataList.addAll(list)
        // setNewData receives the same list object the adapter already holds.
        adapter.setNewData(dataList)
        adapter.notifyDataSetChanged()
    }

    override fun getRecordDetailsListFailed(code: Int, message: String) {
        showToast(message)
        dialogUtil.dismiss()
    }


    override fun WriteToFileSuccess(file: File) {
        // Cleared again in each write callback as well as after the write call.
        contentString = ""
        // Types 0 and 1 both pass the file to ShareUtils.shareFile; only type 2 skips sharing and
        // shows the saved path.
        when(shareType){
            0 ->{
                ShareUtils.shareFile(this,file)
            }
            1 ->{
                ShareUtils.shareFile(this,file)
            }
            2 ->{
                showToast("文件保存成功，文件存储路径为：${file.absolutePath}")
            }
            else ->{
            }
        }
    }

    override fun WriteToFileFailure() {
        contentString = ""
        showToast("分享失败")
    }
    override fun onDestroy() {
        super.onDestroy()
        contentString = ""
        // Clears the popup references held in AppUtils so they are not kept past this activity.
        AppUtils.exportFilePopupWindows = null
        AppUtils.sharePopupWindows = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, the export is retried with the fileType and shareType chosen before the
        // prompt.
        if (2010 == requestCode) {
            if (PermissionUtil.isAllPermissionsGranted(grantResults)) {
                writeList2File(this)
            } else {
                showToast("文件导出需要在设置里打开本地文件存储权限哦~")
            }
        }
    }
}
